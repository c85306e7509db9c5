/*
 * Builds a centred text-entry dialog from one inflated layout. The constructor creates the Dialog,
 * finds its views and sizes its window. After that, each chained setter writes straight into those
 * views, so setters can be called in any order before show(). A text watcher keeps the positive
 * button disabled while the field is empty. On a positive click the dialog is dismissed first, and
 * the trimmed input reaches the caller's listener as the clicked view's tag rather than as an
 * argument. Two static helpers hide or toggle the soft keyboard for an Activity and only log
 * failures.
 */
package com.renvovik.commonlib.dialog.pretty;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.renvovik.commonlib.dialog.DialogStyleConfig;
import com.veltevik.net.util.Logger;

public class InputDialog {

	private static final String TAG = "InputDialog";

	/**
	 * Holds one Dialog per builder, and every setter returns this same instance. getDialog()
	 * exposes the underlying Dialog for calls the builder does not wrap.
	 */
	public static class Builder {
		private Dialog dialog;
		private View view;
		private Context context;
		private ViewHolder viewHolder;

		public Builder(Activity context) {
			this.context = context;
			initView();
		}

		/**
		 * Runs from the constructor before any setter, so dialog and viewHolder are already
		 * assigned when setters use them.
		 */
		private void initView() {

			dialog = new Dialog(context, DialogStyleConfig.getDefaultStyle());
			view = LayoutInflater.from(context).inflate(com.renvovik.commonlib.R2.Layout.layout_input_dialog, null);
			viewHolder = new ViewHolder(view);

			// Enables the positive button from the raw, untrimmed length. A field holding only
			// spaces enables it, yet the click then passes an empty string, because the tag is
			// trimmed.
			viewHolder.input.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					Logger.logValueTagged("ssssssss", "sss=" + s.toString());
					if (s.toString().length() > 0)
						viewHolder.positive.setEnabled(true);
					else
						viewHolder.positive.setEnabled(false);
				}
			});

			dialog.setContentView(view);
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			windowManager.getDefaultDisplay().getMetrics(metrics);
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			// Window width is 80% of the display width in pixels, truncated to int: a 1080 px wide
			// display gives 864 px.
			params.width = (int) (metrics.widthPixels * 0.8);
			dialog.getWindow().setAttributes(params);
		}

		class ViewHolder {
			TextView title, negative, positive;
			TextView content;
			EditText input;

			public ViewHolder(View view) {
				title = (TextView) view.findViewById(com.renvovik.commonlib.R2.Id.dialog_title);
				content = (TextView) view.findViewById(com.renvovik.commonlib.R2.Id.dialog_content);
				input = (EditText) view.findViewById(com.renvovik.commonlib.R2.Id.dialog_message);
				positive = (TextView) view.findViewById(com.renvovik.commonlib.R2.Id.dialog_positive);
				negative = (TextView) view.findViewById(com.renvovik.commonlib.R2.Id.dialog_negative);
				// Starts disabled, because the watcher only reacts to later edits and so cannot
				// set the state before any text changes.
				positive.setEnabled(false);
			}
		}

		public Dialog getDialog() {
			return dialog;
		}

		public Builder setTitle(int resId) {
			viewHolder.title.setText(resId);
			return this;
		}

		public Builder setTitle(int resId, @ColorRes int color) {
			viewHolder.title.setText(resId);
			viewHolder.title.setTextColor(ContextCompat.getColor(context, color));
			return this;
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

		public Builder setHint(int resId) {
			viewHolder.input.setHint(resId);
			return this;
		}

		public Builder setHint(int resId, @ColorRes int color) {
			viewHolder.input.setHint(resId);
			viewHolder.input.setHintTextColor(ContextCompat.getColor(context, color));
			return this;
		}

		public Builder setHint(CharSequence title) {
			viewHolder.input.setHint(title);
			return this;
		}

		public Builder setHint(CharSequence title, @ColorRes int color) {
			viewHolder.input.setHint(title);
			viewHolder.input.setHintTextColor(ContextCompat.getColor(context, color));
			return this;
		}

		/**
		 * Pre-filling the field goes through setText, which fires the watcher, so a non-empty
		 * message also enables the positive button.
		 */
		public Builder setMessage(int resId) {

			viewHolder.input.setText(resId);
			return this;
		}

		public Builder setMessage(int resId, @ColorRes int color) {
			viewHolder.input.setText(resId);
			viewHolder.input.setTextColor(ContextCompat.getColor(context, color));
			return this;
		}

		public Builder setMessage(CharSequence message) {
			viewHolder.input.setText(message);
			return this;
		}

		public Builder setMessage(CharSequence message, @ColorRes int color) {
			viewHolder.input.setText(message);
			viewHolder.input.setTextColor(ContextCompat.getColor(context, color));
			return this;
		}

		public Builder setInputType(int inputType) {
			viewHolder.input.setInputType(inputType);
			return this;
		}

		public Builder setLines(int lines) {
			viewHolder.input.setLines(lines);
			return this;
		}

		public Builder setMaxLines(int maxLines) {
			viewHolder.input.setMaxLines(maxLines);
			return this;
		}

		public Builder setMaxEms(int maxEms) {
			viewHolder.input.setMaxEms(maxEms);
			return this;
		}

		/**
		 * Shows the button and replaces any earlier click handler. On click the dialog is
		 * dismissed before the listener runs. The trimmed input is stored as the view's tag only
		 * when a listener is given, and the listener reads it with v.getTag(): input "  abc "
		 * arrives as tag "abc".
		 */
		public Builder setPositiveButton(CharSequence text, final View.OnClickListener onClickListener) {
			viewHolder.positive.setVisibility(View.VISIBLE);
			viewHolder.positive.setText(text);
			viewHolder.positive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (onClickListener != null) {
						v.setTag(viewHolder.input.getText().toString().trim());
						onClickListener.onClick(v);
					}
				}
			});
			return this;
		}

		/**
		 * Same click flow as the two-argument form; the text colour is resolved from a colour
		 * resource first.
		 */
		public Builder setPositiveButton(CharSequence text, final View.OnClickListener onClickListener, @ColorRes int color) {
			viewHolder.positive.setVisibility(View.VISIBLE);
			viewHolder.positive.setText(text);
			viewHolder.positive.setTextColor(ContextCompat.getColor(context, color));
			viewHolder.positive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (onClickListener != null) {
						v.setTag(viewHolder.input.getText().toString().trim());
						onClickListener.onClick(v);
					}
				}
			});
			return this;
		}

		/**
		 * Dismisses and then calls the listener, with no tag set, so the typed text is not passed
		 * on from this button.
		 */
		public Builder setNegativeButton(CharSequence text, final View.OnClickListener onClickListener) {
			viewHolder.negative.setVisibility(View.VISIBLE);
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

		/**
		 * Sets the label text shown with the field, the hint and a length cap. The colour argument
		 * is applied to the typed text, while the hint gets no colour here. setFilters replaces
		 * any filters already on the field with a single LengthFilter, so maxLength 10 stops input
		 * at ten characters. The cap also cuts text set later through setMessage.
		 */
		public Builder setInputConfig(CharSequence content, CharSequence inputHint, @ColorRes int inputHintColor, int maxLength) {
			viewHolder.content.setText(content);
			viewHolder.input.setHint(inputHint);
			viewHolder.input.setTextColor(ContextCompat.getColor(context, inputHintColor));
			viewHolder.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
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

		/**
		 * Hides the keyboard bound to the window of the Activity's currently focused view, and
		 * only while the input method manager reports itself active. Any exception on the way,
		 * such as one from having no focused view, is caught and logged instead of thrown.
		 */
		public static void hideSoftKeyboard(Activity activity) {
			try {
				InputMethodManager localImm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
				if (localImm.isActive()) {
					localImm.hideSoftInputFromWindow(activity.getCurrentFocus()
							.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			} catch (Exception localIllegalArgumentException) {
				Logger.logDebugTagged(localIllegalArgumentException.getMessage(), "InputDialog->HideSoftKeyBoard()");
			}
		}

		/**
		 * Toggles the soft keyboard, showing it if hidden and hiding it if shown, with no show
		 * flags. A failure is logged under the same tag text that hideSoftKeyboard uses.
		 */
		public static void toggleSoftKeyboard(Activity activity) {
			try {
				((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception localException) {
				Logger.logDebugTagged(localException.getMessage(), "InputDialog->HideSoftKeyBoard()");
			}
		}
	}
}
