package stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * Text over a background shape. The sticker's size is the background's size; the text is laid
 * out across contentBounds and centred vertically in it, with its outline (strokePaint) drawn
 * under the fill (paint).
 */
public class TextSticker extends Sticker {
    public String text = "";
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    /** Extra pixels between lines. */
    public float lineSpacing = 0.0f;
    /** Extra pixels between letters. */
    public float letterSpacing = 0.0f;
    public ShadowSettings shadowSettings = new ShadowSettings();
    public GradientDrawable background;
    public final Rect backgroundBounds = new Rect(0, 0, 400, 100);
    public final Rect contentBounds = new Rect(0, 0, 400, 100);
    /** Zoom of the content about the sticker's centre, applied when drawing. */
    public float scale = 1.0f;
    /** Opacity 0..255 of the whole sticker, applied when drawing. */
    public float alpha = 255.0f;
    private StaticLayout layout, strokeLayout;

    public TextSticker(Context context) {
        background = new GradientDrawable();
        background.setColor(Color.TRANSPARENT);
        background.setSize(400, 100);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, context.getResources().getDisplayMetrics()));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.TRANSPARENT);
        strokePaint.setStrokeWidth(0.0f);
    }

    public final void setText(String text) {
        this.text = text;
    }

    /**
     * Lays the text out again with the current paints, alignment and spacing. The background
     * grows taller when the text does not fit.
     */
    public final void updateLayout() {
        float textSize = paint.getTextSize();
        paint.setLetterSpacing(textSize > 0 ? letterSpacing / textSize : 0);
        strokePaint.setTextSize(textSize);
        strokePaint.setLetterSpacing(paint.getLetterSpacing());
        layout = build(paint);
        strokeLayout = build(strokePaint);
        int extra = layout.getHeight() - contentBounds.height();
        if (extra > 0) {
            background.setSize(getWidth(), getHeight() + extra);
            backgroundBounds.bottom += extra;
            contentBounds.bottom += extra;
        }
    }

    private StaticLayout build(TextPaint textPaint) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, Math.max(1, contentBounds.width()))
                .setAlignment(alignment).setLineSpacing(lineSpacing, 1.0f).build();
    }

    /**
     * Called after scale or alpha changed: lays the text out again for the next draw.
     */
    public final void refresh() {
        updateLayout();
    }

    @Override
    public Drawable getDrawable() {
        return background;
    }

    @Override
    public int getWidth() {
        return background.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return background.getIntrinsicHeight();
    }

    @Override
    public int getAlpha() {
        return (int) alpha;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void draw(Canvas canvas) {
        int count = canvas.save();
        canvas.concat(matrix);
        if (alpha < 255) {
            canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), (int) alpha);
        }
        canvas.scale(scale, scale, getWidth() / 2.0f, getHeight() / 2.0f);
        background.setBounds(backgroundBounds);
        background.draw(canvas);
        if (layout != null) {
            canvas.translate(contentBounds.left, contentBounds.top + (contentBounds.height() - layout.getHeight()) / 2.0f);
            strokeLayout.draw(canvas);
            layout.draw(canvas);
        }
        canvas.restoreToCount(count);
    }
}
