package app.ui.listeners;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.Customviews.StylishRangeSeekBarView;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.PhotoEditorActivity;

public final class ShadowOpacityListener implements StylishRangeSeekBarView.OnRangeChangeListener {
    public final PhotoEditorActivity activity;

    public ShadowOpacityListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    /**
     * Writes opacity on the shared shadowSettings object and reapplies the shadow through
     * applyShadow, which draws radius, dx, dy and color.
     */
    @Override
    public final void onRangeChanged(int value) {
        PhotoEditorActivity photoEditorActivity = this.activity;
        photoEditorActivity.shadowSettings.opacity = value;
        photoEditorActivity.applyShadow();
    }
}
