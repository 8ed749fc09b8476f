/*
 * Runs a photo editor where a background image or color sits under a StickerView of text and image
 * stickers. showMenu refills one horizontal scroll menu with the items and click listener of an
 * editing mode, and which mode opens depends on the type of the tapped sticker. Menu items open
 * other screens by request code, show the color layout with a target code that applyColor reads
 * back, or bind the shared range slider to a listener. Each apply method changes the current
 * sticker only if its type fits, and otherwise shakes the view and shows an error status.
 * onActivityResult takes the returned images, text and stickers.
 */
package com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Layout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gradient.GradientAdapter;
import app.gradient.GradientBuilder;
import app.gradient.GradientPresets;
import app.gradient.GradientShaderFactory;
import app.gradient.ShaderSwatchDrawable;

import com.darwindeveloper.horizontalscrollmenulibrary.custom_views.HorizontalScrollMenuView;
import com.github.ducna01598.jhorizontallistview.HorizontalListView;
import com.jrummyapps.android.colorpicker.ColorPickerDialog;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.Customviews.StylishRangeSeekBarView;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.Gradientscustom.StylishColorSlider;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.MyApplication;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.R;
import com.xiaopo.flying.sticker.StickerView;

import helpers.CornerRadiusListener;
import app.ui.listeners.LineSpacingListener;
import helpers.OutlineWidthListener;
import app.ui.listeners.PermissionActivity;
import helpers.ShadowDxListener;
import helpers.ShadowDyListener;
import app.ui.listeners.ShadowRadiusListener;
import helpers.ShapeAlphaListener;
import helpers.ShapeHeightListener;
import helpers.ShapeWidthListener;
import app.ui.listeners.StickerViewListener;
import helpers.TextStrokeWidthListener;

import imagepicker.ImagePickerBuilder;
import imagesource.ImageSource;
import stickers.Sticker;
import stickers.TextSticker;
import stickers.DrawableSticker;
import stickers.ShadowSettings;
import stickers.StickerIcon;
import stickers.StickerEventListener;
import stickers.StickerUtils;

import menu.ScrollMenuItem;

import keyboard.KeyboardHelper;
import keyboard.KeyboardTouchListener;

import status.StatusType;
import status.StatusView;

import utils.FileUtils;
import utils.ImageLoader;

import compat.ResourceHelper;

import colordialog.ColorDialogListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Holds the editing state that all handlers share. Colors, shape size and style, spacing and
 * shadow values are kept in fields, so a slider or color pick can rebuild a sticker's look from
 * them. selectedSticker is a scratch slot that a handler sets to the current sticker and clears to
 * null after a successful change. preferences and createShakeAnimation come from
 * PermissionActivity.
 */
public class PhotoEditorActivity extends PermissionActivity implements ColorDialogListener {
    /**
     * Asset folder last passed to loadFonts; its entries fill filePaths and fileNames in the same
     * order.
     */
    public String fontFolder;
    /**
     * Typeface that addTextSticker gives each new text sticker. It is set in onCreate when the
     * urdu_keyboard preference is on, and it is replaced each time a font is picked from the font
     * list.
     */
    public Typeface customTypeface;
    /**
     * Holds the name view of the row most recently built by FontAdapter.getView.
     */
    public AppCompatTextView fontNameView;
    public HorizontalListView fontList;
    /**
     * Parallel lists built by loadFonts. filePaths holds folder/name asset paths used to create
     * typefaces, and fileNames holds the bare names whose count sizes FontAdapter. Both stay null
     * until a font folder is first loaded, and applyFont checks for that.
     */
    public ArrayList<String> filePaths, fileNames;
    /**
     * Two color pickers share target codes through their view tags. onCreate makes only one of
     * them visible, depending on the alpha_color preference.
     */
    public StylishColorSlider colorSlider;
    public ColorSeekBar colorSeekBar;
    /**
     * One range slider serves every numeric setting. Each menu item sets its bounds, value and
     * change listener before showing it, so the item tapped last decides what the slider changes.
     */
    public StylishRangeSeekBarView rangeSlider;
    public StatusView statusView;
    public EditText nameEditText;
    public ImageView backgroundImageView;

    /**
     * Menu whose items and click listener are swapped by showMenu. Item indices in each listener
     * match the order in which showMenu adds the items.
     */
    public HorizontalScrollMenuView menuView;
    /**
     * Handles the background menu built by showMenu(1). Camera and gallery break out of the switch
     * to the shared picker setup below; every other item returns inside the switch.
     */
    public final HorizontalScrollMenuView.OnHSMenuClickListener mainMenuListener = new HorizontalScrollMenuView.OnHSMenuClickListener() {
        @Override
        public final void onHSMenuClick(int i) {
            ImagePickerBuilder imagePicker;
            switch (i) {
                case 0:
                    imagePicker = new ImagePickerBuilder(PhotoEditorActivity.this);
                    imagePicker.source = ImageSource.CAMERA;
                    break;
                case 1:
                    imagePicker = new ImagePickerBuilder(PhotoEditorActivity.this);
                    imagePicker.source = ImageSource.GALLERY;
                    break;
                case 2:
                    // Template picks come back with request code 20 and are handled in
                    // onActivityResult.
                    Intent intent = new Intent(PhotoEditorActivity.this, FramesActivity.class);
                    intent.putExtra("parent", "templates");
                    PhotoEditorActivity.this.startActivityForResult(intent, 20);
                    return;
                case 3:
                    // Gradient picks come back with request code 24.
                    PhotoEditorActivity.this.startActivityForResult(new Intent(PhotoEditorActivity.this, GradientActivity.class), 24);
                    return;
                case 4:
                    // Target code 7 makes applyColor put a solid ColorDrawable into the background
                    // image view.
                    PhotoEditorActivity.this.showColorSlider(7);
                    return;
                case 5:
                    // Scale only acts when the background view holds a drawable. A view emptied by
                    // a preset gradient result keeps its scale type.
                    if (PhotoEditorActivity.this.backgroundImageView.getDrawable() != null) {
                        ImageView imageView = PhotoEditorActivity.this.backgroundImageView;
                        ImageView.ScaleType scaleType = imageView.getScaleType();
                        // Looks up the current scale type's ordinal in
                        // FileUtils.ScaleTypeOrder.positions. Positions 1, 2 and 3 switch to
                        // CENTER_CROP, FIT_XY and FIT_CENTER; any other position sets the same
                        // scale type again.
                        int position = FileUtils.ScaleTypeOrder.positions[scaleType.ordinal()];
                        if (position == 1) {
                            scaleType = ImageView.ScaleType.CENTER_CROP;
                        } else if (position == 2) {
                            scaleType = ImageView.ScaleType.FIT_XY;
                        } else if (position == 3) {
                            scaleType = ImageView.ScaleType.FIT_CENTER;
                        }
                        imageView.setScaleType(scaleType);
                        return;
                    }
                    return;
                case 6:
                    // The last item, Hide, empties the menu through showMenu(0).
                    PhotoEditorActivity.this.showMenu(0);
                    return;
                default:
                    return;
            }
            // Reached only from the camera and gallery cases, which leave imagePicker assigned.
            // crop is set before prepareCrop is called, and the size bounds of 1080 by 1080 are
            // set before start.
            imagePicker.crop = true;
            imagePicker.prepareCrop();
            imagePicker.maxWidth = 1080;
            imagePicker.maxHeight = 1080;
            imagePicker.start();
        }
    };

    /**
     * Shape settings read by applyShape: corner radius in pixels, and outline color and width.
     * onCreate replaces the initial strokeColor with a random entry of the slider palette.
     */
    public int cornerRadius = 0;
    public int strokeColor = -1, strokeWidth = 0;
    /**
     * Custom in-app keyboard, created in onCreate only when the urdu_keyboard preference is on;
     * otherwise it is null. It is set back to null after request code 32 when the preference is
     * off, so hideKeyboard and onKeyDown test it for null first.
     */
    public KeyboardHelper keyboardHelper;
    public StickerView stickerView;
    /**
     * Attached to the extra bottom-left icon made in onCreate. A tap on that icon opens the menu
     * that fits the current sticker's type; the drag callbacks do nothing.
     */
    public final StickerEventListener stickerListener = new StickerEventListener() {

        @Override
        public final void onStickerClicked(StickerView stickerView, MotionEvent motionEvent) {
            PhotoEditorActivity.this.onStickerSelected(stickerView.getCurrentSticker());
        }

        @Override
        public final void onStickerDragStarted(StickerView stickerView, MotionEvent motionEvent) {
        }

        @Override
        public final void onStickerDragEnded(StickerView stickerView, MotionEvent motionEvent) {
        }
    };

    /**
     * Picks the menu for a sticker: text stickers get menu 2, image stickers menu 3, and with no
     * stickers left the menu is cleared with code 0. Any other sticker type returns and leaves the
     * menu as it is.
     */
    public final void onStickerSelected(Sticker sticker) {
        int i = 0;
        if (stickerView.getStickerCount() != 0) {
            if (sticker instanceof TextSticker) {
                i = 2;
            } else if (!(sticker instanceof DrawableSticker)) {
                return;
            } else {
                i = 3;
            }
        }
        showMenu(i);
    }

    /**
     * Creates a centered text sticker with the current textColor and customTypeface, and adds it
     * to the sticker view.
     */
    public final void addTextSticker(String text) {
        // Text over 20 characters with no typeface chosen falls back to the bundled Urdu font, but
        // only when the urdu_keyboard preference is on. customTypeface then keeps that font for
        // later stickers.
        if (text.length() > 20 && customTypeface == null && preferences.getBoolean("urdu_keyboard", false)) {
            customTypeface = Typeface.createFromAsset(getAssets(), "fonts/urdu/asad_regular1.ttf");
        }
        TextSticker textSticker = new TextSticker(this);
        textSticker.setText(text);
        // New stickers take the last text color picked with code 0, by default
        // opaque black.
        textSticker.paint.setColor(textColor);
        if (customTypeface != null) {
            // The fill and stroke paints get the same typeface, so the outline is drawn around the
            // same glyph shapes.
            textSticker.paint.setTypeface(customTypeface);
            textSticker.strokePaint.setTypeface(customTypeface);
        }
        textSticker.alignment = Layout.Alignment.ALIGN_CENTER;
        // updateLayout runs after text, paint and alignment are all set, so the layout is built
        // from the final values.
        textSticker.updateLayout();
        stickerView.addSticker(textSticker);
    }

    // Moves the sticker to the top of the drawing order.
    public final void bringToFront(Sticker sticker) {
        // Reorders stickerView.stickers in place; a sticker not found in it leaves everything unchanged.
        ArrayList stickers = stickerView.stickers;
        int index;
        if (stickers.contains(sticker)) {
            index = stickers.indexOf(sticker);
        } else {
            index = -1;
        }
        if (index != -1) {
            stickerView.sendToLayer(index, stickerView.getStickerCount() - 1);
        }
    }

    /**
     * Shape fill color for applyShape. It starts at 0, which is fully transparent, until a color
     * is picked with code 3, and the shape menu's alpha slider starts from its alpha.
     */
    public int fillColor = 0;
    /**
     * Text stroke color for target code 2; onCreate replaces the initial value with a random
     * palette entry.
     */
    public int textStrokeColor = -1;
    public int textColor = Color.BLACK;
    /**
     * Read from the alpha_color preference in onCreate: true shows the ColorSeekBar, false the
     * StylishColorSlider.
     */
    public boolean useAlphaColor = false;
    /**
     * With no stickers, the font list keeps whatever this field held before; most handlers reset
     * it to null after a successful change.
     */
    public Sticker selectedSticker = null;
    public SpeedDialView speedDialView;

    /**
     * Closes whichever keyboard is up. With no custom keyboard, or with it hidden, the system soft
     * input is hidden; otherwise the system input on the helper's input view is hidden and the
     * custom keyboard is closed.
     */
    public final void hideKeyboard() {
        if (this.keyboardHelper == null || !this.keyboardHelper.isVisible) {
            // getCurrentFocus returns null when no view holds focus. The catch absorbs that and
            // any other failure, and the keyboard stays as it is.
            try {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            } catch (Exception unused) {
            }
        } else {
            ((InputMethodManager) this.keyboardHelper.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.keyboardHelper.inputView.getWindowToken(), 0);
            ((InputMethodManager) this.keyboardHelper.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.keyboardHelper.inputView.getWindowToken(), 0);
            this.keyboardHelper.close();
            this.keyboardHelper.close();
        }
    }

    /**
     * Maps speed-dial items to onSpeedDialAction codes: background 0, poetry 1, quotes 2, stickers
     * 3 and save 4. The dial is closed after any selection, whether its id is mapped or not.
     */
    public final SpeedDialView.OnActionSelectedListener speedDialListener = new SpeedDialView.OnActionSelectedListener() {
        @Override
        public final boolean onActionSelected(SpeedDialActionItem actionItem) {
            switch (actionItem.getId()) {
                case R.id.bgSpeedMenu:
                    onSpeedDialAction(0);
                    break;
                case R.id.poetrySpeedMenu:
                    onSpeedDialAction(1);
                    break;
                case R.id.quotesSpeedMenu:
                    onSpeedDialAction(2);
                    break;
                case R.id.saveSpeedMenu:
                    onSpeedDialAction(4);
                    break;
                case R.id.stickersSpeedMenu:
                    onSpeedDialAction(3);
                    break;
            }
            PhotoEditorActivity.this.speedDialView.close();
            return false;
        }
    };
    /**
     * Used instead of the slider when useAlphaColor is true, so both pickers route colors through
     * applyColor.
     */
    public final ColorSeekBar.OnColorChangeListener colorSeekBarListener = new ColorSeekBar.OnColorChangeListener() {
        @Override
        public final void onColorChangeListener(int color) {
            // Same as the slider: the tag is the target code set by showColorSlider.
            PhotoEditorActivity.this.applyColor(color, (Integer) colorSeekBar.getTag());
        }
    };
    public final StylishColorSlider.OnColorSelectedListener colorSliderListener = new StylishColorSlider.OnColorSelectedListener() {

        @Override
        public final void onColorSelected(StylishColorSlider stylishColorSlider, int i) {
            // The tag holds the target code stored by showColorSlider; see applyColor for the
            // codes.
            int intValue = ((Integer) stylishColorSlider.getTag()).intValue();
            PhotoEditorActivity.this.applyColor(i, intValue);
        }
    };
    /**
     * Click handler for each gradient preset item. It sets a linear gradient on the current text
     * sticker's fill paint, or removes it; with no stickers nothing happens.
     */
    public final View.OnClickListener viewClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // The tag is an index into GradientPresets.getGradients(), or -1 to remove the
            // gradient.
            int intValue = ((Integer) view.getTag()).intValue();
            if (PhotoEditorActivity.this.stickerView.getStickerCount() > 0) {
                PhotoEditorActivity photoEditorActivity = PhotoEditorActivity.this;
                photoEditorActivity.selectedSticker = photoEditorActivity.stickerView.getCurrentSticker();
                if (PhotoEditorActivity.this.selectedSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) PhotoEditorActivity.this.selectedSticker;
                    if (intValue != -1) {
                        GradientShaderFactory gradientShaderFactory = (GradientShaderFactory) GradientPresets.getGradients().get(intValue);
                        // The endpoints are computed for the sticker's width and height at this
                        // moment, so the gradient spans the sticker at its current size.
                        float[] computeEndpoints = gradientShaderFactory.computeEndpoints(PhotoEditorActivity.this.selectedSticker.getWidth(), PhotoEditorActivity.this.selectedSticker.getHeight());
                        // CLAMP extends the edge colors past the endpoints; colors and positions
                        // come straight from the preset.
                        LinearGradient linearGradient = new LinearGradient(computeEndpoints[0], computeEndpoints[1], computeEndpoints[2], computeEndpoints[3], gradientShaderFactory.colors, gradientShaderFactory.positions, Shader.TileMode.CLAMP);
                        textSticker.paint.setShader(linearGradient);
                    } else {
                        textSticker.paint.setShader(null);
                    }
                    PhotoEditorActivity.this.stickerView.replace(PhotoEditorActivity.this.selectedSticker);
                    PhotoEditorActivity.this.stickerView.invalidate();
                    PhotoEditorActivity.this.selectedSticker = null;
                } else {
                    // Image stickers cannot take a text gradient, so the shake and the error
                    // status are the only response.
                    PhotoEditorActivity.this.stickerView.startAnimation(createShakeAnimation());
                    PhotoEditorActivity.this.statusView.setStatus(StatusType.ERROR);
                }
            }
        }
    };
    /**
     * Shape size in pixels for applyShape, starting at 400 by 100. Before each of its items, the
     * shape menu reads these back from the current text sticker's drawable and uses them as the
     * center of the width and height slider ranges.
     */
    public int shapeHeight = 100;
    public int shapeWidth = 400;
    /**
     * Chooses RECTANGLE or OVAL in applyShape. The shape menu's fifth item toggles it and relabels
     * itself.
     */
    public boolean isRectangle = true;
    /**
     * Handles menu 3, shown for image stickers: opacity, tint codes 4 and 5, bring to front, reset
     * and hide.
     */
    public final HorizontalScrollMenuView.OnHSMenuClickListener opacityMenuListener = new HorizontalScrollMenuView.OnHSMenuClickListener() {
        @Override
        public final void onHSMenuClick(int i) {
            if (i == 0) {
                PhotoEditorActivity.this.showOpacitySlider();
            } else if (i == 1) {
                PhotoEditorActivity.this.showColorSlider(4);
            } else if (i == 2) {
                PhotoEditorActivity.this.showColorSlider(5);
            } else if (i == 3) {
                PhotoEditorActivity.this.bringToFront(stickerView.getCurrentSticker());
            } else if (i == 4) {
                // Reset only works on an image sticker. It drops any color filter and restores
                // full opacity both on the drawable and in the sticker's alpha field.
                if (PhotoEditorActivity.this.stickerView.getStickerCount() > 0) {
                    PhotoEditorActivity photoEditorActivity = PhotoEditorActivity.this;
                    photoEditorActivity.selectedSticker = photoEditorActivity.stickerView.getCurrentSticker();
                    if (!(PhotoEditorActivity.this.selectedSticker instanceof DrawableSticker)) {
                        PhotoEditorActivity.this.stickerView.startAnimation(createShakeAnimation());
                        PhotoEditorActivity.this.statusView.setStatus(StatusType.ERROR);
                        return;
                    }
                    ((DrawableSticker) PhotoEditorActivity.this.selectedSticker).drawable.clearColorFilter();
                    DrawableSticker drawableSticker = (DrawableSticker) PhotoEditorActivity.this.selectedSticker;
                    drawableSticker.drawable.setAlpha(255);
                    drawableSticker.alpha = 255;
                    PhotoEditorActivity.this.stickerView.replace(PhotoEditorActivity.this.selectedSticker);
                    PhotoEditorActivity.this.stickerView.invalidate();
                    PhotoEditorActivity.this.selectedSticker = null;
                }
            } else if (i == 5) {
                PhotoEditorActivity.this.showMenu(0);
            }
        }
    };
    /**
     * Stroke width that applyStroke uses when a stroke color is picked with code 2; it starts at
     * 0.
     */
    public int textStrokeWidth = 0;
    /** Text spacing, shadow color, size and font index set by the app.ui.listeners sliders. */
    public int lineSpacing = 0, letterSpacing = 0, shadowColor = Color.BLACK, textSize = 0, fontIndex = -1;
    /**
     * Handles menu 4. The last item returns to the text menu; other indices are shifted up by one,
     * so case 1 is the first item.
     */
    public final HorizontalScrollMenuView.OnHSMenuClickListener shapeMenuListener = new HorizontalScrollMenuView.OnHSMenuClickListener() {
        @Override
        public final void onHSMenuClick(int i) {
            if (i == PhotoEditorActivity.this.menuView.menuItems.size() - 1) {
                PhotoEditorActivity.this.showMenu(2);
                return;
            }
            int i2 = i + 1;
            // Before any item acts, the current text sticker's background size is read back into
            // shapeWidth and shapeHeight and the shape is rebuilt from the fields, so the sliders
            // start from the sticker's real size. This requires the sticker's drawable to be a
            // GradientDrawable.
            if (PhotoEditorActivity.this.stickerView.getStickerCount() > 0) {
                Sticker currentSticker = PhotoEditorActivity.this.stickerView.getCurrentSticker();
                if (currentSticker instanceof TextSticker) {
                    GradientDrawable gradientDrawable = (GradientDrawable) currentSticker.getDrawable();
                    PhotoEditorActivity.this.shapeWidth = gradientDrawable.getIntrinsicWidth();
                    PhotoEditorActivity.this.shapeHeight = gradientDrawable.getIntrinsicHeight();
                    PhotoEditorActivity.this.applyShape();
                } else {
                    PhotoEditorActivity.this.statusView.setStatus(StatusType.ERROR);
                }
            }
            switch (i2) {
                case 1:
                    PhotoEditorActivity.this.showColorSlider(3);
                    return;
                case 2:
                    // The alpha slider runs from 0 to 255 and starts at fillColor's alpha.
                    // applyShape rebuilds the shape once here, before any slider change.
                    PhotoEditorActivity.this.rangeSlider.setMinValue(0);
                    PhotoEditorActivity.this.rangeSlider.setMaxValue(255);
                    PhotoEditorActivity.this.rangeSlider.setValue(Color.alpha(PhotoEditorActivity.this.fillColor));
                    PhotoEditorActivity.this.rangeSlider.setValueChangeListener(new ShapeAlphaListener(PhotoEditorActivity.this));
                    PhotoEditorActivity.this.showRangeSlider();
                    PhotoEditorActivity.this.applyShape();
                    return;
                case 3:
                    // The width slider spans half to one and a half times the current width. With
                    // shapeWidth 400 it runs from 200 to 600 and starts at 400. Integer division
                    // rounds the half down, so 401 gives 201 to 601.
                    PhotoEditorActivity.this.rangeSlider.setMinValue(PhotoEditorActivity.this.shapeWidth - (PhotoEditorActivity.this.shapeWidth / 2));
                    PhotoEditorActivity.this.rangeSlider.setMaxValue((PhotoEditorActivity.this.shapeWidth / 2) + PhotoEditorActivity.this.shapeWidth);
                    PhotoEditorActivity.this.rangeSlider.setValue(PhotoEditorActivity.this.shapeWidth);
                    PhotoEditorActivity.this.rangeSlider.setValueChangeListener(new ShapeWidthListener(PhotoEditorActivity.this));
                    PhotoEditorActivity.this.showRangeSlider();
                    return;
                case 4:
                    // Height follows the same half-range rule; the default of 100 gives a range of
                    // 50 to 150.
                    PhotoEditorActivity.this.rangeSlider.setMinValue(PhotoEditorActivity.this.shapeHeight - (PhotoEditorActivity.this.shapeHeight / 2));
                    PhotoEditorActivity.this.rangeSlider.setMaxValue((PhotoEditorActivity.this.shapeHeight / 2) + PhotoEditorActivity.this.shapeHeight);
                    PhotoEditorActivity.this.rangeSlider.setValue(PhotoEditorActivity.this.shapeHeight);
                    PhotoEditorActivity.this.rangeSlider.setValueChangeListener(new ShapeHeightListener(PhotoEditorActivity.this));
                    PhotoEditorActivity.this.showRangeSlider();
                    return;
                case 5:
                    // Toggles the shape, relabels item i (the fifth item) to name the new shape,
                    // then rebuilds the background.
                    PhotoEditorActivity.this.isRectangle = !PhotoEditorActivity.this.isRectangle;
                    PhotoEditorActivity.this.menuView.editItem(i, PhotoEditorActivity.this.isRectangle ? "Rectangle" : "Circle", PhotoEditorActivity.this.isRectangle ? R.drawable.rectangle_menu : R.drawable.ellipse_menu);
                    PhotoEditorActivity.this.applyShape();
                    return;
                case 6:
                    // The corner radius slider runs from 0 to 20 and starts from cornerRadius.
                    PhotoEditorActivity.this.rangeSlider.setMinValue(0);
                    PhotoEditorActivity.this.rangeSlider.setMaxValue(20);
                    PhotoEditorActivity.this.rangeSlider.setValue(PhotoEditorActivity.this.cornerRadius);
                    PhotoEditorActivity.this.rangeSlider.setValueChangeListener(new CornerRadiusListener(PhotoEditorActivity.this));
                    PhotoEditorActivity.this.showRangeSlider();
                    return;
                case 7:
                    // The outline width slider runs from 0 to 20 and starts from strokeWidth; item
                    // 8 then picks the outline color with code 6.
                    PhotoEditorActivity.this.rangeSlider.setMinValue(0);
                    PhotoEditorActivity.this.rangeSlider.setMaxValue(20);
                    PhotoEditorActivity.this.rangeSlider.setValue(PhotoEditorActivity.this.strokeWidth);
                    PhotoEditorActivity.this.rangeSlider.setValueChangeListener(new OutlineWidthListener(PhotoEditorActivity.this));
                    PhotoEditorActivity.this.showRangeSlider();
                    return;
                case 8:
                    PhotoEditorActivity.this.showColorSlider(6);
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * Handles menu 2 for text stickers. Every item except the two font items hides the font list
     * first, so the list stays on screen only while fonts are being picked.
     */
    public final HorizontalScrollMenuView.OnHSMenuClickListener textMenuListener = new HorizontalScrollMenuView.OnHSMenuClickListener() {
        @Override
        public final void onHSMenuClick(int i) {
            switch (i) {
                case 0:
                    fontList.setVisibility(View.GONE);
                    // The first item opens the shape menu, 4, which styles the text sticker's
                    // background.
                    showMenu(4);
                    return;
                case 1:
                    fontList.setVisibility(View.GONE);
                    Sticker currentSticker = stickerView.getCurrentSticker();
                    if (currentSticker instanceof TextSticker) {
                        String str = ((TextSticker) currentSticker).text;
                        // Marks the sticker view for replacement, so the next addTextToSticker
                        // call changes this sticker's text instead of adding a new sticker. The
                        // text is copied into the field with the cursor at its end.
                        stickerView.setTextReplacable(true);
                        nameEditText.setText(str);
                        nameEditText.setSelection(nameEditText.getText().length());
                        nameEditText.startAnimation(PermissionActivity.createShakeAnimation());
                        return;
                    }
                    stickerView.startAnimation(PermissionActivity.createShakeAnimation());
                    statusView.setStatus(StatusType.ERROR);
                    return;
                case 2:
                    fontList.setVisibility(View.VISIBLE);
                    // Each font item loads a different asset folder into the same list.
                    loadFonts("fonts/urdu");
                    return;
                case 3:
                    fontList.setVisibility(View.VISIBLE);
                    loadFonts("fonts/english");
                    return;
                case 4:
                    fontList.setVisibility(View.GONE);
                    showColorSlider(0);
                    return;
                case 5:
                    fontList.setVisibility(View.GONE);
                    if (stickerView.getStickerCount() > 0) {
                        if (stickerView.getCurrentSticker() instanceof TextSticker) {
                            // The gradient list opens only for a text sticker; with no stickers
                            // nothing happens.
                            showGradientLayout(true);
                            return;
                        } else {
                            statusView.setStatus(StatusType.ERROR);
                            return;
                        }
                    } else {
                        return;
                    }
                case 6:
                    fontList.setVisibility(View.GONE);
                    showMenu(5);
                    return;
                case 7:
                    fontList.setVisibility(View.GONE);
                    // The stroke width slider runs from 0 to 20 and starts from the stroke paint's
                    // width, truncated to int. The listener is bound even when the slider stays
                    // hidden because no text sticker is current.
                    rangeSlider.setMinValue(0);
                    rangeSlider.setMaxValue(20);
                    if (stickerView.getStickerCount() > 0) {
                        Sticker currentSticker2 = stickerView.getCurrentSticker();
                        if (currentSticker2 instanceof TextSticker) {
                            rangeSlider.setValue((int) ((TextSticker) currentSticker2).strokePaint.getStrokeWidth());
                            showRangeSlider();
                        } else {
                            statusView.setStatus(StatusType.ERROR);
                        }
                    }
                    rangeSlider.setValueChangeListener(new TextStrokeWidthListener(PhotoEditorActivity.this));
                    return;
                case 8:
                    fontList.setVisibility(View.GONE);
                    showColorSlider(2);
                    return;
                case 9:
                    fontList.setVisibility(View.GONE);
                    rangeSlider.setMinValue(0);
                    rangeSlider.setMaxValue(20);
                    if (stickerView.getStickerCount() > 0) {
                        Sticker currentSticker3 = stickerView.getCurrentSticker();
                        if (currentSticker3 instanceof TextSticker) {
                            // Line spacing uses the same 0 to 20 range and starts from the
                            // sticker's lineSpacing, truncated to int.
                            rangeSlider.setValue((int) ((TextSticker) currentSticker3).lineSpacing);
                            showRangeSlider();
                        } else {
                            statusView.setStatus(StatusType.ERROR);
                        }
                    }
                    rangeSlider.setValueChangeListener(new LineSpacingListener(PhotoEditorActivity.this));
                    return;
                case 10:
                    fontList.setVisibility(View.GONE);
                    showOpacitySlider();
                    return;
                case 11:
                    fontList.setVisibility(View.GONE);
                    if (stickerView.getStickerCount() > 0) {
                        selectedSticker = stickerView.getCurrentSticker();
                        if (!(selectedSticker instanceof TextSticker)) {
                            stickerView.startAnimation(PermissionActivity.createShakeAnimation());
                            statusView.setStatus(StatusType.ERROR);
                            return;
                        }
                        TextSticker textSticker = (TextSticker) selectedSticker;
                        // Alignment cycles center, normal, opposite and back to center. Item 11 is
                        // relabeled with each move: ALIGN_NORMAL gets Right, ALIGN_OPPOSITE gets
                        // Left, and ALIGN_CENTER gets Center.
                        Layout.Alignment alignment = textSticker.alignment;
                        if (alignment == Layout.Alignment.ALIGN_CENTER) {
                            alignment = Layout.Alignment.ALIGN_NORMAL;
                            menuView.editItem(11, "Right", R.drawable.right_align);
                        } else if (alignment == Layout.Alignment.ALIGN_NORMAL) {
                            alignment = Layout.Alignment.ALIGN_OPPOSITE;
                            menuView.editItem(11, "Left", R.drawable.left_align);
                        } else if (alignment == Layout.Alignment.ALIGN_OPPOSITE) {
                            alignment = Layout.Alignment.ALIGN_CENTER;
                            menuView.editItem(11, "Center", R.drawable.center_align);
                        }
                        textSticker.alignment = alignment;
                        // updateLayout rebuilds the text layout with the new alignment before the
                        // view is redrawn.
                        textSticker.updateLayout();
                        stickerView.replace(selectedSticker);
                        stickerView.invalidate();
                        selectedSticker = null;
                        return;
                    }
                    return;
                case 12:
                    fontList.setVisibility(View.GONE);
                    bringToFront(stickerView.getCurrentSticker());
                    return;
                case 13:
                    fontList.setVisibility(View.GONE);
                    showMenu(0);
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Handles menu 5. As in the shape menu, the last item goes back to text menu 2 and other
     * indices are shifted up by one.
     */
    public final HorizontalScrollMenuView.OnHSMenuClickListener shadowMenuListener = new HorizontalScrollMenuView.OnHSMenuClickListener() {
        @Override
        public final void onHSMenuClick(int i) {
            if (i == PhotoEditorActivity.this.menuView.menuItems.size() - 1) {
                PhotoEditorActivity.this.showMenu(2);
                return;
            }
            int i2 = i + 1;
            if (PhotoEditorActivity.this.stickerView.getStickerCount() > 0) {
                Sticker currentSticker = PhotoEditorActivity.this.stickerView.getCurrentSticker();
                if (currentSticker instanceof TextSticker) {
                    // shadowSettings is pointed at the sticker's own ShadowSettings object, not a
                    // copy. Slider listeners and color code 1 therefore change the sticker's
                    // values directly, and applyShadow pushes them to the paint. Until this line
                    // runs, shadowSettings is null, and applyColor code 1 and applyShadow both
                    // read it.
                    ShadowSettings settings = ((TextSticker) currentSticker).shadowSettings;
                    PhotoEditorActivity.this.shadowSettings = settings;
                    // Radius and offsets are truncated to int as the sliders' starting values.
                    int radius = (int) settings.radius;
                    int dx = (int) settings.dx;
                    int dy = (int) settings.dy;
                    PhotoEditorActivity.this.applyShadow();
                    switch (i2) {
                        case 1:
                            // The blur radius slider runs from 1 to 30.
                            PhotoEditorActivity.this.rangeSlider.setMinValue(1);
                            PhotoEditorActivity.this.rangeSlider.setMaxValue(30);
                            PhotoEditorActivity.this.rangeSlider.setValue(radius);
                            PhotoEditorActivity.this.rangeSlider.setValueChangeListener(new ShadowRadiusListener(PhotoEditorActivity.this));
                            PhotoEditorActivity.this.showRangeSlider();
                            return;
                        case 2:
                            PhotoEditorActivity.this.showColorSlider(1);
                            return;
                        case 3:
                            // The horizontal and vertical offsets each run from -20 to 20.
                            PhotoEditorActivity.this.rangeSlider.setMinValue(-20);
                            PhotoEditorActivity.this.rangeSlider.setMaxValue(20);
                            PhotoEditorActivity.this.rangeSlider.setValue(dx);
                            PhotoEditorActivity.this.rangeSlider.setValueChangeListener(new ShadowDxListener(PhotoEditorActivity.this));
                            PhotoEditorActivity.this.showRangeSlider();
                            return;
                        case 4:
                            PhotoEditorActivity.this.rangeSlider.setMinValue(-20);
                            PhotoEditorActivity.this.rangeSlider.setMaxValue(20);
                            PhotoEditorActivity.this.rangeSlider.setValue(dy);
                            PhotoEditorActivity.this.rangeSlider.setValueChangeListener(new ShadowDyListener(PhotoEditorActivity.this));
                            PhotoEditorActivity.this.showRangeSlider();
                            return;
                        case 5:
                            // A radius of 0 makes setShadowLayer remove the shadow from the paint.
                            PhotoEditorActivity.this.shadowSettings.radius = 0.0f;
                            PhotoEditorActivity.this.applyShadow();
                            return;
                        default:
                            return;
                    }
                } else {
                    PhotoEditorActivity.this.statusView.setStatus(StatusType.ERROR);
                }
            }
        }
    };

    /**
     * Rebuilds the scroll menu for mode i: 0 empties it, 1 is the background menu, 2 text, 3 image
     * sticker, 4 text background shape and 5 shadow. Items and listener change together, so each
     * listener's indices match the list built here. Any other code keeps the current items.
     */
    public final void showMenu(int i) {
        this.menuView.setVisibility(View.VISIBLE);
        if (i == 0) {
            // Clearing is the hide action: the view stays visible but holds no items.
            this.menuView.menuItems.clear();
            this.menuView.adapter.notifyDataSetChanged();
        } else if (i == 1) {
            ArrayList<ScrollMenuItem> items = new ArrayList<>();
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Camera), R.drawable.camera_menu));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Gallery), R.drawable.gallery_menu_));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Templates), R.drawable.background_));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Gradient), R.drawable.gradient_menu));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Color), R.drawable.color_overlay));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Scale), R.drawable.scale_type));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Hide), R.drawable.btn_done));
            this.menuView.menuItems.clear();
            this.menuView.menuItems.addAll(items);
            this.menuView.setOnHSMenuClickListener(this.mainMenuListener);
        } else if (i == 2) {
            ArrayList<ScrollMenuItem> items = new ArrayList<>();
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Scale), R.drawable.scale_type));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Edit), R.drawable.edit_text));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Fonts), R.drawable.font));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Fonts), R.drawable.eng_fonts_icon));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Color), R.drawable.color_overlay));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Gradient), R.drawable.gradient_menu));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Shadow), R.drawable.text_shadow));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Stroke), R.drawable.stroke_));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.S_Color), R.drawable.stroke_color_menu));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Spacing), R.drawable.line_space));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Opacity), R.drawable.opacity));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Center), R.drawable.center_align));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Top), R.drawable.sendto_menu));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Hide), R.drawable.btn_done));
            this.menuView.menuItems.clear();
            this.menuView.menuItems.addAll(items);
            this.menuView.setOnHSMenuClickListener(this.textMenuListener);
        } else if (i == 3) {
            ArrayList<ScrollMenuItem> items = new ArrayList<>();
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Opacity), R.drawable.opacity));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Texture), R.drawable.gradient_menu));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Color), R.drawable.color_overlay));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Top), R.drawable.sendto_menu));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Reset), R.drawable.reset_all));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Hide), R.drawable.btn_done));
            this.menuView.menuItems.clear();
            this.menuView.menuItems.addAll(items);
            this.menuView.setOnHSMenuClickListener(this.opacityMenuListener);
        } else if (i == 4) {
            ArrayList<ScrollMenuItem> items = new ArrayList<>();
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Bg_Color), R.drawable.text_background_color));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Alpha), R.drawable.opacity));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Width), R.drawable.width_menu));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Height), R.drawable.height_menu));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Rectangle), R.drawable.rectangle_menu));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Corner), R.drawable.round_corner_menu));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Outline), R.drawable.outline_rectangle_meu));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.O_Color), R.drawable.outline_rect_color_menu));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Hide), R.drawable.btn_done));
            this.menuView.menuItems.clear();
            this.menuView.menuItems.addAll(items);
            this.menuView.setOnHSMenuClickListener(this.shapeMenuListener);
        } else if (i == 5) {
            ArrayList<ScrollMenuItem> items = new ArrayList<>();
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Blur), R.drawable.drop_shadow_menu));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Color), R.drawable.drop_shadow_color_menu));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Width), R.drawable.width_menu));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Height), R.drawable.height_menu));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Delete), R.drawable.delete));
            items.add(new ScrollMenuItem(MyApplication.appContext.getString(R.string.Hide), R.drawable.btn_done));
            this.menuView.menuItems.clear();
            this.menuView.menuItems.addAll(items);
            this.menuView.setOnHSMenuClickListener(this.shadowMenuListener);
        }
        // Both notify calls and the shake animation run for every code, including 0.
        this.menuView.adapter.notifyItemInserted(this.menuView.menuItems.size() - 1);
        this.menuView.adapter.notifyDataSetChanged();
        this.menuView.startAnimation(PermissionActivity.createShakeAnimation());
    }

    /**
     * Binds views, sets up the sticker view and pickers, then loads the starting background from
     * the intent. Order matters where one step reads an earlier one: the slider's palette seeds
     * the seek bar and supplies the random stroke colors.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_stylish_text);
        fontList = (HorizontalListView) findViewById(R.id.listview);
        speedDialView = (SpeedDialView) findViewById(R.id.speedDial);
        speedDialView.inflate(R.menu.speed_dial_menu);
        speedDialView.setOnActionSelectedListener(speedDialListener);
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        // Default icons are set first. The bottom-left icon is then replaced with a more-options
        // icon whose tap opens the fitting menu through stickerListener.
        stickerView.configDefaultIcons();
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        Drawable drawable = ResourceHelper.DrawableLoader.getDrawable(stickerView.getContext(), R.drawable.sticker_ic_more_options_white_18dp);
        stickerView.icon = new StickerIcon(drawable, StickerIcon.LEFT_BOTTOM);
        stickerView.icon.eventListener = stickerListener;
        // configDefaultIcons runs a second time only if the view reports its icons as not
        // configured.
        if (!stickerView.iconsConfigured) {
            stickerView.configDefaultIcons();
        }
        stickerView.setOnStickerOperationListener(new StickerViewListener(this));
        menuView = (HorizontalScrollMenuView) findViewById(R.id.controlsHSMV);

        showMenu(0);
        useAlphaColor = preferences.getBoolean("alpha_color", false);
        colorSlider = (StylishColorSlider) findViewById(R.id.color_slider_bar);
        colorSlider.setListener(colorSliderListener);
        int[] colors = colorSlider.getColors();
        colorSeekBar = (ColorSeekBar) findViewById(R.id.colorSlider);
        colorSeekBar.setColorSeeds(colors);
        colorSeekBar.setOnColorChangeListener(colorSeekBarListener);
        (useAlphaColor ?  colorSeekBar : colorSlider).setVisibility(View.VISIBLE);
        // nextInt(21) returns 0 to 20, so both stroke colors are among the palette's first 21
        // colors; the palette must hold at least that many.
        strokeColor = colors[new Random().nextInt(21)];
        textStrokeColor = colors[new Random().nextInt(21)];
        rangeSlider = (StylishRangeSeekBarView) findViewById(R.id.rangeSlider);
        statusView = (StatusView) findViewById(R.id.statusView);
        nameEditText = (EditText) findViewById(R.id.nameEditText);
        backgroundImageView = (ImageView) findViewById(R.id.cakeImageView);
        Typeface typeface;
        // With the urdu_keyboard preference on, the text field and new stickers start with the
        // bundled Urdu font.
        if (preferences.getBoolean("urdu_keyboard", false)) {
            typeface = Typeface.createFromAsset(this.getAssets(), "fonts/urdu/asad_regular1.ttf");
            this.nameEditText.setTypeface(typeface);
        } else {
            typeface = null;
        }
        customTypeface = typeface;

        // Launch extras choose the background. isTempClick loads the uri extra; isStartClick
        // leaves a white layout behind an empty image view; otherwise the imageUri extra is loaded
        // and the layout background is cleared.
        boolean temp = getIntent().getBooleanExtra("isTempClick", false);
        boolean gradient = getIntent().getBooleanExtra("isStartClick", false);
        if (temp) {
            ImageLoader.load(this, backgroundImageView, getIntent().getStringExtra("uri"));
        } else if (gradient){
            findViewById(R.id.cakeLinearLayout).setBackgroundColor(Color.WHITE);
        } else {
            ImageLoader.load(this, backgroundImageView, getIntent().getStringExtra("imageUri"));
            findViewById(R.id.cakeLinearLayout).setBackgroundDrawable(null);
        }
        // The horizontal preset list sends each item click to viewClickListener with the preset
        // index as the item's tag.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setAdapter(new GradientAdapter(viewClickListener));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // With the urdu_keyboard preference on, taps on the text field open the custom keyboard
        // through KeyboardTouchListener, and the listeners hide the speed dial while it shows.
        // Otherwise the field keeps its default touch handling.
        if (preferences.getBoolean("urdu_keyboard", false)) {
            LinearLayout rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
            ScrollView svMain = (ScrollView) findViewById(R.id.svMain);
            keyboardHelper = new KeyboardHelper(this, rootLayout, svMain);
            keyboardHelper.showListener = new KeyboardShowListener();
            keyboardHelper.hideListener = new KeyboardHideListener();
            nameEditText.setOnTouchListener(new KeyboardTouchListener(keyboardHelper));
        } else {
            nameEditText.setOnTouchListener(null);
        }
    }

    public final class KeyboardShowListener implements KeyboardHelper.OnShowListener {
        @Override
        public final void onShow() {
            // The speed dial would lie over the keyboard's rows, so it is hidden while it shows.
            speedDialView.setVisibility(View.GONE);
        }
    }

    /**
     * Brings the speed dial back once the custom keyboard closes.
     */
    public final class KeyboardHideListener implements KeyboardHelper.OnHideListener {
        @Override
        public final void onHide() {
            speedDialView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles results by request code: 20 templates, 21 text from the poetry screen, 22 stickers
     * and 24 gradients, all only on RESULT_OK. Request 32 is handled whatever the result code.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every OK result that carries a data URI is loaded as the background
        // first, before the request-code switch below.
        if (resultCode == RESULT_OK) {
            // An OK result must carry a non-null intent, because getData is called on it.
            Uri imageUri = intent.getData();
            if (imageUri != null) {
                ImageLoader.load(this, backgroundImageView, imageUri.getPath());
                findViewById(R.id.cakeLinearLayout).setBackgroundDrawable(null);
            }
        }

        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 20:
                    // An asset template is loaded by its asset name; a custom template relies on
                    // the data URI already loaded above.
                    boolean custom = intent.getBooleanExtra("isCustom", false);
                    if(!custom) {
                        ImageLoader.load(this, backgroundImageView, "assets://" + intent.getStringExtra("ImageNam"));
                   }

                        findViewById(R.id.cakeLinearLayout).setBackgroundDrawable(null);
                    showMenu(1);
                    break;

                case 21:
                    // Poetry and quotes both come back as 21, and their text is added as a new
                    // sticker.
                    addTextSticker(intent.getStringExtra("poetry"));
                    break;

                case 22:
                    // Asset stickers open the named asset file. Custom stickers arrive as the path
                    // of an image file under the same extra key.
                    boolean isCustom = intent.getBooleanExtra("isCustom", false);
                    if (!isCustom) {
                        String url = intent.getStringExtra("ImageNam");
                        Drawable drawable = null;
                        // try-with-resources closes the asset stream; an IOException is swallowed
                        // and drawable stays null.
                        try (InputStream in = stickerView.getContext().getAssets().open(url)) {
                            drawable = Drawable.createFromStream(in, null);
                        } catch (IOException ignored) {
                        }
                        stickerView.addSticker(new DrawableSticker(drawable));
                    } else {
                        // decodeFile reads the image file at the path given in the extra.
                        Bitmap bitmap = BitmapFactory.decodeFile(intent.getStringExtra("ImageNam"));
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        stickerView.addSticker(new DrawableSticker(drawable));
                    }
                    break;
                case 24:
                    // An index of 1 means a two-color gradient built from the bundle extra; any
                    // other index selects a preset by gradientId.
                    Bundle extra = intent.getBundleExtra("bundle");
                    int type = intent.getIntExtra("index", 0);
                    if(type == 1) {
                        GradientBuilder builder = new GradientBuilder();
                        builder.startColor = extra.getInt("startColor");
                        builder.endColor = extra.getInt("endColor");
                        builder.orientation = GradientBuilder.getOrientation(extra.getInt("orientation"));
                        backgroundImageView.setImageDrawable(builder.build());
                        // The chosen start and end colors are stored in the preferences under
                        // startColor and endColor.
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("startColor",builder.startColor);
                        editor.putInt("endColor",builder.endColor);
                        editor.apply();
                        editor.commit();
                        showMenu(1);
                    } else {
                        int id = intent.getIntExtra("gradientId", 0);
                        // The image view is emptied so the preset drawn on the layout behind it
                        // shows through.
                        backgroundImageView.setImageDrawable(null);
                        findViewById(R.id.cakeLinearLayout).setBackgroundDrawable(new ShaderSwatchDrawable((ShapeDrawable.ShaderFactory) GradientPresets.getGradients().get(id)));
                        showMenu(1);
                    }
                    break;
            }
        }

        // Returning from request 32 hides any keyboard, and may switch the text field from the
        // custom keyboard to the system one.
        if(requestCode == 32){
            hideKeyboard();
            if(!preferences.getBoolean("urdu_keyboard",false)){
                // With the custom keyboard off, the field now forces the system soft input on each
                // touch release. Returning false lets the EditText still handle the touch.
                // keyboardHelper is dropped, so hideKeyboard and onKeyDown take the system path.
                nameEditText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            try {
                                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                            } catch (Exception e) {
                                // ignore
                            }
                        }
                        return false;
                    }
                });
                keyboardHelper = null;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called by the ColorPickerDialog opened from onColorLayoutClick. The dialog id carries the
     * target code, so this feeds applyColor the same way the inline pickers do.
     */
    @Override
    public final void onColorSelected(int dialogId, int color) {
        applyColor(color, dialogId);
    }

    @Override
    public final void onDialogDismissed() {
    }

    /**
     * Click handler for the color layout. The done button hides the layout and restores the menu;
     * the more-colors button opens a ColorPickerDialog; other ids do nothing.
     */
    public void onColorLayoutClick(View view) {
        int id = view.getId();
        if (id != R.id.ivColorDone) {
            if (id == R.id.ivMoreColor) {
                int[] presets = ColorPickerDialog.MATERIAL_COLORS;
                int intValue = ((Integer) colorSlider.getTag()).intValue();
                ColorPickerDialog dialog = new ColorPickerDialog();
                final Bundle bundle = new Bundle();
                // The id argument is the current target code taken from the slider tag, and it
                // comes back as dialogId. The dialog starts at black, allows alpha and offers the
                // material preset colors.
                bundle.putInt("id", intValue);
                bundle.putInt("dialogType", 1);
                bundle.putInt("color", Color.BLACK);
                bundle.putIntArray("presets", presets);
                bundle.putBoolean("alpha", true);
                bundle.putBoolean("allowCustom", true);
                bundle.putBoolean("allowPresets", true);
                bundle.putInt("dialogTitle", R.string.cpv_default_title);
                bundle.putBoolean("showColorShades", true);
                bundle.putInt("colorShape", 1);
                dialog.setArguments(bundle);
                dialog.show(getFragmentManager(), "color-picker-dialog");
                return;
            }
            return;
        }
        showColorLayout(false);
    }

    /**
     * INVISIBLE keeps the menu's space in the layout while the color layout is up; on hide, GONE
     * removes the color layout from the layout.
     */
    public final void showColorLayout(boolean show) {
        ViewGroup viewGroup = (RelativeLayout) findViewById(R.id.colorSliderLayout);
        if (show) {
            viewGroup.setVisibility(View.VISIBLE);
            menuView.setVisibility(View.INVISIBLE);
            return;
        }
        viewGroup.setVisibility(View.GONE);
        menuView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows an opacity slider from 0 to 255, started at the current sticker's alpha. The listener
     * reads the current sticker again on every change, so if another sticker becomes current while
     * the slider is open, the new one changes.
     */
    public final void showOpacitySlider() {
        rangeSlider.setMinValue(0);
        rangeSlider.setMaxValue(255);
        if (stickerView.getStickerCount() > 0) {
            selectedSticker = stickerView.getCurrentSticker();
            if ((selectedSticker instanceof TextSticker) || (selectedSticker instanceof DrawableSticker)) {
                rangeSlider.setValue(selectedSticker.getAlpha());
                showRangeSlider();
            } else {
                statusView.setStatus(StatusType.ERROR);
            }
        }
        rangeSlider.setValueChangeListener(new StylishRangeSeekBarView.OnRangeChangeListener() {
            @Override
            public final void onRangeChanged(int i) {
                if (stickerView.getStickerCount() > 0) {
                    selectedSticker = stickerView.getCurrentSticker();
                    if ((selectedSticker instanceof TextSticker) || (selectedSticker instanceof DrawableSticker)) {
                        selectedSticker.setAlpha(i);
                        stickerView.replace(selectedSticker);
                        stickerView.invalidate();
                        selectedSticker = null;
                        return;
                    }
                    stickerView.startAnimation(PermissionActivity.createShakeAnimation());
                    statusView.setStatus(StatusType.ERROR);
                }
            }
        });
    }

    /**
     * Stores targetCode on both pickers so whichever is visible reports it to applyColor, then
     * shows the color layout. Shape fill, code 3, puts the seek bar's alpha bar at 150; every
     * other code puts it at 0.
     */
    public final void showColorSlider(int targetCode) {
        colorSlider.setTag(targetCode);
        colorSeekBar.setTag(targetCode);
        colorSeekBar.setAlphaBarPosition(targetCode == 3 ? 150 : 0);
        showColorLayout(true);
    }

    /**
     * Lists a font asset folder into filePaths and fileNames, shows it in the font row, and binds
     * taps to set the chosen font on the current text sticker.
     */
    public final void loadFonts(String fontFolder) {
        this.fontFolder = fontFolder;
        try {
            // If listing throws, the lists and adapter from the previous load stay in place and
            // the error is only printed.
            String[] files = getAssets().list(this.fontFolder);
            filePaths = new ArrayList<>();
            fileNames = new ArrayList<>();
            for (String name : files) {
                filePaths.add(this.fontFolder + "/" + name);
                fileNames.add(name);
            }
            fontList.setAdapter(new FontAdapter(this, filePaths));
            fontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // With no stickers, selectedSticker keeps its earlier value. If an earlier
                    // handler reset it to null, the tap only shows the error.
                    if (stickerView.getStickerCount() > 0) {
                        selectedSticker = stickerView.getCurrentSticker();
                    }
                    String path = filePaths.get(position);
                    if (!(selectedSticker instanceof TextSticker)) {
                        stickerView.startAnimation(PermissionActivity.createShakeAnimation());
                        statusView.setStatus(StatusType.ERROR);
                    } else {
                        Typeface typeface = Typeface.createFromAsset(getAssets(), path);
                        // customTypeface takes the font as well, so stickers added later start
                        // with it.
                        customTypeface = typeface;
                        TextSticker textSticker = (TextSticker) selectedSticker;
                        textSticker.paint.setTypeface(typeface);
                        textSticker.strokePaint.setTypeface(typeface);
                        textSticker.updateLayout();
                        stickerView.replace(selectedSticker);
                        stickerView.invalidate();
                        selectedSticker = null;
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * targetCode says what gets the color. 0 is text fill, 1 shadow color, 2 text stroke color,
     * 3 shape fill, 4 image tint with MULTIPLY, 5 image overlay with SRC_ATOP, 6 shape outline and
     * 7 a solid background color. Other codes do nothing.
     */
    public final void applyColor(int color, int targetCode) {
        switch (targetCode) {
            case 0:
                // textColor is kept even when no text sticker is current, so the next new sticker
                // uses it.
                textColor = color;
                if (stickerView.getStickerCount() > 0) {
                    selectedSticker = stickerView.getCurrentSticker();
                    // Clearing the shader first lets a solid color replace a gradient set from the
                    // preset list.
                    if (selectedSticker instanceof TextSticker) {
                        ((TextSticker) selectedSticker).paint.setShader(null);
                        ((TextSticker) selectedSticker).paint.setColor(color);
                        stickerView.replace(selectedSticker);
                        stickerView.invalidate();
                        selectedSticker = null;
                        return;
                    }
                    stickerView.startAnimation(PermissionActivity.createShakeAnimation());
                    statusView.setStatus(StatusType.ERROR);
                    break;
                }
                break;
            case 1:
                // Requires shadowSettings to have been set by the shadow menu. The color goes into
                // that shared object, and applyShadow puts it on the paint.
                shadowSettings.color = color;
                applyShadow();
                break;
            case 2:
                textStrokeColor = color;
                // The new color is used together with the last stroke width kept in
                // textStrokeWidth.
                applyStroke(color, textStrokeWidth);
                break;
            case 3:
                // Fill and outline colors are kept in fields, and the whole shape is rebuilt from
                // all of them.
                fillColor = color;
                applyShape();
                break;
            case 4:
                applyColorFilter(color, PorterDuff.Mode.MULTIPLY);
                break;
            case 5:
                applyColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                break;
            case 6:
                strokeColor = color;
                applyShape();
                break;
            case 7:
                // The ColorDrawable replaces any image in the background view.
                backgroundImageView.setImageDrawable(new ColorDrawable(color));
                break;
        }
    }

    /**
     * Sets the current text sticker's stroke paint to an anti-aliased outline of the given color
     * and width, and lays the text out again. With no stickers nothing happens; other sticker
     * types get the error response.
     */
    public final void applyStroke(int color, float width) {
        if (stickerView.getStickerCount() > 0) {
            selectedSticker = stickerView.getCurrentSticker();
            if (selectedSticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) selectedSticker;
                Paint paint = textSticker.strokePaint;
                paint.setAntiAlias(true);
                paint.setColor(color);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(width);
                textSticker.updateLayout();
                stickerView.replace(selectedSticker);
                stickerView.invalidate();
                selectedSticker = null;
                return;
            }
            stickerView.startAnimation(PermissionActivity.createShakeAnimation());
            statusView.setStatus(StatusType.ERROR);
        }
    }

    /**
     * Puts lineSpacing and letterSpacing on the current text sticker and lays it out again; its
     * other properties stay.
     */
    public final void updateTextSticker() {
        if (stickerView.getStickerCount() > 0) {
            selectedSticker = stickerView.getCurrentSticker();
            if (selectedSticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) selectedSticker;
                textSticker.lineSpacing = lineSpacing;
                textSticker.letterSpacing = letterSpacing;
                textSticker.updateLayout();
                stickerView.replace(selectedSticker);
                stickerView.invalidate();
                selectedSticker = null;
                return;
            }
            stickerView.startAnimation(PermissionActivity.createShakeAnimation());
            statusView.setStatus(StatusType.ERROR);
        }
    }

    /**
     * Sets the current text sticker's text size, and the font at index of the loaded font list
     * when a list is loaded and holds that index.
     */
    public final void applyFont(int index, int size) {
        if (stickerView.getStickerCount() > 0) {
            selectedSticker = stickerView.getCurrentSticker();
            if (selectedSticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) selectedSticker;
                // Example: with five fonts loaded, index 2 loads filePaths.get(2). Index -1, the
                // fontIndex default, or index 5 skips the typeface, and only the size changes.
                if (filePaths != null && index >= 0 && index < filePaths.size()) {
                    Typeface typeface = Typeface.createFromAsset(getAssets(), filePaths.get(index));
                    textSticker.paint.setTypeface(typeface);
                    textSticker.strokePaint.setTypeface(typeface);
                }
                textSticker.paint.setTextSize(size);
                textSticker.strokePaint.setTextSize(size);
                textSticker.updateLayout();
                stickerView.replace(selectedSticker);
                stickerView.invalidate();
                selectedSticker = null;
                return;
            }
            stickerView.startAnimation(PermissionActivity.createShakeAnimation());
            statusView.setStatus(StatusType.ERROR);
        }
    }

    /**
     * Button handler for the text field. Empty text shows a toast. Otherwise the text replaces the
     * current text sticker's text if Edit set textReplacable and stickers exist, or it becomes a
     * new sticker. The field is cleared on success, and the keyboard is hidden in every case.
     */
    public void addTextToSticker(View view) {
        String textString = nameEditText.getText().toString();
        if (textString.length() > 0) {
            if (!stickerView.textReplacable || stickerView.getStickerCount() == 0) {
                // With no sticker left to replace, the text is added and replacing ends.
                stickerView.setTextReplacable(false);
                addTextSticker(textString);
            } else {
                // If the current sticker is not text, the replace flag stays set, so the next add
                // tries to replace again.
                selectedSticker = stickerView.getCurrentSticker();
                if (selectedSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) selectedSticker;
                    textSticker.setText(textString);
                    textSticker.updateLayout();
                    stickerView.replace(selectedSticker);
                    stickerView.setTextReplacable(false);
                    stickerView.invalidate();
                    selectedSticker = null;
                } else {
                    stickerView.startAnimation(PermissionActivity.createShakeAnimation());
                    statusView.setStatus(StatusType.ERROR);
                }
            }
            nameEditText.setText(null);
        } else {
            Toast.makeText(getBaseContext(), "Enter text to add", Toast.LENGTH_LONG).show();
        }
        hideKeyboard();
    }

    /**
     * Puts a PorterDuff color filter on the current image sticker's drawable; codes 4 and 5 pass
     * MULTIPLY and SRC_ATOP.
     */
    public final void applyColorFilter(int color, PorterDuff.Mode mode) {
        if (stickerView.getStickerCount() > 0) {
            selectedSticker = stickerView.getCurrentSticker();
            if (selectedSticker instanceof DrawableSticker) {
                DrawableSticker drawableSticker = (DrawableSticker) selectedSticker;
                drawableSticker.drawable.setColorFilter(color, mode);
                stickerView.replace(selectedSticker);
                stickerView.invalidate();
                selectedSticker = null;
                return;
            }
            stickerView.startAnimation(PermissionActivity.createShakeAnimation());
            statusView.setStatus(StatusType.ERROR);
        }
    }

    /**
     * Shows the range slider; the menu turns INVISIBLE so its space stays reserved until
     * onRangeValueDone.
     */
    public final void showRangeSlider() {
        findViewById(R.id.rangeSliderLayout).setVisibility(View.VISIBLE);
        menuView.setVisibility(View.INVISIBLE);
    }

    /**
     * Null until the shadow menu points it at a text sticker's ShadowSettings.
     */
    public ShadowSettings shadowSettings;

    /**
     * Copies shadowSettings onto the current text sticker's fill paint as a shadow layer and into
     * the sticker's own ShadowSettings, so reopening the shadow menu starts the sliders from these
     * values. When both references hold the same object, the copy leaves it unchanged.
     */
    public final void applyShadow() {
        if (stickerView.getStickerCount() > 0) {
            selectedSticker = stickerView.getCurrentSticker();
            if (selectedSticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) selectedSticker;
                ShadowSettings settings = this.shadowSettings;
                float radius = settings.radius;
                float dx = settings.dx;
                float dy = settings.dy;
                int color = settings.color;
                // Only the fill paint gets the shadow; the stroke paint keeps its own settings.
                textSticker.paint.setShadowLayer(radius, dx, dy, color);
                ShadowSettings stickerShadow = textSticker.shadowSettings;
                stickerShadow.radius = radius;
                stickerShadow.dx = dx;
                stickerShadow.dy = dy;
                stickerShadow.color = color;
                stickerView.replace(selectedSticker);
                stickerView.invalidate();
                selectedSticker = null;
                return;
            }
            stickerView.startAnimation(PermissionActivity.createShakeAnimation());
            statusView.setStatus(StatusType.ERROR);
        }
    }

    /**
     * Builds a new GradientDrawable from the shape fields on each call and sets it as the current
     * text sticker's background, with the background and content bounds both set to the sticker's
     * full size. The corner radius only changes the rectangle shape.
     */
    public final void applyShape() {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(isRectangle ? GradientDrawable.RECTANGLE : GradientDrawable.OVAL);
        shape.setCornerRadius((float) cornerRadius);
        shape.setColor(fillColor);
        // setSize gives the drawable its intrinsic size, which the shape menu reads back into
        // shapeWidth and shapeHeight.
        shape.setSize(shapeWidth, shapeHeight);
        shape.setStroke(strokeWidth, strokeColor);
        if (stickerView.getStickerCount() > 0) {
            selectedSticker = stickerView.getCurrentSticker();
            if (selectedSticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) selectedSticker;
                textSticker.background = shape;
                textSticker.backgroundBounds.set(0, 0, textSticker.getWidth(), textSticker.getHeight());
                textSticker.contentBounds.set(0, 0, textSticker.getWidth(), textSticker.getHeight());
                textSticker.updateLayout();
                stickerView.replace(selectedSticker);
                stickerView.invalidate();
                selectedSticker = null;
                return;
            }
            stickerView.startAnimation(PermissionActivity.createShakeAnimation());
            statusView.setStatus(StatusType.ERROR);
        }
    }

    /**
     * Asks whether to finish. Yes renders the sticker view into a JPEG, tells the media scanner
     * and opens the viewer; No closes the editor without saving.
     */
    public final void showSaveDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.finish_work));
        alertDialog.setMessage(getString(R.string.save_now));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.Yes), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // With no stickers, a sticker holding the title string is added first, so the
                // saved image holds that text.
                if (stickerView.getStickerCount() == 0) {
                    addTextSticker(getString(R.string.title));
                }
                File file = null;
                // The app name with spaces removed names the output directory on external storage.
                String replace = getString(R.string.app_name).replace(" ", "");

                // The pattern yyyyMMdd_HHmmss builds the name from date and time digits with an
                // underscore between them, so saves made in different seconds get different files.
                String format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                String str = "";
                // When external storage is not mounted, the file goes to the app's internal files
                // directory.
                if (Environment.getExternalStorageState().equals("mounted")) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(FileUtils.getDirectory(replace));
                    sb.append(File.separator);
                    sb.append(format);
                    sb.append(".jpg");
                    str = sb.toString();
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(getFilesDir().getPath());
                    sb2.append(File.separator);
                    sb2.append(format);
                    sb2.append(".jpg");
                    str = sb2.toString();
                }
                if (!TextUtils.isEmpty(str)) {
                    file = new File(str);
                }
                if (file != null) {
                    StickerView view = PhotoEditorActivity.this.stickerView;
                    try {
                        // Errors of these two types keep the editor open; PhotoviewActivity is
                        // opened only with a saved file.
                        StickerUtils.saveBitmap(file, view.createBitmap());
                        StickerUtils.notifyMediaScanner(view.getContext(), file);
                    } catch (IllegalArgumentException | IllegalStateException unused) {
                        Toast.makeText(getBaseContext(), "the image could not be saved", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The viewer gets the absolute path under ImgUrl, and this editor finishes.
                    Intent intent = new Intent(PhotoEditorActivity.this, PhotoviewActivity.class);
                    intent.putExtra("ImgUrl", file.getAbsolutePath());
                    startActivity(intent);
                    finish();
                    return;
                }
                Toast.makeText(getBaseContext(), "the file is null", Toast.LENGTH_LONG).show();
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.NO), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
            }
        });
        alertDialog.show();
    }

    @Override
    public final void onBackPressed() {
        // Back shows the save dialog. Yes finishes only after a successful save; No finishes
        // without saving.
        showSaveDialog();
    }

    public void onGradientLayoutClick(View view) {
        if (view.getId() == R.id.ivGradientDone) {
            showGradientLayout(false);
        }
    }

    /**
     * Works like showColorLayout: INVISIBLE keeps the menu's space while the gradient list is up.
     */
    public final void showGradientLayout(boolean show) {
        ViewGroup viewGroup = (RelativeLayout) findViewById(R.id.gradientLayout);
        if (show) {
            viewGroup.setVisibility(View.VISIBLE);
            menuView.setVisibility(View.INVISIBLE);
            return;
        }
        viewGroup.setVisibility(View.GONE);
        menuView.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first, non-repeated back press with the custom keyboard visible is handled here;
        // everything else goes to super.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyboardHelper == null || !keyboardHelper.isVisible) {
            return super.onKeyDown(keyCode, event);
        }
        // Super is not called for this press, so its back handling does not run, and the press
        // only closes the keyboard.
        hideKeyboard();
        return false;
    }

    /**
     * 0 shows the background menu. 1 and 2 open the poetry screen with content 0 or 1 and share
     * request code 21. 3 opens the sticker picker as request 22, and 4 shows the save dialog.
     * Other codes do nothing.
     */
    public final void onSpeedDialAction(int i) {
        Intent intent;
        if (i == 0) {
            showMenu(1);
            return;
        }
        if (i == 1) {
            intent = new Intent(this, PoetryActivity.class);
            intent.putExtra("content", 0);
        } else if (i == 2) {
            intent = new Intent(this, PoetryActivity.class);
            intent.putExtra("content", 1);
        } else if (i == 3) {
            intent = new Intent(this, FramesActivity.class);
            intent.putExtra("parent", "stickers");
            startActivityForResult(intent, 22);
            return;
        } else if (i != 4) {
            return;
        } else {
            showSaveDialog();
            return;
        }
        startActivityForResult(intent, 21);
    }

    /**
     * Done button of the range slider: resets the step to 1, hides the slider and brings the menu
     * back.
     */
    public void onRangeValueDone(View view) {
        rangeSlider.setStepValue(1);
        findViewById(R.id.rangeSliderLayout).setVisibility(View.GONE);
        menuView.setVisibility(View.VISIBLE);
    }

    /**
     * List adapter for the font row; each item shows a preview in its own typeface. The count and
     * items come from the activity's fileNames, while previews use the paths given at
     * construction. loadFonts fills both from the same folder listing, so their sizes match.
     */
    public final class FontAdapter extends BaseAdapter {
        public final Context context;
        public final ArrayList<String> paths;

        @Override
        public final long getItemId(int i) {
            return (long) i;
        }

        public FontAdapter(Context context, ArrayList<String> arrayList) {
            this.context = context;
            this.paths = arrayList;
        }

        @Override
        public final int getCount() {
            return fileNames.size();
        }

        @Override
        public final Object getItem(int i) {
            return fileNames.get(i);
        }

        @Override
        @SuppressLint({"ViewHolder", "InflateParams"})
        public final View getView(int i, View view, ViewGroup viewGroup) {

            // A new row is inflated on each call without reusing view, and a typeface is created
            // from the asset for each row. fontNameView is set to this row's text view.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            View views = inflater.inflate(R.layout.font_display_item, null);
            fontNameView = (AppCompatTextView) views.findViewById(R.id.tvFontName);
            fontNameView.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    (String) paths.get(i)));
            return views;
        }
    }
}
