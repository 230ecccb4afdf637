/*
 * Vertical LinearLayout that draws a stroked rectangle along its bounds in onDraw. It also owns a
 * centred TextView that it attaches as the last child: after XML inflation, or on the first
 * setBottomTxt call when built in code.
 */
package com.garvinex.deer.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A box drawn as a thin rectangle outline, with a line of text at its bottom (the feed header
 * shows today's date there). Children from XML sit above that line.
 */
public class RectLayout extends LinearLayout {

    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView bottomTxt;

    public RectLayout(Context context) {
        this(context, null);
    }

    public RectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // LinearLayout skips onDraw by default, and without this call the rectangle would never be
        // drawn.
        setWillNotDraw(false);
        rectPaint.setStyle(Paint.Style.STROKE);
        // Two density-independent pixels, so a density of 3 gives a 6 px stroke.
        rectPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        rectPaint.setColor(0xff333333);
        bottomTxt = new TextView(context);
        bottomTxt.setGravity(Gravity.CENTER);
        bottomTxt.setTextColor(0xff333333);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the XML children, so the text is always the last row.
        addView(bottomTxt, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setBottomTxt(String text) {
        // A view built in code never gets onFinishInflate, so the first call attaches the text.
        // The parent check prevents adding it twice.
        if (bottomTxt.getParent() == null) {
            addView(bottomTxt, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        bottomTxt.setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half the width keeps the whole line
        // inside the view: a 6 px stroke is drawn 3 px in from each edge.
        float half = rectPaint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, rectPaint);
    }
}
