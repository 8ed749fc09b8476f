/*
 * Callbacks for touches on a sticker icon: a tap, and the start and end of a drag.
 */
package stickers;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

/**
 * Receives the touches of a StickerIcon.
 */
public interface StickerEventListener {
    void onStickerClicked(StickerView stickerView, MotionEvent motionEvent);

    void onStickerDragStarted(StickerView stickerView, MotionEvent motionEvent);

    void onStickerDragEnded(StickerView stickerView, MotionEvent motionEvent);
}
