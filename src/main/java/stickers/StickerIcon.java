package stickers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * A round button drawn on a corner of the current sticker. position is the corner:
 * LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM or RIGHT_BOTTOM.
 */
public class StickerIcon {
    public static final int LEFT_TOP = 0, RIGHT_TOP = 1, LEFT_BOTTOM = 2, RIGHT_BOTTOM = 3;
    public final Drawable drawable;
    public final int position;
    public StickerEventListener eventListener;
    public float radius = 30.0f;
    /** Centre where the icon was last drawn. */
    public float x, y;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
        paint.setColor(0xB0000000);
    }

    public final void draw(Canvas canvas, float x, float y) {
        this.x = x;
        this.y = y;
        canvas.drawCircle(x, y, radius, paint);
        if (drawable != null) {
            int half = (int) (radius * 0.6f);
            drawable.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
            drawable.draw(canvas);
        }
    }

    public final boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        return dx * dx + dy * dy <= radius * radius;
    }
}
