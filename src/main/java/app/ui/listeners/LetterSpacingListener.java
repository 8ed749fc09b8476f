/*
 * Slider callback for the photo editor: each range change stores the slider value as the
 * activity's letterSpacing and then calls updateTextSticker.
 */
package app.ui.listeners;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.Customviews.StylishRangeSeekBarView;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.PhotoEditorActivity;

public final class LetterSpacingListener implements StylishRangeSeekBarView.OnRangeChangeListener {
    public final PhotoEditorActivity activity;

    public LetterSpacingListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    @Override
    public final void onRangeChanged(int value) {
        PhotoEditorActivity photoEditorActivity = this.activity;
        // The field is written before updateTextSticker runs, so the redraw sees the new value;
        // the value is stored as given, with no clamping.
        photoEditorActivity.letterSpacing = value;
        photoEditorActivity.updateTextSticker();
    }
}
