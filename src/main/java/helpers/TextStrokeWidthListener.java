/*
 * Connects a text-outline-width StylishRangeSeekBarView to a PhotoEditorActivity. Touches on the
 * bar call it with a snapped, range-limited value, while setValue on the bar does not.
 */
package helpers;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.Customviews.StylishRangeSeekBarView;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.PhotoEditorActivity;

public final class TextStrokeWidthListener implements StylishRangeSeekBarView.OnRangeChangeListener {
    public final PhotoEditorActivity activity;

    public TextStrokeWidthListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    /**
     * Stores the text outline width and applies it with the stored outline color.
     */
    @Override
    public final void onRangeChanged(int value) {
        PhotoEditorActivity photoEditorActivity = this.activity;
        photoEditorActivity.textStrokeWidth = value;
        // Passing the stored colour keeps the outline colour unchanged while only the width
        // follows the slider.
        photoEditorActivity.applyStroke(photoEditorActivity.textStrokeColor, value);
    }
}
