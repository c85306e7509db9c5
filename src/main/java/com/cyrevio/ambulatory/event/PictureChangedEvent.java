package com.cyrevio.ambulatory.event;

import com.renvovik.commonlib.event.RefreshEvent;

/**
 * 相册图片已变更 (deleted or removed). Has no fields, so the type alone is the signal. A
 * RefreshEvent, so the album lists reload (counts, covers) as well as the open gallery.
 */
public class PictureChangedEvent extends RefreshEvent {
}
