/*
 * Inflates the file-upload item layout once, in the constructor, with no parent, and getView
 * returns that same inflated view on every call.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renvovik.commonlib.R2;

public class FileUploadView {
    private View view;
    private Context context;
    private TextView titleView;

    public FileUploadView(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(context).inflate(R2.Layout.item_file_upload, null);
    }

    public View getView() {
        return view;
    }

}
