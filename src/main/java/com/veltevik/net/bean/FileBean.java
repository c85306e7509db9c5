/*
 * Carries six text values as one record, among them key, policy, signature and an access key id,
 * with plain getters and setters and no checks.
 */
package com.veltevik.net.bean;

public class FileBean {
    private String file_id;
    private String key;
    private String OSS_access_key_id;
    private String policy;
    private String signature;
    private String url;

    public String getFile_id() {
        return file_id;
    }

    public String getKey() {
        return key;
    }

    /**
     * The leading capital pair keeps the bean property name as OSS_access_key_id rather than
     * lowercasing its first letter.
     */
    public String getOSS_access_key_id() {
        return OSS_access_key_id;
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

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOSS_access_key_id(String OSS_access_key_id) {
        this.OSS_access_key_id = OSS_access_key_id;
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
