// Stand-in for QBadgeView (q.rorbin.badgeview), written from the app's callers: draws a red dot (empty text) or a
// red label with the text over the top-right corner of its target, through the target's overlay, and hides it.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

public class QBadgeView extends View {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String badgeText = "";
    private View target;

    private final Drawable badge = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas, getBounds());
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };

    private final OnLayoutChangeListener resize = (v, l, t, r, b, ol, ot, or, ob) -> badge.setBounds(0, 0, r - l, b - t);

    public QBadgeView(Context context) {
        super(context);
        badgePaint.setColor(0xFFE53935);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(11));
    }

    public void setBadgeText(String text) {
        badgeText = text == null ? "" : text;
        badge.invalidateSelf();
        if (target != null) {
            target.invalidate();
        }
    }

    public void setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()) : size);
    }

    public void bindTarget(View view) {
        if (target == view) {
            setVisibility(VISIBLE);
            view.invalidate();
            return;
        }
        hide(false);
        target = view;
        setVisibility(VISIBLE);
        badge.setBounds(0, 0, view.getWidth(), view.getHeight());
        view.addOnLayoutChangeListener(resize);
        view.getOverlay().add(badge);
    }

    public void hide(boolean animate) {
        setVisibility(GONE);
        if (target != null) {
            target.getOverlay().remove(badge);
            target.removeOnLayoutChangeListener(resize);
            target = null;
        }
    }

    private void drawBadge(Canvas canvas, Rect bounds) {
        float margin = dp(2);
        if (badgeText.isEmpty()) {
            float radius = dp(4);
            canvas.drawCircle(bounds.right - margin - radius, bounds.top + margin + radius, radius, badgePaint);
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float height = fm.descent - fm.ascent + dp(2);
        float width = Math.max(height, textPaint.measureText(badgeText) + dp(8));
        RectF rect = new RectF(bounds.right - margin - width, bounds.top + margin, bounds.right - margin, bounds.top + margin + height);
        canvas.drawRoundRect(rect, height / 2, height / 2, badgePaint);
        canvas.drawText(badgeText, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
