/*
 * Numeric text field for prices that rewrites its own text on each change and reports the result.
 * The TextWatcher attached by every constructor drops a leading zero, puts 0 before a leading dot,
 * and cuts the integer part to INTEGER_LENGTH digits and the decimal part to DECIMAL digits. Each
 * correction calls setText, which runs onTextChanged again with the corrected text, so the
 * listener sees the cleaned value. The optional PriceEditTextListener gets the before and after
 * callbacks unchanged, and gets the price string from onTextChanged.
 */
package com.renvovik.commonlib.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class PriceEditText extends AppCompatEditText {
    private final String TAG = PriceEditText.class.getSimpleName();
    /**
     * Maximum digits kept before the decimal point. Changing it through the setter affects later
     * edits only; text already shown is not trimmed again.
     */
    private int INTEGER_LENGTH = 9;
    /**
     * Maximum digits kept after the decimal point, under the same rule as INTEGER_LENGTH.
     */
    private int DECIMAL = 4;
    private PriceEditTextListener priceEditTextListener;

    public PriceEditText(Context context) {
        super(context);
        addTextWatcher();
    }

    public PriceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextWatcher();
    }

    public PriceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextWatcher();
    }

    private void addTextWatcher() {
        // Set here so that every constructor gives the field a keyboard of digits and a dot before
        // the watcher is attached.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (priceEditTextListener != null) {
                    priceEditTextListener.beforePriceEdited(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence str, int start, int lengthBefore, int lengthAfter) {
                // An emptied field is reported as the price "0", while the field itself stays
                // empty.
                if (str.toString().equals("")) {
                    if (priceEditTextListener != null) {
                        priceEditTextListener.onPriceChanged("0");
                    }
                    return;
                }
                // Leading zero and leading dot are corrected; setText triggers this callback again
                if (str.length() == 2 && str.charAt(0) == '0' && !str.toString().contains(".")) {
                    setText(str.subSequence(1, str.length()));
                    setSelection(getText().length());
                    return;
                } else if (str.charAt(0) == '.') {
                    setText("0" + str.toString());
                    setSelection(getText().length());
                    return;
                } else {
                    if (str.toString().contains(".")) {
                        String newStr = str.toString();
                        String firstStr = null;
                        String lastStr = null;
                        // split drops trailing empty strings, so "12." gives one part: firstStr is
                        // "12" and lastStr is null.
                        String s[] = newStr.split("\\.");
                        if (s.length == 0) {
                            firstStr = str.toString();
                        } else if (s.length == 1) {
                            firstStr = s[0];
                        } else if (s.length == 2) {
                            firstStr = s[0];
                            lastStr = s[1];
                        }
                        // Example with INTEGER_LENGTH 9: "1234567890.5" becomes "123456789.5", and
                        // the cursor sits after the ninth digit, before the dot.
                        if (firstStr.length() > INTEGER_LENGTH) {
                            firstStr = firstStr.toString().substring(0, INTEGER_LENGTH);
                            if (lastStr == null) lastStr = "";
                            setText(firstStr + "." + lastStr);
                            setSelection(firstStr.length());
                        }
                        // Example with DECIMAL 4: "1.23456" becomes "1.2345", with the cursor at
                        // the end. Both trims can run in one call, and this one uses the already
                        // shortened firstStr.
                        if (lastStr != null && lastStr.length() > DECIMAL) {
                            String last = lastStr.toString().substring(0, DECIMAL);
                            if (firstStr == null) {
                                firstStr = "";
                            }
                            setText(firstStr + "." + last);
                            setSelection(getText().length());
                        }
                    } else if (str.toString().length() > INTEGER_LENGTH) {
                        String first = str.toString().substring(0, INTEGER_LENGTH);
                        setText(first);
                        setSelection(getText().length());
                    }
                }
                // Reads getText() rather than str, so after a rewrite this reports the corrected
                // text, which the nested call has already reported once.
                if (priceEditTextListener != null) {
                    priceEditTextListener.onPriceChanged(getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (priceEditTextListener != null) {
                    priceEditTextListener.afterPriceEdited(s);
                }
            }
        });
    }

    public int getDECIMAL() {
        return DECIMAL;
    }

    public int getINTEGER_LENGTH() {
        return INTEGER_LENGTH;
    }

    public PriceEditTextListener getPriceEditTextListener() {
        return priceEditTextListener;
    }

    /**
     * Edits are still corrected after this; they are just no longer reported.
     */
    public void removePriceEditTextListener() {
        priceEditTextListener = null;
    }

    public void setDECIMAL(int DECIMAL) {
        this.DECIMAL = DECIMAL;
    }

    public void setINTEGER_LENGTH(int INTEGER_LENGTH) {
        this.INTEGER_LENGTH = INTEGER_LENGTH;
    }

    public void setPriceEditTextListener(PriceEditTextListener priceEditTextListener) {
        this.priceEditTextListener = priceEditTextListener;
    }

    public interface PriceEditTextListener {
        void afterPriceEdited(Editable s);

        void beforePriceEdited(CharSequence s, int start, int count, int after);

         void onPriceChanged(String currentStr);
    }
}
