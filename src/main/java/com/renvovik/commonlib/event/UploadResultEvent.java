package com.renvovik.commonlib.event;

/**
 * Result of the signature pad: type 1 uploaded (with the local path and the server's file id),
 * type 2 nothing changed.
 */
public class UploadResultEvent {

    public int type;
    public String path;
    public String fileId;

    public UploadResultEvent(int type, String path, String fileId) {
        this.type = type;
        this.path = path;
        this.fileId = fileId;
    }
}
