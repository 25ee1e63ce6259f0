package com.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A card whose text lies under a scratch-off layer, drawn as an 8 x 8 grid of cells. A finger
 * dragged over the card wipes the cells it touches; once 60% are gone the rest clears and the
 * listener is told, once. The layer comes back whenever the card is shown again.
 */
public class ScratchTextView extends TextView {
    public interface RevealListener {
        void onRevealed(ScratchTextView view);
    }

    public static final int GRID = 8;
    public final boolean[] scratched = new boolean[GRID * GRID];
    public final Paint coverPaint = new Paint();
    public int scratchedCount;
    public boolean revealed;
    public RevealListener revealListener;

    public ScratchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverPaint.setColor(0xFFB0BEC5);
    }

    public void setRevealListener(RevealListener listener) {
        revealListener = listener;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this && visibility == VISIBLE) {
            java.util.Arrays.fill(scratched, false);
            scratchedCount = 0;
            revealed = false;
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (!revealed && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)
                && getWidth() > 0 && getHeight() > 0) {
            // The finger wipes the cell under it and its neighbours.
            int column = (int) (event.getX() * GRID / getWidth());
            int row = (int) (event.getY() * GRID / getHeight());
            for (int r = row - 1; r <= row + 1; r++) {
                for (int c = column - 1; c <= column + 1; c++) {
                    if (r >= 0 && r < GRID && c >= 0 && c < GRID && !scratched[r * GRID + c]) {
                        scratched[r * GRID + c] = true;
                        scratchedCount++;
                    }
                }
            }
            if (scratchedCount * 10 >= GRID * GRID * 6) {
                revealed = true;
                if (revealListener != null) {
                    revealListener.onRevealed(this);
                }
            }
            invalidate();
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (revealed) {
            return;
        }
        float cellWidth = (float) getWidth() / GRID, cellHeight = (float) getHeight() / GRID;
        for (int i = 0; i < scratched.length; i++) {
            if (!scratched[i]) {
                float left = (i % GRID) * cellWidth, top = (i / GRID) * cellHeight;
                canvas.drawRect(left, top, left + cellWidth, top + cellHeight, coverPaint);
            }
        }
    }
}
