package com.renvovik.commonlib.paint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovik.commonlib.R;

/**
 * 底部选择列表：one row per item and a cancel row at the bottom of the screen. A tap on an item
 * closes the sheet and reports the item's position counted from 1; cancel only closes it.
 */
public class ListSelectDialog {

    public interface OnSelectListener {
        void onSelect(int index);
    }

    public static void show(Context context, String[] items, final OnSelectListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(context.getResources().getColor(R.color.dialog_bg));
        for (int i = 0; i < items.length; i++) {
            final int index = i + 1;
            row(sheet, items[i], R.color.text_black).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.onSelect(index);
                }
            });
        }
        row(sheet, context.getString(R.string.cancel), R.color.text_blue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(sheet);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    private static TextView row(LinearLayout sheet, String text, int colorRes) {
        TextView row = new TextView(sheet.getContext());
        row.setText(text);
        row.setTextColor(sheet.getResources().getColor(colorRes));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER);
        row.setMinHeight((int) (48 * sheet.getResources().getDisplayMetrics().density));
        sheet.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
