/*
 * Shows the user's cloud albums or favorite folders in a two-column grid and sends a batch of
 * images to the one the user taps. The bundle's "type" picks one of four modes: upload local files
 * to an album, transfer images between albums, or add images to a favorite folder in one of two
 * ways. In upload mode, a tap asks the server for one upload credential per image, posts each file
 * as a form to that credential's URL with OkHttp, and then registers each stored file with the
 * server. The other modes send the image ids as a single JSON array request. A shared counter
 * tracks finished uploads; once every image is done, any that failed are handed to
 * ReUploadActivity, and a trailing "-1" entry in the grid opens a dialog that creates a new album
 * or folder.
 */
package com.cyrevio.ambulatory.padfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.activity.ReUploadActivity;
import com.cyrevio.ambulatory.adapter.SelectAlbumAdapter;
import com.cyrevio.ambulatory.event.AlbumChangedEvent;
import com.cyrevio.ambulatory.event.SelectFinishedEvent;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.base.PageManager;
import com.renvovik.commonlib.dialog.loading.LoadingDialog;
import com.renvovik.commonlib.dialog.pretty.InputDialog;
import com.renvovik.commonlib.gallery.view.GridSpacingItemDecoration;
import com.renvovik.commonlib.rxbus.BusMessage;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.util.CommonUtils;
import com.renvovik.commonlib.util.DateUtils;
import com.renvovik.commonlib.util.FileUtil;
import com.renvovik.commonlib.util.ToastHelper;
import com.renvovik.commonlib.util.ToastUtils;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.amb.BaseStringBean;
import com.veltevik.net.bean.amb.UpLoadImageBean;
import com.veltevik.net.bean.amb.YunAlbumListBean;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SelectAlbumFragment extends BaseLibFragment {

    // <<<<<<<-------------------添加到云盘
    public static String yunDiskType = "type_form_yun_disk";
    // <<<<<<<-------------------添加到相册集
    public static String myCollectionType = "type_form_my_disk_collection";
    // <<<<<<-------------------转存
    public static String yunTransType = "type_form_yun_disk_trans";
    // <<<<<<-------------------添加到收藏夹
    public static String yunCollectionType = "type_form_yun_disk_collection";

    /**
     * Holds the bundle's "type" value, compared against the four constants above to choose list
     * filtering in handleAlbumData and the request sent in onAlbumSelected. It stays null when no
     * arguments are given, and then no branch matches.
     */
    private String listType;

    private RecyclerView recyclerView;
    private View rootView;
    private GridLayoutManager gridLayoutManager;
    /**
     * Built over albumList itself, so every edit of that list is followed by notifyDataSetChanged.
     */
    private SelectAlbumAdapter albumAdapter;

    private List<YunAlbumListBean.DataBean> albumList = new ArrayList<>();
    /**
     * Local file paths to upload, filled only in yunDiskType mode. Index i pairs with credential i
     * in uploadData until checkUploadFinished removes the entries that were registered.
     */
    private List<String> imagePaths = new ArrayList<>();
    // 收藏/转存使用
    private List<String> imageIds = new ArrayList<>();

    // 已成功登记的图片路径
    private List<String> uploadedPaths = new ArrayList<>();
    // 已成功登记的上传凭证
    private List<UpLoadImageBean.UpLoadImageData> uploadedImages = new ArrayList<>();
    private List<String> unusedPaths = new ArrayList<>();
    // 服务端返回的上传凭证
    private ArrayList<UpLoadImageBean.UpLoadImageData> uploadData = new ArrayList<>();
    // 上传目标相册id
    private String uploadAlbumId;


    /**
     * Counts images whose upload has ended either way: registered, rejected by the server, or
     * failed at either step. It is changed only on the main thread (Rx observers and
     * countFailedUpload), and checkUploadFinished acts when it reaches imagePaths.size().
     */
    private int finishedCount = 0;

    /**
     * True for the upload and transfer modes (albums) and false for both favorite modes; it picks
     * the list request, the create request, the title and the dialog wording.
     */
    private boolean albumMode = false;

    private String userId;

    private TextView titleView;

    /**
     * Read from "is_single_screen"; decides how exitPage leaves.
     */
    private boolean singleScreen = false;

    /**
     * Source album or folder id from "album_id". Only the transfer and favorite-set modes read it,
     * to drop that entry from the list, and there it defaults to "".
     */
    private String albumId;


    /**
     * 转存
     *
     * @param albumId
     */
    private void transferImages(String albumId) {
        Logger.logValue("toTransforImage =" + imageIds + "appUserId=" + userId + "albumiid=" + albumId);
        // imageIds goes as a JSON array body, e.g. ["a","b"], while the user id and target album
        // go as separate call arguments.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(imageIds));
        disposables.add(RetrofitFactory.createDefaultService(getActivity()).moveAlbumMaterial(userId, albumId, requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseStringBean>() {
                    @Override
                    public void onNext(BaseStringBean entity) {
                        // On "000" the page posts AlbumChangedEvent and closes; any other status
                        // only shows the server message and leaves the page open for another pick.
                        if (entity.getStatus().equals("000")) {
                            ToastUtils.showLong("转存成功");
                            EventBus.getDefault().post(new AlbumChangedEvent());
                            exitPage();
                        } else {
                            ToastUtils.showLong(entity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
    }

    /**
     * 登记已上传到OSS的图片
     */
    private void registerImage(String ossFileId, String fileSize, final String albumId, final int position) {
        // Called from an OkHttp worker thread. Only the request is built there, since the result
        // is observed on the main thread, and the user id is read from preferences again.
        String userId = UserPrefs.getInstance().getUserId();
        Map<String, String> map = new HashMap<>();
        map.put("appUserId", userId);
        map.put("resourceId", ossFileId);
        // shootDate is filled with the current time at registration.
        map.put("shootDate", DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
        // size is the whole-kilobyte figure computed in uploadImagesToOss, sent as a string.
        map.put("size", fileSize);
        map.put("albumId", albumId);
        Logger.logValueTagged("CloudAlbumAdapter", "toUpLoadImageSecond" + new Gson().toJson(map));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        disposables.add(RetrofitFactory.createDefaultService(getActivity()).uploadAppMaterial(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseStringBean>() {
                    @Override
                    public void onNext(BaseStringBean entity) {
                        if (entity.getStatus().equals("000")) {
                            // position indexes both imagePaths and uploadData, which are still in
                            // the same order here because checkUploadFinished prunes them only
                            // after every image has finished.
                            uploadedPaths.add(imagePaths.get(position));
                            uploadedImages.add(uploadData.get(position));
                            Logger.logValueTagged("list_image_has_upload", new Gson().toJson(uploadedPaths));
                            Logger.logValueTagged("list_image_has_upload_2", String.valueOf(uploadedImages.size()));
                            // The last successful registration closes the page. Example: with 3
                            // paths that all succeed, the third success makes uploadedPaths size 3
                            // and exits; finishedCount then reaches 3, and checkUploadFinished
                            // finds nothing left to re-upload.
                            if (uploadedPaths.size() == imagePaths.size()) {
                                LoadingDialog.dismiss();
                                ToastHelper.showSuccess(getActivity(), "导入成功");
                                EventBus.getDefault().post(new AlbumChangedEvent());
                                exitPage();
                            }
                        } else {
                            LoadingDialog.dismiss();
                            ToastUtils.showLong(entity.getMessage());
                        }
                        // Counted after either branch, so a rejected registration still moves the
                        // batch toward completion.
                        finishedCount++;
                        checkUploadFinished();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LoadingDialog.dismiss();
                        // A network error counts as a finished image; its path stays out of
                        // uploadedPaths and is later offered for re-upload.
                        finishedCount++;
                        checkUploadFinished();
                    }
                }));
    }

    private void handleAlbumData(ArrayList<YunAlbumListBean.DataBean> data) {
        // The "type" bundle value picks how the server list is shown. Both album modes skip the
        // first server entry. Every mode ends the list with a "-1" type entry for creating a new
        // one, and createAlbum relies on it being the last item. The list is filled afresh: on a
        // pad the view is made again (and the list loaded again) on return from the back stack.
        albumList.clear();
        if (yunDiskType.equals(listType)) { // <<<<<<<-------------------添加到云盘
            // Starts at index 1. With an empty or one-item response, only the new-album entry
            // shows.
            for (int i = 1; i < data.size(); i++) {
                albumList.add(data.get(i));
            }
            // 末尾追加新增入口
            YunAlbumListBean.DataBean dataBean = new YunAlbumListBean.DataBean();
            dataBean.setName("新增相册");
            dataBean.setType("-1");
            albumList.add(dataBean);
            Logger.logValue("toHandleData album" + new Gson().toJson(albumList) + new Gson().toJson(imagePaths));
            albumAdapter.notifyDataSetChanged();
        } else if (yunCollectionType.equals(listType)) { // <<<<<<<-------------------添加到收藏夹
            // Favorite folders are all kept, including the first.
            albumList.addAll(data);
            // 末尾追加新增入口
            YunAlbumListBean.DataBean dataBean = new YunAlbumListBean.DataBean();
            dataBean.setName("新增收藏夹");
            dataBean.setType("-1");
            albumList.add(dataBean);
            Logger.logValue("toHandleData favorite" + new Gson().toJson(albumList) + new Gson().toJson(imagePaths));
            albumAdapter.notifyDataSetChanged();
        } else if (yunTransType.equals(listType)) { // <<<<<<-------------------转存
            for (int i = 1; i < data.size(); i++) {
                // Also drops the album the images already belong to, matched by album id. albumId
                // is non-null here because initView reads it with a "" default in this mode.
                if (!albumId.equals(data.get(i).getAlbumId())) {
                    albumList.add(data.get(i));
                }
            }
            // 末尾追加新增入口
            YunAlbumListBean.DataBean dataBean = new YunAlbumListBean.DataBean();
            dataBean.setName("新增相册");
            dataBean.setType("-1");
            albumList.add(dataBean);
            Logger.logValue("toHandleData album" + new Gson().toJson(albumList) + new Gson().toJson(imagePaths));
            albumAdapter.notifyDataSetChanged();
        } else if (myCollectionType.equals(listType)) { // <<<<<<<-------------------添加到相册集
            // Starts at 0 and drops the folder whose favorite id equals albumId, the set the
            // images come from.
            for (int i = 0; i < data.size(); i++) {
                if (!albumId.equals(data.get(i).getFavoriteId())) {
                    albumList.add(data.get(i));
                }
            }
            // 末尾追加新增入口
            YunAlbumListBean.DataBean dataBean = new YunAlbumListBean.DataBean();
            dataBean.setName("新增相册");
            dataBean.setType("-1");
            albumList.add(dataBean);
            Logger.logValue("toHandleData album" + new Gson().toJson(albumList) + new Gson().toJson(imagePaths));
            albumAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @param albumId 相册id
     */
    private void uploadImagesToOss(ArrayList<UpLoadImageBean.UpLoadImageData> mData, final String albumId) {
        // One client per batch. Each call below derives a copy with a 3000 ms read timeout that
        // shares this client's connection pool.
        OkHttpClient client = new OkHttpClient();

        // Reset here so the counter is compared against this batch only.
        finishedCount = 0;
        // A new target starts a new batch: what an earlier batch registered is not counted again.
        uploadedPaths.clear();
        uploadedImages.clear();
        // Loops over the credentials and reads path i for credential i, so the credential list is
        // paired by index with imagePaths.
        for (int i = 0; i < mData.size(); i++) {
            // 执行图片上传给Oos
            final int position = i;
            UpLoadImageBean.UpLoadImageData data = mData.get(i);
            File file = FileUtil.getFile(imagePaths.get(i));
            // 获取图片的size。
            String sizeKb = "" + file.length() / 1024;
            // A form POST that carries the credential's key, policy, signature and access key id,
            // with the file as the "file" part typed image/jpeg and an empty file name.
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("key", data.getKey())
                    .addFormDataPart("policy", data.getPolicy())
                    .addFormDataPart("Signature", data.getSignature())
                    .addFormDataPart("OSSAccessKeyId", data.getOssAccessKeyId())
                    .addFormDataPart("file", "", RequestBody.create(MediaType.parse("image/jpeg"), file))
                    .build();

            Request request = new Request.Builder()
                    .url(data.getUrl())
                    .post(requestBody)
                    .tag(this)
                    .build();
            client.newBuilder()
                    .readTimeout(3000L, TimeUnit.MILLISECONDS)
                    .build()
                    .newCall(request)
                    .enqueue(new Callback() {
                        // OkHttp delivers these callbacks on its own worker thread. registerImage
                        // switches its result back to the main thread, and so does a failure.
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Logger.logValueTagged("iamge_okhttp", "onFailure");
                            countFailedUpload();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.isSuccessful()) {
                                // string() reads the body and closes it; the content itself is not
                                // used.
                                response.body().string();
                                Logger.logValueTagged("imageOkhttp", "image_success" + response.message());
                                // Only a successful storage upload leads to registration. data,
                                // sizeKb and position are captured per loop pass, so each callback
                                // registers its own image.
                                registerImage(data.getFileId(), sizeKb, albumId, position);
                            } else {
                                Logger.logValueTagged("imageOkhttp", "image_error" + response.message() + response.body().string());
                                // Non-2xx responses are counted the same way as network failures.
                                countFailedUpload();
                            }
                        }
                    });
        }
    }

    /**
     * Moves the failure count onto the main thread, where finishedCount and the loading dialog are
     * handled everywhere else. OkHttp callbacks call this from a worker thread.
     */
    private void countFailedUpload() {
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismiss();
                finishedCount++;
                checkUploadFinished();
            }
        });
    }

    /**
     * albumMode picks the album list or the favorite list. Both feed handleAlbumData only on
     * status "000"; otherwise the server message is shown and albumList is left as it was.
     */
    private void loadAlbums() {
        if (albumMode) {
            disposables.add(RetrofitFactory.createDefaultService(getActivity()).listAlbums(UserPrefs.getInstance().getUserId()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new GTObserver<YunAlbumListBean>(getActivity()) {
                        @Override
                        public void onNext(YunAlbumListBean entity) {
                            if ("000".equals(entity.getStatus())) {
                                handleAlbumData(entity.getData());
                            } else {
                                ToastUtils.showLong(entity.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    }));
        } else {
            disposables.add(RetrofitFactory.createDefaultService(getActivity()).listFavorites(UserPrefs.getInstance().getUserId()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new GTObserver<YunAlbumListBean>(getActivity()) {
                        @Override
                        public void onNext(YunAlbumListBean entity) {
                            if ("000".equals(entity.getStatus())) {
                                handleAlbumData(entity.getData());
                            } else {
                                ToastUtils.showLong(entity.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    }));
        }
    }

    /**
     * 收藏
     */
    private void collectImages(String albumId) {
        // Used by both favorite modes: it sends imageIds as a JSON array to the tapped folder and
        // closes the page on "000".
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(imageIds));
        disposables.add(RetrofitFactory.createDefaultService(getActivity()).favoriteMaterial(userId, albumId, requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseStringBean>() {
                    @Override
                    public void onNext(BaseStringBean entity) {
                        if (entity.getStatus().equals("000")) {
                            ToastUtils.showLong("收藏成功");
                            EventBus.getDefault().post(new AlbumChangedEvent());
                            exitPage();
                        } else {
                            ToastUtils.showLong(entity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
    }

    private void checkUploadFinished() {
        Logger.logValue("is_can_into = " + finishedCount);
        // Acts only when the last image of the batch has finished, whatever the order in which
        // callbacks arrive.
        if (finishedCount == imagePaths.size()) { // 可以进入了。
            // Removes registered paths and credentials by value, leaving only the failed ones,
            // still in step. remove(Object) drops the first equal element, so duplicated paths
            // lose one copy per success. Example: paths [a,b,c] with b failing leave imagePaths
            // [b] and uploadData [credential of b].
            for (int i = 0; i < uploadedPaths.size(); i++) {
                imagePaths.remove(uploadedPaths.get(i));
            }
            for (int i = 0; i < uploadedImages.size(); i++) {
                uploadData.remove(uploadedImages.get(i));
            }
            Logger.logValue("list_paths_failed = " + new Gson().toJson(imagePaths) + imagePaths.size());
            Logger.logValue("list_paths_failed = " + uploadedImages.size());
            // Leftovers go to ReUploadActivity with the failed paths, their credentials and the
            // target album id. The cast holds because both the field initializer and
            // Bundle.getStringArrayList give an ArrayList.
            if (imagePaths.size() > 0) {
                Intent intent = new Intent(getActivity(), ReUploadActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("path", (ArrayList<String>) imagePaths);
                bundle.putSerializable("info", uploadData);
                bundle.putString("album_id", uploadAlbumId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * @param albumId 相册id
     */
    private void requestUploadImages(final String albumId) {
        String appUserId = UserPrefs.getInstance().getUserId();
        // total is 200 times the image count and sum is the count, both as strings: 3 images give
        // "600" and "3".
        String total = 200 * imagePaths.size() + "";
        String sum = imagePaths.size() + "";
        Logger.logValue("toPostImage id=" + appUserId + "storage=" + total + "count=" + sum);
        // The dialog shown here stays up through the whole batch; the failure paths or the final
        // success dismiss it.
        LoadingDialog.show(getActivity(), AppResources.StringRes.wait);
        disposables.add(RetrofitFactory.createDefaultService(getActivity()).getMaterialUploadCert(appUserId, total, sum).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<UpLoadImageBean>(getActivity()) {

                    @Override
                    public void onNext(UpLoadImageBean entity) {
                        // The credentials are copied into uploadData so that registerImage and
                        // checkUploadFinished can index and prune them, while uploadImagesToOss
                        // walks the response list directly.
                        if ("000".equals(entity.getStatus()) && entity.getData() != null) {
                            if (entity.getData().size() > 0) {
                                // 保存entity数据
                                uploadData.clear();
                                uploadData.addAll(entity.getData());
                                uploadImagesToOss(entity.getData(), albumId);
                            }
                        } else {
                            LoadingDialog.dismiss();
                            ToastUtils.showLong(entity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LoadingDialog.dismiss();
                    }
                }));
    }

    private void exitPage() {
        // In the single-screen layout, PageManager goes back and SelectFinishedEvent is posted;
        // otherwise the base class's handleBack is called with a null view.
        if (singleScreen) {
            PageManager.goBack((Context) getActivity());
            EventBus.getDefault().post(new SelectFinishedEvent());
        } else {
            handleBack((View) null);
        }
    }

    /**
     * 创建相册或收藏夹
     *
     * @param name 名称
     */
    private void createAlbum(final String name) {
        // Names that CommonUtils.isEmpty rejects are ignored without a message.
        if (!CommonUtils.isEmpty(name)) {
            Map<String, String> map = new HashMap<>();
            map.put("appUserId", userId);
            map.put("name", name);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
            if (albumMode) {
                disposables.add(RetrofitFactory.createDefaultService(getActivity()).addAlbum(requestBody).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new GTObserver<BaseStringBean>(getActivity()) {
                            @Override
                            public void onNext(BaseStringBean entity) {
                                if ("000".equals(entity.getStatus()) && entity.getData() != null) {
                                    // Drops the trailing "-1" entry, appends the new album with
                                    // the server-returned id, then re-adds the create entry; e.g.
                                    // [A, B, +] becomes [A, B, New, +].
                                    albumList.remove(albumList.size() - 1);
                                    YunAlbumListBean.DataBean albumAdd = new YunAlbumListBean.DataBean();
                                    albumAdd.setName(name);
                                    albumAdd.setCount(0);
                                    albumAdd.setCover("");
                                    albumAdd.setAlbumId(entity.getData());
                                    albumList.add(albumAdd);
                                    YunAlbumListBean.DataBean albumSet = new YunAlbumListBean.DataBean();
                                    albumSet.setName("新增相册");
                                    albumSet.setType("-1");
                                    albumList.add(albumSet);
                                    albumAdapter.notifyDataSetChanged();
                                    EventBus.getDefault().post(new AlbumChangedEvent());
                                } else {
                                    ToastUtils.showLong(entity.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                            }
                        }));
            } else {
                disposables.add(RetrofitFactory.createDefaultService(getActivity()).addFavorite(requestBody).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new GTObserver<BaseStringBean>(getActivity()) {
                            @Override
                            public void onNext(BaseStringBean entity) {
                                if ("000".equals(entity.getStatus()) && entity.getData() != null) {
                                    // Same as the album branch, but the returned id is stored as
                                    // the favorite id, which the myCollectionType filter in
                                    // handleAlbumData compares against.
                                    albumList.remove(albumList.size() - 1);
                                    YunAlbumListBean.DataBean albumAdd = new YunAlbumListBean.DataBean();
                                    albumAdd.setName(name);
                                    albumAdd.setCount(0);
                                    albumAdd.setCover("");
                                    albumAdd.setFavoriteId(entity.getData());
                                    albumList.add(albumAdd);
                                    YunAlbumListBean.DataBean dataBean = new YunAlbumListBean.DataBean();
                                    dataBean.setName("新增收藏夹");
                                    dataBean.setType("-1");
                                    albumList.add(dataBean);
                                    albumAdapter.notifyDataSetChanged();
                                    EventBus.getDefault().post(new AlbumChangedEvent());
                                } else {
                                    ToastUtils.showLong(entity.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                            }
                        }));
            }
        }
    }

    private void showCreateDialog() {
        String type;
        if (albumMode) {
            type = "相册";
        } else {
            type = "收藏夹";
        }
        new InputDialog.Builder(getActivity())
                .setTitle("新建" + type)
                .setInputConfig("请为此" + type + "输入名称", "标题", AppResources.Color.text_black, 8)
                .setPositiveButton("储存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The positive button view's tag is read as the entered name; createAlbum
                        // then ignores it if empty.
                        String s = v.getTag().toString();

                        createAlbum(s);
                        hideKeyboard();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public boolean isBackHandled() {
        // Every back-press check posts AlbumChangedEvent, whether or not anything changed, and
        // returns false.
        EventBus.getDefault().post(new AlbumChangedEvent());
        return false;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Expects rootView to be inflated already; onCreateView sets it before calling this.
        userId = UserPrefs.getInstance().getUserId();
        titleView = (TextView) rootView.findViewById(AppResources.IdRes.tv_title);
        recyclerView = (RecyclerView) rootView.findViewById(AppResources.IdRes.crv);
        Bundle bundle = getArguments();
        // Without arguments no mode is set: albumMode stays false, loadAlbums requests favorites,
        // and handleAlbumData adds nothing because listType is null.
        if (bundle != null) {
            listType = bundle.getString("type");
            singleScreen = bundle.getBoolean("is_single_screen");
            if (yunCollectionType.equals(listType)) { // <<<<<<<-------------------添加到收藏夹
                albumMode = false;
                imageIds = bundle.getStringArrayList("image_id");
            } else if (yunDiskType.equals(listType)) { // <<<<<<<-------------------添加到云盘
                albumMode = true;
                // Only this mode reads "path"; the others read "image_id", so imagePaths stays
                // empty outside upload mode.
                imagePaths = bundle.getStringArrayList("path");
            } else if (yunTransType.equals(listType)) { // <<<<<<-------------------转存
                albumMode = true;
                albumId = bundle.getString("album_id", "");
                imageIds = bundle.getStringArrayList("image_id");
            } else if (myCollectionType.equals(listType)) { // <<<<<<<-------------------添加到相册集
                albumMode = false;
                // 需要过滤出来的一个album数据
                albumId = bundle.getString("album_id", "");
                imageIds = bundle.getStringArrayList("image_id");
            }
            Logger.logValue("list_image_id" + new Gson().toJson(imageIds) + albumMode);
        }
        // 标题切换
        if (albumMode) {
            titleView.setText("选择相册");
        } else {
            titleView.setText("选择收藏夹");
        }

        // Two columns, with GridSpacingItemDecoration given the same count.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 40, false, 0, 0));

        albumAdapter = new SelectAlbumAdapter(getActivity(), AppResources.LayoutRes.item_cloud_album_nodelete, albumList, albumMode, new
                SelectAlbumAdapter.OnAlbumActionListener() {
                    @Override
                    public void onAddClick() {
                        showCreateDialog();
                    }

                    @Override
                    public void onAlbumSelected(String id) {
                        Logger.logValue("addUpLoad into_type=" + listType);
                        // Upload mode starts the credential request. uploadAlbumId is assigned
                        // right after, which still comes before any response, because results are
                        // delivered on this same main thread after this handler returns.
                        if (yunDiskType.equals(listType)) { // 添加到云盘的请求
                            // 上传图片
                            requestUploadImages(id);
                            uploadAlbumId = id;
                        } else if (yunCollectionType.equals(listType)) { // <<<<<<<-------------------添加到收藏夹
                            // Both favorite modes go through collectImages with the tapped folder
                            // id.
                            collectImages(id);
                        } else if (yunTransType.equals(listType)) { // <<<<<<-------------------转存
                            transferImages(id);
                        } else if (myCollectionType.equals(listType)) { // <<<<<<<-------------------添加到相册集
                            collectImages(id);
                        }
                    }
                });
        // The adapter is attached before loadAlbums runs, since handleAlbumData calls
        // notifyDataSetChanged on it.
        recyclerView.setAdapter(albumAdapter);

        // 获取相册
        loadAlbums();
        // The left title button leaves through finishSelected.
        rootView.findViewById(AppResources.IdRes.tv_left_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelected(v);
            }
        });
    }


    public void finishSelected(View v) {
        // Leaves the page first, then posts bus code 310 with an empty message.
        exitPage();
        RxBus.getInstance().post(310, new BusMessage());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and then reused, yet initView runs on every call, rebuilding
        // the adapter and requesting the list again.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.activity_select_album, container, false);
        }
        initView(rootView);
        return rootView;
    }

}
