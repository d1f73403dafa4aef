// Stand-in for q.rorbin.badgeview.QBadgeView (BadgeView library), which no reachable registry
// serves. bindTarget draws the badge in the target's overlay, at its top right corner: a dot for
// text "", the text or the number otherwise; number 0 (or hide) shows nothing. A target carries
// one badge: binding a new one replaces the old. findBadge(target) gives it back.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.WeakHashMap;

public class QBadgeView extends View implements Badge {
    private static final WeakHashMap<View, QBadgeView> bound = new WeakHashMap<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable drawable = new BadgeDrawable();
    private View target;
    private int number;
    private String text;
    private int backgroundColor = Color.RED;
    private int textColor = Color.WHITE;
    private float offsetX;
    private float offsetY;

    public QBadgeView(Context context) {
        super(context);
    }

    /**
     * The library moves the target into a new container inside its parent. This stub only adds a
     * drawable to the target's overlay, which leaves the layout as it was.
     */
    public Badge bindTarget(View target) {
        QBadgeView old = bound.put(target, this);
        if (old != null && old != this) {
            target.getOverlay().remove(old.drawable);
        }
        this.target = target;
        target.getOverlay().add(drawable);
        target.invalidate();
        return this;
    }

    /** The badge bound last to target, or null. */
    public static QBadgeView findBadge(View target) {
        return bound.get(target);
    }

    public int getBadgeNumber() {
        return number;
    }

    public String getBadgeText() {
        return text;
    }

    /** True while a dot, a text or a number is drawn. */
    public boolean isBadgeShown() {
        return text != null || number != 0;
    }

    /**
     * A negative number is drawn here as its digits, where the library draws a dot for it.
     */
    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        this.text = null;
        return refresh();
    }

    @Override
    public Badge setBadgeText(String text) {
        this.text = text;
        return refresh();
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1f;
        this.offsetX = offsetX * scale;
        this.offsetY = offsetY * scale;
        return refresh();
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundColor = color;
        return refresh();
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        textColor = color;
        return refresh();
    }

    /**
     * The animate flag is ignored here, while the library can play a hide animation.
     */
    @Override
    public void hide(boolean animate) {
        setBadgeNumber(0);
    }

    private Badge refresh() {
        if (target != null) {
            target.invalidate();
        }
        return this;
    }

    private class BadgeDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            if (target == null || !isBadgeShown()) {
                return;
            }
            String label = text != null ? text : (number > 99 ? "99+" : String.valueOf(number));
            float density = getResources().getDisplayMetrics().density;
            paint.setTextSize(10 * density);
            float radius = label.isEmpty() ? 4 * density : 8 * density;
            float halfWidth = Math.max(radius, paint.measureText(label) / 2 + 3 * density);
            float cx = target.getWidth() - offsetX - halfWidth;
            float cy = offsetY + radius;
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(cx - halfWidth, cy - radius, cx + halfWidth, cy + radius, radius, radius, paint);
            if (!label.isEmpty()) {
                paint.setColor(textColor);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
            }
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
    }
}
