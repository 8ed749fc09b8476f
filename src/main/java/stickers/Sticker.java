package stickers;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * One item of a StickerView. It is drawn in its own width x height space, placed on the view by
 * matrix.
 */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();

    public abstract Drawable getDrawable();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int getAlpha();

    public abstract void setAlpha(int alpha);

    /**
     * Draws the sticker on a canvas in view coordinates; the sticker applies its own matrix.
     */
    public abstract void draw(Canvas canvas);

    /**
     * The four corners in view coordinates: left-top, right-top, left-bottom, right-bottom, as
     * x, y pairs.
     */
    public final float[] getCorners() {
        float[] corners = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(corners);
        return corners;
    }

    /**
     * Whether the view point (x, y) falls on the sticker.
     */
    public final boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
