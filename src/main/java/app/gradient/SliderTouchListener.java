/*
 * Touch handler for a StylishColorSlider. On move or up events it looks for a color rectangle
 * under the touch point that is not already selected. On a hit it stores that index as the
 * slider's selection, redraws the slider and reports the matching entry of colors to the slider's
 * color listener. It reads and writes the slider's public fields directly, so colorRects and
 * colors must be indexed alike.
 */
package app.gradient;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.Gradientscustom.StylishColorSlider;

public final class SliderTouchListener implements View.OnTouchListener {
    public final StylishColorSlider slider;

    public SliderTouchListener(StylishColorSlider slider) {
        this.slider = slider;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        StylishColorSlider stylishColorSlider = this.slider;
        // Consuming the down event is what keeps move and up events coming to
        // this listener.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // No selection happens on down; only move and up pick a color.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            boolean changed = false;
            float x = event.getX();
            float y = event.getY();
            int i2 = 0;
            while (true) {
                Rect[] rectArr = stylishColorSlider.colorRects;
                if (i2 >= rectArr.length) {
                    break;
                }
                Rect rect = rectArr[i2];
                // Null entries are skipped and can never be selected.
                if (rect != null) {
                    boolean hit;
                    // When checkBothAxes is false, only the x range counts, so a finger dragged
                    // above or below the strip still selects. Rect.contains excludes the right
                    // edge, while the check below includes it: with left 0 and right 50, x = 50
                    // hits only in the x-only mode.
                    if (stylishColorSlider.checkBothAxes) {
                        hit = rect.contains((int) x, (int) y);
                    } else {
                        hit = rect.left <= ((int) x) && rect.right >= ((int) x);
                    }
                    // A touch inside the already selected rect does not count as a hit, so it
                    // causes no redraw and no callback.
                    if (hit && i2 != stylishColorSlider.selectedIndex) {
                        stylishColorSlider.selectedIndex = i2;
                        changed = true;
                        break;
                    }
                }
                i2++;
            }
            if (changed) {
                stylishColorSlider.invalidate();
                StylishColorSlider.OnColorSelectedListener listener = stylishColorSlider.colorListener;
                if (listener != null) {
                    listener.onColorSelected(stylishColorSlider, stylishColorSlider.colors[stylishColorSlider.selectedIndex]);
                }
            }
            // Move and up are consumed whether or not the selection changed; any other action
            // returns false.
            return true;
        }
        return false;
    }
}
