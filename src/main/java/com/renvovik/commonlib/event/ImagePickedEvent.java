package com.renvovik.commonlib.event;

/**
 * An exam image was drawn and uploaded: the eye ("OD"/"OS"), the local file, the server's file key
 * and the key of the field it came from.
 */
public class ImagePickedEvent {

    public String eye;
    public String path;
    public String key;
    public String from;

    public ImagePickedEvent(String eye, String path, String key, String from) {
        this.eye = eye;
        this.path = path;
        this.key = key;
        this.from = from;
    }
}
