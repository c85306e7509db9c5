/*
 * Static helpers around InputMethodManager that show, hide and toggle the soft keyboard, plus a
 * delayed simulated tap on a view. The keyboard helpers look up the manager from the given context
 * or activity on each call, and the class holds no state.
 */
package com.hb.dialog.keyboard;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

	// hides the software keyboard
	public static void hideKeyboard(Activity activity) {
		// When no view has focus, getCurrentFocus returns null; the resulting NullPointerException
		// is only printed, and nothing is hidden.
		try {
			InputMethodManager inputManager = (InputMethodManager)
					activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// No hide flags, so a keyboard shown explicitly or forced is hidden as well.
			inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	// Hide the software keyboard
	public static void hideKeyboardFromView(Activity activity, View v) {
		InputMethodManager inputManager =
				(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Only the window token of v is used, not v itself.
		inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	// Simulate a tap using MotionEvents
	public static void simulateTap(final View v) {
		// The Handler is bound to the caller's thread, which must have a Looper. After 200 ms it
		// sends a down event and then an up event at (0, 0), the view's top-left corner in its own
		// coordinates, so the view receives them as a tap.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				long downTime = SystemClock.uptimeMillis();
				long eventTime = SystemClock.uptimeMillis();
				float x = 0.0f;
				float y = 0.0f;
				int metaState = 0;
				MotionEvent motionEvent = MotionEvent.obtain(
						downTime,
						eventTime,
						MotionEvent.ACTION_DOWN,
						x,
						y,
						metaState
				);

				v.dispatchTouchEvent(motionEvent);

				downTime = SystemClock.uptimeMillis();
				eventTime = SystemClock.uptimeMillis();
				motionEvent = MotionEvent.obtain(
						downTime,
						eventTime,
						MotionEvent.ACTION_UP,
						x,
						y,
						metaState
				);
				v.dispatchTouchEvent(motionEvent);
			}
		}, 200);
	}

	// shows the software keyboard for the given EditText
	public static void showKeyboard(EditText view, Context context) {
		InputMethodManager inputManager =
				(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard up until it is hidden explicitly, even when the user
		// leaves the field.
		inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}


	public static boolean isKeyboardActive(Context context) {
		InputMethodManager inputMethodManager = (InputMethodManager)
				context.getSystemService(context.INPUT_METHOD_SERVICE);
		boolean active = false;
		// isActive() reports whether any view is active for input, not whether the keyboard is on
		// screen.
		if (inputMethodManager.isActive()) {
			active = true;
		}
		return active;
	}

	// shows the software keyboard for the given view
	public static void showKeyboardCompat(Activity activity, View view) {

		// Below API 14 the keyboard is toggled and then requested for the view; from API 14 on, a
		// tap is simulated on the view after 200 ms instead.
		if (Build.VERSION.SDK_INT < 14) {
			InputMethodManager inputManager =
					(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			if (view != null) {
				inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
			}
		} else {
			KeyboardUtils.simulateTap(view);
		}

	}

	// hides the software keyboard for the given EditText
	public static void hideKeyboardForEditText(EditText view, Context context) {
		InputMethodManager inputManager =
				(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static boolean isAcceptingText(Context context) {
		InputMethodManager inputMethodManager =
				(InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
		// True when the view currently served by the input method accepts text edits through an
		// input connection.
		return inputMethodManager.isAcceptingText();
	}

	public static void toggleKeyboard(Context context) {
		InputMethodManager inputMethodManager =
				(InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
		// Shows the keyboard when it is hidden and hides it when it is shown; with
		// HIDE_NOT_ALWAYS, a keyboard shown with SHOW_FORCED stays up.
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
