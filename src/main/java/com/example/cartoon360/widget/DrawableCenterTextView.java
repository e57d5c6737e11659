/*
 * Draws a left compound drawable and the text as one block centered horizontally. It does this by
 * shifting the canvas before the normal TextView drawing runs.
 */
package com.example.cartoon360.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView with drawableLeft in Center
 */

public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            // Index 0 is the left drawable, and the other compound drawables do not affect the
            // shift.
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                // Measures the whole text as a single line.
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // Shifts by half the free width: a 300-pixel view with 100-pixel text, a 24-pixel
                // drawable and 8-pixel padding has a body of 132, so it moves (300 - 132) / 2 =
                // 84.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
