/*
 * Slider callback that sets the photo editor's shadow radius from the slider value and then calls
 * applyShadow so the new radius takes effect.
 */
package app.ui.listeners;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.Customviews.StylishRangeSeekBarView;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.PhotoEditorActivity;

public final class ShadowRadiusListener implements StylishRangeSeekBarView.OnRangeChangeListener {
    public final PhotoEditorActivity activity;

    public ShadowRadiusListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    /**
     * Writes radius on the shared shadowSettings object and applies it through applyShadow, not
     * updateTextSticker.
     */
    @Override
    public final void onRangeChanged(int value) {
        PhotoEditorActivity photoEditorActivity = this.activity;
        // shadowSettings is shared with the distance and opacity sliders, so each of its other
        // fields keeps whatever value was last written to it.
        photoEditorActivity.shadowSettings.radius = value;
        photoEditorActivity.applyShadow();
    }
}
