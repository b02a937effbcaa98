// Stands in for the card library's round rect background: a filled round rect, inset for the shadow when compat padding is on.
package shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RoundRectDrawable extends Drawable {
    public float radius;
    public float shadowSize;
    public boolean useCompatPadding;
    public boolean preventCornerOverlap;
    public final RectF boundsF = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    public RoundRectDrawable(int color, float radius, float shadowSize) {
        paint.setColor(color);
        this.radius = radius;
        this.shadowSize = shadowSize;
    }

    /** null takes the drawable's own bounds. */
    public void updateBounds(Rect bounds) {
        Rect rect = new Rect(bounds == null ? getBounds() : bounds);
        if (useCompatPadding) {
            rect.inset((int) Math.ceil(RoundRectHelper.calculateHorizontalPadding(radius, shadowSize, preventCornerOverlap)),
                    (int) Math.ceil(RoundRectHelper.calculateVerticalPadding(radius, shadowSize, preventCornerOverlap)));
        }
        boundsF.set(rect);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        // Only the paint's color and filter are drawn; a tint set on this drawable has no effect
        // in this stub, unlike the card library's round rect, which applies its tint list.
        canvas.drawRoundRect(boundsF, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
