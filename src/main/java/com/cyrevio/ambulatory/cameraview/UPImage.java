/*
 * Uploads one photo file in two steps. First a blocking call to the app's API gets an upload
 * credential, then the file is sent as a multipart POST, with that credential, to the URL it
 * names. setUploadTarget must run first to supply the form file name and the callback. Only
 * failures reach the callback; on success the method returns quietly.
 */
package com.cyrevio.ambulatory.cameraview;

import android.content.Context;

import com.cyrevio.ambulatory.b.ImageUploader;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.amb.UpLoadImageBean;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传一张拍摄的照片：先取素材上传凭证（同选择相册上传，每张按200计容量），再把文件提交到凭证给出的存储地址。
 * Runs on the caller's thread (ImageUploader's worker); failures go to the callback.
 */
public class UPImage {

    private final Context context;
    private String name;
    private ImageUploader.UploadCallback callback;

    public UPImage(Context context) {
        this.context = context;
    }

    public void setUploadTarget(String name, ImageUploader.UploadCallback callback) {
        this.name = name;
        this.callback = callback;
    }

    public void uploadImage(File file) throws IOException {
        // blockingFirst waits on the current thread for the first response, so this must not run
        // on the main thread.
        UpLoadImageBean cert = RetrofitFactory.createDefaultService(context)
                .getMaterialUploadCert(UserPrefs.getInstance().getUserId(), "200", "1").blockingFirst();
        // A status other than "000", or no data entry, ends the upload here with the server's
        // message.
        if (!"000".equals(cert.getStatus()) || cert.getData() == null || cert.getData().isEmpty()) {
            report(cert.getMessage());
            return;
        }
        UpLoadImageBean.UpLoadImageData data = cert.getData().get(0);
        // The file part is added last, after the credential's key, policy, signature and access-id
        // fields.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", data.getKey())
                .addFormDataPart("policy", data.getPolicy())
                .addFormDataPart("Signature", data.getSignature())
                .addFormDataPart("OSSAccessKeyId", data.getOssAccessKeyId())
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        // try-with-resources closes the response. A non-2xx reply reports its HTTP reason text.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(data.getUrl()).post(body).build()).execute()) {
            if (!response.isSuccessful()) {
                report(response.message());
            }
        }
    }

    private void report(String error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
