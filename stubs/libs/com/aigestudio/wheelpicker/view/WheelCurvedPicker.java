// Stand-in for AigeStudio WheelPicker's com.aigestudio.wheelpicker.view.WheelCurvedPicker: the
// text wheel drawn as a drum, rows smaller and fainter the further they are from the middle.
package com.aigestudio.wheelpicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;

public class WheelCurvedPicker extends AbstractWheelPicker {
    public WheelCurvedPicker(Context context) {
        super(context);
    }

    public WheelCurvedPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelCurvedPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getHeight() / 2f;
        float baseSize = paint.getTextSize();
        int half = itemCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = itemIndex + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            // This stub only imitates the drum by shrinking and fading each row, while the
            // library's curved wheel tilts rows in 3D with a Camera transform.
            float y = centerY + i * itemHeight + dragOffset;
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (half + 0.5f)));
            float keep = (float) Math.cos(distance * Math.PI / 2);
            boolean current = Math.abs(y - centerY) < itemHeight / 2f;
            paint.setTextSize(baseSize * (0.7f + 0.3f * keep));
            paint.setColor(fade(current ? currentTextColor : textColor, 0.3f + 0.7f * keep));
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(data.get(index), centerX, baseline, paint);
        }
        paint.setTextSize(baseSize);
    }
}
