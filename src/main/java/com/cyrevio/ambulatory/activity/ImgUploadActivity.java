/*
 * Lets the user tag a set of chosen images with one of three categories and upload them in two
 * stages. initMenu takes the image paths from the "path" extra and shows them in a four-column
 * grid, and the wheel picker records the chosen index. On confirm, submitImages builds one
 * metadata item per image (size, shooting time, place, coordinates) and posts them as JSON. The
 * reply supplies upload targets, which uploadImages pairs with imagePaths by index and posts as
 * multipart forms. uploadEnded counts finished uploads across OkHttp threads and closes the screen
 * after the last one.
 */
package com.cyrevio.ambulatory.activity;

import android.media.ExifInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.google.gson.Gson;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.adapter.PictureDataAdapter;
import com.renvovik.commonlib.base.BaseLibTitleActivity;
import com.renvovik.commonlib.dialog.loading.LoadingDialog;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.DateUtils2;
import com.renvovik.commonlib.util.ToastUtils;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.amb.IImageUpdateBean;
import com.veltevik.net.bean.amb.UpLoadImageBean;
import com.veltevik.net.util.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ImgUploadActivity extends BaseLibTitleActivity {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private WheelCurvedPicker wheelPicker;
    private View cancelButton;
    private View okButton;
    private View cancelView;

    /**
     * 意向选择的下标
     */
    private int selectedIndex;
    /**
     * 上传图片的路径
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Uploads that have ended, whether they succeeded or failed. Only uploadEnded changes it, and
     * it compares the value against uploadCount.
     */
    private int uploadedCount;
    /**
     * 总共要上传的图片的数量
     */
    private int uploadCount;
    /**
     * 素材的分类值
     */
    private String classify = "2";

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.activity_materia_upload;
    }

    @Override
    public String getTitleText() {
        return "素材上传";
    }

    @Override
    public void initMenu() {
        //获取上个界面的筛选的图片
        if (getIntent().getExtras() != null) {
            // Without extras the list stays empty, so confirming posts a request with no items.
            imagePaths = getIntent().getExtras().getStringArrayList("path");
        }
        //去除底部导航栏
        setNavigationVisible(false);

        recyclerView = (RecyclerView) findViewById(AppResources.IdRes.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        PictureDataAdapter adapter = new PictureDataAdapter(this, AppResources.LayoutRes.item_picture, imagePaths, 1);
        recyclerView.setAdapter(adapter);

        cancelView = findViewById(AppResources.IdRes.ll_wheel_curved);
        wheelPicker = (WheelCurvedPicker) findViewById(AppResources.IdRes.wheel);
        cancelButton = findViewById(AppResources.IdRes.cancle_wheel);
        okButton = findViewById(AppResources.IdRes.ok_wheel);

        //添加监听
        bindNavigationClick();
        bindListeners();
    }

    /**
     * Fills the wheel with three categories and selects the first. The order matters, because
     * submitImages maps index 0, 1 and 2 to classify "2", "1" and "0".
     */
    public void bindNavigationClick() {
        List<String> s = new ArrayList<>();
        s.add("裂隙灯");
        s.add("眼底灯");
        s.add("其他");

        selectedIndex = 0;
        wheelPicker.setData(s);
        wheelPicker.setItemIndex(0);
    }

    /**
     * 滚轮上面的点击事件和上传数据
     */
    private void bindListeners() {
        //取消事件
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without uploading anything.
                finish();
            }
        });
        //确定事件
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始上传图片
                submitImages();
            }
        });
        wheelPicker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int offset) {

            }

            @Override
            public void onWheelSelected(int position, String data) {
                //记录当前选择了是哪个位置
                selectedIndex = position;
            }
        });
    }


    /**
     * 点击了确定按钮,先提交图片信息,再将图片上传至图片服务器中
     */
    private void submitImages() {
        // The category code runs opposite to the index: 0 gives "2", 1 gives "1", and 2 gives "0".
        // Any other index keeps the previous value of classify, which starts as "2".
        if (selectedIndex == 0) {
            classify = "2";
        } else if (selectedIndex == 1) {
            classify = "1";
        } else if (selectedIndex == 2) {
            classify = "0";
        }

        IImageUpdateBean imageUpdateInfo = new IImageUpdateBean();
        // uploadEnded waits for this many ended uploads, so the reply must list one target per
        // image for the screen to close.
        uploadCount = imagePaths.size();
        for (int index = 0; index < imagePaths.size(); index++) {
            IImageUpdateBean.ImageUpdateInfo iImageInfo = new IImageUpdateBean.ImageUpdateInfo();

            //需要设置的数据: size,shootTime,place,lng,lat
            // Every image adds an item, so the i-th upload target returned is the i-th image's. An
            // image whose EXIF cannot be read is sent with the current time.
            String datetime = null;
            try {
                ExifInterface exif = new ExifInterface(imagePaths.get(index));
                datetime = exif.getAttribute(ExifInterface.TAG_DATETIME);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Integer division truncates to whole kilobytes, so 150,000 bytes gives "146". A
            // missing file has length 0 and gives "0".
            iImageInfo.setSize(new File(imagePaths.get(index)).length() / 1024 + "");//图片大小
            if (datetime == null) {
                iImageInfo.setShootTime(DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss"));
            } else {
                // EXIF TAG_DATETIME uses colons in the date part, and convertColonDateTime takes
                // that form. The fallback above writes the current time as yyyy-MM-dd HH:mm:ss.
                iImageInfo.setShootTime(DateUtils2.convertColonDateTime(datetime));
            }
            // Place and coordinates are the same fixed values for every image and are not read
            // from EXIF.
            iImageInfo.setPlace("杭州市滨江区");//拍摄地点
            iImageInfo.setLat("00");
            iImageInfo.setLng("00");
            Logger.logValue("imageUpdateInfo=" + new Gson().toJson(iImageInfo));
            imageUpdateInfo.getItems().add(iImageInfo);
        }
        imageUpdateInfo.setClassify(classify);
        Logger.logValue("imageUpdateInfo=" + new Gson().toJson(imageUpdateInfo));
        // Guards against a double submit. The error path, a non-"000" status and an empty target
        // list re-enable the button.
        okButton.setEnabled(false);
        // The dialog stays up until a failure branch below or uploadEnded dismisses it.
        LoadingDialog.show(this, "请稍等");
        //准备开始提交的数据
        RequestBody requestParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(imageUpdateInfo));
        //将图片数据上传至服务器
        disposables.add(RetrofitFactory
                .createDefaultService(this)
                .uploadMaterial(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver(this) {
                    public void handleResult(UpLoadImageBean upLoadImageBean) {
                        // Success needs status "000" and a data list, and only a non-empty list
                        // starts the uploads; an empty one ends the wait.
                        if ("000".equals(upLoadImageBean.getStatus()) && upLoadImageBean.getData() != null) {
                            if (upLoadImageBean.getData().size() > 0) {
                                //调用OkHttp上传图片
                                uploadImages(upLoadImageBean.getData(), imagePaths);
                            } else {
                                LoadingDialog.dismiss();
                                okButton.setEnabled(true);
                            }
                        } else {
                            LoadingDialog.dismiss();
                            okButton.setEnabled(true);
                            ToastUtils.showLong(upLoadImageBean.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog.dismiss();
                        okButton.setEnabled(true);
                    }

                    @Override
                    public void onNext(Object o) {
                        // onNext only casts the untyped result; handleResult does the actual
                        // checks.
                        handleResult((UpLoadImageBean) o);
                    }
                }));


    }

    /**
     * 上传图片
     */
    private void uploadImages(ArrayList<UpLoadImageBean.UpLoadImageData> iImageUpdateInfo, List<String> imagePaths) {

        // A single base client is created. Each request builds a client with a 3-second read
        // timeout from it, so all requests share its connection pool and dispatcher.
        OkHttpClient httpClient = new OkHttpClient();

        //构建数据的时候将上传的全部数据保存在实体中
        for (int i = 0; i < iImageUpdateInfo.size(); i++) {
            // The i-th target is paired with the i-th path, so the reply must not list more
            // targets than there are images.
            UpLoadImageBean.UpLoadImageData upLoadData = iImageUpdateInfo.get(i);
            // The form carries the target's key, policy, signature and access key id fields,
            // followed by the file, which is sent as image/jpeg with an empty filename.
            MultipartBody multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("key", upLoadData.getKey())
                    .addFormDataPart("policy", upLoadData.getPolicy())
                    .addFormDataPart("Signature", upLoadData.getSignature())
                    .addFormDataPart("OSSAccessKeyId", upLoadData.getOssAccessKeyId())
                    .addFormDataPart("file", "", RequestBody.create(MediaType.parse("image/jpeg"), new File(imagePaths.get(i)))).build();

            Request request = new Request.Builder().url(upLoadData.getUrl()).post(multipartBody)
                    .tag(this).build();

            // Copied into a final local so the callback can log which image it handled.
            final int index = i;
            OkHttpClient okHttpClient = httpClient.newBuilder().readTimeout(3000L, TimeUnit.MILLISECONDS).build();
            // enqueue runs each upload on OkHttp worker threads, so callbacks can arrive in any
            // order and off the main thread. uploadEnded is synchronized for that reason.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException exception) {
                    // A failed upload is told to the user. The last callback to arrive dismisses
                    // the dialog and finishes the activity.
                    Logger.logValueTagged("iamge_okhttp", "onFailure");
                    ToastUtils.showLong("上传失败");
                    uploadEnded();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // 获取返回数据 可以是String，bytes ,byteStream
                    if (response.isSuccessful()) {
                        // Reading the body into a string also closes it, which releases the
                        // connection.
                        response.body().string();
                        Logger.logValueTagged("imageOkhttp", "image_success第" + index + "张" + response.message());
                    } else {
                        Logger.logValueTagged("imageOkhttp", "image_error第" + index + "张" + response.message() + response.body().string());
                        ToastUtils.showLong("上传失败");
                    }
                    // Every response counts as an ended upload, whether or not it succeeded.
                    uploadEnded();
                }
            });
        }
    }

    /** Counts an ended upload; once all uploadCount have ended, the wait and the screen close. */
    private synchronized void uploadEnded() {
        // Increments first, then compares. With three images, the third call to end sees 3 == 3
        // and finishes; the earlier calls do nothing.
        if (++uploadedCount == uploadCount) {
            LoadingDialog.dismiss();
            finish();
        }
    }
}
