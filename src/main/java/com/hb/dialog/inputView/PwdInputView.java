/*
 * Works as a numeric EditText that skips the normal text drawing and paints six bordered cells
 * instead, filling one cell per typed digit. init limits input to six digits and makes the
 * background and cursor invisible. onDraw reads the current text on each pass, and the two setters
 * change what it paints and request a redraw.
 */
package com.hb.dialog.inputView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 六位密码输入框：an EditText of at most 6 digits drawn as six cells, each typed digit as a dot
 * or, with shadow passwords off, as the digit itself.
 */
public class PwdInputView extends AppCompatEditText {
    private static final int LENGTH = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean shadowPasswords = true;

    public PwdInputView(Context context) {
        super(context);
        init();
    }

    public PwdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // setFilters replaces any filters given in XML, so the six-character cap is the only
        // filter left.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(2);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setShadowPasswords(boolean shadowPasswords) {
        this.shadowPasswords = shadowPasswords;
        invalidate();
    }

    public void setNumTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cells split the width evenly and the text size follows the height: a 300 px by 80 px
        // view gives 50 px cells and 40 px digits.
        float cell = getWidth() / (float) LENGTH;
        float height = getHeight();
        textPaint.setTextSize(height * 0.5f);
        CharSequence text = getText();
        // Since super.onDraw is not called, the typed characters appear only through this loop.
        int typed = text == null ? 0 : text.length();
        for (int i = 0; i < LENGTH; i++) {
            // The 1 px inset on each side keeps the 2 px strokes of neighbouring cells from
            // overlapping and keeps the outer strokes inside the view.
            RectF rect = new RectF(i * cell + 1, 1, (i + 1) * cell - 1, height - 1);
            canvas.drawRect(rect, borderPaint);
            if (i < typed) {
                if (shadowPasswords) {
                    canvas.drawCircle(rect.centerX(), rect.centerY(), height * 0.1f, textPaint);
                } else {
                    // Subtracting half of descent plus ascent moves the baseline down so the glyph
                    // sits vertically centred in its cell.
                    canvas.drawText(String.valueOf(text.charAt(i)), rect.centerX(),
                            rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
                }
            }
        }
    }
}
