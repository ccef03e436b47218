/*
 * Reserves space pixels to the right of and below every RecyclerView item and fills those strips
 * with one colour, so the items sit on a grid of lines.
 */
package com.galralix.qianka.view.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space px to the right of and below each item and fills it with color, drawing grid lines.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private Paint paint = new Paint();

    public SpaceItemDecoration(int space, int color) {
        this.space = space;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // There is no offset at the top or left, so the first row and column have no line before
        // them, while every item has one after it.
        outRect.set(0, 0, space, space);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs space pixels past the item's bottom, so it also fills the
            // corner where the right and bottom strips meet.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + space, child.getBottom() + space, paint);
            // The bottom strip spans only the item's own width, because the corner is already
            // painted by the right strip.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + space, paint);
        }
    }
}
