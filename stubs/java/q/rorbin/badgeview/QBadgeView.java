// Stand-in for QBadgeView (q.rorbin.badgeview), written from the app's callers: draws a yellow dot over the top-right
// corner of its target, through the target's overlay, and hides it. The app sets only an empty text, so no text is drawn.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public class QBadgeView extends View {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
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
        // yellow, so the dot shows on the red header
        badgePaint.setColor(0xFFFFEB3B);
    }

    public void setBadgeText(String text) {
    }

    public void setBadgeTextSize(float size, boolean isSpValue) {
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
        float radius = dp(4);
        canvas.drawCircle(bounds.right - margin - radius, bounds.top + margin + radius, radius, badgePaint);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
