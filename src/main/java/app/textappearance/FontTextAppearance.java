/*
 * Reads text appearance attributes from a style resource and applies them to a TextPaint. These
 * cover size, text and shadow colors, style, font family and letter spacing. updatePaint applies a
 * font at once: the resource font when isFontResourceAvailable finds it, otherwise a fallback
 * built from the family name or the typeface index. In the fallback case it then starts fetchFont,
 * whose result PaintTypefaceCallback applies to the same paint. The typeface and fontLoaded fields
 * are shared state: fontLoaded is set once any load attempt ends, and from then on
 * loadFontOrFallback returns the cached typeface without trying again.
 */
package app.textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.provider.FontsContract;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import fontres.FontResources;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.R;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class FontTextAppearance {
    public final String fontFamily;
    /**
     * 1 selects sans serif, 2 serif and 3 monospace; any other value gives the default typeface in
     * ensureFallbackTypeface.
     */
    public final int fontFamilyIndex;
    /**
     * 0 means no font resource, which makes fetchFont report the fallback at once.
     */
    public final int fontResourceId;
    public boolean fontLoaded = false;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public float textSize;
    public final ColorStateList textColor;
    public Typeface typeface;
    /**
     * Typeface style bits (BOLD, ITALIC) requested by the style; applyFontToPaint synthesizes the
     * bits the font lacks.
     */
    public final int textStyle;

    public FontTextAppearance(Context context, int resId) {
        TypedArray appearance = context.obtainStyledAttributes(resId, R.styleable.FontTextAppearance);
        this.textSize = appearance.getDimension(R.styleable.FontTextAppearance_android_textSize, 0.0f);
        this.textColor = TextAppearanceAttrs.resolveColorStateList(context, appearance, R.styleable.FontTextAppearance_android_textColor);
        TextAppearanceAttrs.resolveColorStateList(context, appearance, R.styleable.FontTextAppearance_android_textColorHint);
        TextAppearanceAttrs.resolveColorStateList(context, appearance, R.styleable.FontTextAppearance_android_textColorLink);
        this.textStyle = appearance.getInt(R.styleable.FontTextAppearance_android_textStyle, 0);
        // When the style leaves the attribute unset, the default 1 makes the fallback sans serif.
        this.fontFamilyIndex = appearance.getInt(R.styleable.FontTextAppearance_android_typeface, 1);
        // fontFamily takes precedence over android:fontFamily when present. The font id and the
        // family name both come from the chosen attribute.
        int fontFamilyAttr = R.styleable.FontTextAppearance_fontFamily;
        if (!appearance.hasValue(fontFamilyAttr)) {
            fontFamilyAttr = R.styleable.FontTextAppearance_android_fontFamily;
        }
        // This is 0 when the chosen attribute holds a plain family name instead of a font
        // resource.
        this.fontResourceId = appearance.getResourceId(fontFamilyAttr, 0);
        this.fontFamily = appearance.getString(fontFamilyAttr);
        appearance.getBoolean(R.styleable.FontTextAppearance_textAllCaps, false);
        this.shadowColor = TextAppearanceAttrs.resolveColorStateList(context, appearance, R.styleable.FontTextAppearance_android_shadowColor);
        this.shadowDx = appearance.getFloat(R.styleable.FontTextAppearance_android_shadowDx, 0.0f);
        this.shadowDy = appearance.getFloat(R.styleable.FontTextAppearance_android_shadowDy, 0.0f);
        this.shadowRadius = appearance.getFloat(R.styleable.FontTextAppearance_android_shadowRadius, 0.0f);
        // The TypedArray must be recycled and not read afterwards; letter spacing is read through
        // a second array.
        appearance.recycle();
        TypedArray letterSpacingAttrs = context.obtainStyledAttributes(resId, R.styleable.FontTextAppearanceSpacing);
        // The hasValue test lets an unset spacing leave the paint's existing spacing alone, while
        // an explicit 0 is still applied.
        this.hasLetterSpacing = letterSpacingAttrs.hasValue(R.styleable.FontTextAppearanceSpacing_android_letterSpacing);
        this.letterSpacing = letterSpacingAttrs.getFloat(R.styleable.FontTextAppearanceSpacing_android_letterSpacing, 0.0f);
        letterSpacingAttrs.recycle();
    }

    public final void applyToDrawState(Context context, TextPaint drawState, TextAppearanceFontCallback fontCallback) {
        // The font goes on first; color and shadow are then chosen for the paint's current
        // drawableState.
        updatePaint(context, drawState, fontCallback);
        ColorStateList colorStates = this.textColor;
        int textColor = Color.BLACK;
        if (colorStates != null) {
            // The color is chosen for the paint's state, with the list's default color when no
            // state matches; with no color list the text is black.
            textColor = colorStates.getColorForState(drawState.drawableState, colorStates.getDefaultColor());
        }
        drawState.setColor(textColor);
        float shadowRadius = this.shadowRadius;
        float shadowDx = this.shadowDx;
        float shadowDy = this.shadowDy;
        // With no shadow color list, the color stays 0, which is fully transparent, so the shadow
        // layer is set but draws nothing.
        int shadowColor = 0;
        if (this.shadowColor != null) {
            shadowColor = this.shadowColor.getColorForState(drawState.drawableState, this.shadowColor.getDefaultColor());
        }
        drawState.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    public final void applyFontToPaint(TextPaint paint, Typeface font) {
        paint.setTypeface(font);
        // Only the style bits the font lacks are faked. For example, textStyle BOLD|ITALIC (3) on
        // a bold font (1) gives ~1 & 3 = 2, so the text gets the italic skew but no fake bold.
        int typefaceStyle = (~font.getStyle()) & this.textStyle;
        paint.setFakeBoldText((typefaceStyle & Typeface.BOLD) != 0);
        paint.setTextSkewX((typefaceStyle & Typeface.ITALIC) != 0 ? -0.25f : 0.0f);
        // Size and spacing are reapplied on every call, including when an asynchronously retrieved
        // font arrives.
        paint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            paint.setLetterSpacing(this.letterSpacing);
        }
    }

    public final void updatePaint(final Context context, final TextPaint paint, TextAppearanceFontCallback fontCallback) {
        // loadFontOrFallback caches its result, so later calls reuse the loaded typeface.
        if (isFontResourceAvailable(context)) {
            applyFontToPaint(paint, loadFontOrFallback(context));
            return;
        }
        // The paint gets the fallback right away so text can be drawn before fetchFont finishes.
        ensureFallbackTypeface();
        applyFontToPaint(paint, this.typeface);
        // When fontLoaded is already true or there is no font resource, fetchFont calls back at
        // once, so the paint is set a second time within this call.
        fetchFont(context, new PaintTypefaceCallback(this, paint, fontCallback));
    }

    public final void ensureFallbackTypeface() {
        // An existing typeface, even one left by an earlier load, takes priority over both
        // fallbacks.
        if (this.typeface == null && this.fontFamily != null) {
            this.typeface = Typeface.create(this.fontFamily, this.textStyle);
        }
        if (this.typeface == null) {
            int index = this.fontFamilyIndex;
            if (index == 1) {
                this.typeface = Typeface.SANS_SERIF;
            } else if (index == 2) {
                this.typeface = Typeface.SERIF;
            } else if (index != 3) {
                this.typeface = Typeface.DEFAULT;
            } else {
                this.typeface = Typeface.MONOSPACE;
            }
            // The generic family is restyled so that textStyle takes effect.
            this.typeface = Typeface.create(this.typeface, this.textStyle);
        }
    }

    public final Typeface loadFontOrFallback(Context context) {
        // A failed first attempt also sets fontLoaded, so the fallback from that attempt is
        // returned from then on.
        if (this.fontLoaded) {
            return this.typeface;
        }
        if (!context.isRestricted()) {
            try {
                // A null result leaves typeface null, and ensureFallbackTypeface below fills it
                // in.
                Typeface font = FontResources.getFont(context, this.fontResourceId);
                this.typeface = font;
                if (font != null) {
                    this.typeface = Typeface.create(font, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
                // ignored; the fallback typeface is used below
            } catch (Exception e) {
                // Other errors are only logged; as with the cases above, the fallback is used.
                Log.d("TextAppearance", "Error loading font " + this.fontFamily, e);
            }
        }
        ensureFallbackTypeface();
        // This is set even when loading failed or the context is restricted.
        this.fontLoaded = true;
        return this.typeface;
    }

    public final boolean isFontResourceAvailable(Context context) {
        // The loadFont result is tested only for null and is not stored. A zero id or a restricted
        // context gives false without any load attempt.
        int i = this.fontResourceId;
        Typeface typeface = null;
        if (i != 0) {
            ThreadLocal<TypedValue> threadLocal = FontResources.tempTypedValue;
            if (!context.isRestricted()) {
                typeface = FontResources.loadFont(context, i, new TypedValue(), 0, null, false, true);
            }
        }
        return typeface != null;
    }

    public final void fetchFont(final Context context, final TextAppearanceFontCallback fontCallback) {
        if (isFontResourceAvailable(context)) {
            loadFontOrFallback(context);
        } else {
            ensureFallbackTypeface();
        }
        final int fontResource = this.fontResourceId;
        if (fontResource == 0) {
            // With no font resource there is nothing to fetch, so the fallback is treated as
            // final.
            this.fontLoaded = true;
        }
        if (this.fontLoaded) {
            // isPreload is true because the typeface is handed over within this call rather than
            // later.
            fontCallback.onFontRetrieved(this.typeface, true);
        } else {
            try {
                // On the asynchronous path the retrieved font is restyled with textStyle, cached
                // and reported with isPreload false. A failure also marks the font loaded, so no
                // retry follows.
                FontResources.FontCallback callback = new FontResources.FontCallback() {
                    @Override
                    public final void onFontRetrieved(Typeface typeface) {
                        FontTextAppearance textAppearance = FontTextAppearance.this;
                        textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
                        FontTextAppearance.this.fontLoaded = true;
                        fontCallback.onFontRetrieved(FontTextAppearance.this.typeface, false);
                    }

                    @Override
                    public final void onFontRetrievalFailed(int reason) {
                        FontTextAppearance.this.fontLoaded = true;
                        fontCallback.onFontRetrievalFailed(reason);
                    }
                };
                ThreadLocal<TypedValue> threadLocal = FontResources.tempTypedValue;
                if (context.isRestricted()) {
                    // A restricted context reports failure through the same callback instead of
                    // attempting a load.
                    callback.failAsync(-4);
                } else {
                    FontResources.loadFont(context, fontResource, new TypedValue(), 0, callback, false, false);
                }
            } catch (Resources.NotFoundException e) {
                // Marking the font loaded stops later calls from retrying a resource that throws.
                this.fontLoaded = true;
                fontCallback.onFontRetrievalFailed(FontsContract.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
            } catch (Exception e2) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamily, e2);
                this.fontLoaded = true;
                fontCallback.onFontRetrievalFailed(FontsContract.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
            }
        }
    }
}
