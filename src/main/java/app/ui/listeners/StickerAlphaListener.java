/*
 * Slider callback that sets the alpha of the current text sticker in the editor's sticker view.
 * With no stickers it does nothing. When the current sticker is a text sticker, it writes the
 * alpha, refreshes, replaces and redraws the sticker. Any other sticker makes the sticker view
 * shake and shows an error status.
 */
package app.ui.listeners;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.Customviews.StylishRangeSeekBarView;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.PhotoEditorActivity;

import stickers.Sticker;
import stickers.TextSticker;
import status.StatusType;

public final class StickerAlphaListener implements StylishRangeSeekBarView.OnRangeChangeListener {
    public final PhotoEditorActivity activity;

    public StickerAlphaListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    @Override
    public final void onRangeChanged(int value) {
        PhotoEditorActivity photoEditorActivity = this.activity;
        if (photoEditorActivity.stickerView.getStickerCount() > 0) {
            Sticker currentSticker = photoEditorActivity.stickerView.getCurrentSticker();
            photoEditorActivity.selectedSticker = currentSticker;
            // A null current sticker fails instanceof and takes the shake-and-error path.
            if (currentSticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) currentSticker;
                // Scale is reset to 1 on every alpha change.
                textSticker.scale = 1.0f;
                textSticker.alpha =  (float) value;
                textSticker.refresh();
                photoEditorActivity.stickerView.replace(photoEditorActivity.selectedSticker);
                photoEditorActivity.stickerView.invalidate();
                // selectedSticker is cleared after use, so it only holds a value during this call.
                photoEditorActivity.selectedSticker = null;
                return;
            }
            photoEditorActivity.stickerView.startAnimation(PermissionActivity.createShakeAnimation());
            photoEditorActivity.statusView.setStatus(StatusType.ERROR);
        }
    }
}
