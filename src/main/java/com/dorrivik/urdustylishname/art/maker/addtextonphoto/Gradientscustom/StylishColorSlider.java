/*
 * Lays out the palette as equal-width columns across the padded width each time the size changes.
 * It then draws every colour as a filled rect and, after them, the outline of the selected one.
 * Touches are handled by a SliderTouchListener built with this view.
 */
package com.dorrivik.urdustylishname.art.maker.addtextonphoto.Gradientscustom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.gradient.SliderTouchListener;

/**
 * A row of colour rects. A touch (through SliderTouchListener) selects the rect under it, which
 * is drawn framed in the selector colour, and reports its colour to the listener.
 */
public class StylishColorSlider extends View {
    /**
     * The palette order is the index shared by colorRects and selectedIndex.
     */
    public final int[] colors = {
            Color.BLACK, Color.parseColor("#424242"), Color.parseColor("#9E9E9E"), Color.WHITE,
            Color.parseColor("#F44336"), Color.parseColor("#E91E63"), Color.parseColor("#9C27B0"),
            Color.parseColor("#673AB7"), Color.parseColor("#3F51B5"), Color.parseColor("#2196F3"),
            Color.parseColor("#03A9F4"), Color.parseColor("#00BCD4"), Color.parseColor("#009688"),
            Color.parseColor("#4CAF50"), Color.parseColor("#8BC34A"), Color.parseColor("#CDDC39"),
            Color.parseColor("#FFEB3B"), Color.parseColor("#FFC107"), Color.parseColor("#FF9800"),
            Color.parseColor("#FF5722"), Color.parseColor("#795548"), Color.parseColor("#607D8B"),
            Color.parseColor("#FF00FF"), Color.parseColor("#00FFFF")};
    /**
     * Holds one rect per colour, all null until the first onSizeChanged; onDraw skips nulls.
     */
    public Rect[] colorRects = new Rect[colors.length];
    /** Off: a touch anywhere in a rect's column selects it, whatever its height. */
    public boolean checkBothAxes = false;
    /** -1 until a colour is picked. */
    public int selectedIndex = -1;
    public OnColorSelectedListener colorListener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnColorSelectedListener {
        void onColorSelected(StylishColorSlider slider, int color);
    }

    public StylishColorSlider(Context context) {
        this(context, null);
    }

    public StylishColorSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The selector is drawn as an outline only, 4dp wide.
        this.selectorPaint.setStyle(Paint.Style.STROKE);
        this.selectorPaint.setStrokeWidth(4.0f * context.getResources().getDisplayMetrics().density);
        this.selectorPaint.setColor(Color.BLACK);
        setOnTouchListener(new SliderTouchListener(this));
    }

    public final void setListener(OnColorSelectedListener listener) {
        this.colorListener = listener;
    }

    public final int[] getColors() {
        return this.colors;
    }

    /**
     * Only the frame colour changes; the fills stay as they are.
     */
    public final void setSelectorColor(int color) {
        this.selectorPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int left = getPaddingLeft();
        int width = w - left - getPaddingRight();
        // Top and bottom are inset by the full stroke width, so the frame's stroke, centred on the
        // rect edge, is not clipped at the view's top or bottom.
        int inset = (int) this.selectorPaint.getStrokeWidth();
        for (int i = 0; i < this.colors.length; i++) {
            // Integer division spreads the rounding. A width of 250 over 24 colours gives edges 0,
            // 10, 20, 31 and so on, and the last rect ends exactly at 250.
            this.colorRects[i] = new Rect(left + width * i / this.colors.length, getPaddingTop() + inset,
                    left + width * (i + 1) / this.colors.length, h - getPaddingBottom() - inset);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < this.colorRects.length; i++) {
            if (this.colorRects[i] != null) {
                this.paint.setColor(this.colors[i]);
                canvas.drawRect(this.colorRects[i], this.paint);
            }
        }
        // Drawn after all fills so the frame lies over the neighbouring colours. The null check
        // covers a selection made before layout.
        if (this.selectedIndex >= 0 && this.colorRects[this.selectedIndex] != null) {
            canvas.drawRect(this.colorRects[this.selectedIndex], this.selectorPaint);
        }
    }
}
