/*
 * Relative layout that draws one vertical line down its full height, at an offset from its left
 * edge. The offset and width come from two styleable attributes, are scaled with AutoUtils and are
 * read once at construction. onDraw paints the line with a fixed color.
 */
package com.garvinex.deer.lab.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.garvinex.autolayout.utils.AutoUtils;
import com.garvinex.autolayout.view.AutoRelativeLayout;
import com.garvinex.deer.util.LogUtil;
import com.garvinex.deer.R;
import com.garvinex.deer.ResStyleable;

public class ItemBgRelativeLayout extends AutoRelativeLayout {


    private Paint linePaint;
    private int lineWidth,lineMarginLeft;

    Rect lineRect;

    public ItemBgRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttrs(attrs);
    }

    public ItemBgRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs);

    }

    private void initAttrs(AttributeSet attrs) {

        // Index 0 is the left margin and index 1 is the line width. Each defaults to 10 px when
        // unset.
        TypedArray typedArray=getContext().obtainStyledAttributes(attrs,ResStyleable.ItemBgRelativeLayout);

        lineMarginLeft=typedArray.getDimensionPixelOffset(0,10);
        lineWidth =typedArray.getDimensionPixelOffset(1,10);

        // Both values are already read into fields, so the array can be recycled before the
        // scaling below.
        typedArray.recycle();

        lineMarginLeft= AutoUtils.scaleValue(lineMarginLeft);
        lineWidth =AutoUtils.scaleValue(lineWidth);

       LogUtil.d("ItemBgRelativeLayout", " init mLineMarginLeft 2= " + lineMarginLeft);
        LogUtil.d("ItemBgRelativeLayout", " init mLineWidth 2= " + lineWidth);

//        line Paint
        linePaint= new Paint();
        linePaint.setAntiAlias(true);
        // getColor(int) without a theme is deprecated on newer APIs but still returns the color.
        linePaint.setColor(getContext().getResources().getColor(R.color.lab_vertical_lin_color));
        // ViewGroups skip onDraw by default, so without this the line would never be drawn.
        setWillNotDraw(false);

//        line Rect

        lineRect= new Rect();




    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilt each frame so it follows the current height. With margin 10 and width 10, it
        // covers x 10 to 20 from top to bottom.
        lineRect.set(lineMarginLeft,0,lineMarginLeft+lineWidth,getHeight());
        // Drawn in onDraw, before children are drawn, so child views paint over the line.
        canvas.drawRect(lineRect,linePaint);

    }
}
