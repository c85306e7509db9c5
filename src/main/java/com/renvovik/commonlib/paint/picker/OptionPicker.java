package com.renvovik.commonlib.paint.picker;

import android.content.Context;

import com.renvovik.commonlib.paint.dialog.ListSelectDialog;

/**
 * The action sheet of ListSelectDialog under the name the exam views use (indexes from 1).
 */
public class OptionPicker {

    public interface OnOptionPickedListener {
        void onOptionPicked(int index);
    }

    public static void show(Context context, String[] options, final OnOptionPickedListener listener) {
        ListSelectDialog.show(context, options, new ListSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int index) {
                listener.onOptionPicked(index);
            }
        });
    }
}
