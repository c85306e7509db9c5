/*
 * Builds a small AlertDialog from the dialog_simple layout with an optional title and up to two
 * text buttons. Every constructor inflates the layout and creates the dialog once; the setters
 * only store the title, button texts and listeners, and show applies them each time it runs. show
 * hides the title row when the title is null or empty, lays the buttons side by side for
 * TYPE_FIRST or stacked for any other value, rebuilds the button row and opens the dialog. A tap
 * calls the button's listener with TYPE_FIRST for positive or TYPE_SECOND for negative, then
 * dismisses the dialog if it is still showing.
 */
package com.renvovik.commonlib.dialog.simple;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovik.commonlib.R2;

/**
 * 简单对话框，可设置标题及一个或两个按钮
 */
public class SimpleDialog {

    /**
     * 左右布局
     */
    public static final int TYPE_FIRST = 0;
    /**
     * 上下布局
     */
    public static final int TYPE_SECOND = 1;
    /**
     * Used to inflate the layout, resolve strings, dimensions and colors, and create the button
     * views.
     */
    private Activity activity;
    private AlertDialog dialog;

    private String title;
    private String positiveText;
    private String negativeText;

    private LinearLayout titleLayout;
    private LinearLayout buttonLayout;
    private TextView titleView;

    private ButtonClickListener positiveListener;
    private ButtonClickListener negativeListener;

    /**
     * Only TYPE_FIRST gives a horizontal button row; any other number, not just TYPE_SECOND,
     * stacks the buttons.
     */
    private int buttonOrientation = TYPE_FIRST;

    private String tag = "SimpleDialog";

    /**
     * 创建一个左右布局的 Dialog
     */
    public SimpleDialog(Activity activity) {
        this.activity = activity;
        // initViews runs in every constructor, so dialog, titleLayout, titleView and buttonLayout
        // are set before any other method can use them.
        initViews();
    }

    /**
     * 创建一个指定的 Dialog
     */
    public SimpleDialog(Activity activity, int buttonOrientation) {
        this.activity = activity;
        this.buttonOrientation = buttonOrientation;
        initViews();
    }

    /**
     * 创建一个指定标题的左右布局的 Dialog
     */
    public SimpleDialog(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
        initViews();
    }

    /**
     * 创建一个指定样式和标题的 Dialog
     */
    public SimpleDialog(Activity activity, String title, int buttonOrientation) {
        this.activity = activity;
        this.title = title;
        this.buttonOrientation = buttonOrientation;
        initViews();
    }

    private void initViews() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with no parent because the AlertDialog hosts the view through setView.
        View view = inflater.inflate(R2.Layout.dialog_simple, null);
        titleLayout = (LinearLayout) view.findViewById(R2.Id.ll_title);
        titleView = (TextView) view.findViewById(R2.Id.tv_title);
        buttonLayout = (LinearLayout) view.findViewById(R2.Id.ll_btn);
        builder.setView(view);
        // Created once here; show and dismiss reuse this same dialog, so show can reopen it after
        // changes.
        dialog = builder.create();
    }

    /**
     * 显示Dialog
     */
    public void show() {
        // Title text is applied only at show time, so setTitle on an open dialog takes effect on
        // the next show.
        if (title != null && !title.equals("")) {
            titleLayout.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        // 设置布局
        if (buttonOrientation == TYPE_FIRST) {
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            buttonLayout.setOrientation(LinearLayout.VERTICAL);
        }
        // Clearing first keeps repeated show calls from piling up duplicate buttons.
        buttonLayout.removeAllViews();
        // First case: only the negative text is non-empty, so one negative button fills the row.
        if ((positiveText == null || positiveText.equals("")) && negativeText != null && !negativeText.equals("")) {
            // 只有阴性按钮
            final TextView buttonNegative = new TextView(activity);
            // Width 0 with weight 1 makes the button take the row's free width; in the two-button
            // case the buttons split it equally.
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (activity.getResources().getDimension(R2.Dimen.text_height_lib)));
            params.weight = 1;
            buttonNegative.setLayoutParams(params);
            buttonNegative.setGravity(Gravity.CENTER);
            buttonNegative.setText(negativeText);
            buttonNegative.setTextColor(activity.getResources().getColor(R2.DrawableRes.text_black));
            buttonNegative.setTextSize(15);
            buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called directly, so one must have been given along with a
                    // non-empty negative text.
                    negativeListener.onButtonClick(SimpleDialog.this, TYPE_SECOND);
                    // The isShowing check covers a listener that has already dismissed the dialog
                    // itself.
                    if (dialog.isShowing()) {
                        dismiss();
                    }
                }
            });
            buttonLayout.addView(buttonNegative);
        } else if ((negativeText == null || negativeText.equals("")) && positiveText != null && !positiveText.equals("")) {
            // 只有阳性按钮
            final TextView buttonPositive = new TextView(activity);
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (activity.getResources().getDimension(R2.Dimen.text_height_lib)));
            params.weight = 1;
            buttonPositive.setLayoutParams(params);
            buttonPositive.setGravity(Gravity.CENTER);
            buttonPositive.setText(positiveText);
            buttonPositive.setTextColor(activity.getResources().getColor(R2.DrawableRes.text_black));
            buttonPositive.setTextSize(15);
            buttonPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Positive taps report TYPE_FIRST; as with the negative button, the listener
                    // must have been given along with the text.
                    positiveListener.onButtonClick(SimpleDialog.this, TYPE_FIRST);
                    if (dialog.isShowing()) {
                        dismiss();
                    }
                }
            });
            buttonLayout.addView(buttonPositive);
        } else if ((negativeText != null && !negativeText.equals("")) || (positiveText != null && !positiveText.equals(""))) {
            // 有两个按钮
            if (negativeText != null && !negativeText.equals("")) {
                if (positiveText != null && !positiveText.equals("")) {
                    // This branch is reached only when both texts are non-empty, since each
                    // one-sided case was taken above, so both nested checks always pass here; with
                    // both texts empty no branch runs and the dialog opens without buttons.
                    final TextView buttonNegative = new TextView(activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (activity.getResources().getDimension(R2.Dimen.text_height_lib)));
                    params.weight = 1;
                    buttonNegative.setLayoutParams(params);
                    buttonNegative.setText(negativeText);
                    buttonNegative.setGravity(Gravity.CENTER);
                    buttonNegative.setTextColor(activity.getResources().getColor(R2.DrawableRes.text_black));
                    buttonNegative.setTextSize(15);
                    buttonNegative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeListener.onButtonClick(SimpleDialog.this, TYPE_SECOND);
                            if (dialog.isShowing()) {
                                dismiss();
                            }
                        }
                    });
                    buttonLayout.addView(buttonNegative);

                    // A divider goes between the two buttons: a thin vertical line when they sit
                    // side by side, a thin horizontal line when stacked, its thickness from
                    // line_bg_height_lib.
                    View linePromptLabel = new View(activity);
                    LinearLayout.LayoutParams lineParams;
                    if (buttonOrientation == TYPE_FIRST) {
                        lineParams = new LinearLayout.LayoutParams((int) (activity.getResources().getDimension(R2.Dimen.line_bg_height_lib)), ViewGroup.LayoutParams.MATCH_PARENT);
                    } else {
                        lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (activity.getResources().getDimension(R2.Dimen.line_bg_height_lib)));
                    }
                    linePromptLabel.setBackgroundColor(activity.getResources().getColor(R2.DrawableRes.line_bg));
                    linePromptLabel.setLayoutParams(lineParams);
                    buttonLayout.addView(linePromptLabel);

                    // Added after the negative button and divider, so negative sits left or on top
                    // and positive right or below.
                    final TextView buttonPositive = new TextView(activity);
                    LinearLayout.LayoutParams paramos = new LinearLayout.LayoutParams(0, (int) (activity.getResources().getDimension(R2.Dimen.text_height_lib)));
                    paramos.weight = 1;
                    buttonPositive.setLayoutParams(paramos);
                    buttonPositive.setGravity(Gravity.CENTER);
                    buttonPositive.setText(positiveText);
                    buttonPositive.setTextColor(activity.getResources().getColor(R2.DrawableRes.text_black));
                    buttonPositive.setTextSize(15);
                    buttonPositive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            positiveListener.onButtonClick(SimpleDialog.this, TYPE_FIRST);
                            if (dialog.isShowing()) {
                                dismiss();
                            }
                        }
                    });
                    buttonLayout.addView(buttonPositive);
                }
            }
        }
        dialog.show();
    }

    /**
     * 设置 title（使用 R2.String）
     */
    public void setTitleRes(int titleRes) {
        // The resource is resolved to a string right away and stored like setTitle's argument.
        this.setTitle(activity.getString(titleRes));
    }

    /**
     * 设置 title
     */
    public void setTitle(String str) {
        title = str;
    }

    /**
     * 设置阳性按钮（使用 R2.String）
     */
    public void setPositiveTextRes(int textRes, ButtonClickListener buttonClickListener) {
        this.setPositiveText(activity.getString(textRes), buttonClickListener);
    }

    /**
     * 设置阳性按钮
     */
    public void setPositiveText(String str, ButtonClickListener buttonClickListener) {
        // Stored only; an open dialog keeps its old buttons until show runs again. A null or empty
        // text drops this button at the next show.
        this.positiveText = str;
        this.positiveListener = buttonClickListener;
    }

    /**
     * 隐藏
     */
    public void dismiss() {
        // Hides the dialog without discarding it, so a later show reopens the same window.
        dialog.dismiss();
    }

    /**
     * 设置阴性按钮（使用 R2.String）
     */
    public void setNegativeTextRes(int textRes, ButtonClickListener buttonClickListener) {
        this.setNegativeText(activity.getString(textRes), buttonClickListener);
    }

    /**
     * 设置阴性按钮
     */
    public void setNegativeText(String str, ButtonClickListener buttonClickListener) {
        // Same rules as the positive setter: stored for the next show, and a null or empty text
        // leaves this button out.
        this.negativeText = str;
        this.negativeListener = buttonClickListener;
    }

    public interface ButtonClickListener {
        /**
         * which carries TYPE_FIRST for the positive button and TYPE_SECOND for the negative one,
         * reusing the layout constants as button ids.
         */
        void onButtonClick(SimpleDialog dialog, int which);
    }
}
