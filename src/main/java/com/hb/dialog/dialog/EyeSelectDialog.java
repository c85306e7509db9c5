/*
 * Shows a grid of text tabs in a dialog, either centered or placed just below a given view, and
 * reports taps on a tab or on a separate handle view to a listener. build() must run first,
 * because it inflates the layout, finds the row containers and creates the Dialog that every later
 * call uses. loadTabTitles() then fills the shared tabs list and sets each tab's text from a
 * string array. bindListeners() must come after it, because it walks that same list to preselect
 * the tab that matches the current input and to attach click handlers.
 */
package com.hb.dialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.dialog.LibraryResources.ArrayIds;
import com.hb.dialog.LibraryResources.LayoutIds;
import com.hb.dialog.LibraryResources.StyleIds;
import com.hb.dialog.LibraryResources.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 眼镜弹窗
 *
 */

public class EyeSelectDialog {

    private Dialog dialog;
    private Display display;
    private LinearLayout background;

    private TextView handleView;
    private LinearLayout rowOne;
    private LinearLayout rowTwo;
    private LinearLayout rowThree;
    private LinearLayout rowFour;
    private LinearLayout rowFive;

    /**
     * Holds the tab views in row order. It stays empty until loadTabTitles runs, and bindListeners
     * and its click handlers read it.
     */
    private List<TextView> tabs = new ArrayList<>();
    private Context context;

    /**
     * onTabSelected receives the trimmed tab text and that tab's index in the tabs list.
     */
    public interface TabSelectListener {
        void onTabSelected(String tab, int position);

        void onHandleClick();
    }

    public EyeSelectDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public EyeSelectDialog build() {
        View view = LayoutInflater.from(context).inflate(LayoutIds.dialog_sys_select, null);

        //获取自定义Dialog布局中的控件
        background = (LinearLayout) view.findViewById(ViewIds.lLayout_bg);
        handleView = (TextView) view.findViewById(ViewIds.tv_handle);
        rowOne = (LinearLayout) view.findViewById(ViewIds.ll_one);
        rowTwo = (LinearLayout) view.findViewById(ViewIds.ll_two);
        rowThree = (LinearLayout) view.findViewById(ViewIds.ll_three);
        rowFour = (LinearLayout) view.findViewById(ViewIds.ll_four);
        rowFive = (LinearLayout) view.findViewById(ViewIds.ll_five);

        dialog = new Dialog(context, StyleIds.InputAndSelectDialogStyle);

        dialog.setContentView(view);
        //调整dialog背景大小
        background.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));
        // With the width set above at 90% of the display width (for example 972 px on a 1080 px
        // display), the content is centered inside the background.
        background.setGravity(Gravity.CENTER);

        return this;
    }

    /**
     * 设置Tab数据
     *
     * @param type 1=使用tabs_01；2=使用tabs_02
     */
    public void loadTabTitles(int type) {
        // Clearing first lets a repeated call rebuild the list instead of appending duplicates.
        tabs.clear();
        // Every child of rows one to four becomes a tab, taken row by row and then child by child,
        // so each of those children must be a TextView.
        for (int i = 0; i < rowOne.getChildCount(); i++) {
            tabs.add((TextView) rowOne.getChildAt(i));
        }
        for (int i = 0; i < rowTwo.getChildCount(); i++) {
            tabs.add((TextView) rowTwo.getChildAt(i));
        }
        for (int i = 0; i < rowThree.getChildCount(); i++) {
            tabs.add((TextView) rowThree.getChildAt(i));
        }
        for (int i = 0; i < rowFour.getChildCount(); i++) {
            tabs.add((TextView) rowFour.getChildAt(i));
        }
        // Only the first child of row five becomes a tab.
        tabs.add((TextView) rowFive.getChildAt(0));

        // Any other type keeps the titles from the layout. Each tab takes the array entry at its
        // own index, so the array needs at least as many entries as there are tabs.
        if (type == 1) {
            String[] array = context.getResources().getStringArray(ArrayIds.tabs_01);
            for (int i = 0; i < tabs.size(); i++) {
                tabs.get(i).setText(array[i]);
            }
        } else if (type == 2) {
            String[] array = context.getResources().getStringArray(ArrayIds.tabs_02);
            for (int i = 0; i < tabs.size(); i++) {
                tabs.get(i).setText(array[i]);
            }
        }
    }

    /**
     * 相对控件弹出Dialog
     */
    public void showAt(View view) {
        // The position is set only when the dialog is not visible, so a second call while it is
        // shown does not move it.
        if (dialog != null && !dialog.isShowing()) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            int[] xy = new int[2];
            view.getLocationInWindow(xy);//窗口坐标
            view.getLocationOnScreen(xy);//屏幕坐标，包含titleBar等
            params.x = xy[0];
            // With TOP|LEFT gravity this is an offset from the top-left corner, so the dialog
            // overlaps the anchor's bottom edge by 20 px. For example, an anchor at screen y 300
            // with height 60 gives y = 340.
            params.y = xy[1] + view.getHeight() - 20;
            params.gravity = Gravity.TOP | Gravity.LEFT;
            window.setAttributes(params);
            dialog.show();
        }
    }

    public void bindListeners(final EditText inputView, final TabSelectListener listener) {
        // The input is read once here, so later edits do not change which tab is preselected.
        String text = inputView.getText().toString().trim();
        for (int i = 0; i < tabs.size(); i++) {
            selectIfMatches(tabs.get(i), text);
            // The anonymous listener can only capture an effectively final local, so the index is
            // copied here. The reported position is the tab's index in the list.
            final int finalI = i;
            tabs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = tabs.get(finalI).getText().toString().trim();
                    listener.onTabSelected(content, finalI);
                }
            });
        }

        handleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHandleClick();
            }
        });
    }

    /**
     * Selects the tab when both strings are non-empty and parse to the same float. For example,
     * input "1.50" matches a tab reading "1.5". This method never clears a selection that is
     * already set.
     */
    private void selectIfMatches(View v, String cur) {
        TextView tv = (TextView) v;
        String text = tv.getText().toString().trim();
        if (!TextUtils.isEmpty(cur) && !TextUtils.isEmpty(text)) {
            float currentValue = Float.parseFloat(cur);
            float optionValue = Float.parseFloat(text);
            if (currentValue == optionValue) {
                tv.setSelected(true);
            }
        }
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
