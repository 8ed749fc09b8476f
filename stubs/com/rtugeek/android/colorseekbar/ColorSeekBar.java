// Stand-in for the ColorSeekBar library (com.rtugeek.android.colorseekbar): a colour bar over colour
// seeds above an alpha bar; a touch at x picks the colour there with the alpha bar's alpha.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {
    public static final int MAX_ALPHA_POSITION = 255;
    public int[] colorSeeds = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};
    /** 0 (opaque) .. MAX_ALPHA_POSITION (transparent). */
    public int alphaBarPosition = 0;
    public float thumbX = -1.0f;
    public int color = Color.RED;
    public OnColorChangeListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnColorChangeListener {
        void onColorChangeListener(int color);
    }

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        // This stub hands attrs only to View and reads none of its own attributes, unlike the
        // library's ColorSeekBar, which also reads its bar settings, such as the colour seeds,
        // from the XML.
        super(context, attrs);
    }

    public final void setColorSeeds(int[] colors) {
        this.colorSeeds = colors;
        invalidate();
    }

    public final void setAlphaBarPosition(int position) {
        this.alphaBarPosition = Math.max(0, Math.min(MAX_ALPHA_POSITION, position));
        invalidate();
    }

    public final void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public final int getColor() {
        return this.color;
    }

    /** The colour interpolated between the seeds at x, with the alpha of the alpha bar. */
    public final int colorAt(float x) {
        int left = getPaddingLeft();
        int width = Math.max(1, getWidth() - left - getPaddingRight());
        float fraction = Math.max(0.0f, Math.min(1.0f, (x - left) / width));
        int[] seeds = this.colorSeeds;
        float p = fraction * (seeds.length - 1);
        int i = Math.min((int) p, seeds.length - 1);
        int from = seeds[i];
        int to = seeds[Math.min(i + 1, seeds.length - 1)];
        float t = p - i;
        return Color.argb(MAX_ALPHA_POSITION - this.alphaBarPosition,
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            this.thumbX = event.getX();
            this.color = colorAt(this.thumbX);
            invalidate();
            if (this.listener != null) {
                this.listener.onColorChangeListener(this.color);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float half = getHeight() / 2.0f;
        // Top half: the colour bar; bottom half: the alpha bar, the picked colour fading out.
        this.paint.setShader(new LinearGradient(left, 0, right, 0, this.colorSeeds, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, 0, right, half, this.paint);
        int opaque = this.color | 0xFF000000;
        this.paint.setShader(new LinearGradient(left, 0, right, 0, opaque, opaque & 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawRect(left, half, right, getHeight(), this.paint);
        this.paint.setShader(null);
        this.paint.setColor(Color.BLACK);
        float alphaX = left + (right - left) * this.alphaBarPosition / MAX_ALPHA_POSITION;
        canvas.drawRect(alphaX - 2, half, alphaX + 2, getHeight(), this.paint);
        if (this.thumbX >= 0) {
            canvas.drawRect(this.thumbX - 2, 0, this.thumbX + 2, half, this.paint);
        }
    }
}
