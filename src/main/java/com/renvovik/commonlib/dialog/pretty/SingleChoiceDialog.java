/*
 * Builds a bottom-anchored dialog with a title, an optional message, and ok and cancel actions,
 * from one inflated list layout. The constructor creates the Dialog, sizes and positions its
 * window, and gives cancel a default dismiss handler. Chained setters then fill the held views.
 * Both action handlers dismiss before calling the caller's listener, which takes no arguments, so
 * the caller learns only which action was chosen.
 */
package com.renvovik.commonlib.dialog.pretty;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovik.commonlib.dialog.DialogStyleConfig;

/**
 * 使用的控件为底部弹出的列表控件
 */
@SuppressWarnings("unused")
public class SingleChoiceDialog {
    public static class Builder {
        private Dialog dialog;
        private View view;
        private int margin = 10;
        private Context context;
        private DisplayMetrics metrics;
        private WindowManager windowManager;
        private ViewHolder viewHolder;

        public Builder(Context context) {
            this.context = context;
            initView();
        }

        /**
         * Runs from the constructor, so every setter finds dialog and viewHolder assigned.
         */
        private void initView() {
            dialog = new Dialog(context, DialogStyleConfig.getListStyle());
            view = LayoutInflater.from(context).inflate(com.renvovik.commonlib.R2.Layout.layout_easy_list_dialog, null);
            dialog.setContentView(view);
            viewHolder = new ViewHolder(view);
            metrics = new DisplayMetrics();
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Width is 95% of the display width. With BOTTOM gravity, y is the gap above the
            // bottom edge, set to 2.5% of the width. A 1080 px wide display gives a width of 1026
            // px and a 27 px gap.
            params.width = (int) (metrics.widthPixels * 0.95);
            params.gravity = Gravity.BOTTOM;
            params.y = (int) (metrics.widthPixels * 0.025);
            dialog.getWindow().setAttributes(params);
            // Default handler, so cancel closes the dialog even when setCancelListener is never
            // called; setCancelListener replaces it.
            viewHolder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        class ViewHolder {
            LinearLayout layout;
            /**
             * Has no click handler from this builder until setOkListener is called.
             */
            TextView ok;
            TextView cancel;
            TextView title;
            TextView message;

            public ViewHolder(View view) {
                title = (TextView) view.findViewById(com.renvovik.commonlib.R2.Id.dialog_title);
                cancel = (TextView) view.findViewById(com.renvovik.commonlib.R2.Id.dialog_cancel);
                message = (TextView) view.findViewById(com.renvovik.commonlib.R2.Id.dialog_message);
                ok = (TextView) view.findViewById(com.renvovik.commonlib.R2.Id.dialog_ok);
                layout = (LinearLayout) view.findViewById(com.renvovik.commonlib.R2.Id.dialog_layout);
            }
        }


        public Builder setTitle(CharSequence title) {
            viewHolder.title.setText(title);
            return this;
        }

        public Builder setTitle(CharSequence title, @ColorRes int color) {
            viewHolder.title.setText(title);
            viewHolder.title.setTextColor(ContextCompat.getColor(context, color));
            return this;
        }

        public Builder setOkText(String text) {
            viewHolder.ok.setText(text);
            return this;
        }

        public Builder setMessage(String message) {
            viewHolder.message.setText(message);
            return this;
        }

        /**
         * Takes a resolved colour int, not a resource id as setTitle does, so pass a value such as
         * ContextCompat.getColor output.
         */
        public Builder setOkTextColor(@ColorInt int color) {
            viewHolder.ok.setTextColor(color);
            return this;
        }

        public Builder setCancelTextColor(@ColorInt int color) {
            viewHolder.cancel.setTextColor(color);
            return this;
        }

        /**
         * message是否显示
         */
        public Builder setMessageVisible(boolean flag) {
            // Uses GONE rather than INVISIBLE, so a hidden message takes no space.
            if (flag) {
                viewHolder.message.setVisibility(View.VISIBLE);
            } else {
                viewHolder.message.setVisibility(View.GONE);
            }
            return this;
        }

        /**
         * Replaces the default cancel handler but keeps its dismiss, then calls the listener. With
         * a null listener, cancel still closes the dialog.
         */
        public Builder setCancelListener(final CancelListener cancelListener) {
            viewHolder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                }
            });
            return this;
        }

        /**
         * Until this is called, tapping ok runs no handler from this builder. The handler
         * dismisses first, then calls onOk().
         */
        public Builder setOkListener(final OkListener okListener) {
            viewHolder.ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (okListener != null) {
                        okListener.onOk();
                    }
                }
            });
            return this;
        }

        public void show() {
            if (dialog != null) {
                dialog.show();
            }
        }

    }
    public interface OkListener {
        public void onOk();
    }

    public interface CancelListener {
        public void onCancel();
    }
}
