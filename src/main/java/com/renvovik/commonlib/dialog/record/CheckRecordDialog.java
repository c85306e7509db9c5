/*
 * Shows a dialog that lists a user's check records in a table and reports which row the user taps.
 * The constructor only keeps the context and the default display. build() must run next, because
 * it inflates the layout, creates the Dialog, sizes the background and sets up the
 * RecordTableBuilder that every later setter uses. setRecordData then adds the table header and
 * starts an ApiClient request, and a successful result is appended as rows. show() opens the
 * dialog, and the OK button closes it.
 */
package com.renvovik.commonlib.dialog.record;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.renvovik.commonlib.R;
import com.renvovik.commonlib.util.BaseObserver;
import com.veltevik.net.api.ApiClient;
import com.veltevik.net.bean.record.RecordDataBean;

import java.util.List;

public class CheckRecordDialog {
    private Dialog dialog;
    private Display display;
    private LinearLayout bgLayout;
    private Context context;
    private TextView tvTitle;
    private TextView btnOk;
    private TableLayout layTable;
    private RecordTableBuilder recordTable;
    private String recordId;
    private String userId;

    public interface RecordSelectListener {
        void onRecordSelected(RecordDataBean bean);
    }

    public CheckRecordDialog(Context context) {
        super();
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CheckRecordDialog build() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_check_record, null);
        layTable = view.findViewById(R.id.layTable);
        bgLayout = view.findViewById(R.id.lLayout_bg);
        tvTitle = view.findViewById(R.id.tv_title);
        btnOk = (TextView) view.findViewById(R.id.btn_ok);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.InputAndSelectDialogStyle);
        dialog.setContentView(view);

        // The background is 85% of the screen width and 70% of its height, truncated to int. On a
        // 1080x1920 display that gives 918x1344.
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85),
                (int) (display.getHeight() * 0.7)));
        recordTable = new RecordTableBuilder();
        recordTable.init(context, layTable);
        return this;
    }

    public CheckRecordDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("");
        }
        return this;
    }

    /**
     * An empty text falls back to the confirm string. textColor is a color resource id, and 0
     * keeps the layout's color. Each call also makes the button dismiss the dialog.
     */
    public CheckRecordDialog setOkButton(String text, int textColor) {
        if ("".equals(text)) {
            btnOk.setText(context.getString(R.string.confirm));
        } else {
            btnOk.setText(text);
        }
        if (textColor != 0) {
            btnOk.setTextColor(context.getResources().getColor(textColor));
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        return this;
    }

    private void loadRecords(final RecordSelectListener recordSelectListener) {
        // The request runs asynchronously. Rows are added only when onSuccess gets a non-empty
        // list, so a null or empty result leaves only the header.
        ApiClient.getRecordData(context, userId, String.valueOf(recordId))
                .subscribe(new BaseObserver<List<RecordDataBean>>() {
                    @Override
                    public void onSuccess(List<RecordDataBean> data) {
                        if (data != null && data.size() > 0) {
                            recordTable.addRows(data, recordSelectListener);
                        }
                    }
                });
    }

    /**
     * The header goes in before the load starts, so rows land beneath it, and examName replaces
     * any title set earlier. Nothing clears the table here, so each call adds another header and
     * another batch of rows.
     */
    public CheckRecordDialog setRecordData(String recordId, String userId, String examName, RecordSelectListener recordSelectListener) {
        this.recordId = recordId;
        this.userId = userId;
        recordTable.addHeader(userId);
        tvTitle.setText(examName);
        loadRecords(recordSelectListener);
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
