/*
 * Connects an outline-width StylishRangeSeekBarView to a PhotoEditorActivity. The bar only calls
 * it on touches, with a value already snapped to the step and kept within min..max. Setting the
 * bar through setValue leaves the shape alone.
 */
package helpers;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.Customviews.StylishRangeSeekBarView;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.PhotoEditorActivity;

public final class OutlineWidthListener implements StylishRangeSeekBarView.OnRangeChangeListener {
    public final PhotoEditorActivity activity;

    public OutlineWidthListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    /**
     * Stores the background shape's outline width and rebuilds the shape.
     */
    @Override
    public final void onRangeChanged(int value) {
        PhotoEditorActivity photoEditorActivity = this.activity;
        photoEditorActivity.strokeWidth = value;
        photoEditorActivity.applyShape();
    }
}
