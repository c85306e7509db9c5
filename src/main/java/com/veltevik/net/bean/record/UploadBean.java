/*
 * Carries seven String values, each with its own getter and setter, and has no other logic. Every
 * field starts as null and each setter stores its value unchanged.
 */
package com.veltevik.net.bean.record;

public class UploadBean {

    private String fileId;
    private String key;
    /**
     * OSSAccessKeyId and ossaccessKeyId are two separate fields whose names differ only in letter
     * case. Setting one leaves the other as it was, so a reader must call the getter for whichever
     * one was filled.
     */
    private String OSSAccessKeyId;
    private String ossaccessKeyId;
    private String policy;
    private String signature;
    private String url;

    public String getFileId() {
        return fileId;
    }

    public String getKey() {
        return key;
    }

    public String getOSSAccessKeyId() {
        return OSSAccessKeyId;
    }

    public String getOssaccessKeyId() {
        return ossaccessKeyId;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }

    public String getUrl() {
        return url;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOSSAccessKeyId(String OSSAccessKeyId) {
        this.OSSAccessKeyId = OSSAccessKeyId;
    }

    public void setOssaccessKeyId(String ossaccessKeyId) {
        this.ossaccessKeyId = ossaccessKeyId;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
