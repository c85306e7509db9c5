/*
 * A selectable spec label. Each click flips is_true, and setIs_true repaints the view with the
 * matching background drawable and text color and then tells the OnStatusChangeListener. Colors
 * and backgrounds are stored as resource ids and resolved only inside setIs_true or disableBg, so
 * changing them shows at the next state change. The String fields and the delete-icon flag travel
 * with the view for callers; setIs_true does not read them.
 */
package com.renvovik.commonlib.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.renvovik.commonlib.R;

import java.io.Serializable;

/*******************************************************************
 * @Description: 单个可选规格view  可以反复点击，反复更换选择状态
 *******************************************************************/
public class SelectSpecTextView extends AppCompatTextView implements Serializable {
    private String status;
    private String ids;
    private String type;
    private String deleteable;
    private boolean is_true= false/*初始选中状态*/;
    private String is_have_img = "1";
    private Context context;
    /**
     * Passed to setTextSize(float), so 15 is in scaled pixels.
     */
    private final float TEXT_SIZE = 15;

    private boolean isDeleteIconShow = false;

    /*true time text color and backgroud*/
    private int true_text_color;
    /**
     * The two text color fields hold color resource ids and the two background fields hold
     * drawable resource ids, all resolved through context resources.
     */
    private int true_background;
    /*false text color and backgroud*/
    private int false_text_color;
    private int false_background;
    private OnStatusChangeListener itemStatusChangeListener;

    public SelectSpecTextView(Context context) {
        super(context);
        initOnClickListener(context);
    }

    public SelectSpecTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOnClickListener(context);
    }

    public SelectSpecTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOnClickListener(context);
    }

    /**
     * Shared by every constructor. It sets the default ids, then calls setIs_true(false) so the
     * unselected look is applied at once; no listener exists yet, so no callback fires here.
     */
    private void initOnClickListener(Context context) {
        this.context = context;
        true_text_color = android.R.color.white;
        false_text_color = R.color.text_gray;
        true_background = R.drawable.shape_spec_select;
        false_background = R.drawable.shape_spec_no_select;
        setIs_true(false);
        setTextSize(TEXT_SIZE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the state, so two clicks return it to unselected, and each
                // click reaches the listener.
                is_true = !is_true;
                setIs_true(is_true);
            }
        });
    }
    /**
     * Shows the unselected background without touching is_true or the text color, so a later click
     * still toggles from the stored state.
     */
    public void disableBg(){
        setBackgroundDrawable(context.getResources().getDrawable(false_background));
    }

    public String getDeleteable() {
        return deleteable;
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

    public String getIs_have_img() {
        return is_have_img;
    }

    public OnStatusChangeListener getItemStatusChangeListener() {
        return itemStatusChangeListener;
    }

    public String getStatus() {
        return status;
    }

    public int getTrue_background() {
        return true_background;
    }

    public int getTrue_text_color() {
        return true_text_color;
    }

    public String getType() {
        return type;
    }

    public boolean isDeleteIconShow() {
        return isDeleteIconShow;
    }

    public boolean is_true() {
        return is_true;
    }

    public void setDeleteIconShow(boolean deleteIconShow) {
        isDeleteIconShow = deleteIconShow;
        invalidate();
    }

    public void setDeleteable(String deleteable) {
        this.deleteable = deleteable;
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

    public void setIs_have_img(String is_have_img) {
        this.is_have_img = is_have_img;
    }

    /**
     * Given the same value, it still repaints and notifies the listener, so state set from code
     * also triggers onStatusChanged.
     */
    public void setIs_true(boolean is_true) {
        this.is_true = is_true;
        setBackgroundDrawable(is_true ? context.getResources().getDrawable(true_background) : context.getResources().getDrawable(false_background));
        setTextColor(is_true ? context.getResources().getColor(true_text_color) : context.getResources().getColor(false_text_color));
        if (itemStatusChangeListener != null)
            itemStatusChangeListener.onStatusChanged(is_true);
    }

    /**
     * A listener set after construction misses the initial setIs_true(false) and hears only later
     * changes.
     */
    public void setItemStatusChangeListener(OnStatusChangeListener itemStatusChangeListener) {
        this.itemStatusChangeListener = itemStatusChangeListener;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTrue_background(int true_background) {
        this.true_background = true_background;
    }

    public void setTrue_text_color(int true_text_color) {
        this.true_text_color = true_text_color;
    }

    public void setType(String type) {
        this.type = type;
    }

    public interface OnStatusChangeListener {
        public void onStatusChanged(boolean is_true);
    }
}
