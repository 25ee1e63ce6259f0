/*
 * The frame is a single stroked rectangle that keeps its whole line inside the view's bounds.
 */
package com.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A square frame around a seat's picture, in one colour, its line width given in dp.
 */
public class SquareProgressView extends View {
    public final Paint paint = new Paint();

    public SquareProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setWidthInDp(int widthInDp) {
        // dp becomes pixels by the display density, so 2 dp at density 3 gives a 6 px line.
        paint.setStrokeWidth(widthInDp * getResources().getDisplayMetrics().density);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A stroke is centred on the rectangle's edge, so insetting by half its width stops the
        // outer half from being clipped.
        float inset = paint.getStrokeWidth() / 2;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
    }
}
