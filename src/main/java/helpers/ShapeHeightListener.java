/*
 * Connects a shape-height StylishRangeSeekBarView to a PhotoEditorActivity. The bar calls it only
 * on touches, with a value snapped to the step and kept within min..max. Setting the bar from code
 * through setValue leaves the shape unchanged.
 */
package helpers;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.Customviews.StylishRangeSeekBarView;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.PhotoEditorActivity;

public final class ShapeHeightListener implements StylishRangeSeekBarView.OnRangeChangeListener {
    public final PhotoEditorActivity activity;

    public ShapeHeightListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    /**
     * Stores the background shape's height and rebuilds the shape.
     */
    @Override
    public final void onRangeChanged(int value) {
        PhotoEditorActivity photoEditorActivity = this.activity;
        photoEditorActivity.shapeHeight = value;
        photoEditorActivity.applyShape();
    }
}
