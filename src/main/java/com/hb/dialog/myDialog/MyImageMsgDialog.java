/*
 * Builds and shows a dialog with an optional logo, message text and close icon, all hidden at
 * first. create() inflates the layout, finds the views, hides them and sizes the background to 85%
 * of the screen width, so it must run before any setter. Each setter configures a view and raises
 * a flag, and show() then makes the flagged views visible before showing the dialog. Setters
 * return this, so calls can be chained between create() and show().
 */
package com.hb.dialog.myDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.dialog.LibraryResources;
import com.hb.dialog.keyboard.DensityUtil;

/**
 * 网络连接提示对话框
 */
public class MyImageMsgDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout layoutBg;
    private ImageView imageLogo;
    private ImageView imgCancel;
    private TextView tvMsg;
    private Display display;
    /**
     * The three flags are set by setMessage, setLogo, setCancelListener and getLogo. They are
     * never cleared, so a part that was flagged once stays visible on later shows.
     */
    private boolean hasMsg = false;
    private boolean hasLogo = false;
    private boolean hasCancel = false;

    /**
     * Only turns views on: a flag left false leaves its view GONE, as create() set it.
     */
    private void setVview() {
        if (hasMsg)
            tvMsg.setVisibility(View.VISIBLE);
        if (hasLogo)
            imageLogo.setVisibility(View.VISIBLE);
        if (hasCancel)
            imgCancel.setVisibility(View.VISIBLE);
    }

    public MyImageMsgDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        // Kept so create() can size the background.
        display = windowManager.getDefaultDisplay();
    }

    public MyImageMsgDialog create() {
        View view = LayoutInflater.from(context).inflate(LibraryResources.LayoutIds.toast_network_connet_dialog, null);
        layoutBg = view.findViewById(LibraryResources.ViewIds.lLayout_bg);
        tvMsg = view.findViewById(LibraryResources.ViewIds.tv_msg);
        // Each part starts GONE and appears only if its setter raised its flag before show().
        tvMsg.setVisibility(View.GONE);
        imageLogo = view.findViewById(LibraryResources.ViewIds.image_logo);
        imageLogo.setVisibility(View.GONE);
        imgCancel = view.findViewById(LibraryResources.ViewIds.img_cancel);
        imgCancel.setVisibility(View.GONE);

        //定义Dialog布局和参数
        dialog = new Dialog(context, LibraryResources.StyleIds.AlertDialogStyle);
        dialog.setContentView(view);

        // Width is 85% of the display width, cast down to int; for example, 1080 px gives 918.
        // Height wraps the content.
        layoutBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;

    }

    /**
     * logo图标大小
     *
     * @param width  宽，为0时不设置图片大小，下同
     * @param height 高
     */
    public MyImageMsgDialog setLogoSize(int width, int height) {
        // Both sizes must be positive, otherwise nothing changes. Values are in dp and are
        // converted to pixels for the current screen density. The cast requires the logo's parent
        // to be a LinearLayout.
        if (width > 0 && height > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageLogo.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(context, width);
            layoutParams.height = DensityUtil.dp2px(context, height);
            imageLogo.setLayoutParams(layoutParams);
        }
        return this;
    }

    public MyImageMsgDialog setLogo(Drawable drawable) {
        // The flag is raised even for a null drawable, so the logo view still shows with whatever
        // image it already has.
        hasLogo = true;
        if (drawable != null) {
            imageLogo.setImageDrawable(drawable);
        }
        return this;
    }

    public MyImageMsgDialog setCancelListener(final View.OnClickListener listener) {
        hasCancel = true;
        // The listener must be non-null. It runs first and then the dialog is dismissed, so
        // callers need not dismiss it themselves.
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public MyImageMsgDialog setMessage(String msg) {
        hasMsg = true;
        // Null or empty text clears the view, but the message area is still made visible.
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        } else {
            tvMsg.setText("");
        }
        return this;
    }

    public MyImageMsgDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public ImageView getLogo() {
        // Handing out the view counts as setting a logo, so the caller's changes to it are shown.
        hasLogo = true;
        return imageLogo;
    }

    /**
     * logo图标上下边距
     *
     * @param margintop
     * @param marginBottom
     */
    public MyImageMsgDialog setLogoMargins(int margintop, int marginBottom) {
        // Margins apply only if both are positive, so a zero top or bottom leaves the layout's
        // margins unchanged. Left and right are set to 0, and values are used as pixels, unlike
        // setLogoSize.
        if (margintop > 0 && marginBottom > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageLogo.getLayoutParams();
            layoutParams.setMargins(0, margintop, 0, marginBottom);
            imageLogo.setLayoutParams(layoutParams);
        }
        return this;
    }

    /**
     * 触摸外面是否消失
     *
     * @param isCanceledOnTouchOutside
     */
    public MyImageMsgDialog setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        return this;
    }

    /**
     * 消息文字上下边距
     *
     * @param margintop
     * @param marginBottom
     */
    public MyImageMsgDialog setMessageMargins(int margintop, int marginBottom) {
        // Same rule as setLogoMargins: both values must be positive, they are used as pixels, and
        // horizontal margins are zeroed.
        if (margintop > 0 && marginBottom > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvMsg.getLayoutParams();
            layoutParams.setMargins(0, margintop, 0, marginBottom);
            tvMsg.setLayoutParams(layoutParams);
        }
        return this;
    }

    public void show() {
        // Visibility is applied here, so setters may be called in any order after create().
        setVview();
        dialog.show();
    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        // Guarded so dismiss() does nothing if create() was never called.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
