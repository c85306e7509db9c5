/*
 * Shows one image in a zoomable view. The caller passes the image address as the EXTRA_URL string
 * extra, and initView reads it and hands it to GlideImageLoader for display.
 */
package manage.book.com.plan_my_order.ui;

import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.util.base.GlideImageLoader;
import com.renvovik.commonlib.view.ZoomImageView;

import manage.book.com.plan_my_order.R;

/**
 * 图片预览页面
 */
public class ImagePreviewActivity extends BaseLibActivity {
    /**
     * Intent extra key that callers must use for the image address read in initView.
     */
    public static final String EXTRA_URL = "url";
    private String imageUrl;
    private ZoomImageView previewImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    public void initView() {
        setBackClickFinish();
        setTitle("查看图片");
        previewImage = (ZoomImageView) findView(R.id.img_preview);
        imageUrl = getIntent().getStringExtra(EXTRA_URL);
        GlideImageLoader.displayCropped(this, previewImage, imageUrl);
    }
}
