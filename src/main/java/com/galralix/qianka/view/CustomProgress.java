/*
 * A plain View that fills its whole area with the line colour as a track. It then draws the
 * primary-colour bar from the left edge across the stored fraction of its width. setProgress
 * stores the fraction and requests a redraw.
 */
package com.galralix.qianka.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.galralix.qianka.R;

/**
 * Horizontal download progress bar; setProgress takes a fraction from 0 to 1.
 */
public class CustomProgress extends View {
    private float progress;
    private Paint trackPaint = new Paint();
    private Paint progressPaint = new Paint();

    public CustomProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.line));
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Schedules onDraw so the new fraction appears on the next frame.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), trackPaint);
        // The bar ends at width × progress: at 300 px wide and 0.4 it spans 0 to 120 px. progress
        // is used as given, without clamping.
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), progressPaint);
    }
}
