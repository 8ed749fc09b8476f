/*
 * A named gradient preset that builds a LinearGradient shader for a ShapeDrawable each time the
 * drawable is resized. It holds an angle in degrees, a color array, optional stop positions and a
 * mutable selected flag, which ColorListAdapter toggles.
 */
package app.gradient;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    public boolean selected;
    public final double angle;
    public final int[] colors;
    public final String name;
    public final float[] positions;

    public GradientShaderFactory(String name, Double angle, int[] colors, float[] positions) {
        this.name = name;
        // Unboxing a null angle throws a NullPointerException here.
        this.angle = angle.doubleValue();
        this.colors = colors;
        this.positions = positions;
    }

    @Override
    public final Shader resize(int width, int height) {
        float[] coords = computeEndpoints(width, height);
        return new LinearGradient(coords[0], coords[1], coords[2], coords[3], this.colors, this.positions, Shader.TileMode.REPEAT);
    }

    /**
     * The line's length is the bounds' diagonal, pointing along the angle; screen y grows
     * downward, so 90 degrees points down. When a component is negative, the start moves to the
     * far edge so that the line heads into the area. For w=3 and h=4 the length is 5. At 0 degrees
     * the line runs from (0,0) to (5,0). At 180 degrees adjx is -5, so it runs from (3,0) to
     * (-2,0).
     */
    public final float[] computeEndpoints(int w, int h) {
        float x0;
        float y0;
        float x1;
        float y1;
        double a = Math.toRadians(this.angle);
        double length = Math.sqrt((double) ((w * w) + (h * h)));
        float adjx = (float) (Math.cos(a) * length);
        float adjy = (float) (Math.sin(a) * length);
        if (adjx < 0.0f) {
            x0 = (float) w;
            x1 = adjx + ((float) w);
        } else {
            x0 = 0.0f;
            x1 = adjx;
        }
        if (adjy < 0.0f) {
            y0 = (float) h;
            y1 = adjy + ((float) h);
        } else {
            y0 = 0.0f;
            y1 = adjy;
        }
        return new float[]{x0, y0, x1, y1};
    }
}
