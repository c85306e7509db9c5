/*
 * Runs a custom camera screen that hands one image path back to its caller, taken either from a
 * new photo or from the gallery. The surface callbacks own the camera: surfaceCreated opens the
 * camera for cameraId and starts preview through setupPreview, and surfaceDestroyed releases it.
 * switchCamera releases the camera and reopens it on the next id with the same holder. Clicks are
 * routed by view id in onClick. A photo or a gallery pick ends with setResult carrying a "path"
 * extra and then finish, while back and a failed file write end with RESULT_CANCELED.
 */
package com.cyrevio.ambulatory.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.cameraview.CameraFactory;
import com.renvovik.commonlib.util.StorageUtil;
import com.renvovik.commonlib.util.UriUtil;
import com.veltevik.net.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * ocr的拍照界面
 */

public class CameraOcrActivity extends AppCompatActivity implements SurfaceHolder.Callback, View.OnClickListener {

    public static final String KEY_OUTPUT_FILE_PATH = "key_output_file_path";//拍照所得文件保存路径

    private static final String TAG = CameraOcrActivity.class.getSimpleName();

    private static final String IMAGE_MIME_TYPE = "image/*";//mime类型
    /**
     * Request code that onActivityResult checks to recognise the gallery pick.
     */
    private static final int REQUEST_PICK_IMAGE = 0x7B;

    //views
    private SurfaceView surfaceView;//照相机预览界面
    private ImageView backButton;
    private ImageView flashButton;//闪光灯按钮
    private ImageView switchCameraButton;//切换照相机按钮
    private ImageButton takeButton;//拍照按钮
    private ImageView albumButton;//相册按钮

    //Data
    private int cameraId = 0;//照相机ID
    /**
     * Counts flash toggles: flashMode % 3 selects auto (0), off (1) or on (2). setupPreview resets
     * it to 0 each time a camera is opened.
     */
    private int flashMode = 0;//自动模式下，第一点击切换成关闭
    /**
     * Kept so the inner picture callback can call setResult and read resources through it.
     */
    private Activity activity;
    /**
     * Null before surfaceCreated, after releaseCamera, and after setupPreview gives up. Each
     * method that uses it checks it for null first.
     */
    private Camera camera;
    /**
     * Stored so that switchCamera can attach the new camera to the same preview surface.
     */
    private SurfaceHolder surfaceHolder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(AppResources.LayoutRes.activity_ocr_camera);
        backButton = (ImageView) findViewById(AppResources.IdRes.bt_back);
        flashButton = (ImageView) findViewById(AppResources.IdRes.bt_light);
        switchCameraButton = (ImageView) findViewById(AppResources.IdRes.bt_change_camera);
        albumButton = (ImageView) findViewById(AppResources.IdRes.image_blum);
        takeButton = (ImageButton) findViewById(AppResources.IdRes.image_camera_take);

        surfaceView = (SurfaceView) findViewById(AppResources.IdRes.camera_surface);
        surfaceHolder = surfaceView.getHolder();
        //为surfaceView添加事件监听
        surfaceHolder.addCallback(this);
        surfaceHolder.setKeepScreenOn(true);
        // Older Android versions need the push-buffers surface type before a camera can draw its
        // preview; newer versions set it automatically.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        bindClickListeners();
    }

    @Override
    protected void onResume() {
        // Restarts preview only if a camera is still held. When the surface has been recreated,
        // surfaceCreated opens a fresh camera instead.
        if (camera != null) {
            camera.startPreview();
        }

        super.onResume();
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        //创建相机
        camera = CameraFactory.createCamera(cameraId);
        // setupPreview skips all setup when camera is null.
        setupPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Freeing the camera here means it is never held while the preview surface is torn down.
        releaseCamera();
    }

    /**
     * 自动对焦
     */
    public void autoFocusCamera() {
        // A null callback starts focusing without waiting for the result. Tapping the preview
        // surface leads here.
        if (camera != null)
            camera.autoFocus(null);
    }


    //点击事件///////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.IdRes.bt_back) { //返回
            setResult(RESULT_CANCELED);//取消了操作
            finish();
        } else if (v.getId() == AppResources.IdRes.bt_change_camera) {
            switchCamera();
        } else if (v.getId() == AppResources.IdRes.bt_light) { //闪光灯状态切换
            //仅后置摄像头可切换闪光灯
            if (!isFrontCamera()) {
                toggleFlash();
            }

        } else if (v.getId() == AppResources.IdRes.image_blum) { //打开相册选择图片
            Intent intent = new Intent("android.intent.action.PICK", null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_MIME_TYPE);

            // On API 24 and above, a content uri for a new png in the app files directory is added
            // as EXTRA_OUTPUT, with read and write grants. onActivityResult takes its path from
            // the returned data uri.
            if (Build.VERSION.SDK_INT >= 24) {
                File dir = new File(activity.getFilesDir(), "");
                File outputFile = new File(dir, System.currentTimeMillis() + ".png");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.cyrevio.ambulatory.provier", outputFile));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } else if (v.getId() == AppResources.IdRes.image_camera_take) {//拍照
            takePhoto();
        } else if (v.getId() == AppResources.IdRes.camera_surface) {
            autoFocusCamera();
        }

    }

    /**
     * 绑定监听事件
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        takeButton.setOnClickListener(this);
        surfaceView.setOnClickListener(this);
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Disabled before capture so repeated taps cannot start a second takePicture. It is
        // re-enabled only when no camera or holder is available, because the picture callback
        // always finishes the activity.
        takeButton.setEnabled(false);
        if (camera != null && surfaceHolder != null) {
            // Only the JPEG callback is supplied; the shutter and raw callbacks are null.
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    Logger.logValueTagged(TAG, "image_byte size =" + data.length);
                    // The file name is the capture time in milliseconds plus ".jpg", appended
                    // directly to the directory string.
                    String path = StorageUtil.getImageDirectory() + System.currentTimeMillis() + ".jpg";
                    File file = new File(path);
                    FileOutputStream fileOutputStream = null;
                    try {
                        fileOutputStream = new FileOutputStream(file);
                        fileOutputStream.write(data);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        path = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        path = null;
                    } finally {
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                                path = null;
                            }
                        }
                    }
                    // Any failure to open, write or close the file clears path, so a partly
                    // written file is reported as cancelled instead of being returned.
                    if (path == null) {
                        activity.setResult(RESULT_CANCELED);
                        finish();
                        return;
                    }
                    // The caller reads the saved file location from the "path" extra.
                    Intent resultData = new Intent();
                    resultData.putExtra("path", path);
                    activity.setResult(RESULT_OK, resultData);
                    finish();
                }
            });
        } else {
            takeButton.setEnabled(true);
        }
    }

    /**
     * Increments flashMode and applies flashMode % 3. Starting from 0 after setupPreview, the
     * first tap gives 1 (off), the second 2 (on), and the third 3 % 3 = 0 (auto). The icon always
     * matches the mode just applied.
     */
    private void toggleFlash() {
        flashMode++;
        setFlashMode(flashMode % 3);
        if (flashMode % 3 == 0) {
            flashButton.setImageDrawable(activity.getResources().getDrawable(AppResources.DrawableRes.flash_auto));
        } else if (flashMode % 3 == 1) {
            flashButton.setImageDrawable(activity.getResources().getDrawable(AppResources.DrawableRes.flash_off));
        } else {
            flashButton.setImageDrawable(activity.getResources().getDrawable(AppResources.DrawableRes.flash_on));
        }

    }

    /**
     * 切换相机
     */
    private void switchCamera() {
        //释放
        releaseCamera();

        // Cycles through every camera on the device; with two cameras the ids go 0, 1, 0. The
        // release above has to come first, because an android.hardware.Camera can be held open by
        // only one client at a time.
        cameraId++;
        cameraId = cameraId % Camera.getNumberOfCameras();
        Logger.logValueTagged("自定义相机", "mCameraId" + cameraId);
        camera = CameraFactory.createCamera(cameraId);
        setupPreview(surfaceHolder);
    }

    /**
     * 建立预览
     */
    private void setupPreview(SurfaceHolder holder) {
        // Attaches the preview to the holder, resets the flash to auto, sets rotation to match the
        // screen orientation, picks a 16:9 size, then starts preview and focus. If any step
        // throws, a second attempt sets only the rotation and starts preview with the camera's
        // current parameters. If that also fails, the camera is released and set to null, which
        // leaves the screen without a preview.
        if (camera != null) {
            try {
                //将当前的holder传入设置为预览
                camera.setPreviewDisplay(holder);
                //实例化相机参数设置类
                Camera.Parameters parameters = camera.getParameters();
                //设置闪光灯
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                // Keeps the toggle counter and the icon in step with the auto mode just set, so
                // every newly opened camera starts at auto.
                flashMode = 0;
                flashButton.setImageDrawable(activity.getResources().getDrawable(AppResources.DrawableRes.flash_auto));
                //判断当前设备是竖屏还是横屏
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    //设置竖屏显示
                    camera.setDisplayOrientation(90);
                    // setDisplayOrientation turns only the on-screen preview, while setRotation
                    // sets the rotation recorded for saved JPEGs. Both are set to 90 in portrait
                    // so that the preview and the photo agree.
                    parameters.setRotation(90);
                } else {
                    camera.setDisplayOrientation(0);   //设置横屏显示
                    parameters.setRotation(0);
                }

                Camera.Size previewSize = findPreviewSize(parameters.getSupportedPreviewSizes());
                //比例1920:1080=1.7777778
                int picWidth = 1920;
                int picHeight = 1080;
                // The picture size copies the chosen preview size, so a 1280x720 preview gives
                // 1280x720 photos. With no 16:9 match, 1920x1080 is requested for both. If the
                // device rejects that size, setParameters throws and the catch block retries
                // without any size settings.
                if (previewSize != null) {
                    parameters.setPreviewSize(previewSize.width, previewSize.height);  //这里我设置预览分辩率为最大

                    picWidth = previewSize.width;
                    picHeight = previewSize.height;
                } else {
                    parameters.setPreviewSize(picWidth, picHeight);
                }
                parameters.setPictureSize(picWidth, picHeight);
                //将参数重新设置回相机
                camera.setParameters(parameters);
                //开始预览
                camera.startPreview();
                autoFocusCamera();

            } catch (Exception e) {
                Log.d(TAG, "Error setting camera preview: " + e.getMessage());
                try {
                    Camera.Parameters parameters = camera.getParameters();
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        camera.setDisplayOrientation(90);  //设置竖屏显示
                        parameters.setRotation(90);
                    } else {
                        camera.setDisplayOrientation(0);   //设置横屏显示
                        parameters.setRotation(0);
                    }
                    camera.setParameters(parameters);
                    camera.startPreview();
                    autoFocusCamera();
                } catch (Exception ee) {
                    ee.printStackTrace();
                    camera.release();
                    camera = null;
                }
            }

        }
    }

    /**
     * 发现屏幕比例为16:9的最大分辨率
     */
    private Camera.Size findPreviewSize(List<Camera.Size> sizes) {
        // Returns the widest size whose width/height equals 16/9 exactly as a float, or null when
        // nothing matches. For example, 1280x720 and 1920x1080 both give 1.7777778, and 1920x1080
        // wins. 1280x768 gives 1.6666666 and is skipped.
        Camera.Size result_size = null;
        for (Camera.Size size : sizes) {
            float scale = size.width / (float) size.height;
            //屏幕比例是16:9
            if (scale == (float) 16 / 9) {
                if (result_size == null || size.width > result_size.width) {
                    result_size = size;
                }
            }

        }

        return result_size;
    }

    /**
     * Maps 0 to auto, 1 to off and 2 to on; any other value, or no open camera, changes nothing.
     * The parameters are read, changed and written back as a whole.
     */
    public void setFlashMode(int flashMode) {
        if (null != camera) {
            Camera.Parameters parameters = camera.getParameters();
            String flashString;
            if (flashMode == 0) {
                flashString = Camera.Parameters.FLASH_MODE_AUTO;
            } else if (1 == flashMode) {
                flashString = Camera.Parameters.FLASH_MODE_OFF;
            } else if (2 == flashMode) {
                flashString = Camera.Parameters.FLASH_MODE_ON;
            } else {
                return;
            }
            parameters.setFlashMode(flashString);
            camera.setParameters(parameters);
        }
    }

    /**
     * 释放相机
     */
    public void releaseCamera() {
        // Stopping and releasing frees the camera for the next createCamera call. Setting the
        // field to null makes later calls skip it, so calling this twice does no harm.
        if (camera != null) {
            //停止预览
            camera.stopPreview();
            //释放相机资源
            camera.release();
            camera = null;
        }
    }

    /**
     * Reads the facing of cameraId from system camera info, which does not need the camera open,
     * so this works even while camera is null.
     */
    public boolean isFrontCamera() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        return cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE) {
            // A null data intent, such as a cancelled pick, returns without setting a result or
            // finishing, so the camera screen stays open.
            if (data == null) {
                return;
            }
            String image_uri;
            Intent image_intent;
            if (Build.VERSION.SDK_INT >= 24) {
                // UriUtil.getFilePath turns the picked uri into a file path, and the File wrapper
                // supplies its absolute form.
                File photoFile = new File(UriUtil.getFilePath(activity, data.getData()));
                Uri imageUri = FileProvider.getUriForFile(activity, "com.cyrevio.ambulatory.provier", photoFile);
                image_intent = new Intent();
                // On API 24+ this passes the file system path of the picked image.
                image_uri = photoFile.getAbsolutePath();
            } else {
                // Below API 24 the path is read from the DATA column of the first row of a media
                // store query on the picked uri. managedQuery leaves closing the cursor to the
                // activity.
                this.getContentResolver();
                Uri mImageUri = data.getData();
                if (mImageUri != null) {
                    Cursor cursor = managedQuery(mImageUri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
                    int colunm_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    image_uri = cursor.getString(colunm_index);
                    Logger.logWarnTagged(TAG, "[onActivityResult] path:" + image_uri);
                    image_intent = new Intent();
                } else {
                    return;
                }
            }
            // The path goes under the same "path" key that takePhoto uses, so the caller handles
            // photo and gallery results the same way.
            image_intent.putExtra("path", image_uri);
            activity.setResult(RESULT_OK, image_intent);
            finish();
        }
    }
}
