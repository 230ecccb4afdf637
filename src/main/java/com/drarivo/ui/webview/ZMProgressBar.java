/*
 * Draws one filled rectangle from the left edge whose width follows the last progress value set.
 */
package com.drarivo.ui.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin page-load bar for a WebView: fills its width in proportion to progress (0..100).
 */
public class ZMProgressBar extends View {

    private final Paint paint = new Paint();
    private float progress;

    public ZMProgressBar(Context context) {
        this(context, null);
    }

    public ZMProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2DB7B5);
    }

    public void setProgress(float progress) {
        // Clamps to 0..100, so 120 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With width 720 and progress 25, the bar is 180 px wide and fills the full height.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
