package com.cyrevio.ambulatory.event;

/**
 * 相册已变更 (images imported, moved, copied or deleted). Has no fields, so the type alone is the
 * signal. A PictureChangedEvent, so the open gallery and the album lists reload.
 */
public class AlbumChangedEvent extends PictureChangedEvent {
}
