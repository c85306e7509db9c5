/*
 * Holds a list of upload credentials, one per image; each UpLoadImageData bundles key, policy,
 * signature, ossAccessKeyId, url and fileId, which can only be read through getters.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 上传凭证列表：每张图片一份，图片以multipart表单POST到url
 */
public class UpLoadImageBean extends Base {

    private ArrayList<UpLoadImageData> data;

    public ArrayList<UpLoadImageData> getData() {
        return data;
    }

    /**
     * 上传失败的凭证放进Bundle转给重新上传页，须可序列化
     */
    public static class UpLoadImageData implements Serializable {
        private String key;
        private String policy;
        private String signature;
        /**
         * Every field is a plain String, so the whole credential stays serializable when it is put
         * into a Bundle.
         */
        private String ossAccessKeyId;
        private String url;
        private String fileId;

        public String getKey() {
            return key;
        }

        public String getPolicy() {
            return policy;
        }

        public String getSignature() {
            return signature;
        }

        public String getOssAccessKeyId() {
            return ossAccessKeyId;
        }

        public String getUrl() {
            return url;
        }

        public String getFileId() {
            return fileId;
        }
    }
}
