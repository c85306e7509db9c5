package com.cyrevio.ambulatory.event;

/**
 * 相册图片已变更 (deleted or removed). Has no fields, so the type alone is the signal.
 */
public class PictureChangedEvent {
}
