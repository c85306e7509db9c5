/*
 * A counter widget made of a minus button, an editable number field and a plus button, inflated
 * and added to fill this LinearLayout. The count field holds the accepted number. The buttons
 * change count and write it into the EditText. The TextWatcher on that EditText is the one place
 * that parses the text, applies the optional bottom/top limits and notifies the
 * OnNumChangeListener, so clicks and typing both reach the listener through afterTextChanged. The
 * limits apply only while is_limit is true.
 */
package com.renvovik.commonlib.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovik.commonlib.R;

/*******************************************************************
 * @Description: 数量加减view
 *******************************************************************/
public class SelectNumView extends LinearLayout {
    private static final String TAG = "SelectNumView";
    private OnNumChangeListener selectNumChangeListener;
    private Context context;
    private boolean is_limit = false;
    /**
     * bottom_num and top_num are inclusive bounds, checked only while is_limit is set.
     */
    private long bottom_num = 0;
    private long top_num = 0;
    /*输入的数字*/
    private long count = 0;
    /**
     * 减号按钮
     */
    private TextView tv_sbstract;
    /**
     * 显示数量
     */
    private EditText et_count;
    /**
     * 增加按钮
     */
    private TextView tv_add;

    public SelectNumView(Context context) {
        super(context);
        initView(context);
    }

    public SelectNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        /*加载item视图*/
        View view = LayoutInflater.from(context).inflate(R.layout.view_select_num, null);
        tv_sbstract = (TextView) view.findViewById(R.id.tv_sbstract);
        et_count = (EditText) view.findViewById(R.id.et_count);
        tv_add = (TextView) view.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps up, then undoes the step if it would pass top_num. With limits 1..5 and
                // count 5, count becomes 6 and goes back to 5; "5" is then written again, so the
                // listener still hears 5.
                count++;
                if (is_limit && count > top_num) {
                    count--;
                }
                et_count.setText(count + "");
            }
        });
        tv_sbstract.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the plus button against bottom_num; without limits, count can go below
                // zero.
                count--;
                if (is_limit && count < bottom_num) {
                    count++;
                }
                et_count.setText(count + "");
            }
        });
        et_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String count_str = s.toString();
                // An emptied field counts as 0, so with limits 1..5 clearing it hits the
                // below-bottom case and leaves count unchanged.
                if (count_str.equals("")) {
                    count_str = "0";
                }
                // The field takes digits only. A value past the long range puts the last count
                // back, and with limits set a value above the top is put back to the top (the text
                // set again comes through here once more); one below the bottom, as while typing,
                // is not taken.
                long new_count;
                try {
                    new_count = Long.parseLong(count_str);
                } catch (NumberFormatException e) {
                    et_count.setText(count + "");
                    return;
                }
                if (is_limit && new_count > top_num) {
                    et_count.setText(top_num + "");
                    return;
                }
                if (is_limit && new_count < bottom_num) {
                    return;
                }
                if (count != new_count) {
                    count = new_count;
                }
                // Reached only for an accepted value, and the listener is told even when the
                // number did not change, as after a button click at a limit.
                if (selectNumChangeListener != null) {
                    selectNumChangeListener.onNumChanged(count);
                }
                // Moves the caret to the end of the text after each accepted change, including
                // text written by the buttons.
                et_count.setSelection(et_count.getText().length());
            }
        });
        // Added with MATCH_PARENT in both directions, because the root was inflated without a
        // parent.
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public long getBottom_num() {
        return bottom_num;
    }

    public long getCount() {
        return count;
    }

    public EditText getEt_count() {
        return et_count;
    }

    public OnNumChangeListener getSelectNumChangeListener() {
        return selectNumChangeListener;
    }

    public long getTop_num() {
        return top_num;
    }

    public TextView getTv_add() {
        return tv_add;
    }

    public TextView getTv_sbstract() {
        return tv_sbstract;
    }

    public boolean is_limit() {
        return is_limit;
    }

    public void setAddEnable(boolean enable) {
        getTv_add().setEnabled(enable);
    }

    public void setBottom_num(long bottom_num) {
        this.bottom_num = bottom_num;
    }

    /**
     * Changes only the stored number; the EditText and the listener hear nothing until the next
     * click or edit.
     */
    public void setCount(long count) {
        this.count = count;
    }

    public void setEtCountEnable(boolean enable) {
        getEt_count().setEnabled(enable);
    }

    public void setEt_count(EditText et_count) {
        this.et_count = et_count;
    }

    public void setIs_limit(boolean is_limit) {
        this.is_limit = is_limit;
    }

    /**
     * Sets the switch and both inclusive bounds at once; the current count is not checked against
     * them.
     */
    public void setLimit(boolean limit, long bottom, long top) {
        is_limit = limit;
        bottom_num = bottom;
        top_num = top;
    }

    public void setSbstractEnable(boolean enable) {
        getTv_sbstract().setEnabled(enable);
    }

    public void setSelectNumChangeListener(OnNumChangeListener selectNumChangeListener) {
        this.selectNumChangeListener = selectNumChangeListener;
    }

    public void setTop_num(long top_num) {
        this.top_num = top_num;
    }

    public void setTv_add(TextView tv_add) {
        this.tv_add = tv_add;
    }

    public void setTv_sbstract(TextView tv_sbstract) {
        this.tv_sbstract = tv_sbstract;
    }

    public interface OnNumChangeListener {
        public void onNumChanged(long num);
    }
}
