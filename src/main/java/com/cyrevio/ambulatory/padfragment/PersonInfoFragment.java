/*
 * Shows and edits the signed-in user's profile. When the view is created it fetches the user
 * record and fills the text rows. Tapping a row opens one of four editors: a text editor (an
 * activity on phones, a fragment replacing the details pane on tablets), a gender wheel popup, a
 * birthday date popup, or a camera/gallery chooser for the avatar. Each edit is written into the
 * shared userUpdate object, and submitUserInfo then sends that whole object as JSON and posts bus
 * event 308. An avatar goes through capture or pick, a 300x300 PNG crop, a request for upload
 * credentials, a multipart form upload, and finally a submit of the new URL.
 */
package com.cyrevio.ambulatory.padfragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.aigestudio.wheelpicker.widget.curved.WheelDatePicker;
import com.google.gson.Gson;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.cyrevio.ambulatory.hospt.doctor.EditItemActivity;
import com.cyrevio.ambulatory.persion.CompanyInfoActivity;
import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.dialog.loading.LoadingDialog;
import com.renvovik.commonlib.rxbus.BusEvent;
import com.renvovik.commonlib.rxbus.BusMessage;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.util.CommonUtils;
import com.renvovik.commonlib.util.DateUtils2;
import com.renvovik.commonlib.util.DeviceUtil;
import com.renvovik.commonlib.util.FileUtil;
import com.renvovik.commonlib.util.StorageUtil;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.util.UriUtil;
import com.renvovik.commonlib.util.base.GlideImageLoader;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.amb.BestSeeUserBean;
import com.veltevik.net.bean.amb.IUpdataUser;
import com.veltevik.net.bean.amb.UpLoadHeaderImageBean;
import com.veltevik.net.util.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PersonInfoFragment extends BaseLibFragment {
    private View rootView;
    private RelativeLayout nameLayout, genderLayout,companyInfoLayout,headerLayout,
            emailLayout, telLayout, titleLayout, yearLayout;
    private LinearLayout introduceLayout, goodAtLayout;
    private TextView backIcon, nameText, emailText, introduceText, goodAtText, genderText, telText, titleText, yearText, companyInfoText;
    /**
     * Labels for the gender wheel, filled by initGenderOptions. The label at index i is sent as
     * sex code i+1.
     */
    private ArrayList<String> genderOptions = new ArrayList<>();
    /**
     * Request codes read in onActivityResult. They must stay distinct from REQUEST_CAMERA (2) and
     * from the text editor codes 100 to 103, or two flows would share one switch case.
     */
    private static final int REQUEST_PICK_IMAGE = 123;
    private static final int REQUEST_CROP = 124;
    /**
     * The only wheel type the wheel's OK button acts on; any other type just closes the popup.
     */
    private static final int WHEEL_TYPE_GENDER = 1;
    /**
     * Set by createWheelView on every opening and read later by its OK listener, so it always
     * reflects the most recently built wheel.
     */
    private int wheelType;
    private PopupWindow yearPicker,genderPicker;
    /**
     * Last wheel position picked by the user. It outlives each popup, so the gender wheel reopens
     * at the previous choice; 0 selects the first label.
     */
    private int wheelIndex = 0;
    private int extraIndex = 0;
    private CircleImageView avatarImage;
    /**
     * Collects every field edited during this fragment's life. Each submit serializes all of them,
     * not only the latest change.
     */
    private IUpdataUser userUpdate = new IUpdataUser();

    private static final String IMAGE_MIME_TYPE = "image/*";
    /**
     * Set by cropImage and read by the REQUEST_CROP branch and by uploadAvatar. The upload flow
     * depends on cropImage having run first.
     */
    private String cropFileName;
    private String cropFilePath;
    private Uri cropOutputUri;
    /**
     * Set in takePhoto before the camera starts and read back in the REQUEST_CAMERA branch, where
     * it locates the captured photo.
     */
    private String cameraFilePath;
    private static final int REQUEST_CAMERA = 2;

    /**
     * Builds a system crop request for tempUri that writes a square PNG to a new file in the image
     * directory. On API 24+ the incoming content Uri is passed through with read/write grants. On
     * API 19 to 23 the Uri is first turned into a file Uri. The output target is a file Uri in
     * both branches.
     */
    private void cropImage(Uri tempUri) {
        Logger.logWarn("=====crop====");
        // A millisecond timestamp name, such as 123456.png, keeps each crop from overwriting an
        // earlier one.
        cropFileName = System.currentTimeMillis() + ".png";
        cropFilePath = StorageUtil.getImageDir() + cropFileName;
        File cropFileName = new File(cropFilePath);
        cropOutputUri = Uri.fromFile(cropFileName);

        Intent intent = new Intent("com.android.camera.action.CROP");
        // API 24+ callers pass a FileProvider content Uri, so the crop app needs the grant flags
        // below to read it.
        if ((Build.VERSION.SDK_INT >= 24)) {
            cropFilePath = cropFileName.getAbsolutePath();
            Logger.logWarn("=====outPutUri====" + cropOutputUri + "  cropFilePath:" + cropFilePath);
            intent.setDataAndType(tempUri, IMAGE_MIME_TYPE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            // On API 19 to 23 the source Uri is resolved to a filesystem path and rewrapped as a
            // file Uri before it is handed to the crop app.
            if (Build.VERSION.SDK_INT >= 19) {
                String path = UriUtil.getPath(getActivity(), tempUri);
                tempUri = Uri.fromFile(new File(path));
            }
            intent.setDataAndType(tempUri, IMAGE_MIME_TYPE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        }

        //以下的配置可以对裁剪后的图片进行调整
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); //裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300); //输出图片大小
        intent.putExtra("outputY", 300);
        // With a 1:1 aspect and a 300x300 output, the result is always scaled to 300 pixels
        // square, upscaling smaller images.
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("noFaceDetection", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        // With return-data false the crop writes to EXTRA_OUTPUT instead of returning a bitmap in
        // the result Intent. The REQUEST_CROP handler relies on this and checks cropFilePath on
        // disk.
        intent.putExtra("return-data", false);
        startActivityForResult(intent, REQUEST_CROP);
    }

    /*个人信息绑定*/
    private void bindUserInfo(BestSeeUserBean.DataBean item) {
        // Loads the avatar only when the record has one, so an empty value keeps whatever image
        // the layout already shows.
        if (!CommonUtils.isEmpty(item.getAvatar())){
            Logger.logValueTagged("mineFragment","avater="+item.getAvatar());
            GlideImageLoader.displayRounded(getContext(), avatarImage,item.getAvatar(),String.valueOf(item.getUserId()));
        }

        // A stored tenantId of "-1" (also the default when none is stored) hides the company row.
        // Any other value shows it with the tenant name.
        if(preferences.getString("tenantId","-1").equals("-1")){
            companyInfoLayout.setVisibility(View.GONE);
        }
        else{
            companyInfoLayout.setVisibility(View.VISIBLE);
            companyInfoText.setText(UserPrefs.getInstance().getTenantName());
        }



        // Null fields are skipped, so the existing text stays. The same holds for email, memo and
        // expert below.
        if (item.getName() != null)
            nameText.setText(item.getName());

        // A sex value of 0 leaves the gender text unchanged. Other codes are converted to a label
        // by AppUtils.getSexText.
        if (item.getSex() != 0) {
            String genderValue = String.valueOf(item.getSex());
            genderText.setText(AppUtils.getSexText(getActivity(), genderValue));
        }
        // The birthday string is shown as age text, not as the raw date.
        if (item.getBirthday() != null) {
            String date = item.getBirthday();
            yearText.setText(DateUtils2.getAgeText(date,getActivity()));
        }

        // The title appears only when a tenant is set; otherwise it is cleared. The duty value
        // becomes a string by concatenation, so duty 3 becomes "3" before it is looked up.
        if(!UserPrefs.getInstance().getTenantId().equalsIgnoreCase("-1")){
            String duty = item.getDuty() + "";
            titleText.setText(CommonUtils.getDoctorTitleName(duty));
        }
        else{
            titleText.setText("");
        }

        // The phone is set without a null check, unlike the optional fields around it.
        telText.setText(item.getPhone());
        if (item.getEmail() != null)
            emailText.setText(item.getEmail());
        if (item.getMemo() != null)
            introduceText.setText(item.getMemo());
        if (item.getExpert() != null)
            goodAtText.setText(item.getExpert());

    }

    /**
     * Posts the cropped avatar straight to the storage URL given by the server. The key, policy,
     * Signature and OSSAccessKeyId fields come from uploadAvatarImage's response. cropFilePath
     * must already point at the crop output.
     */
    private void uploadAvatar(final UpLoadHeaderImageBean.UpLoadImageData data) {
        //1.创建OkHttpClient对象
        OkHttpClient mOkHttpClient = new OkHttpClient();
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)

                .addFormDataPart("key", data.getKey())
                .addFormDataPart("policy", data.getPolicy())
                .addFormDataPart("Signature", data.getSignature())
                .addFormDataPart("OSSAccessKeyId", data.getOssAccessKeyId());

        // The image is sent as the "file" part with an empty filename. Its bytes come from
        // FileUtil.compressImage on the crop file with the argument 200.
        multipartBodyBuilder.addFormDataPart("file", "", RequestBody.create(MediaType.parse("image/jpeg"), FileUtil.compressImage(cropFilePath, 200)));
        RequestBody requestBody = multipartBodyBuilder.build();
        //3.创建Request
        final Request request = new Request.Builder()
                .url(data.getUrl())
                .post(requestBody)
                .tag(this)
                .build();
        //以异步方式发送请求
        mOkHttpClient.newBuilder()
                .connectTimeout(3000, TimeUnit.MILLISECONDS)//设置超时时间
                .build()
                .newCall(request)//创建Call对象
                .enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The loading dialog shown by uploadAvatarImage is closed in both
                        // callbacks, so it ends however the upload finishes.
                        LoadingDialog.dismiss();
                        Logger.logValueTagged("iamge_okhttp", "onFailure");
                        ToastUtils.showLong("上传失败");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        LoadingDialog.dismiss();
                        if (response.isSuccessful()) {
                            response.body().string();
                            // The public avatar address is the upload URL joined to the key with a
                            // slash. For example, URL "U" and key "K" give "U/K". That address is
                            // then sent to the server through submitUserInfo.
                            userUpdate.setAvatar(data.getUrl() + "/" + data.getKey());
                            submitUserInfo();
                            //成功的根据业务要求来进行一般处理...
                        } else {
                            ToastUtils.showLong("上传失败");
                        }
                        // Closing the response releases its connection on both the success and
                        // failure paths.
                        response.close();
                    }

                });
    }

    /*创建WheelView，包括：滚轮，和确定按钮*/
    private View createWheelView(final ArrayList<String> data, int type) {
        // Builds the gender wheel popup content. The wheel starts at wheelIndex, and the OK button
        // applies the choice and closes the popup.
        View view = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutRes.include_wheel_curved_white, null);
        TextView okButton = (TextView) view.findViewById(AppResources.IdRes.ok_wheel);
        WheelCurvedPicker wheelPicker = (WheelCurvedPicker) view.findViewById(AppResources.IdRes.wheel);
        // Stored in a field because the click listener reads it later, after the popup has been
        // shown.
        wheelType = type;

        wheelPicker.setData(data);
        wheelPicker.setItemIndex(wheelIndex);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.logWarnTagged(tag, "wheel position:" + wheelIndex);
                if (wheelType == WHEEL_TYPE_GENDER) {
                    genderText.setText(genderOptions.get(wheelIndex));
                    // Sex codes start at 1. For example, picking the second label (index 1) sends
                    // "2".
                    userUpdate.setSex("" + (wheelIndex + 1));

                    submitUserInfo();
                }

                // The popup closes whether or not the wheel type matched, so OK always closes it.
                dismissGenderPicker();
            }
        });

        wheelPicker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelSelected(int position, String data) {
                // Only a settled selection updates wheelIndex. If the user taps OK without
                // scrolling, the previous index is applied.
                wheelIndex = position;
            }

            @Override
            public void onWheelScrollStateChanged(int position) {
            }
        });

        return view;
    }
    /*
   * 设置每条item的点击事件
   * */
    private void bindClickListeners() {
        // Every row routes to onClick, which switches on the view id.
        nameLayout.setOnClickListener(this);
        yearLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        introduceLayout.setOnClickListener(this);
        goodAtLayout.setOnClickListener(this);
        companyInfoLayout.setOnClickListener(this);
        headerLayout.setOnClickListener(this);
        backIcon.setOnClickListener(this);

        AppUtils.setNetworkDependentVisibility(getActivity(), backIcon);
    }

    /**
     * 年月日滚轮选择
     */
    private View createDatePickerView() {
        // Builds the birthday popup. The OK button accepts any date that is not in the future,
        // shows it as age text, and submits it as a midnight timestamp.
        View view = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutRes.include_wheel_year_month_day_white, null);
        TextView okButton = (TextView) view.findViewById(AppResources.IdRes.ok_wheel_date);
        final WheelDatePicker datePicker = (WheelDatePicker) view.findViewById(AppResources.IdRes.wheel_date);

        // The wheel always opens at 2000-01-01, not at the stored birthday.
        datePicker.setCurrentDate(2000, 1, 1);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //所选日期不能晚于当前时间
                if (DateUtils2.isAfterNow(datePicker.getDate() + " 00:00:00")) {
                    // A future date is rejected with a message, and userUpdate is left unchanged.
                    ToastUtils.showLong(getString(AppResources.StringRes.persion_day_age));
                } else {
                    yearText.setText(DateUtils2.getAgeText(datePicker.getDate() + " 00:00:00",getActivity()));
                    // The picker's date string gets " 00:00:00" appended. The same string feeds
                    // the future check, the age text and the request, so all three agree.
                    userUpdate.setBirthday(datePicker.getDate() + " 00:00:00");

                    submitUserInfo();
                }

                // The popup closes on both the rejected and the accepted path.
                dismissYearPicker();
            }
        });

        datePicker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelSelected(int position, String data) {

            }

            @Override
            public void onWheelScrollStateChanged(int position) {

            }
        });

        return view;
    }

    /**
     * Expects showYearPicker to have created yearPicker. Its only caller is the OK button inside
     * that popup, so the popup exists when this runs.
     */
    private void dismissYearPicker() {
        if (yearPicker.isShowing())
            yearPicker.dismiss();
    }

    /**
     * Like dismissYearPicker, this needs genderPicker from showWheel, whose popup holds the only
     * button that calls it.
     */
    private void dismissGenderPicker() {
        if (genderPicker.isShowing())
            genderPicker.dismiss();
    }

    /**
     * Each call builds a fresh date view and popup anchored at the bottom of the year row,
     * replacing the previous yearPicker reference.
     */
    private void showYearPicker() {
        View view = createDatePickerView();
        yearPicker = AppUtils.showPopupWindow(yearLayout, view, Gravity.BOTTOM);
    }

    private void initGenderOptions() {
        // initView runs each time onCreateView does, so clearing first stops the labels from
        // piling up. The order fixes the codes: index 0 is sent as 1 and index 1 as 2.
        genderOptions.clear();
        genderOptions.add("男");
        genderOptions.add("女");
    }
    /**
     * Fetches the profile on the io scheduler and handles it on the main thread. Status "000"
     * fills the views, and any other status shows the server message. The subscription goes into
     * disposables.
     */
    private void loadUserInfo() {
        disposables.add(RetrofitFactory.createDefaultService(getActivity()).getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BestSeeUserBean>(getActivity()){
                    public void handleUser(BestSeeUserBean data) {
                        if("000".equals(data.getStatus())) {
                            PersonInfoFragment.this.bindUserInfo(data.getData());
                        } else {
                            ToastUtils.showLong(data.getMessage());
                        }
                    }
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                    public void onNext(BestSeeUserBean result) {
                        this.handleUser(result);
                    }
                }));
    }
    /**
     * Serializes all of userUpdate as UTF-8 JSON and sends it. Because the object accumulates,
     * every submit resends each field edited so far.
     */
    private void submitUserInfo() {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(userUpdate));
        disposables.add(RetrofitFactory.createDefaultService(getActivity()).updateUser(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<Base>(getActivity()){
                    public void handleResult(Base result) {
                        // A non-"000" status only shows the message. The avatar cache and the bus
                        // post below still run.
                        if(!"000".equals(result.getStatus())) {
                            ToastUtils.showLong(result.getMessage());
                        }

                        // Any avatar URL already in userUpdate is cached, even when this submit
                        // was for another field.
                        if (!TextUtils.isEmpty(userUpdate.getAvatar())) {
                            UserPrefs.getInstance().setAvatar(userUpdate.getAvatar());
                        }

                        // Event 308 is posted after every handled response, whatever the status.
                        RxBus.getInstance().post(308,new BusMessage());
                    }
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                    public void onNext(Base result) { this.handleResult(result); }
                }));
    }

    /**
     * Shows the loading dialog and asks the server for upload credentials. On success uploadAvatar
     * takes over and closes the dialog; otherwise it is closed here or in onError.
     */
    private void uploadAvatarImage() {
        LoadingDialog.show(getActivity( ),"请稍等");
        disposables.add(RetrofitFactory.createDefaultService(getActivity()).uploadAvatarCert()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<UpLoadHeaderImageBean>(getActivity()){
                    public void handleUploadHeader(UpLoadHeaderImageBean result) {
                        // Both a "000" status and non-null data are required before the upload
                        // starts.
                        if("000".equals(result.getStatus())&& result.getData()!=null) {
                            uploadAvatar(result.getData());
                        } else {
                            LoadingDialog.dismiss();
                            ToastUtils.showLong(result.getMessage());
                        }

                    }
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog.dismiss();
                    }
                    public void onNext(UpLoadHeaderImageBean result) { this.handleUploadHeader(result); }
                }));
    }

    /**
     * 我的头像
     */
    private void showAvatarDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(R2.Layout.alert_dialog_select_image, null);
        builder.setView(layout);
        TextView tvPhoto = (TextView) layout.findViewById(R2.Id.tv_add_image_phone);
        TextView tvGalley = (TextView) layout.findViewById(R2.Id.tv_add_image_galley);
        final AlertDialog dialog = builder.create();

        getActivity().getPackageManager();
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                //判断是否需要检查权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !(isCameraAllowed() && hasCameraPermission())) {
                    requestPermissions();
                } else {
                    takePhoto();
                }
            }
        });

        tvGalley.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                pickPhoto();
            }
        });
        dialog.show();
    }

    /**
     * 拍照获取图片
     */
    private void takePhoto() {

        try {
            // Saved to a field because the camera writes to this path and onActivityResult reads
            // it back under REQUEST_CAMERA.
            cameraFilePath = StorageUtil.getImageDir() + System.currentTimeMillis() + ".jpg";
            //启动相机程序
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("orientation", 0);

            Uri uri;
            // API 24+ shares the target through the FileProvider authority. Older versions pass a
            // plain file Uri.
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(getActivity(),
                        "com.cyrevio.ambulatory.provier",
                        new File(cameraFilePath));
            } else {
                uri = Uri.fromFile(new File(cameraFilePath));
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            // Any failure while building or launching the intent is only printed, so no camera
            // opens and no result arrives.
            e.printStackTrace();
        }
    }

    /**
     * 从相册获取图片
     */
    private void pickPhoto() {
        // Opens the image picker on external media. The result handler reads the chosen image from
        // data.getData().
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_MIME_TYPE);// 加限定符才能直接返回相册URI
        // On API 24+ a FileProvider output Uri with grants is attached. The REQUEST_PICK_IMAGE
        // branch still reads only the returned data Uri.
        if (Build.VERSION.SDK_INT >= 24) {
            File outputFile = new File(getActivity().getFilesDir(), "");
            File outputImage = new File(outputFile, System.currentTimeMillis() + ".png");
            Uri uri = FileProvider.getUriForFile(getActivity(), "com.cyrevio.ambulatory.provier", outputImage);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }
    @Override
    protected void initView(View view) {
        super.initView(view);
        RxBus.getInstance().register(301, this);

        backIcon = (TextView) rootView.findViewById(AppResources.IdRes.icon_back);
        nameLayout = (RelativeLayout) rootView.findViewById(AppResources.IdRes.rl_name);
        genderLayout = (RelativeLayout) rootView.findViewById(AppResources.IdRes.rl_gender);
        telLayout = (RelativeLayout) rootView.findViewById(AppResources.IdRes.rl_tel);
        titleLayout = (RelativeLayout) rootView.findViewById(AppResources.IdRes.rl_title);
        headerLayout = (RelativeLayout) rootView.findViewById(AppResources.IdRes.rl_header);
        companyInfoLayout= (RelativeLayout) rootView.findViewById(AppResources.IdRes.rl_company_info);
        yearLayout = (RelativeLayout) rootView.findViewById(AppResources.IdRes.rl_year);
        emailLayout = (RelativeLayout) rootView.findViewById(AppResources.IdRes.rl_email);
        introduceLayout = (LinearLayout) rootView.findViewById(AppResources.IdRes.rl_introduce);
        goodAtLayout = (LinearLayout) rootView.findViewById(AppResources.IdRes.rl_good_at);

        nameText = (TextView) rootView.findViewById(AppResources.IdRes.tv_name);
        emailText = (TextView) rootView.findViewById(AppResources.IdRes.tv_email);
        goodAtText = (TextView) rootView.findViewById(AppResources.IdRes.tv_good_at);
        introduceText = (TextView) rootView.findViewById(AppResources.IdRes.tv_introduce);
        genderText = (TextView) rootView.findViewById(AppResources.IdRes.tv_gender);
        yearText = (TextView) rootView.findViewById(AppResources.IdRes.tv_year);
        companyInfoText= (TextView) rootView.findViewById(AppResources.IdRes.tv_company_info);
        titleText = (TextView) rootView.findViewById(AppResources.IdRes.tv_title);
        telText = (TextView) rootView.findViewById(AppResources.IdRes.tv_tel);
        avatarImage = (CircleImageView) rootView.findViewById(AppResources.IdRes.image_user);
        // The fetch repeats whenever onCreateView runs, so the fields are refreshed from the
        // server each time.
        loadUserInfo();
        initGenderOptions();
        bindClickListeners();
        AppUtils.setNetworkDependentVisibility(getActivity(), backIcon);
    }

    /**
     * 显示滚轮--性别
     */
    public void showWheel(final ArrayList<String> data, int type) {
        Logger.logWarnTagged(tag, "showWheel type:" + type);

        View view = createWheelView(data, type);
        genderPicker = AppUtils.showPopupWindow(genderLayout, view, Gravity.BOTTOM);
    }


    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logValueTagged(tag,"onActivityResult requestCode="+requestCode+"resultCode="+resultCode);
        switch (requestCode) {
            case 100:
                if (data == null || resultCode != Activity.RESULT_OK)
                    return;

                // The editors return their text under "code", and an empty string is used if the
                // key is missing.
                String nameValue = data.getExtras().getString("code", "");
                // The name is set through setTextWithMaxEms with a limit of 20, unlike the other
                // text fields.
                AppUtils.setTextWithMaxEms(nameText, nameValue, 20);
                userUpdate.setName(nameValue);
                break;
            case 101:
                if (data == null || resultCode != Activity.RESULT_OK)
                    return;

                String emailValue = data.getExtras().getString("code", "");
                emailText.setText(emailValue);
                userUpdate.setEmail(emailValue);
                break;
            case 102:
                if (data == null || resultCode != Activity.RESULT_OK)
                    return;

                String introductionValue = data.getExtras().getString("code", "");
                introduceText.setText(introductionValue);
                userUpdate.setMemo(introductionValue);
                break;
            case 103:
                if (data == null || resultCode != Activity.RESULT_OK)
                    return;

                String goodAtValue = data.getExtras().getString("code", "");
                goodAtText.setText(goodAtValue);
                userUpdate.setExpert(goodAtValue);
                break;
            case REQUEST_PICK_IMAGE://相册
                if (data != null) {
                    try {
                        Logger.logWarnTagged(tag, "data.getData():" + data.getData());
                        Uri mUri;
                        // API 24+ turns the picked Uri into a file path and rewraps it through
                        // FileProvider. This is the form cropImage expects on those versions.
                        if (android.os.Build.VERSION.SDK_INT >= 24) {
                            File photoFile = new File(UriUtil.getPath(getActivity(), data.getData()));
                            mUri = FileProvider.getUriForFile(getActivity(), "com.cyrevio.ambulatory.provier", photoFile);
                            cropImage(mUri);
                        } else {
                            getActivity().getContentResolver();
                            // 照片的原始资源地址
                            Uri originalUri = data.getData();
                            // With no data Uri there is nothing to crop, so the handler returns
                            // without starting a crop.
                            if (originalUri == null)
                                return;

                            String[] proj = {MediaStore.Images.Media.DATA};
                            // 好像是android多媒体数据库的封装接口，具体的看Android文档
                            Cursor cursor = getActivity().managedQuery(originalUri, proj, null, null, null);
                            // 按我个人理解 这个是获得用户选择的图片的索引值
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                            cursor.moveToFirst();
                            // 最后根据索引值获取图片路径
                            String path = cursor.getString(column_index);
                            // The path comes from the MediaStore DATA column of the first row of
                            // the query.
                            Logger.logWarnTagged(tag, "[onActivityResult] path:" + path);
                            // A preview is shown right away, before cropping; the crop result
                            // replaces it later.
                            avatarImage.setImageURI(Uri.parse("file://" + path));
                            mUri = Uri.parse("file://" + path);
                            cropImage(mUri);
                        }

                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_CROP://裁剪
                 // On API 24+ the preview is set before the existence check, inside a catch-all.
                 // Below 24 the file is checked first. In both branches upload starts only if the
                 // crop file exists.
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                     try {
                         avatarImage.setImageURI(Uri.parse("file://" + cropFilePath));
                         if (new File(cropFilePath).exists())
                             uploadAvatarImage();
                         else
                             Logger.logWarn("裁剪图片不存在");
                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                }else {
                     if (new File(cropFilePath).exists()) {
                         avatarImage.setImageURI(Uri.parse("file://" + cropFilePath));
                         uploadAvatarImage();
                     } else {
                         Logger.logWarn("裁剪图片不存在");
                     }
                }

                 break;
            case REQUEST_CAMERA:
                Logger.logWarn("image_path:" + cameraFilePath + ",SDK:" + android.os.Build.VERSION.SDK_INT);
                Uri mUri = null;

                // On API 24+ the path is wrapped through FileProvider without an existence check.
                // Below 24 a null, empty or missing path returns before any crop.
                if (android.os.Build.VERSION.SDK_INT >= 24) {
                    mUri = FileProvider.getUriForFile(getActivity(), "com.cyrevio.ambulatory.provier", new File(cameraFilePath));
                } else {
                    if (cameraFilePath == null || "".equals(cameraFilePath) || !new File(cameraFilePath).exists())
                        return;
                    mUri = Uri.parse("file://" + cameraFilePath);
                }
                cropImage(mUri);
                break;

            default:
                break;
        }

            // Only the four text editors submit from here. The avatar, gender and birthday flows
            // submit on their own paths.
            if (requestCode == 100 || requestCode == 101 || requestCode == 102 ||
                requestCode == 103) {
            submitUserInfo();
        }
    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
        Bundle bundle = new Bundle();
        EditItemFragment editItemFragment = new EditItemFragment();

        switch (view.getId()) {

            case AppResources.IdRes.rl_name:

                bundle.putString("code", nameText.getText().toString());
                bundle.putString("title", getResources().getString(AppResources.StringRes.set_name));
                if(!DeviceUtil.isPad(getActivity())){
                    //phone  activity作跳转，
                    Intent intent = new Intent(getActivity(), EditItemActivity.class);
                    intent.putExtras(bundle);
                    this.startActivityForResult(intent, 100);
                }
                else{//pad fragment作跳转
                    // The target fragment and request code let the editor fragment return its
                    // result through this fragment's onActivityResult.
                    editItemFragment.setTargetFragment(this, 100);
                    editItemFragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(editItemFragment.getClass().getSimpleName())
                            .replace(AppResources.IdRes.details_layout, editItemFragment).commit();
                }
                break;
            case AppResources.IdRes.rl_gender:
                this.showWheel(genderOptions, WHEEL_TYPE_GENDER);
                break;
            case AppResources.IdRes.rl_year:
                showYearPicker();
                break;
            case AppResources.IdRes.rl_header:
                showAvatarDialog();
                break;
            // The company row opens its screen with an empty bundle and expects no result.
            case AppResources.IdRes.rl_company_info:
                if(!DeviceUtil.isPad(getActivity())){
                    Intent intent = new Intent(getActivity(), CompanyInfoActivity.class);
                    intent.putExtras(bundle);
                    this.startActivity(intent);
                }else {
                    CompanyInfoFragment orderFragment = new CompanyInfoFragment();
                    orderFragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .addToBackStack(orderFragment.getClass().getSimpleName())
                            .replace(AppResources.IdRes.details_layout, orderFragment)
                            .commit();
                }
                break;
            case AppResources.IdRes.rl_email:
                bundle.putString("code", emailText.getText().toString());
                bundle.putString("title", getResources().getString(AppResources.StringRes.set_email));
                if(!DeviceUtil.isPad(getActivity())){
                    //phone  activity作跳转，
                    Intent intent = new Intent(getActivity(), EditItemActivity.class);
                    intent.putExtras(bundle);
                    this.startActivityForResult(intent, 101);
                }
                else{//pad fragment作跳转
                    editItemFragment.setTargetFragment(this, 101);
                    editItemFragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(editItemFragment.getClass().getSimpleName())
                            .replace(AppResources.IdRes.details_layout, editItemFragment).commit();
                }
                break;
            case AppResources.IdRes.rl_introduce:
                bundle.putString("code", introduceText.getText().toString());
                bundle.putString("title", getResources().getString(AppResources.StringRes.set_introduce));
                if(!DeviceUtil.isPad(getActivity())){
                    //phone  activity作跳转，
                    Intent intent = new Intent(getActivity(), EditItemActivity.class);
                    intent.putExtras(bundle);
                    this.startActivityForResult(intent, 102);
                }
                else{//pad fragment作跳转
                    editItemFragment.setTargetFragment(this, 102);
                    editItemFragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(editItemFragment.getClass().getSimpleName())
                            .replace(AppResources.IdRes.details_layout, editItemFragment).commit();
                }
                break;
            case AppResources.IdRes.rl_good_at:
                bundle.putString("code", goodAtText.getText().toString());
                bundle.putString("title", getResources().getString(AppResources.StringRes.set_good_at));
                if(!DeviceUtil.isPad(getActivity())){
                    //phone  activity作跳转，
                    Intent intent = new Intent(getActivity(), EditItemActivity.class);
                    intent.putExtras(bundle);
                    this.startActivityForResult(intent, 103);
                }
                else{//pad fragment作跳转
                    editItemFragment.setTargetFragment(this, 103);
                    editItemFragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(editItemFragment.getClass().getSimpleName())
                            .replace(AppResources.IdRes.details_layout, editItemFragment).commit();
                }
                break;
            case AppResources.IdRes.icon_back:
                // The back icon is passed to handleBack, with its visibility set in
                // bindClickListeners and initView.
                handleBack(view);
                break;
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //Inflate  and bind fields
        if(rootView == null){
            rootView = inflater.inflate(AppResources.LayoutRes.activity_person_info,container,false);
        }
        initView(rootView);
        return rootView;
    }

    /**
     * 301: the main screen closes (logout); this page's screen closes with it.
     */
    public void onRxEvent(BusEvent rxEvent, BusMessage rxInfo) {
        // Finishes the host activity when event 301 arrives, provided the fragment is still
        // attached.
        if (rxEvent.getEventType() == 301 && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the 301 listener that initView registered, before the base class tears down.
        RxBus.getInstance().unregister(301,this);
        super.onDestroy();
    }
}
