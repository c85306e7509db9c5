package com.cyrevio.ambulatory.event;

/**
 * 相册已变更 (images moved, copied or deleted). Has no fields, so the type alone is the signal.
 */
public class AlbumChangedEvent {
}
