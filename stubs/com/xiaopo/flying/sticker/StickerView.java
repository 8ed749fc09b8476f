// Stand-in for the com.xiaopo.flying.sticker (StickerView) library: a FrameLayout that draws its
// children, then its stickers, with a border and the icon on the current sticker.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;

import stickers.Sticker;
import stickers.StickerIcon;

public class StickerView extends FrameLayout {
    /** The stickers in drawing order; the last is on top. */
    public final ArrayList<Sticker> stickers = new ArrayList<>();
    /** The icon drawn on a corner of the current sticker; a tap on it calls its listener. */
    public StickerIcon icon;
    /** Text replacement mode, read by the editor. */
    public boolean textReplacable;
    /** Locked: touches neither select nor move stickers. */
    private boolean locked;
    /** Constrained: a dragged sticker's centre stays inside the view. */
    private boolean constrained;
    /** Set once configDefaultIcons() has configured the icon. */
    public boolean iconsConfigured;
    private OnStickerOperationListener onStickerOperationListener;

    public interface OnStickerOperationListener {
    }

    private Sticker current;
    private final ArrayList<Sticker> unplaced = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private float downX, downY;
    private boolean dragging, iconPressed, exporting;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(2.0f);
        borderPaint.setAlpha(160);
    }

    /**
     * Configures the icon: a plain round icon at the left-bottom corner when none is set yet.
     * An icon already set is kept.
     */
    public final void configDefaultIcons() {
        if (icon == null) {
            ShapeDrawable dot = new ShapeDrawable(new OvalShape());
            dot.getPaint().setColor(Color.WHITE);
            icon = new StickerIcon(dot, StickerIcon.LEFT_BOTTOM);
        }
        iconsConfigured = true;
    }

    /**
     * Adds the sticker centred in the view (once the view has a size) and makes it current.
     */
    public final void addSticker(Sticker sticker) {
        stickers.add(sticker);
        current = sticker;
        if (getWidth() > 0 && getHeight() > 0) {
            center(sticker, getWidth(), getHeight());
        } else {
            unplaced.add(sticker);
        }
        invalidate();
    }

    private void center(Sticker sticker, int width, int height) {
        float w = sticker.getWidth();
        float h = sticker.getHeight();
        // Stickers larger than the view are scaled down to fit it.
        float s = Math.min(1.0f, Math.min(width / w, height / h));
        sticker.matrix.setScale(s, s);
        sticker.matrix.postTranslate((width - w * s) / 2.0f, (height - h * s) / 2.0f);
    }

    /**
     * Puts the sticker in the current sticker's place (list index and matrix) and makes it current.
     */
    public final boolean replace(Sticker sticker) {
        if (current == null) {
            return false;
        }
        if (sticker != current) {
            sticker.matrix.set(current.matrix);
            stickers.set(stickers.indexOf(current), sticker);
            if (unplaced.remove(current)) {
                unplaced.add(sticker);
            }
            current = sticker;
        }
        invalidate();
        return true;
    }

    public final Sticker getCurrentSticker() {
        return current;
    }

    public final int getStickerCount() {
        return stickers.size();
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public final void setConstrained(boolean constrained) {
        this.constrained = constrained;
        postInvalidate();
    }

    public final void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
    }

    /** Moves the sticker at oldPos to newPos in the drawing order. */
    public final void sendToLayer(int oldPos, int newPos) {
        if (stickers.size() >= oldPos && stickers.size() >= newPos) {
            Sticker sticker = stickers.get(oldPos);
            stickers.remove(oldPos);
            stickers.add(newPos, sticker);
            invalidate();
        }
    }

    public final void setTextReplacable(boolean replacable) {
        this.textReplacable = replacable;
    }

    /**
     * The whole view, background children and stickers, without the border and icon.
     */
    public final Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        exporting = true;
        try {
            draw(new Canvas(bitmap));
        } finally {
            exporting = false;
        }
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            for (Sticker sticker : unplaced) {
                center(sticker, w, h);
            }
            unplaced.clear();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (exporting || current == null || !stickers.contains(current)) {
            return;
        }
        float[] c = current.getCorners();
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        if (icon != null) {
            icon.draw(canvas, c[icon.position * 2], c[icon.position * 2 + 1]);
        }
    }

    private boolean onIcon(float x, float y) {
        if (icon == null || current == null || !stickers.contains(current)) {
            return false;
        }
        float[] c = current.getCorners();
        icon.x = c[icon.position * 2];
        icon.y = c[icon.position * 2 + 1];
        return icon.contains(x, y);
    }

    /** The topmost sticker under the point, or null. */
    private Sticker stickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!locked && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return onIcon(event.getX(), event.getY()) || stickerAt(event.getX(), event.getY()) != null;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                if (onIcon(x, y)) {
                    iconPressed = true;
                    return true;
                }
                Sticker touched = stickerAt(x, y);
                if (touched == null) {
                    return false;
                }
                current = touched;
                downMatrix.set(touched.matrix);
                dragging = true;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging && current != null) {
                    current.matrix.set(downMatrix);
                    current.matrix.postTranslate(x - downX, y - downY);
                    if (constrained) {
                        keepInside(current);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (iconPressed && onIcon(x, y) && icon.eventListener != null) {
                    icon.eventListener.onStickerClicked(this, event);
                }
                iconPressed = false;
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                iconPressed = false;
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void keepInside(Sticker sticker) {
        float[] centre = {sticker.getWidth() / 2.0f, sticker.getHeight() / 2.0f};
        sticker.matrix.mapPoints(centre);
        float dx = Math.max(0, Math.min(getWidth(), centre[0])) - centre[0];
        float dy = Math.max(0, Math.min(getHeight(), centre[1])) - centre[1];
        sticker.matrix.postTranslate(dx, dy);
    }
}
