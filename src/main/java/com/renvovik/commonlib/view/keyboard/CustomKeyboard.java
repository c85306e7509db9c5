/*
 * Drives an on-screen numeric keyboard for an EditText in place of the system input method. A
 * Keyboard built from the keyboard_number layout is shown in a KeyboardView found either in the
 * activity or in a given view. attachEditText or bindEditText first stops the system keyboard from
 * opening on the field. They then call showKeyboard, which installs the layout (optionally with
 * the digit keys shuffled) and registers keyListener. keyListener turns each key code into an edit
 * of the field's text, or into hiding the view and calling the close, done or action callback.
 */
package com.renvovik.commonlib.view.keyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.renvovik.commonlib.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class CustomKeyboard {

    /**
     * Set true only by attachEditText and false by hideKeyboard; bindEditText and makeVisible
     * leave it unchanged, so isShowing reflects only those two calls.
     */
    private boolean keyboardShowing = false;
    private MyKeyBoardView keyboardView;
    private Keyboard keyboard;
    private EditText editText;
    private ActionListener actionListener;
    public DoneListener doneListener = null;
    public CloseListener closeListener;
    private Activity activity;
    /**
     * When true, showKeyboard reshuffles the digit keys on every call instead of keeping the
     * layout order.
     */
    private boolean randomized;

    public CustomKeyboard(Activity activity, ActionListener actionListener) {
        this(activity, false, actionListener);
    }

    /**
     * Looks up keyboard_view inside the given view rather than the activity; if that lookup finds
     * nothing, showKeyboard falls back to searching the activity.
     */
    public CustomKeyboard(Activity activity, View view, boolean randomized, ActionListener actionListener) {
        this.actionListener = actionListener;
        this.activity = activity;
        this.randomized = randomized;
        this.keyboard = new Keyboard(this.activity, R.xml.keyboard_number);
        this.keyboardView = (MyKeyBoardView) view.findViewById(R.id.keyboard_view);
    }

    public CustomKeyboard(Activity activity, boolean randomized, ActionListener actionListener) {
        this.actionListener = actionListener;
        this.activity = activity;
        this.randomized = randomized;
        this.keyboard = new Keyboard(this.activity, R.xml.keyboard_number);
        this.keyboardView = (MyKeyBoardView) this.activity.findViewById(R.id.keyboard_view);
    }


    /**
     * Key codes -5, -3 and -4 are the Keyboard class's delete, cancel and done codes. The edit
     * cases read editText, which attachEditText and bindEditText set before calling showKeyboard,
     * where this listener is registered.
     */
    private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            int start = editText.getSelectionStart();
            if (primaryCode == -5) {
                if (editable != null && editable.length() > 0) {
                    // Deletes the character before the cursor, and nothing when the cursor is at
                    // 0; with the cursor at 3 in "1234", range 2..3 is removed, leaving "124".
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                }
            } else if (primaryCode == -3 || primaryCode == -99) {
                // both cancel codes close the keyboard
                hideKeyboard();
                if (closeListener != null) {
                    closeListener.onClose();
                }
            } else if (primaryCode == -100) {
                // switch to the system keyboard
                hideKeyboard();
                // Enables show-on-focus again and asks the input method manager to open the system
                // keyboard on the same field.
                showSystemKeyboard(activity, editText);
                com.hb.dialog.keyboard.KeyboardUtils.showKeyboardCompat(activity, editText);
            } else if (primaryCode == -4) {
                hideKeyboard();
                if (doneListener != null) {
                    doneListener.onDone();
                }
            } else if (primaryCode == 65) {
                // This and the other fixed-text keys append to the end of the text whatever the
                // cursor position, unlike the default branch, which inserts at the cursor.
                editable.append(".");
            } else if (primaryCode == 63) {
                editable.append("-");
            } else if (primaryCode == 60) {
                editable.append(".25");
            } else if (primaryCode == 62) {
                editable.append(".50");
            } else if (primaryCode == 64) {
                editable.append(".75");
            } else if (primaryCode == 66) {
                editable.append("C");
            } else if (primaryCode == 67) {
                editable.append("CP");
            } else if (primaryCode == 61) {
                editable.append("+");
            } else if (primaryCode == 68) {
                // Hands control to the caller without editing the text or hiding the keyboard.
                actionListener.onAction();
            } else if (primaryCode == -9) {
                editable.clear();
            } else {
                // Any other code is taken as a character and inserted at the cursor, so a shuffled
                // digit key with code 48+j inserts the digit j.
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeUp() {
        }
    };

    public interface DoneListener {
        void onDone();
    }

    public interface CloseListener {
        void onClose();
    }

    public interface ActionListener {
        void onAction();
    }

    /**
     * On API 11 and above, reflectively calls setShowSoftInputOnFocus(false), so focusing the
     * field keeps its cursor but no longer opens the system keyboard; any reflection failure is
     * printed and ignored. Older versions set TYPE_NULL instead. Either way, a system keyboard
     * that is already open is then closed through the field's window token.
     */
    public static void hideSystemKeyboard(Context context, EditText editText) {
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Method setShowSoftInputOnFocus = EditText.class
                        .getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            editText.setInputType(InputType.TYPE_NULL);
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Enables show-on-focus again on API 11 and above, then requests the system keyboard for the
     * field.
     */
    public static void showSystemKeyboard(Context context, EditText editText) {
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Method setShowSoftInputOnFocus = EditText.class
                        .getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, true);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            editText.setInputType(InputType.TYPE_NULL);
        }
        InputMethodManager inputmanger = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.showSoftInput(editText, 0);
    }

    /**
     * True when the label appears as a substring of the digit string, so every single-digit label
     * matches.
     */
    private boolean isDigit(String label) {
        return "0123456789".contains(label);
    }

    private void shuffleNumberKeys() {
        List<Keyboard.Key> keys = keyboard.getKeys();
        List<Keyboard.Key> keyListForIngredients = new ArrayList<>();
        // Collects the keys whose labels are digits, in layout order; keys without a label or with
        // other labels keep their code and text.
        for (int i = 0; i < keys.size(); i++) {
            if (keys.get(i).label != null && isDigit(keys.get(i).label.toString())) {
                keyListForIngredients.add(keys.get(i));
            }
        }
        int numberOfKeys = keyListForIngredients.size();
        List<ShuffledKey> shuffledKeys = new ArrayList<>();
        int ascii = 48;
        LinkedList<ShuffledKey> predefinedKeys = new LinkedList<>();
        // Builds candidate pairs with code 48+j and label j for each j below the number of digit
        // keys; with ten keys these are codes 48..57, the character codes of the digits labelled
        // 0..9.
        for (int j = 0; j < numberOfKeys; j++) {
            predefinedKeys.add(new ShuffledKey(ascii + j, j + ""));
        }
        Random randomizeNumberKey = new Random();
        // Draws each pair once by picking a random index among the n-k entries still left and
        // removing it: the first draw picks from all n and the last from one, so the pairs come
        // out in random order.
        for (int k = 0; k < numberOfKeys; k++) {
            int index = randomizeNumberKey.nextInt(numberOfKeys - k);
            shuffledKeys.add(new ShuffledKey(predefinedKeys.get(index).getCode(), predefinedKeys.get(index).getLabel()));
            predefinedKeys.remove(index);
        }
        // Writes the shuffled labels and primary codes into the Keyboard's own key objects in
        // place, so later shows reshuffle those same keys; setKeyboard then redraws the view with
        // them.
        for (int l = 0; l < keyListForIngredients.size(); l++) {
            keyListForIngredients.get(l).label = shuffledKeys.get(l).getLabel();
            keyListForIngredients.get(l).codes[0] = shuffledKeys.get(l).getCode();
        }
        keyboardView.setKeyboard(keyboard);
    }

    /**
     * Recreates the keyboard or looks up the view in the activity when either is null. It then
     * installs the layout, disables key preview, shows the view and registers keyListener; each
     * call reshuffles again when randomized.
     */
    public void showKeyboard() {
        if (keyboard == null) {
            keyboard = new Keyboard(activity, R.xml.keyboard_number);
        }
        if (keyboardView == null) {
            keyboardView = (MyKeyBoardView) activity.findViewById(R.id.keyboard_view);
        }
        if (randomized) {
            shuffleNumberKeys();
        } else {
            keyboardView.setKeyboard(keyboard);
        }
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.setOnKeyboardActionListener(keyListener);
    }

    /**
     * Binds the field, suppresses its system keyboard and shows this one, then marks the keyboard
     * as showing.
     */
    public void attachEditText(EditText editText) {
        this.editText = editText;
        hideSystemKeyboard(activity.getApplicationContext(), this.editText);
        showKeyboard();
        keyboardShowing = true;
    }

    public void setDoneListener(DoneListener doneListener) {
        this.doneListener = doneListener;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Changes visibility only; the layout, the listener and keyboardShowing are left as they were.
     */
    public void makeVisible() {
        int visibility = keyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as attachEditText but leaves keyboardShowing unchanged.
     */
    public void bindEditText(EditText editText) {
        this.editText = editText;
        hideSystemKeyboard(activity.getApplicationContext(), this.editText);
        showKeyboard();
    }

    /**
     * GONE also frees the view's layout space; the flag is cleared even when the view was already
     * hidden.
     */
    public void hideKeyboard() {
        if (keyboardView.getVisibility() == View.VISIBLE) {
            keyboardView.setVisibility(View.GONE);
        }
        keyboardShowing = false;
    }

    public boolean isShowing() {
        return keyboardShowing;
    }
}
