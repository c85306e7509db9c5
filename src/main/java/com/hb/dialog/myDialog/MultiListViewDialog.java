/*
 * Wraps a Dialog that holds a title, an AutoLoadListView and two buttons, set up through chained
 * setters that return this. The constructor only fetches the default display. build() inflates the
 * layout, finds the views and sizes the card. Each setter and show() works on those views, so they
 * are null until build() has run.
 */
package com.hb.dialog.myDialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.hb.dialog.LibraryResources;
import com.hb.dialog.widget.autoloadListView.AutoLoadListView;

/**
 * 列表选择对话框：a title, a list and two buttons. The button listeners decide when to close
 * (dismiss()); an empty button text shows "取消" / "确定". Call build() before the setters.
 */
public class MultiListViewDialog {
    private final Context context;
    private final Display display;
    private Dialog dialog;
    private TextView titleView;
    private AutoLoadListView listView;
    private TextView negativeButton;
    private TextView positiveButton;

    public MultiListViewDialog(Context context) {
        this.context = context;
        // Only the display is fetched here; the dialog and its views are created in build().
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public MultiListViewDialog build() {
        View view = LayoutInflater.from(context).inflate(LibraryResources.LayoutIds.dialog_multi_list, null);
        LinearLayout background = view.findViewById(LibraryResources.ViewIds.lLayout_bg);
        titleView = view.findViewById(LibraryResources.ViewIds.tv_title);
        listView = view.findViewById(LibraryResources.ViewIds.list_view);
        negativeButton = view.findViewById(LibraryResources.ViewIds.btn_cancel);
        positiveButton = view.findViewById(LibraryResources.ViewIds.btn_ok);
        dialog = new Dialog(context, LibraryResources.StyleIds.AlertDialogStyle);
        dialog.setContentView(view);
        // The card is fixed at 85% of the screen width and 60% of its height, e.g. 918 by 1152 px
        // on a 1080 by 1920 display, so longer lists scroll inside it.
        background.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85),
                (int) (display.getHeight() * 0.6)));
        return this;
    }

    public MultiListViewDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public MultiListViewDialog setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
        return this;
    }

    public MultiListViewDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setText(TextUtils.isEmpty(text) ? "取消" : text);
        // The listener is attached unwrapped; another call replaces both the text and the
        // listener.
        negativeButton.setOnClickListener(listener);
        return this;
    }

    public MultiListViewDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(TextUtils.isEmpty(text) ? "确定" : text);
        positiveButton.setOnClickListener(listener);
        return this;
    }

    public MultiListViewDialog setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
        return this;
    }

    /**
     * Exposes the list so callers can attach a load-more listener and set the footer state.
     */
    public AutoLoadListView getListView() {
        return listView;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
