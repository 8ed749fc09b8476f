/*
 * Sticker-view operation listener that keeps the photo editor activity it was created with in a
 * public final field.
 */
package app.ui.listeners;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.PhotoEditorActivity;
import com.xiaopo.flying.sticker.StickerView;

public final class StickerViewListener implements StickerView.OnStickerOperationListener {
    public final PhotoEditorActivity activity;
    public StickerViewListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

}
