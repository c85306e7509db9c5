/*
 * Builds a centred message dialog with a title, a read-only message and up to two buttons, all
 * from one inflated layout. The constructor creates the Dialog and sizes its window. The chained
 * setters then write into the held views, so they can be called in any order before show(). Title
 * setters hide the title view when given empty text. Each button setter makes its button visible
 * and installs a handler that dismisses the dialog before calling the caller's listener.
 */
package com.renvovik.commonlib.dialog.pretty;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renvovik.commonlib.dialog.DialogStyleConfig;

@SuppressWarnings("unused")
public class MessageDialog {

	public static class Builder {
		private Dialog dialog;
		private View view;
		private Context context;
		private ViewHolder viewHolder;
		private boolean positiveSet = false;
		private boolean negativeSet = false;

		public Builder(Activity context) {
			this.context = context;
			initView();
		}

		/**
		 * Runs from the constructor, so every setter finds dialog and viewHolder assigned.
		 */
		private void initView() {

			dialog = new Dialog(context, DialogStyleConfig.getDefaultStyle());
			view = LayoutInflater.from(context).inflate(com.renvovik.commonlib.R2.Layout.layout_easy_dialog, null);
			viewHolder = new ViewHolder(view);
			dialog.setContentView(view);
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			windowManager.getDefaultDisplay().getMetrics(metrics);
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			// Width is 80% of the display width, truncated to int: a 720 px wide display gives 576
			// px.
			params.width = (int) (metrics.widthPixels * 0.8);
			dialog.getWindow().setAttributes(params);
		}

		class ViewHolder {
			TextView title, message, negative, positive;

			public ViewHolder(View view) {
				title = (TextView) view.findViewById(com.renvovik.commonlib.R2.Id.dialog_title);
				message = (TextView) view.findViewById(com.renvovik.commonlib.R2.Id.dialog_message);
				positive = (TextView) view.findViewById(com.renvovik.commonlib.R2.Id.dialog_positive);
				negative = (TextView) view.findViewById(com.renvovik.commonlib.R2.Id.dialog_negative);
			}
		}

		public Dialog getDialog() {
			return dialog;
		}

		/**
		 * Loads the string only to test it for emptiness. An empty resource hides the title and
		 * leaves its previous text in place.
		 */
		public Builder setTitle(int resId) {
			if (TextUtils.isEmpty(context.getString(resId))) {
				viewHolder.title.setVisibility(View.GONE);
			} else {
				viewHolder.title.setVisibility(View.VISIBLE);
				viewHolder.title.setText(resId);
			}
			return this;
		}

		/**
		 * The colour is applied only when the title is shown, so an empty title leaves the colour
		 * unchanged.
		 */
		public Builder setTitle(int resId, @ColorRes int color) {
			if (TextUtils.isEmpty(context.getString(resId))) {
				viewHolder.title.setVisibility(View.GONE);
			} else {
				viewHolder.title.setVisibility(View.VISIBLE);
				viewHolder.title.setText(resId);
				viewHolder.title.setTextColor(ContextCompat.getColor(context, color));
			}
			return this;
		}

		/**
		 * Null or empty text, as judged by TextUtils.isEmpty, hides the title with GONE so it
		 * takes no layout space. Any other text makes it visible again.
		 */
		public Builder setTitle(CharSequence title) {
			if (TextUtils.isEmpty(title)) {
				viewHolder.title.setVisibility(View.GONE);
			} else {
				viewHolder.title.setVisibility(View.VISIBLE);
				viewHolder.title.setText(title);
			}
			return this;
		}

		public Builder setTitle(CharSequence title, @ColorRes int color) {
			if (TextUtils.isEmpty(title)) {
				viewHolder.title.setVisibility(View.GONE);
			} else {
				viewHolder.title.setVisibility(View.VISIBLE);
				viewHolder.title.setText(title);
				viewHolder.title.setTextColor(ContextCompat.getColor(context, color));
			}
			return this;
		}

		/**
		 * Message setters never change visibility, so the message view keeps whatever visibility
		 * the layout gives it.
		 */
		public Builder setMessage(int resId) {

			viewHolder.message.setText(resId);
			return this;
		}

		public Builder setMessage(int resId, @ColorRes int color) {
			viewHolder.message.setText(resId);
			viewHolder.message.setTextColor(ContextCompat.getColor(context, color));
			return this;
		}

		public Builder setMessage(CharSequence message) {
			viewHolder.message.setText(message);
			return this;
		}

		public Builder setMessage(CharSequence message, @ColorRes int color) {
			viewHolder.message.setText(message);
			viewHolder.message.setTextColor(ContextCompat.getColor(context, color));
			return this;
		}

		/**
		 * Shows the button and replaces any earlier handler. The click dismisses first, so the
		 * listener runs with the dialog already closed.
		 */
		public Builder setPositiveButton(CharSequence text, final View.OnClickListener onClickListener) {
			viewHolder.positive.setVisibility(View.VISIBLE);
			positiveSet = true;
			viewHolder.positive.setText(text);
			viewHolder.positive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (onClickListener != null) {
						onClickListener.onClick(v);
					}
				}
			});
			return this;
		}

		public Builder setPositiveButton(CharSequence text, final View.OnClickListener onClickListener, @ColorRes int color) {
			viewHolder.positive.setVisibility(View.VISIBLE);
			positiveSet = true;
			viewHolder.positive.setText(text);
			viewHolder.positive.setTextColor(ContextCompat.getColor(context, color));
			// Unlike the other button handlers, this one catches any exception from dismiss or
			// from the listener and prints its stack trace, so a failing listener does not
			// propagate out of the click.
			viewHolder.positive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						dialog.dismiss();
						if (onClickListener != null) {
							onClickListener.onClick(v);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			});
			return this;

		}

		/**
		 * Mirrors the positive handler: dismiss, then call the listener if one was given.
		 */
		public Builder setNegativeButton(CharSequence text, final View.OnClickListener onClickListener) {
			viewHolder.negative.setVisibility(View.VISIBLE);
			negativeSet = true;
			viewHolder.negative.setText(text);
			viewHolder.negative.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (onClickListener != null) {
						onClickListener.onClick(v);
					}
				}
			});
			return this;
		}

		public Builder setNegativeButton(CharSequence text, final View.OnClickListener onClickListener, @ColorRes int color) {
			viewHolder.negative.setVisibility(View.VISIBLE);
			negativeSet = true;
			viewHolder.negative.setText(text);
			viewHolder.negative.setTextColor(ContextCompat.getColor(context, color));
			viewHolder.negative.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (onClickListener != null) {
						onClickListener.onClick(v);
					}
				}
			});
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			dialog.setCancelable(cancelable);
			return this;
		}

		public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
			dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
			return this;
		}

		public void show() {
			if (dialog != null) {
				dialog.show();
			}

		}

		public void dismiss() {
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	}

}
