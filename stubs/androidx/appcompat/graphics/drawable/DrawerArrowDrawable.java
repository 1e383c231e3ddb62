// Stand-in for AppCompat's DrawerArrowDrawable (outside code): three bars that turn into an arrow as progress goes from 0 to 1.
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {
    // Spin direction: set once the arrow is reached, so it turns back the other way.
    public boolean verticalMirror;
    // Progress, 0 = bars, 1 = arrow.
    public float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public DrawerArrowDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        size = (int) (24 * density);
        TypedArray colors = context.obtainStyledAttributes(new int[]{android.R.attr.colorControlNormal});
        paint.setColor(colors.getColor(0, Color.BLACK));
        colors.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
    }

    /**
     * Assigning progress doesn't redraw; AppCompat's setProgress calls invalidateSelf, so here the
     * owner must invalidate the drawable itself.
     */
    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float half = size * 0.375F;
        float gap = size * 0.2F * (1 - progress);
        float arm = 2 * half * (1 - 0.4F * progress);
        double angle = Math.toRadians(45 * progress);
        float dx = (float) Math.cos(angle) * arm;
        float dy = (float) Math.sin(angle) * arm;
        float tip = cx + half;
        canvas.save();
        canvas.rotate((verticalMirror ? -180 : 180) * progress, cx, cy);
        canvas.drawLine(cx - half, cy, tip, cy, paint);
        canvas.drawLine(tip, cy - gap, tip - dx, cy - gap - dy, paint);
        canvas.drawLine(tip, cy + gap, tip - dx, cy + gap + dy, paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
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
