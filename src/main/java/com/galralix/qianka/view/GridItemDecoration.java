/*
 * Adds coloured gaps to a RecyclerView laid out by a GridLayoutManager. getItemOffsets reserves
 * space on each cell's left and right so that every column gives up the same width. It also
 * reserves space below each row, and below the last row only when showLastLine is set. onDraw then
 * paints those reserved strips in one colour. The layout manager and the item layout params are
 * cast to GridLayoutManager types, so any other layout manager throws ClassCastException.
 */
package com.galralix.qianka.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Coloured gaps between the cells of a GridLayoutManager list: horizontal span between columns, vertical span
 * between rows, and below the last row only when showLastLine is set.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixel sizes resolved from dimension resources by the Builder; a setter left uncalled leaves
     * its value at 0.
     */
    private int horizontalSpan;
    private int verticalSpan;
    private boolean showLastLine;
    private Paint paint = new Paint();
    /**
     * Reused by onDraw for every child rather than allocated per draw.
     */
    private Rect bounds = new Rect();

    private GridItemDecoration(Builder builder) {
        horizontalSpan = builder.horizontalSpan;
        verticalSpan = builder.verticalSpan;
        showLastLine = builder.showLastLine;
        paint.setColor(builder.color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = manager.getSpanCount();
        int column = params.getSpanIndex();
        // Each column gives up an equal share of the gaps, so all cells keep the same width.
        outRect.left = column * horizontalSpan / spanCount;
        // With 3 columns and a 30 px gap, column 0 gets left 0 and right 20, column 1 gets 10 and
        // 10, and column 2 gets 20 and 0. Each cell loses 20 px, and each right and left pair
        // meeting between neighbours adds up to 30. A cell spanning 2 columns from column 0 gets
        // right 30 - 60/3 = 10.
        outRect.right = horizontalSpan - (column + params.getSpanSize()) * horizontalSpan / spanCount;
        GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
        // A view with no adapter position reports NO_POSITION, counts as not in the last row and
        // keeps the bottom gap.
        int position = parent.getChildAdapterPosition(view);
        int lastPosition = state.getItemCount() - 1;
        boolean lastRow = position != RecyclerView.NO_POSITION
                && lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(lastPosition, spanCount);
        outRect.bottom = lastRow && !showLastLine ? 0 : verticalSpan;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The decorated bounds include the offsets set in getItemOffsets, so the space between
            // them and the child's edges is exactly the reserved gap.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // The two side strips run the full decorated height, so they also paint the bottom
            // corners beside the strip under the child.
            c.drawRect(bounds.left, bounds.top, child.getLeft(), bounds.bottom, paint);
            c.drawRect(child.getRight(), bounds.top, bounds.right, bounds.bottom, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), bounds.bottom, paint);
        }
    }

    /**
     * The setters take resource ids, not pixel values or colour ints, and resolve them through the
     * context as each setter runs.
     */
    public static class Builder {
        private Context context;
        private int horizontalSpan;
        private int verticalSpan;
        private int color;
        private boolean showLastLine;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHorizontalSpan(int dimenRes) {
            horizontalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setVerticalSpan(int dimenRes) {
            verticalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setColorResource(int colorRes) {
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
