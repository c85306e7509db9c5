/*
 * Shows a non-cancelable dialog with an optional title, image and text body, plus a close icon.
 * The setters only store text, the image address and listeners. show() reads these values, hides
 * each part whose value is null or empty, binds the click handlers and opens the dialog, so
 * changes made after show() need another show() call. The close icon does not dismiss on its own:
 * the close listener receives this object and must call dismiss().
 */
package com.renvovik.commonlib.dialog.pretty;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevik.net.util.Logger;

/**
 * 带图片的自定义dialog
 */
@SuppressWarnings("unused")
public class PrettyDialog {

    /**
     * Created once in initView; the view fields below point into the layout it displays.
     */
    private AlertDialog dialog;
    private Activity activity;
    private String TAG = PrettyDialog.class.getSimpleName();
    private String imageUrl, title, content;
    private TextView titleView, contentView;
    private ImageView imageView, closeButton;
    private ClickListener imageClickListener, closeClickListener;
    private View splitView;

    public PrettyDialog(Activity context) {
        this.activity = context;
        initView();
    }

    public PrettyDialog(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
        initView();
    }

    public PrettyDialog(Activity activity, String title, String content) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        initView();
    }


    /**
     * Called by every constructor after the fields are stored. The dialog is made non-cancelable
     * here, so the back key does nothing until setCancelable(true). The window gets a default
     * ColorDrawable, which is transparent, so only the layout's own background shows.
     */
    private void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View contentView = inflater.inflate(com.renvovik.commonlib.R2.Layout.dialog_pretty, null);
        titleView = (TextView) contentView.findViewById(com.renvovik.commonlib.R2.Id.tv_title);
        imageView = (ImageView) contentView.findViewById(com.renvovik.commonlib.R2.Id.sdv);
        splitView = contentView.findViewById(com.renvovik.commonlib.R2.Id.i_split);
        this.contentView = (TextView) contentView.findViewById(com.renvovik.commonlib.R2.Id.tv_content);
        closeButton = (ImageView) contentView.findViewById(com.renvovik.commonlib.R2.Id.i_close);
        builder.setView(contentView);
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Visibility is recomputed on each call. The split line is hidden when either the title or the
     * content is empty. It is made visible again at the start of each call, so a later call with
     * both set shows it.
     */
    public void show() {
        splitView.setVisibility(View.VISIBLE);
        if (title != null && !title.equals("")) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
            splitView.setVisibility(View.GONE);
        }
        // A non-empty address is parsed into a Uri and passed to setImageURI; null or an empty
        // string hides the image instead.
        if (imageUrl != null && !imageUrl.equals("")) {
            imageView.setVisibility(View.VISIBLE);
            Logger.logWarnTagged(TAG, "url:" + imageUrl + ",content_txt:" + content);
            imageView.setImageURI(Uri.parse(imageUrl));
        } else {
            imageView.setVisibility(View.GONE);
        }
        if (content != null && !content.equals("")) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
            splitView.setVisibility(View.GONE);
        }
        // Handlers read the listener fields at click time, so a listener set after show() still
        // takes effect. With no listener set, a click does nothing.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickListener != null) imageClickListener.onDialogClick(PrettyDialog.this, v);
            }
        });
        // Closing is left to the listener. Without one, and with the default non-cancelable
        // dialog, the close icon does not close the dialog.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeClickListener != null) closeClickListener.onDialogClick(PrettyDialog.this, v);
            }
        });
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }


    public TextView getTitleView() {
        return titleView;
    }

    /**
     * show() writes the title into whatever view this field holds. The dialog layout itself is not
     * changed by this call.
     */
    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public void setContentView(TextView contentView) {
        this.contentView = contentView;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Resolves the resource at once through the Activity, so the stored title is plain text read
     * by the next show().
     */
    public void setTitle(int resId) {
        setTitle(activity.getString(resId));
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent(int resId) {
        setContent(activity.getString(resId));
    }

    /**
     * Overrides the non-cancelable default set in initView.
     */
    public void setCancelable(boolean cancelable) {
        if (dialog != null) dialog.setCancelable(cancelable);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageClickListener(ClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setCloseClickListener(ClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    ;

    public interface ClickListener {
        void onDialogClick(PrettyDialog dialog, View v);
    }

    ;
}
