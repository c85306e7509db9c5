/*
 * Lets the user pick images whose upload failed and send them again. initMenu reads the failed
 * paths and their upload form data from the intent extras, as parallel lists matched by index, and
 * shows the paths in a four-column selectable grid. The button runs startReUpload, which pairs
 * each selected path with its form data and hands both to firUpload. Each file is posted as a
 * multipart form to its own URL, and after an HTTP success uploadImageInfo registers it with the
 * backend. Every outcome raises finishCount, and refreshListIfDone waits until the count equals
 * the number of files sent before it drops the successes and redraws the rest.
 */
package com.cyrevio.ambulatory.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.adapter.SelectorFailImageAdapter;
import com.cyrevio.ambulatory.event.ReUploadFinishEvent;
import com.cyrevio.ambulatory.gallay.ImageSelectState;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.renvovik.commonlib.base.BaseLibTitleActivity;
import com.renvovik.commonlib.base.PageManager;
import com.renvovik.commonlib.dialog.loading.LoadingDialog;
import com.renvovik.commonlib.gallery.view.GridSpacingItemDecoration;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.DateUtils2;
import com.renvovik.commonlib.util.FileUtil;
import com.renvovik.commonlib.util.ToastHelper;
import com.renvovik.commonlib.util.ToastUtils;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.amb.BaseStringBean;
import com.veltevik.net.bean.amb.UpLoadImageBean;
import com.veltevik.net.util.Logger;

import com.renvovik.commonlib.util.bus.EventBus;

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
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 管理图片上传或者下载失败的Activity
 */
public class ReUploadActivity extends BaseLibTitleActivity {
    public static String UPLOAD_FAILED_TAG="ALBUM_UPLOAD_FALID";
    public static String DOWNLOAD_FAILED_TAG="ALBUM_DOWNLOAD_FALID";

    private RecyclerView recyclerView;

    /**
     * Album id from the "album_id" extra, empty when the extra is missing; it is sent with every
     * registration.
     */
    private String albumId;
    private Button bt;
    private LinearLayoutManager manager;
    private SelectorFailImageAdapter adapter;

    /**
     * Failed paths from the "path" extra. Entry i belongs with entry i of list_oos_not_upload, and
     * this list is not shrunk after a retry.
     */
    private ArrayList<String> list_path_fail = new ArrayList<>();
    /**
     * Latest non-empty selection reported by the adapter. startReUpload filters list_path_fail
     * against it, and its size is the number of successes needed to finish.
     */
    private ArrayList<String> list_all_path = new ArrayList<>();
    //页面数据源Items
    private ArrayList<ImageSelectState> items = new ArrayList<>();

    //失败的oss信息
    private List<UpLoadImageBean.UpLoadImageData> list_oos_not_upload =new ArrayList<>();
    //重传成功的路径
    private List<String> list_path_success = new ArrayList<>();
    //重传成功的OOS信息
    private List<UpLoadImageBean.UpLoadImageData> list_oos_upload_success =new ArrayList<>();

    //重新上传
    private ArrayList<String> list_path=new ArrayList<>();
    /**
     * Together with list_path, this holds the form data of the current attempt at the same index,
     * so callbacks can find their entries by position.
     */
    private List<UpLoadImageBean.UpLoadImageData> list_oos =new ArrayList<>();


    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.activity_again_up_or_down;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public void initMenu() {
        Bundle bundle = getIntent().getExtras();
        // With no extras the lists keep their empty defaults, so the grid starts empty.
        if( bundle!=null ){
            list_path_fail= (ArrayList<String>) bundle.getSerializable("path");
            albumId = bundle.getString("album_id", "");
            list_oos_not_upload= (List<UpLoadImageBean.UpLoadImageData>) bundle.getSerializable("info");
            Logger.logValueTagged("tag","list_path_fail ="+new Gson().toJson(list_path_fail));
            Logger.logValueTagged("tag","list_oos_not_upload ="+new Gson().toJson(list_oos_not_upload));
            Logger.logValueTagged("tag","album_id ="+new Gson().toJson(albumId));
        }

        //把path转换到ImageSelectState中
        for (String s : list_path_fail) {
            ImageSelectState imageSelectState=new ImageSelectState();
            imageSelectState.setValue(s);
            items.add(imageSelectState);
        }

        //初始化控件
        bt = (Button) findViewById(AppResources.IdRes.bt);
        recyclerView = (RecyclerView) findViewById(AppResources.IdRes.crv);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 10, false, 8,8));
        recyclerView.setLayoutManager(layoutManager);

        adapter = new SelectorFailImageAdapter(AppResources.LayoutRes.item_img, items, this, new SelectorFailImageAdapter.OnSelectionListener() {
            @Override
            public void onSelectionChanged() {
                //回调返回已经选择的列表
                if (adapter.getSelectedPaths().size() >0) {
                    // Only a non-empty selection is copied. After the user clears every tick,
                    // list_all_path still holds the last selection, but the disabled button keeps
                    // it from being sent.
                    bt.setEnabled(true);
                    list_all_path=adapter.getSelectedPaths();
                }else {
                    bt.setEnabled(false);
                }
            }
        });

        recyclerView.setAdapter(adapter);

        bindNavigationClick();
    }

    /**
     * Outcomes reported in the current attempt, one per file: either its form upload failed or its
     * registration answered. firUpload resets it.
     */
    private int finishCount = 0;

    public void bindNavigationClick() {
        bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startReUpload();
            }

        });
    }

    // 从失败列表中挑出已选中的图片及其oss信息后重新上传
    private void startReUpload() {
        LoadingDialog.show(this, AppResources.StringRes.wait);
        list_path.clear();
        list_oos.clear();
        // Successes are counted per attempt against this attempt's selection.
        list_path_success.clear();
        list_oos_upload_success.clear();
        // Pairs entries by position: a selected path takes the form data at the same index in
        // list_oos_not_upload, and the order of list_path_fail is kept. E.g. failed [a,b,c] with
        // selection [c,a] gives list_path [a,c] and the data at indices 0 and 2.
        for (int i = 0; i < list_path_fail.size(); i++) {
            for (int j = 0; j < list_all_path.size(); j++) {
                if ( list_path_fail.get(i).equals(list_all_path.get(j)) ){
                    list_path.add(list_path_fail.get(i));
                    list_oos.add(list_oos_not_upload.get(i));
                }
            }
        }
        firUpload(list_path, list_oos);
    }

    /**
     * Queues one asynchronous multipart POST per entry of imageDatas, reading the file at the same
     * index of list_paths. The loop returns at once, and results arrive on OkHttp threads.
     */
    private void firUpload(final ArrayList<String> list_paths, List<UpLoadImageBean.UpLoadImageData> imageDatas) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Logger.logValueTagged("toFirstUpload", "list_paths" + new Gson().toJson(list_paths) + list_paths.size());
        Logger.logValueTagged("toFirstUpload", "UpLoadImageData" + new Gson().toJson(imageDatas) + imageDatas.size());

        finishCount = 0;
        for (int i = 0; i < imageDatas.size(); i++) {
            UpLoadImageBean.UpLoadImageData upLoadImageData = imageDatas.get(i);
            // Captured so the registration callback can find this entry again in list_path and
            // list_oos.
            int index = i;
            File file = FileUtil.getFile(list_paths.get(i));
            long size = file.length();
            // Size in whole kilobytes by integer division: a 2,560-byte file gives "2", and any
            // file under 1,024 bytes gives "0".
            String size_File = size / 1024 + "";
            // The form fields come from this file's own entry; the image part has an empty file
            // name and is typed image/jpeg.
            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("key", upLoadImageData.getKey())
                    .addFormDataPart("policy", upLoadImageData.getPolicy())
                    .addFormDataPart("Signature", upLoadImageData.getSignature())
                    .addFormDataPart("OSSAccessKeyId", upLoadImageData.getOssAccessKeyId())
                    .addFormDataPart("file", "", RequestBody.create(MediaType.parse("image/jpeg"), file))
                    .build();


            Request request = new Request.Builder().url(upLoadImageData.getUrl()).post(requestBody).tag(this).build();


            // Each call gets a client derived from okHttpClient with a 3,000 ms read timeout.
            Call call = okHttpClient.newBuilder().readTimeout(3000L, TimeUnit.MILLISECONDS).build().newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.logValueTagged("", "onFailure");
                    countFailedUpload();

                }

                //成功的回调
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        response.body().string();
                        Logger.logValueTagged("", "image_success" + response.message());
                        // Only an HTTP success goes on to the second step. finishCount is then
                        // raised by that step's callback, not here.
                        uploadImageInfo(upLoadImageData.getFileId(), size_File, albumId, index);
                    } else {
                        Logger.logValueTagged("", "image_error" + response.message() + response.body().string());
                        countFailedUpload();
                    }
                }
            });
        }
    }

    // OkHttp calls back on its own thread; the count and the list are changed on the main thread.
    private void countFailedUpload() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The loading dialog is dismissed at the first failure, even while other files are
                // still in flight.
                LoadingDialog.dismiss();
                finishCount++;
                refreshListIfDone();
            }
        });
    }

    /**
     * Second step for a file already stored: it posts a JSON body with the user id, the file id,
     * the current time, the size in KB and the album id. It is called from an OkHttp thread, but
     * the result is observed on the main thread, so onNext and onError change the lists there.
     */
    private void uploadImageInfo(String fileId, final String size, String albumId, final int index) {
        String userId = UserPrefs.getInstance().getUserId();
        HashMap<String, String> map = new HashMap<>();
        map.put("appUserId", userId);
        map.put("resourceId", fileId);
        map.put("shootDate", DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss"));
        map.put("size", size);
        map.put("albumId", albumId);
        Logger.logValueTagged("CloudAlbumAdapter", "toUpLoadImageSecond" + new Gson().toJson(map));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        disposables.add(RetrofitFactory.createDefaultService(ReUploadActivity.this)
                .uploadAppMaterial(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseStringBean>() {
                    @Override
                    public void onNext(BaseStringBean value) {


                        // Status "000" counts as success, and the entry at index is added to the
                        // success lists. Once their size equals the selection size, every selected
                        // file is through. E.g. with 3 selected, the third success gives 3 == 3,
                        // and the activity reports the finish and closes.
                        if (value.getStatus().equals("000")) {
                            list_path_success.add(list_path.get(index));
                            list_oos_upload_success.add(list_oos.get(index));
                            Logger.logValueTagged("CloudAlbumAdapter", "material/upload" + new Gson().toJson(list_path_success));
                            if( list_path_success.size()==list_all_path.size()){
                                //上传成功
                                LoadingDialog.dismiss();
                                ToastHelper.show(PageManager.getCurrentPage(), "");
                                EventBus.getDefault().post(new ReUploadFinishEvent());
                                finish();
                            }

                        } else {
                            // Any other status dismisses the dialog and shows the server's
                            // message; the file stays in list_path for the next try.
                            LoadingDialog.dismiss();
                            ToastUtils.showLong(value.getMessage());
                        }
                        finishCount++;
                        refreshListIfDone();
                    }

                    @Override
                    public void onError(Throwable e) {//错误
                        super.onError(e);
                        LoadingDialog.dismiss();
                        // An error counts as a finished file too, so one failed registration does
                        // not keep the list from refreshing.
                        finishCount++;
                        refreshListIfDone();
                    }
                })
        );
    }

    /**
     * Runs after each outcome but acts only once finishCount equals the number of files sent. E.g.
     * 3 sent, 2 registered and 1 rejected: on the third outcome the 2 successes leave list_path,
     * list_all_path and list_oos. The grid is rebuilt with the one file left, shown as selected,
     * so the next press resends it. Exceptions are printed, not rethrown.
     */
    private void refreshListIfDone() {//刷新
        try {

            if (finishCount == list_oos.size()) {
                // With nothing sent, both values are 0 and the grid is left as it is.
                if (finishCount > 0) {
                    for (int i = 0; i < list_path_success.size(); i++) {
                        list_path.remove(list_path_success.get(i));
                        // list_all_path is the adapter's selection: what is up is no longer chosen.
                        list_all_path.remove(list_path_success.get(i));
                    }
                    for (int i = 0; i < list_oos_upload_success.size(); i++) {
                        // remove(Object) drops the first entry equal to each success record.
                        list_oos.remove(list_oos_upload_success.get(i));
                    }

                    // items is the list handed to the adapter, so it is refilled in place rather
                    // than replaced.
                    items.clear();

                    for (String s : list_path) {
                        ImageSelectState imageSelectState=new ImageSelectState();
                        imageSelectState.setValue(s);
                        imageSelectState.setSelected(true);
                        items.add(imageSelectState);
                    }

                    // RecyclerView rejects change notices while it scrolls or computes a layout.
                    // In that case items is changed, but the adapter is not told in this call.
                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
