/*
 * Connects a horizontal shadow-offset StylishRangeSeekBarView to a PhotoEditorActivity. The bar
 * calls it only for touches, passing the snapped, range-limited value. Programmatic setValue calls
 * on the bar do not reach here and do not reapply the shadow.
 */
package helpers;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.Customviews.StylishRangeSeekBarView;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.PhotoEditorActivity;

public final class ShadowDxListener implements StylishRangeSeekBarView.OnRangeChangeListener {
    public final PhotoEditorActivity activity;

    public ShadowDxListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    /**
     * Stores the shadow's horizontal offset and applies the shadow.
     */
    @Override
    public final void onRangeChanged(int value) {
        PhotoEditorActivity photoEditorActivity = this.activity;
        photoEditorActivity.shadowSettings.dx = value;
        photoEditorActivity.applyShadow();
    }
}
