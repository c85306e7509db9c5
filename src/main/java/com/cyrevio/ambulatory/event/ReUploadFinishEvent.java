package com.cyrevio.ambulatory.event;

/**
 * 重新上传完成. Has no fields, so the type alone is the signal. The album has new pictures: an
 * AlbumChangedEvent.
 */
public class ReUploadFinishEvent extends AlbumChangedEvent {
}
