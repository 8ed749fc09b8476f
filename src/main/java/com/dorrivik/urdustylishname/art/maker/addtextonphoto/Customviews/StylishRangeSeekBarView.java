/*
 * Draws a rounded track, a circular thumb and the current value as text, all sized in dp through
 * the display density. A touch maps its x to a fraction of the track, snaps that fraction to the
 * step and stores the result in value. Every change redraws through invalidate. Only touch
 * handling calls the listener, so setters never trigger it.
 */
package com.dorrivik.urdustylishname.art.maker.addtextonphoto.Customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal slider from minValue to maxValue in steps of stepValue that shows its value above
 * the thumb. Touching or dragging sets the value and tells the listener; setValue does not.
 */
public class StylishRangeSeekBarView extends View {

    public interface OnRangeChangeListener {
        void onRangeChanged(int value);
    }

    /**
     * If max is not above min, onDraw treats the range as empty and puts the thumb at the left
     * end.
     */
    public int minValue = 0;
    public int maxValue = 100;
    public int value = 0;
    public int stepValue = 1;
    public OnRangeChangeListener listener;
    /**
     * Turns the dp sizes used here (track 4, thumb radius 10, text 14, gap 4) into pixels.
     */
    public final float density;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StylishRangeSeekBarView(Context context) {
        this(context, null);
    }

    public StylishRangeSeekBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(0xFF2196F3);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final void setMinValue(int i) {
        minValue = i;
        invalidate();
    }

    public final void setMaxValue(int i) {
        maxValue = i;
        invalidate();
    }

    /**
     * Only touch snapping reads the step, so no redraw is needed.
     */
    public final void setStepValue(int i) {
        stepValue = i;
    }

    /**
     * Clamps into min..max: with 0..100, setValue(150) stores 100 and setValue(-5) stores 0.
     */
    public final void setValue(int i) {
        value = Math.max(minValue, Math.min(maxValue, i));
        invalidate();
    }

    public final int getValue() {
        return value;
    }

    public final void setValueChangeListener(OnRangeChangeListener onRangeChangeListener) {
        listener = onRangeChangeListener;
    }

    private float radius() {
        return 10 * density;
    }

    /**
     * The track ends are inset from the padding by the thumb radius, so a thumb at either end is
     * not clipped.
     */
    private float trackLeft() {
        return getPaddingLeft() + radius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - radius();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Asks for 48dp of content height plus padding; the width is whatever the parent offers.
        int height = (int) (48 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(height, heightSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        float left = trackLeft();
        float right = trackRight();
        // The track sits at 65% of the content height, leaving the space above it for the value
        // text.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) * 0.65f;
        // Example: min 0, max 100, value 25 and a track from 20 to 220 give fraction 0.25 and x =
        // 70.
        float fraction = maxValue > minValue ? (value - minValue) / (float) (maxValue - minValue) : 0f;
        float x = left + (right - left) * fraction;
        canvas.drawLine(left, cy, right, cy, trackPaint);
        canvas.drawCircle(x, cy, radius(), thumbPaint);
        canvas.drawText(String.valueOf(value), x, cy - radius() - 4 * density, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getActionMasked();
        // Cancel and other actions get the default handling; only down, move and up change the
        // value.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(motionEvent);
        }
        // Stops a scrolling parent from taking over the drag once the finger is down.
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        float width = trackRight() - trackLeft();
        // Before layout the width can be 0, and then the fraction is 0. The clamp keeps a finger
        // past either end at that end's value.
        float fraction = width > 0 ? (motionEvent.getX() - trackLeft()) / width : 0f;
        fraction = Math.max(0f, Math.min(1f, fraction));
        // A step below 1 counts as 1, which also avoids dividing by zero.
        int step = Math.max(1, stepValue);
        // Example: range 0..100, step 10 and fraction 0.47 give round(4.7) = 5, so the value is
        // 50. With max 95 and fraction 1, round(9.5) = 10 gives 100, which is capped to 95.
        int newValue = Math.min(maxValue, minValue + Math.round(fraction * (maxValue - minValue) / step) * step);
        int oldValue = value;
        value = newValue;
        invalidate();
        // A down always reports, so tapping the current value still notifies. Moves and ups report
        // only a change.
        if (listener != null && (action == MotionEvent.ACTION_DOWN || newValue != oldValue)) {
            listener.onRangeChanged(newValue);
        }
        return true;
    }
}
