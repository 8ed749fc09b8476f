/*
 * Connects a corner-radius StylishRangeSeekBarView to a PhotoEditorActivity. Each value the bar
 * reports from a touch is already snapped to its step and kept within its range. The bar's
 * setValue does not call this listener, so setting the bar from code causes no rebuild.
 */
package helpers;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.Customviews.StylishRangeSeekBarView;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.PhotoEditorActivity;

public final class CornerRadiusListener implements StylishRangeSeekBarView.OnRangeChangeListener {
    public final PhotoEditorActivity activity;

    public CornerRadiusListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    /**
     * Stores the background shape's corner radius and rebuilds the shape.
     */
    @Override
    public final void onRangeChanged(int value) {
        PhotoEditorActivity photoEditorActivity = this.activity;
        photoEditorActivity.cornerRadius = value;
        photoEditorActivity.applyShape();
    }
}
