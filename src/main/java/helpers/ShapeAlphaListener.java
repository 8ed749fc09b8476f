/*
 * Connects a shape-transparency StylishRangeSeekBarView to a PhotoEditorActivity. Only touches on
 * the bar call it, and setValue leaves the fill untouched.
 */
package helpers;

import android.graphics.Color;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.Customviews.StylishRangeSeekBarView;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.PhotoEditorActivity;

public final class ShapeAlphaListener implements StylishRangeSeekBarView.OnRangeChangeListener {
    public final PhotoEditorActivity activity;

    public ShapeAlphaListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    /**
     * Replaces only the alpha of the shape's fill color, then rebuilds the shape.
     */
    @Override
    public final void onRangeChanged(int value) {
        PhotoEditorActivity photoEditorActivity = this.activity;
        int color = photoEditorActivity.fillColor;
        // Color.argb takes alpha in 0..255, so the bar should span that range. Example: fill
        // 0xFF2196F3 and value 128 give 0x802196F3, keeping the red, green and blue.
        photoEditorActivity.fillColor = Color.argb(value, Color.red(color), Color.green(color), Color.blue(color));
        photoEditorActivity.applyShape();
    }
}
