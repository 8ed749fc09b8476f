/*
 * Slider callback that stores the value as textSize and reapplies the current font through
 * applyFont, passing fontIndex and the new size. It does not go through updateTextSticker as the
 * spacing sliders do.
 */
package app.ui.listeners;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.Customviews.StylishRangeSeekBarView;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.PhotoEditorActivity;

public final class TextSizeListener implements StylishRangeSeekBarView.OnRangeChangeListener {
    public final PhotoEditorActivity activity;

    public TextSizeListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    @Override
    public final void onRangeChanged(int value) {
        PhotoEditorActivity photoEditorActivity = this.activity;
        photoEditorActivity.textSize = value;
        photoEditorActivity.applyFont(photoEditorActivity.fontIndex, value);
    }
}
