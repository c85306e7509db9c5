/*
 * A toggle label: a click flips is_true, and setIs_true applies the selected or unselected
 * background and text color from stored resource ids, then calls the OnStatusChangeListener.
 * initOnClickListener only stores the ids and does not call setIs_true, so the view keeps the look
 * from its layout or style until the first click or setIs_true call.
 */
package com.renvovik.commonlib.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.renvovik.commonlib.R;

/******************************************************************* 
 * @Description: 可选view  可以反复更改选中状态
 * *****************************************************************/
public class SelectTextView extends AppCompatTextView {
    private Context context;
    private String ids;
    private boolean is_true = false/*初始选中状态*/;
    /*true time text color and backgroud*/
    private int true_text_color;
    private int true_background;
    /*false text color and backgroud*/
    private int false_text_color;
    private int false_background;
    /**
     * Passed to setTextSize(float), so the unit is scaled pixels.
     */
    private final float TEXT_SIZE = 15;

    /*状态改变回调*/
    private OnStatusChangeListener itemStatusChangeListener;

    public SelectTextView(Context context) {
        super(context);
        initOnClickListener(context);
    }

    public SelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOnClickListener(context);
    }

    public SelectTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOnClickListener(context);
    }

    /**
     * Run by every constructor. The defaults are white text on shape_selecttextview_true when
     * selected, and text_black on shape_selecttextview_false otherwise.
     */
    private void initOnClickListener(Context context) {
        this.context = context;
        true_text_color = android.R.color.white;
        false_text_color = R.color.text_black;
        true_background = R.drawable.shape_selecttextview_true;
        false_background = R.drawable.shape_selecttextview_false;
        setTextSize(TEXT_SIZE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the stored state and reaches the listener, if one is set.
                is_true = !is_true;
                setIs_true(is_true);
            }
        });
    }

    public int getFalse_background() {
        return false_background;
    }

    public int getFalse_text_color() {
        return false_text_color;
    }

    public String getIds() {
        return ids;
    }

    public OnStatusChangeListener getItemStatusChangeListener() {
        return itemStatusChangeListener;
    }

    public int getTrue_background() {
        return true_background;
    }

    public int getTrue_text_color() {
        return true_text_color;
    }

    public boolean is_true() {
        return is_true;
    }

    public void setFalse_background(int false_background) {
        this.false_background = false_background;
    }

    public void setFalse_text_color(int false_text_color) {
        this.false_text_color = false_text_color;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    /**
     * Resolves the ids through context resources on each call, so color and background setters
     * take effect here; the listener is called even when the value is unchanged.
     */
    public void setIs_true(boolean is_true) {
        this.is_true = is_true;
        setBackgroundDrawable(is_true ? context.getResources().getDrawable(true_background) : context.getResources().getDrawable(false_background));
        setTextColor(is_true ? context.getResources().getColor(true_text_color) : context.getResources().getColor(false_text_color));
        if (itemStatusChangeListener != null)
            itemStatusChangeListener.onStatusChanged(is_true);
    }

    /**
     * Only later state changes are reported; nothing is called on registration.
     */
    public void setItemStatusChangeListener(OnStatusChangeListener itemStatusChangeListener) {
        this.itemStatusChangeListener = itemStatusChangeListener;
    }

    public void setTrue_background(int true_background) {
        this.true_background = true_background;
    }

    public void setTrue_text_color(int true_text_color) {
        this.true_text_color = true_text_color;
    }

    public interface OnStatusChangeListener {
        public void onStatusChanged(boolean is_true);
    }
}
