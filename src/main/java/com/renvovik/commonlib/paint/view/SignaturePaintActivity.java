/*
 * Captures a handwritten signature, saves the framed area as a PNG and uploads it in two steps.
 * init subscribes to exit events, binds the views and sets the pen, while the finish and cancel
 * buttons start inert until an ExitEvent rebinds them. saveSignature writes the container's
 * drawing cache to a file and sends the file's metadata to the API. uploadSignature then posts the
 * PNG as a multipart form to the URL that comes back. Results go out on the shared EventBus as
 * UploadResultEvent: code 1 after a successful upload, 2 when finishing with nothing changed. Pen
 * settings live in the PaintState singleton that DrawPenView reads.
 */
package com.renvovik.commonlib.paint.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvovik.commonlib.event.ExitEvent;
import com.renvovik.commonlib.event.ResetEvent;
import com.renvovik.commonlib.event.UploadResultEvent;
import com.renvovik.commonlib.R;
import com.renvovik.commonlib.paint.model.StrokeItem;
import com.renvovik.commonlib.paint.util.PaintFileHelper;
import com.renvovik.commonlib.paint.util.PaintState;
import com.renvovik.commonlib.paint.util.PenStyle;
import com.renvovik.commonlib.paint.view.base.BaseActivity;
import com.renvovik.commonlib.paint.view.widget.DrawPenView;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.util.ScreenUtils;
import com.renvovik.commonlib.util.BaseObserver;
import com.renvovik.commonlib.util.bus.EventBus;
import com.renvovik.commonlib.view.LoadingDialog;
import com.veltevik.net.bean.FileBean;
import com.veltevik.net.api.ApiClient;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;

/**
 * 描述 : 签名控件
 */

public class SignaturePaintActivity extends BaseActivity {

    private RelativeLayout container;
    private DrawPenView drawView;
    private TextView backView;
    private TextView titleView;
    private TextView rightView;
    private TextView finishView;
    private TextView cancelView;

    /**
     * Read by applyPenSize through toPenColor, so every size change resets the pen colour to
     * COLOR_4, whatever setPenColorIndex stored before.
     */
    private int penType = 4;

    private String patientId;

    private String treatmentId;

    /**
     * Kept so onDestroy can unsubscribe; without that a later ExitEvent would still rebind buttons
     * on a destroyed screen.
     */
    private Subscription exitSubscription;

    /**
     * 设置画笔颜色
     */
    private void setPenColorIndex(int index) {
        // The colour is written to the shared PaintState before DrawPenView.setPenColor is called,
        // since the view takes its colour from that state.
        PaintState.getInstance().penColor = index;
        drawView.setPenColor();
    }

    /**
     * 设置长宽比
     */
    private void adjustHeightRatio(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(this);
        // Integer division runs before the multiply. A 1080 px width gives 1080/3 = 360, times 2 =
        // 720, and a 1081 px width also gives 720.
        params.height = params.width / 3 * 2;
        view.setLayoutParams(params);
    }

    /**
     * 上传签名图
     */
    private void uploadSignature(final com.veltevik.net.bean.FileBean fileBean, final File file) {
        LoadingDialog.show(this);
        OkHttpClient client = new OkHttpClient();
        //构建requestBody
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", fileBean.getKey())
                .addFormDataPart("policy", fileBean.getPolicy())
                .addFormDataPart("Signature", fileBean.getSignature())
                .addFormDataPart("OSSAccessKeyId", fileBean.getOSS_access_key_id())
                .addFormDataPart("file", "", RequestBody.create(MediaType.parse("image/png"), file))
                .build();

        //构建请求
        Request request = new Request.Builder()
                .url(fileBean.getUrl())
                .post(requestBody)
                .tag(this)
                .build();
        // newBuilder derives a client with a 3000 ms read timeout for this call. The callbacks run
        // on an OkHttp background thread, so view work and toasts go through runOnUiThread.
        client.newBuilder()
                .readTimeout(3000, TimeUnit.MILLISECONDS)
                .build()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On failure the dialog closes and an error toast is shown. No result event
                        // is posted and the screen stays open.
                        LoadingDialog.dismiss();
                        showUploadFailure();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        LoadingDialog.dismiss();
                        // The body is closed at once because only the status code is used.
                        response.body().close();
                        // Only when this check holds are results posted and the screen closed.
                        // Otherwise the dialog closes and an error toast is shown.
                        if (response.isSuccessful()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Code 1 carries the local file path and the file_id from the
                                    // metadata step. A ResetEvent is posted after it, and then the
                                    // screen closes.
                                    EventBus.getInstance().post(new UploadResultEvent(1, file.getPath(), fileBean.getFile_id()));
                                    EventBus.getInstance().post(new ResetEvent());
                                    finish();
                                }
                            });
                        } else {
                            showUploadFailure();
                        }
                    }
                });

    }

    /**
     * Posts the toast to the UI thread because both failure paths call this from OkHttp's callback
     * thread.
     */
    private void showUploadFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(getString(R.string.white_board_export_fail));
            }
        });
    }

    /**
     * 设置画笔大小
     */
    private void applyPenSize(int index) {
        PaintState.getInstance().penSize = index;
        // The colour is recomputed from penType here rather than kept from an earlier
        // setPenColorIndex call.
        PaintState.getInstance().penColor = toPenColor(penType);
        drawView.setPenColor();
        drawView.setPenSize();
    }

    /**
     * 转换画笔样式
     */
    private int toPenColor(int penType) {
        int penColor;
        switch (penType) {
            // Any penType outside 1 to 4 falls through to case 1 and gets COLOR_1.
            default:
            case 1:
                penColor = PenStyle.Style.COLOR_1;
                break;
            case 2:
                penColor = PenStyle.Style.COLOR_2;
                break;
            case 3:
                penColor = PenStyle.Style.COLOR_3;
                break;
            case 4:
                penColor = PenStyle.Style.COLOR_4;
                break;
        }
        return penColor;
    }

    /**
     * 订阅事件
     */
    private void subscribeEvents() {
        // Each ExitEvent replaces the click listeners on cancel and finish and enables finish,
        // which is what makes both buttons usable.
        exitSubscription = EventBus.getInstance().observe(ExitEvent.class).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                onExit((ExitEvent) o);
            }

            private void onExit(ExitEvent exit) {
                // setOnClickListener also makes the view clickable again, undoing the
                // setClickable(false) from initViews.
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearDrawing();
                    }
                });
                finishView.setEnabled(true);
                finishView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a changed drawing goes through save and upload. Otherwise result
                        // code 2 is posted with no path or id, and the screen closes without
                        // writing a file.
                        if (drawView.isChanged()) {
                            saveSignature();
                        } else {
                            EventBus.getInstance().post(new UploadResultEvent(2, null, null));
                            finish();
                        }
                    }
                });
            }
        });
    }

    private void clearDrawing() {
        // Acts only when PaintState holds strokes. It then empties the stroke list, drops the
        // view's kept bitmap and has showPoints redraw the empty canvas.
        if (!PaintState.getInstance().isEmpty()) {
            StrokeItem item = new StrokeItem();
            item.setZIndex(4);
            PaintState.getInstance().getStrokes().add(item);
            PaintState.getInstance().getStrokes().clear();
            drawView.setOldBitmap(null);
            drawView.showPoints();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paint_signature;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The subscription is made before initViews, and its onExit handler uses cancelView and
        // finishView, which initViews assigns.
        subscribeEvents();
        initViews();
        Intent intent = getIntent();
        treatmentId = intent.getStringExtra("trea_id");
        patientId = intent.getStringExtra("pati_id");
        titleView.setText("电子签名");
        // applyPenSize rewrites the colour from penType 4, and here that is COLOR_4 as well.
        setPenColorIndex(PenStyle.Style.COLOR_4);
        applyPenSize(PenStyle.Size.DEFAULT);
    }

    public void initViews() {
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        titleView = (TextView) findViewById(R.id.title);//标题
        backView = (TextView) findViewById(R.id.icon_back);//返回键
        rightView = (TextView) findViewById(R.id.right_sel);//保存
        finishView = (TextView) findViewById(R.id.tv_finish);//完成
        drawView = (DrawPenView) findViewById(R.id.db_view);
        container = (RelativeLayout) findViewById(R.id.fl_view);

        // The captured container and the drawing view both get width equal to the screen width and
        // height two thirds of it.
        adjustHeightRatio(container);
        adjustHeightRatio(drawView);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDrawing();
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        rightView.setText(getString(R.string.save));
        rightView.setVisibility(View.GONE);
        // Until an ExitEvent arrives, finish is disabled, and this listener calls saveSignature
        // without checking isChanged.
        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSignature();
            }
        });
        // Both buttons start inert; onExit in subscribeEvents is what enables them.
        finishView.setClickable(false);
        finishView.setEnabled(false);
        cancelView.setClickable(false);
    }

    /**
     * 保存电子签名图
     */
    public void saveSignature() {
        //获取生产的路径
        String filePath = PaintFileHelper.getFilePath();
        final File file = new File(filePath);
        try {
            // If the directory cannot be created, the save stops with a toast and no request is
            // made.
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                boolean mkdirs = parentFile.mkdirs();
                if (!mkdirs) {
                    ToastUtils.showShort(getString(R.string.white_board_export_fail));
                    return;
                }
            }
            file.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                // The container's rendered drawing cache becomes the image. PNG is lossless, so
                // the quality value 100 has no effect. The stream is closed in finally even if
                // compress throws.
                container.setDrawingCacheEnabled(true);
                container.buildDrawingCache();
                container.getDrawingCache().compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            container.destroyDrawingCache();

            // The metadata is built after writing, so file_size is the PNG's real length.
            // file_name takes the current time in milliseconds plus ".png".
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("file_size", file.length());
            params.put("file_extension", "png");
            params.put("file_type", "image/png");
            params.put("source_type", 6);
            params.put("file_name", System.currentTimeMillis() + ".png");
            params.put("file_report_type", "0");
            // The JSON metadata goes to the API first. Only onSuccess, with the FileBean holding
            // the target URL and the form fields key, policy, Signature and OSSAccessKeyId, leads
            // to uploadSignature posting the file.
            ApiClient.uploadFile(this, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params)))
                    .subscribe(new BaseObserver<FileBean>() {
                        @Override
                        public void onSuccess(FileBean bean) {
                            uploadSignature(bean, file);
                        }

                    });

        } catch (Exception e) {
            // An IO error while writing the file, or an exception thrown while starting the
            // request, ends here with the same toast as the directory failure.
            ToastUtils.showShort(getString(R.string.white_board_export_fail));
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops further ExitEvents from rebinding listeners after destroy, and
        // clearImage is then called on the drawing view.
        if (exitSubscription != null) {
            exitSubscription.unsubscribe();
        }
        if (drawView != null) {
            drawView.clearImage();
        }
    }
}
