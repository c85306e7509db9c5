package com.cyrevio.ambulatory.fragment;

import org.robolectric.annotation.Config;

/** The album tab's jobs on a tablet: the album's pages open in the main screen's detail pane. */
@Config(qualifiers = "xlarge-land")
public class AlbumTabPadTest extends AlbumTabTest {
}
