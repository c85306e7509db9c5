package com.renvovik.commonlib.paint.dialog;

import android.content.Context;

/**
 * The action sheet of ListSelectDialog under the name the exam views use (positions from 1).
 */
public class SelectDialog {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public static void show(Context context, String[] items, final OnItemSelectedListener listener) {
        ListSelectDialog.show(context, items, new ListSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int index) {
                listener.onItemSelected(index);
            }
        });
    }
}
