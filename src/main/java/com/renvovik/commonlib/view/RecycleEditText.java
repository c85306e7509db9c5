/*
 * Text field that passes its text changes and back-key releases to optional listeners. The one
 * TextWatcher, attached in every constructor, forwards each of its three callbacks to
 * RecycleEditTextListener with the arguments unchanged, and does nothing when no listener is set.
 * onKeyPreIme tells KeyBoardHideListener about back-key releases before the input method handles
 * them.
 */
package com.renvovik.commonlib.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class RecycleEditText extends AppCompatEditText {
    private final String TAG = RecycleEditText.class.getSimpleName();
    private final int INTEGER_LENGTH = 9;
    private final int DECIMAL = 4;
    private KeyBoardHideListener onKeyBoardHideListener;
    private RecycleEditTextListener recycleEditTextListener;

    public RecycleEditText(Context context) {
        super(context);
        addTextWatcher();
    }

    public RecycleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextWatcher();
    }

    public RecycleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextWatcher();
    }

    private void addTextWatcher() {
        // Unlike PriceEditText, this sets no input type and never changes the text. The listener
        // field is read on each callback, so a listener can be set or replaced after construction.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (recycleEditTextListener != null) {
                    recycleEditTextListener.beforeTextEdited(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (recycleEditTextListener != null) {
                    recycleEditTextListener.onTextEdited(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (recycleEditTextListener != null) {
                recycleEditTextListener.afterTextEdited(s);
                }
            }
        });
    }

    public RecycleEditTextListener getRecycleEditTextListener() {
        return recycleEditTextListener;
    }

    /**
     * Runs before the input method gets the key. On a back-key release it calls super, ignores
     * super's result, notifies the listener and returns false, so the event is not consumed and
     * still reaches the input method. Every other key returns super's result.
     */
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            super.onKeyPreIme(keyCode, event);
            if (onKeyBoardHideListener != null) {
                onKeyBoardHideListener.onKeyBoardHide(keyCode, event);
            }
            return false;
        } else {
            return super.onKeyPreIme(keyCode, event);
        }
    }

    /**
     * Passing null stops the back-key notices.
     */
    public void setOnKeyBoardHideListener(KeyBoardHideListener onKeyBoardHideListener) {
        this.onKeyBoardHideListener = onKeyBoardHideListener;
    }

    public void setRecycleEditTextListener(RecycleEditTextListener recycleEditTextListener) {
        this.recycleEditTextListener = recycleEditTextListener;
    }

    public interface KeyBoardHideListener {
        void onKeyBoardHide(int keyCode, KeyEvent event);
    }

    public interface RecycleEditTextListener {
        void afterTextEdited(Editable s);

        void beforeTextEdited(CharSequence s, int start, int count, int after);

        void onTextEdited(CharSequence s, int start, int before, int count);
    }
}
