package stickers;

import android.graphics.Color;

/**
 * A text shadow: blur radius, offsets dx and dy, and color, as Paint.setShadowLayer takes them.
 * distance and opacity are kept for the shadow sliders that set them.
 */
public class ShadowSettings {
    public float radius = 0.0f;
    public float dx = 5.0f;
    public float dy = 5.0f;
    public int color = Color.BLACK;
    public float distance = 5.0f;
    public int opacity = 255;
}
