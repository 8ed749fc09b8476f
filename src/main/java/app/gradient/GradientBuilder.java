/*
 * Holds mutable settings for a two-color linear GradientDrawable. Callers set the public fields
 * directly and then call build(). When one color is unset (-1), build() fills it with a lightened
 * copy of the other color, and it writes the resolved colors back into the fields. It also
 * defaults the orientation to top-to-bottom, adds an optional black stroke and applies per-corner
 * radii.
 */
package app.gradient;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public final class GradientBuilder {
    public int endColor;
    public boolean hasStroke;
    public GradientDrawable.Orientation orientation;
    public int orientationIndex;
    public int startColor;
    public float topLeftRadius = 0.0f;
    public float topRightRadius = 0.0f;
    public float bottomRightRadius = 0.0f;
    public float bottomLeftRadius = 0.0f;

    public GradientBuilder() {
        int i = 0;
        this.startColor = Color.parseColor("#ffaa66cc");
        this.endColor = Color.BLUE;
        // Index 0 falls to the default case, so the starting orientation is TOP_BOTTOM.
        this.orientation = getOrientation(i);
    }

    /**
     * Maps indexes 0 to 7 to directions that each turn 45 degrees from the last: TOP_BOTTOM,
     * TR_BL, RIGHT_LEFT, BR_TL, BOTTOM_TOP, BL_TR, LEFT_RIGHT, TL_BR. Any other value, including
     * negatives, gives TOP_BOTTOM.
     */
    public static GradientDrawable.Orientation getOrientation(int index) {
        switch (index) {
            case 1:
                return GradientDrawable.Orientation.TR_BL;
            case 2:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 3:
                return GradientDrawable.Orientation.BR_TL;
            case 4:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 5:
                return GradientDrawable.Orientation.BL_TR;
            case 6:
                return GradientDrawable.Orientation.LEFT_RIGHT;
            case 7:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.TOP_BOTTOM;
        }
    }

    /**
     * Moves each RGB channel halfway toward 255 and keeps alpha. A channel c becomes (c*0.5/255 +
     * 0.5)*255 = c/2 + 127.5, truncated, so 0 gives 127, 200 gives 227 and 255 stays 255.
     */
    public static int lightenColor(int color) {
        float factor = 0.5f;
        return Color.argb(Color.alpha(color), (int) (((((float) Color.red(color)) * factor) / 255.0f + factor) * 255.0f), (int) (((((float) Color.green(color)) * factor) / 255.0f + factor) * 255.0f), (int) (((((float) Color.blue(color)) * factor) / 255.0f + factor) * 255.0f));
    }

    public final GradientDrawable build() {
        int endColor = this.endColor;
        // with neither color set, red is used as the start color
        if (endColor == -1 && this.startColor == -1) {
            this.startColor = Color.RED;
        }
        // Only the unset color is derived; when both are set, neither changes.
        if (endColor == -1) {
            this.endColor = lightenColor(this.startColor);
        } else if (this.startColor == -1) {
            this.startColor = lightenColor(endColor);
        }
        int[] colors = new int[]{this.startColor, this.endColor};
        GradientDrawable.Orientation orientation = this.orientation;
        // A null orientation is allowed and falls back here instead of reaching the
        // GradientDrawable constructor.
        if (orientation == null) {
            orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        }
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        if (this.hasStroke) {
            // The stroke width is 10 pixels.
            gradientDrawable.setStroke(10, Color.BLACK);
        }
        float topLeft = this.topLeftRadius;
        float topRight = this.topRightRadius;
        float bottomRight = this.bottomRightRadius;
        float bottomLeft = this.bottomLeftRadius;
        // setCornerRadii takes eight values, an x and a y radius per corner in the order top-left,
        // top-right, bottom-right, bottom-left. Giving both the same value makes circular corners.
        gradientDrawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        return gradientDrawable;
    }
}
