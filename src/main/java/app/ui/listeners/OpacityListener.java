/*
 * Slider callback that changes only the alpha of the photo editor's textColor and then redraws the
 * text sticker.
 */
package app.ui.listeners;

import android.graphics.Color;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.Customviews.StylishRangeSeekBarView;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.PhotoEditorActivity;

public final class OpacityListener implements StylishRangeSeekBarView.OnRangeChangeListener {
    public final PhotoEditorActivity activity;

    public OpacityListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    @Override
    public final void onRangeChanged(int value) {
        PhotoEditorActivity photoEditorActivity = this.activity;
        int color = photoEditorActivity.textColor;
        // Keeps the red, green and blue of the current color and swaps in value as alpha; for
        // example 0xFF112233 with value 128 becomes 0x80112233. Color.argb expects 0 to 255, so
        // the slider should stay in that range.
        photoEditorActivity.textColor = Color.argb(value, Color.red(color), Color.green(color), Color.blue(color));
        photoEditorActivity.updateTextSticker();
    }
}
