/*
 * Wraps a `Drawable` as a sticker. Its size is the drawable's intrinsic size, and its alpha is
 * stored and forwarded to the drawable.
 */
package stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * An image sticker at the drawable's intrinsic size.
 */
public class DrawableSticker extends Sticker {
    public Drawable drawable;
    public int alpha = 255;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setAlpha(int alpha) {
        // Stored as well, because `getAlpha` reads the field rather than the drawable.
        this.alpha = alpha;
        drawable.setAlpha(alpha);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        // The bounds are reset on every draw so the drawable fills the local space that the matrix
        // then places.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }
}
