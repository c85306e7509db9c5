package com.cyrevio.ambulatory.reserved;

import com.cyrevio.ambulatory.event.PictureChangedEvent;

/**
 * Declares no fields or methods, so instances carry no state. Posted after deletes, so it is a
 * PictureChangedEvent: the galleries and album lists reload.
 */
public class ReservedTwo extends PictureChangedEvent {
}
