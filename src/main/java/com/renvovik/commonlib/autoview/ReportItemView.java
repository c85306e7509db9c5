/*
 * Abstract base for one report section: subclasses build the content view and move data in and out
 * through examData maps, while this class adds the tab label, an OD/OS image pair edited in
 * PaintActivity, and an optional file-upload row. Image editing goes from initImageViews, which
 * sizes the views and launches PaintActivity, to subscribeImageEvents, which takes
 * ImagePickedEvent from RxBus on the main thread and updates the matching image. File upload goes
 * from initFileUploadView's picker through handleFilePicked and uploadFile, which sends the file's
 * details to ApiClient, to uploadFileToOss, which posts the file and records its id in examData.
 * examData is shared state: getStringValue replaces it on every call, and the upload and date
 * callbacks write into it. rootView must be set before bindTab, bindCheckRecordButton or the
 * device-loading methods run, and initFileUploadView must run before handleFilePicked because it
 * sets acceptedExtensions.
 */
package com.renvovik.commonlib.autoview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvovik.commonlib.R;
import com.renvovik.commonlib.dialog.record.CheckRecordDialog;
import com.renvovik.commonlib.event.ImagePickedEvent;
import com.renvovik.commonlib.event.SaveEvent;
import com.renvovik.commonlib.paint.view.PaintActivity;
import com.renvovik.commonlib.util.BaseObserver;
import com.renvovik.commonlib.util.DateUtils;
import com.renvovik.commonlib.util.DatePickerUtils;
import com.renvovik.commonlib.util.DensityUtils;
import com.renvovik.commonlib.util.NumberParser;
import com.renvovik.commonlib.util.ScreenUtils;
import com.renvovik.commonlib.util.ToastUtils2;
import com.renvovik.commonlib.util.ViewUtils;
import com.renvovik.commonlib.util.base.GlideImageLoader;
import com.renvovik.commonlib.util.bus.RxBus;
import com.renvovik.commonlib.view.LoadingDialog;
import com.veltevik.net.api.ApiClient;
import com.veltevik.net.bean.FileBean;
import com.veltevik.net.bean.record.RecordDataBean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.renvovik.commonlib.util.bus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 报告View顶级基类
 */
public abstract class ReportItemView {

    /**
     * Context of the screen hosting this section; the upload code casts the passed-in context to
     * Activity, so that context must be one.
     */
    public Context context;
    /**
     * Section's outer view; bindTab, bindCheckRecordButton and the device-loading methods look up
     * their children here, so it must be assigned before they run.
     */
    public View rootView;
    /**
     * The data map most recently passed to getStringValue, which replaces it on every read; the
     * paint buttons read image URLs from it and the upload and date callbacks write results into
     * it.
     */
    public Map<String, Object> examData;
    public TextView tabNameView;

    /**
     * Server-side keys of the two images, set by loadImagePaths and replaced by the key of each
     * matching ImagePickedEvent.
     */
    public String osImageKey;
    public String odImageKey;

    /**
     * Ids kept for callers; treatmentId also goes to the check-record dialog and, with patientId,
     * to PaintActivity.
     */
    private String reportId;
    private String patientId;
    private String treatmentId;
    /**
     * Local paths of the last picked images, passed back to PaintActivity as imgPath when that eye
     * is edited again.
     */
    private String odImagePath;
    private String osImagePath;
    /**
     * 报告数据对应的key
     */
    private String examCode = "";
    /**
     * 同上，对应的tab的名字
     */
    private String tabTitle = "";
    /**
     * 文件上传类型
     */
    private String reportTypeId = "";
    /**
     * 报告中的输入框
     */
    public List<EditText> editTexts = new ArrayList<>();

    /**
     * 报告是否可以编辑
     */
    private boolean editable = false;

    /**
     * Upload type code read from examData; getExtensionHint, getMimeType and getSourceType each
     * map it, and any value outside "1" to "4" maps to an empty string.
     */
    private String fileResourceType;

    /**
     * Upload row fields; they stay null when createFileUploadView returns no view.
     */
    private EditText fileEdit, timeEdit;
    private TextView odEditView, osEditView;
    private ImageView odImageView, osImageView;
    private ImageView odBackImageView, osBackImageView;
    /**
     * Kept only so the dialog built in showCheckRecordDialog stays referenced.
     */
    private CheckRecordDialog recordDialog = null;
    /**
     * Current RxBus subscription for picked images; each subscribeImageEvents call overwrites it,
     * and the attach listener drops it on detach.
     */
    private Subscription imageSubscription;

    /**
     * Hint text from getExtensionHint, also used as the allow-list that handleFilePicked checks
     * extensions against by substring; null until initFileUploadView reaches the upload row.
     */
    private String acceptedExtensions;
    private String odLocalPath;
    private String osLocalPath;

    /**
     * Empty constructor; context, rootView, ids and data are assigned later through fields,
     * setters and bindTab.
     */
    public ReportItemView() {

    }


    /**
     * 报告内容的view,每个子类都需要实现
     */
    public abstract View createContentView();

    public abstract void loadData(Map<String, Object> reportData);

    /**
     * 切换检查项
     */
    public abstract void onExamSelected(String checkCode);

    /**
     * 绑定检查项获取数据
     */
    public abstract void bindData(Map<String, Object> result);

    /**
     * 获取对应的检查项
     */
    abstract public String getTitle();

    /**
     * Separate from the editTexts field: clearEditTexts clears the field filled by addEditText,
     * not the list this method returns.
     */
    abstract public List<EditText> getEditTexts();

    /**
     * 组件的检查项结果转化成Map
     */
    abstract public Map<String, Object> collectData();


    /**
     * Returns the value as text, or "" when the map is null or the key is missing. Besides
     * reading, it stores data into examData, so later reads of examData see whichever map was
     * passed last.
     */
    public String getStringValue(Map<String, Object> data, String key) {
        this.examData = data;
        if (data != null) {
            Object value = data.get(key);
            if (value == null) {
                return "";
            }
            // A number such as the Double 3.0 prints as "3.0" and is cut to "3"; the cut applies
            // to any value whose text ends in ".0", strings included.
            String text = String.valueOf(value);
            if (!TextUtils.isEmpty(text) && text.endsWith(".0")) {
                text = text.substring(0, text.length() - 2);
            }

            return text;
        }
        return "";
    }

    /**
     * The name ExamView310 reads values by; the same as getStringValue.
     */
    public String getValue(Map<String, Object> data, String key) {
        return getStringValue(data, key);
    }

    /**
     * 可编辑图片的公共方法
     *
     * @param from  右眼图片地址的key，也作为图片事件的来源
     * @param osKey 左眼图片地址的key
     */
    public void initImageViews(final Context context, final View contentView, final String from, final String osKey,
                               int backType) {
        // Picked-image events are matched on from, so each image group on a screen needs its own
        // from key. The subscription is dropped while contentView is off the window.
        subscribeImageEvents(from);
        // Resubscribes when the view is attached again after a detach, so events are received only
        // while the section is on screen.
        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The null check covers a listener firing before any subscription exists; the
                // isUnsubscribed check avoids stacking a second subscription on a live one.
                if (imageSubscription == null || imageSubscription.isUnsubscribed()) {
                    subscribeImageEvents(from);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (imageSubscription != null) {
                    imageSubscription.unsubscribe();
                }
            }
        });
        odEditView = contentView.findViewById(R.id.tv_od_edit);
        osEditView = contentView.findViewById(R.id.tv_os_edit);

        odImageView = contentView.findViewById(R.id.img_od);
        osImageView = contentView.findViewById(R.id.img_os);
        odBackImageView = contentView.findViewById(R.id.img_od_back);
        osBackImageView = contentView.findViewById(R.id.img_os_back);

        // All four images are squares half of the screen width minus 100dp. For example a 1080px
        // screen at density 3 gives (1080 − 300) / 2 = 390px per side.
        int width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 100.0F)) / 2;

        ViewGroup.LayoutParams odParams = odImageView.getLayoutParams();
        odParams.height = width;
        odParams.width = width;
        odImageView.setLayoutParams(odParams);

        ViewGroup.LayoutParams osParams = osImageView.getLayoutParams();
        osParams.height = width;
        osParams.width = width;
        osImageView.setLayoutParams(osParams);

        ViewGroup.LayoutParams odBackParams = odBackImageView.getLayoutParams();
        odBackParams.height = width;
        odBackParams.width = width;
        odBackImageView.setLayoutParams(odBackParams);

        ViewGroup.LayoutParams osBackParams = osBackImageView.getLayoutParams();
        osBackParams.height = width;
        osBackParams.width = width;
        osBackImageView.setLayoutParams(osBackParams);

        // The default background, used for any backType other than 2, 3 or 4.
        Drawable odDrawable = context.getResources().getDrawable(R.mipmap.background_paint);
        Drawable osDrawable = context.getResources().getDrawable(R.mipmap.background_paint);

        if (backType == 2) {
            odDrawable = context.getResources().getDrawable(R.mipmap.icon_slitlamp_od_bg);
            osDrawable = context.getResources().getDrawable(R.mipmap.icon_slitlamp_os_bg);
        } else if (backType == 3) {
            odDrawable = context.getResources().getDrawable(R.mipmap.icon_st_od_bg);
            osDrawable = context.getResources().getDrawable(R.mipmap.icon_st_os_bg);
        } else if (backType == 4) {
            odDrawable = context.getResources().getDrawable(R.mipmap.icon_fudus_exam_bg);
            osDrawable = context.getResources().getDrawable(R.mipmap.icon_fudus_exam_bg);
        }

        // The back views hold the background while the front views receive the loaded or picked
        // image, one drawn over the other.
        odBackImageView.setImageDrawable(odDrawable);
        osBackImageView.setImageDrawable(osDrawable);

        // Both eye buttons send the same from value; subscribeImageEvents tells the two eyes apart
        // by the event's eye field, not by from.
        odEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("trea_id", getTreatmentId());
                bundle.putString("pati_id", getPatientId());
                bundle.putString("type", "OD");
                bundle.putString("from", from);
                bundle.putInt("back_type", backType);
                // The OD URL is read from examData under from, so examData must already hold the
                // map with the image URLs; this call also sets examData to that same map.
                bundle.putString("url", getStringValue(examData, from));
                bundle.putString("imgPath", odImagePath);
                Intent intent = new Intent(context, PaintActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        osEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("trea_id", getTreatmentId());
                bundle.putString("pati_id", getPatientId());
                bundle.putString("type", "OS");
                bundle.putString("from", from);
                bundle.putInt("back_type", backType);
                // The OS URL is read under osKey instead of from.
                bundle.putString("url", getStringValue(examData, osKey));
                bundle.putString("imgPath", osImagePath);
                Intent intent = new Intent(context, PaintActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Sets the section's code and tab title and shows the title followed by a full-width colon; an
     * empty title leaves the label text unchanged. Returns this so calls can be chained.
     */
    public ReportItemView bindTab(String code, String title) {
        this.examCode = code;
        this.tabTitle = title;
        tabNameView = rootView.findViewById(R.id.tv_tab_name);

        if (!TextUtils.isEmpty(title)) {
            tabNameView.setText(title + "：");
        }
        return this;
    }

    /**
     * Wires the check-record button so a tap opens the dialog with the current treatmentId, this
     * section's tab title and the given diseaseId.
     */
    public void bindCheckRecordButton(final Context context, final String diseaseId) {
        View checkRecordBtn = rootView.findViewById(R.id.tv_check_record);
        checkRecordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showCheckRecordDialog(context, diseaseId);
            }
        });
    }

    /**
     * Handles a picker result only when code equals this section's examCode, the same code used as
     * the request code when the picker was opened, so other sections ignore it.
     */
    public void handleFilePicked(Context context, String filePath, String code) {
        if (examCode.equals(code)) {
            // Text after the last dot, e.g. "/sdcard/a.xlsx" gives "xlsx"; a path with no dot
            // gives the whole path, since lastIndexOf returns -1 and substring starts at 0.
            String extension = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());

            // The check is a substring match on the hint, so "xlsx" passes against ".xls/.xlsx"
            // and "jpg" passes against "png/jpg/jpeg".
            if (TextUtils.isEmpty(extension) || !acceptedExtensions.contains(extension)) {
                ToastUtils2.showToast(context, "只能上传相关类型的文件");
                return;
            }
            uploadFile(context, filePath, extension);

        }
    }

    /**
     * Reads image keys and URLs from imagePathMap, which also becomes examData through
     * getStringValue, and loads each non-empty URL into its view without cache; an empty URL
     * leaves that view as it was.
     */
    public void loadImagePaths(Context context, Map<String, Object> imagePathMap, String odPathKey, String osPathKey,
                               String odImageKey, String osImageKey) {
        this.odImageKey = getStringValue(imagePathMap, odImageKey);
        this.osImageKey = getStringValue(imagePathMap, osImageKey);

        String odUrl = getStringValue(imagePathMap, odPathKey);
        if (!TextUtils.isEmpty(odUrl)) {
            GlideImageLoader.displayNoCache(context, odImageView, odUrl);
        }

        String osUrl = getStringValue(imagePathMap, osPathKey);
        if (!TextUtils.isEmpty(osUrl)) {
            GlideImageLoader.displayNoCache(context, osImageView, osUrl);
        }
    }

    /**
     * Sets examCode and reportTypeId from examData before checking for an upload row, so both
     * fields are updated even when the section has no upload row. contentView must be a
     * LinearLayout, since the row is appended to it.
     */
    public void initFileUploadView(View contentView, final Context context) {

        View fileUploadView = createFileUploadView(context);

        examCode = getStringValue(examData, "exam_code");
        reportTypeId = getStringValue(examData, "file_report_type_id");

        if (fileUploadView == null) {
            return;
        }
        TextView typeNameView = (TextView) fileUploadView.findViewById(R.id.tv_tab);
        typeNameView.setText(getStringValue(examData, "file_report_type_name"));
        ((LinearLayout) contentView).addView(fileUploadView);
        // From here on the fields are filled only when the row exists, so acceptedExtensions and
        // fileEdit stay null otherwise.
        fileEdit = (EditText) fileUploadView.findViewById(R.id.et_file);
        fileResourceType = getStringValue(examData, "file_resource_type");
        acceptedExtensions = getExtensionHint(fileResourceType);

        fileEdit.setHint(acceptedExtensions);

        String fileName = getStringValue(examData, "file_resource_name");
        if (!TextUtils.isEmpty(fileName)) {
            fileEdit.setText(fileName);
        }

        TextView scanView = (TextView) fileUploadView.findViewById(R.id.tv_scan);
        scanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a generic chooser for any openable file; the extension filter is applied
                // later in handleFilePicked, not in this intent.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                ((Activity) context).startActivityForResult(intent, NumberParser.parseInt(examCode));
            }
        });

        // Shows the saved report time, or the current date-time when there is none; only a date
        // later chosen in the picker is written back into examData.
        timeEdit = (EditText) fileUploadView.findViewById(R.id.et_time);
        String time = getStringValue(examData, "file_report_time");
        if (!TextUtils.isEmpty(time)) {
            timeEdit.setText(time);
        } else {
            timeEdit.setText(DateUtils.formatDateTime(DateUtils.currentDateTime()));
        }
        timeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerUtils.showDatePicker(context, timeEdit, new DatePickerUtils.DateSetListener() {
                    @Override
                    public void onDateSet(String year, String month, String day) {
                        ViewUtils.hideKeyboard();
                        // The parts are joined with "-" exactly as the picker hands them over,
                        // then stored under file_report_time before the field is updated.
                        final String date = year + "-" + month + "-" + day;
                        examData.put("file_report_time", date);
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                timeEdit.setText(date);
                            }
                        });

                    }
                });
            }

        });
    }

    /**
     * 扫描方式
     */
    private View createFileUploadView(Context context) {
        // The row is shown only when exam_report_collect reads as "1"; getStringValue already
        // strips a trailing ".0", and "1.0" is checked as well.
        String value = getStringValue(examData, "exam_report_collect");
        if (value.equals("1.0") || value.equals("1")) {
            return new FileUploadView(context).getView();
        }
        return null;
    }

    /**
     * 上传文件到OSS
     */

    private void uploadFileToOss(final Context context, final FileBean bean, final File file) {

        // Second upload step, called from uploadFile's success: posts a multipart form with the
        // key, policy, signature, access key id and file from bean to bean.getUrl().
        LoadingDialog.show((Activity) context);

        OkHttpClient client = new OkHttpClient();

        MultipartBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", bean.getKey())
                .addFormDataPart("policy", bean.getPolicy())
                .addFormDataPart("Signature", bean.getSignature())
                .addFormDataPart("OSSAccessKeyId", bean.getOSS_access_key_id())
                .addFormDataPart("file", "", RequestBody.create(MediaType.parse(getMimeType()), file))
                .build();

        Request request = new Request.Builder()
                .url(bean.getUrl())
                .post(formBody)
                .tag(this)
                .build();

        // newBuilder shares the first client's connection pool and dispatcher; only the read
        // timeout is set to 3 seconds, other timeouts keep OkHttp defaults.
        OkHttpClient timeoutClient = client.newBuilder()
                .readTimeout(3000L, TimeUnit.MILLISECONDS)
                .build();


        // OkHttp runs these callbacks off the main thread, so toasts and view changes go through
        // runOnUiThread.
        timeoutClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadingDialog.dismiss();
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showToast(context, "文件上传失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                LoadingDialog.dismiss();
                ViewUtils.hideKeyboard();
                Log.e("URI:", "URI:" + response.toString());
                // The result is read before close, and close frees the connection even though the
                // body is never read.
                final boolean success = response.isSuccessful();
                response.close();
                // These fields link the report to the uploaded file. They are written on the
                // main thread through runOnUiThread, together with the field text.
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!success) {
                            ToastUtils2.showToast(context, "文件上传失败");
                            return;
                        }
                        examData.put("file_id", bean.getFile_id());
                        examData.put("file_report_type", 1001);
                        examData.put("file_resource_name", file.getName());
                        fileEdit.setText(file.getName());
                    }
                });
            }
        });
    }

    /**
     * Maps the resource type to the hint text shown in the file field; type "3" has no leading
     * dots, which the substring check in handleFilePicked still accepts.
     */
    private String getExtensionHint(String fileResourceType) {

        if (TextUtils.isEmpty(fileResourceType)) {
            return "";
        }

        switch (fileResourceType) {
            case "1":
                return ".mxf";
            case "2":
                return ".xls/.xlsx";
            case "3":
                return "png/jpg/jpeg";
            case "4":
                return ".xml";
            default:
                return "";
        }
    }

    /**
     * Listens to every ImagePickedEvent; the from key chosen in initImageViews filters them, so
     * different image groups on screen do not update each other.
     */
    private void subscribeImageEvents(final String from) {
        imageSubscription = RxBus.getInstance()
                .observe(ImagePickedEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    public void onImagePicked(ImagePickedEvent event) {

                        // Only the group whose from key matches the event posts a save.
                        if (from.equals(event.from)) {
                            // A SaveEvent goes out on EventBus for each matching pick, before the
                            // image view is updated.
                            EventBus.getDefault().post(new SaveEvent());
                            // Any eye value other than "OD" goes to the OS side.
                            if (event.eye.equals("OD")) {
                                odImageView.setImageBitmap(BitmapFactory.decodeFile(event.path));
                                odImagePath = event.path;
                                odImageKey = event.key;
                            } else {
                                osImageView.setImageBitmap(BitmapFactory.decodeFile(event.path));
                                osImagePath = event.path;
                                osImageKey = event.key;
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The stream is observed as ImagePickedEvent only, so the cast matches
                        // what RxBus delivers here.
                        onImagePicked((ImagePickedEvent) o);
                    }
                });
    }

    /**
     * First upload step: posts the file's type, source, size, extension and MIME type as JSON to
     * ApiClient, and on success hands the returned FileBean to uploadFileToOss. reportTypeId comes
     * from initFileUploadView.
     */
    private void uploadFile(final Context context, String filePath, String extension) {
        LoadingDialog.show((Activity) context);

        final File file = new File(filePath);
        Map<String, Object> uploadMap = new HashMap<>();
        uploadMap.put("file_report_type", reportTypeId);
        uploadMap.put("source_type", getSourceType());
        // File.length() is 0 when the path does not exist, and that value is sent as is.
        uploadMap.put("file_size", file.length());
        uploadMap.put("file_extension", extension);
        // The same MIME type is used again for the file part in uploadFileToOss.
        uploadMap.put("file_type", getMimeType());
        Gson gson = new Gson();
        ApiClient.uploadFile(context, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(uploadMap)))
                .subscribe(new BaseObserver<FileBean>() {
                    @Override
                    public void onSuccess(FileBean bean) {
                        LoadingDialog.dismiss();
                        uploadFileToOss(context, bean, file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog.dismiss();
                    }
                });
    }

    /**
     * Maps the resource type to the MIME type; type "2" gives "application/xls" for both .xls and
     * .xlsx.
     */
    private String getMimeType() {
        if (TextUtils.isEmpty(fileResourceType)) {
            return "";
        }
        switch (fileResourceType) {
            case "1":
                return "application/mxf";
            case "2":
                return "application/xls";
            case "3":
                return "image/jpeg";
            case "4":
                return "application/xml";
            default:
                return "";
        }
    }

    /**
     * Maps the resource type to the source code sent with the upload request; each of the four
     * types has its own code.
     */
    private String getSourceType() {

        if (TextUtils.isEmpty(fileResourceType)) {
            return "";
        }

        switch (fileResourceType) {
            case "1":
                return "14";
            case "2":
                return "16";
            case "3":
                return "15";
            case "4":
                return "17";
            default:
                return "";
        }
    }

    /**
     * Builds the dialog from treatmentId, diseaseId and tabTitle with a close button and shows it;
     * a selected record is not used by the listener.
     */
    private void showCheckRecordDialog(Context context, String diseaseId) {
        recordDialog = new CheckRecordDialog(context)
                .build()
                .setRecordData(treatmentId, diseaseId, tabTitle, new CheckRecordDialog.RecordSelectListener() {
                    @Override
                    public void onRecordSelected(RecordDataBean recordDataBean) {
                    }

                })
                .setOkButton("关闭", 0);
        recordDialog.show();
    }


    /**
     * Adds to the list that clearEditTexts works on.
     */
    public void addEditText(EditText editText) {
        this.editTexts.add(editText);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setTreatmentId(String treatmentId) {
        this.treatmentId = treatmentId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getReportId() {
        return reportId;
    }

    public String getTreatmentId() {
        return treatmentId;
    }

    public String getPatientId() {
        return patientId;
    }

    /**
     * Clears each field added through addEditText; fields returned only by getEditTexts are not
     * touched.
     */
    public void clearEditTexts() {
        if (editTexts != null) {
            for (int i = 0; i < editTexts.size(); i++) {
                ViewUtils.clearText(editTexts.get(i));
            }
        }
    }

    /**
     * The loading label is optional in a layout, so a missing view is skipped.
     */
    public void showDeviceLoading() {
        TextView textView = (TextView) rootView.findViewById(R.id.tv_device_load);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns null when the layout has no tv_device_load, so callers must check for it.
     */
    public TextView getDeviceLoadView() {
        return (TextView) rootView.findViewById(R.id.tv_device_load);
    }

    /**
     * Either the code passed to bindTab or, after initFileUploadView, the exam_code from examData,
     * whichever ran last; "" before either.
     */
    public String getExamCode() {
        return examCode;
    }

    public boolean isEditable() {
        return editable;
    }

}
