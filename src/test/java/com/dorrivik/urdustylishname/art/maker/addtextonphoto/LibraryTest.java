/*
 * Checks library classes that the app's screens never call, each through its own public API under
 * Robolectric with native graphics. Each test builds its objects directly, calls them and asserts
 * on the results. The tests share only the application context. The cache test sets the Facebook
 * SDK's static context and application id itself, and clears the static list of sent requests
 * before counting sends. Other tests cover text appearance and typeface callbacks, row scaling of
 * a pixel grid, colour helpers for ripples and gradients, and the theme tint of the settings check
 * box.
 */
package com.dorrivik.urdustylishname.art.maker.addtextonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.widget.TextView;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.UrduSettingActivity;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.core.InstrumentCache;
import app.core.Tracker;
import app.gradient.GradientBuilder;
import app.image.PixelGrid;
import app.textappearance.FontTextAppearance;
import app.textappearance.TextViewTypefaceCallback;
import app.ui.TintedCheckBox;
import ripple.RippleColors;
import texthelper.TypefaceTargetHolder;
import texthelper.TypefaceTextHelper;
import com.google.android.material.resources.TextAppearanceFontCallback;

/** The library parts that no screen calls, each through its own public calls. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryTest {
    /**
     * Robolectric's application, used as the context for views, appearances and the settings
     * activity.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void trackerRefusesEventsBeforeInit() {
        // Tracker throws IllegalStateException when no init has run; fail() is reached only if the
        // call returns normally.
        try {
            Tracker.trackEvent("open", null);
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void instrumentCacheWaitsForTheSdkThenWritesReadsDeletesAndSends() throws Exception {
        // With the SDK context cleared, the directory lookup must throw, which shows that it
        // depends on that context.
        FacebookSdk.applicationContext = null;
        try {
            InstrumentCache.getInstrumentDir();
            fail();
        } catch (IllegalStateException expected) {
        }
        FacebookSdk.applicationContext = context;
        FacebookSdk.applicationId = "42";
        // Writes a one-field JSON object, which readJson parses back so field "a" reads as 1.
        InstrumentCache.writeFile("crash", "{\"a\":1}");
        assertEquals(1, InstrumentCache.readJson("crash").getInt("a"));
        InstrumentCache.deleteFile("crash");
        // After deletion, reading returns null instead of throwing.
        assertNull(InstrumentCache.readJson("crash"));
        // A file that is not JSON reads as null and is removed.
        InstrumentCache.writeFile("bad", "not json");
        assertNull(InstrumentCache.readJson("bad"));
        assertFalse(new File(InstrumentCache.getInstrumentDir(), "bad").exists());

        // sent is a static list that keeps requests from earlier calls, so it is emptied before
        // counting.
        GraphRequest.sent.clear();
        // An empty array sends no request.
        InstrumentCache.sendInstrumentData("crash", new JSONArray(), null);
        assertTrue(GraphRequest.sent.isEmpty());
        InstrumentCache.sendInstrumentData("crash", new JSONArray().put(1), null);
        // The request path is the application id followed by "/instruments", and the body maps the
        // given key to the array's JSON text, here "[1]".
        assertEquals("42/instruments", GraphRequest.sent.get(0).path);
        assertEquals("[1]", GraphRequest.sent.get(0).json.getString("crash"));
    }

    @Test
    public void textAppearanceSetsSizeAndColourAndDeliversTheFallbackTypeface() {
        // Built from a platform style that has a size and a colour but no font resource, so only
        // the fallback typeface can reach the callback.
        FontTextAppearance appearance = new FontTextAppearance(context, android.R.style.TextAppearance_Medium);
        TextPaint paint = new TextPaint();
        Typeface[] delivered = new Typeface[1];
        // Applying to the paint copies size, colour and typeface and also hands the typeface to
        // the callback; a call to the failure method would mean a font load had been tried.
        appearance.applyToDrawState(context, paint, new TextAppearanceFontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface, boolean isPreload) {
                delivered[0] = typeface;
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
                fail("no font resource to fail on");
            }
        });
        // The style yields a positive size, which must reach the paint unchanged.
        assertTrue(appearance.textSize > 0);
        assertEquals(appearance.textSize, paint.getTextSize(), 0f);
        assertEquals(appearance.textColor.getDefaultColor(), paint.getColor());
        assertSame(appearance.typeface, paint.getTypeface());
        assertSame(appearance.typeface, delivered[0]);
    }

    @Test
    public void typefaceCallbackAppliesOnceThenIgnoresAndFailureFallsBack() {
        TextView view = new TextView(context);
        TypefaceTextHelper helper = new TypefaceTextHelper(view);
        // SERIF is the typeface this callback falls back to when retrieval fails.
        TextViewTypefaceCallback callback = new TextViewTypefaceCallback(new TypefaceTargetHolder(helper), Typeface.SERIF);
        // The helper's current callback is set to this one before any result arrives.
        helper.typefaceCallback = callback;
        // The first retrieved font is applied to the text view.
        callback.onFontRetrieved(Typeface.MONOSPACE, false);
        assertSame(Typeface.MONOSPACE, view.getTypeface());
        // Later events on the same callback, whether success or failure, leave the view alone, so
        // MONOSPACE stays.
        callback.onFontRetrieved(Typeface.SANS_SERIF, false);
        callback.onFontRetrievalFailed(-3);
        assertSame(Typeface.MONOSPACE, view.getTypeface());

        // A fresh callback whose first event is a failure applies its fallback, SERIF.
        TextViewTypefaceCallback next = new TextViewTypefaceCallback(new TypefaceTargetHolder(helper), Typeface.SERIF);
        helper.typefaceCallback = next;
        next.onFontRetrievalFailed(-3);
        assertSame(Typeface.SERIF, view.getTypeface());
    }

    @Test
    public void pixelGridScalesRowsBottomUp() {
        // Only the first byte of each of the two cells is set, to 5 and 7.
        PixelGrid grid = new PixelGrid(2, 1);
        grid.cells[0].data[0] = 5;
        grid.cells[1].data[0] = 7;
        // Row length doubles, and rows come out in reverse cell order: cell 1 (7) becomes row 0,
        // with both of its bytes 7, and cell 0 (5) becomes row 1.
        byte[][] rows = grid.scaledRows(2, 1);
        assertEquals(grid.cells[0].data.length * 2, rows[0].length);
        assertEquals(7, rows[0][0]);
        assertEquals(7, rows[0][1]);
        assertEquals(5, rows[1][0]);
        // These arguments give 4 rows, each source row repeated twice: rows 0 and 1 come from cell
        // 1 (7), and rows 2 and 3 from cell 0 (5).
        byte[][] repeated = grid.scaledRows(1, 2);
        assertEquals(4, repeated.length);
        assertEquals(7, repeated[1][0]);
        assertEquals(5, repeated[2][0]);
    }

    @Test
    public void rippleColorsAndGradientBuilderAnswerAsDocumented() {
        int enabled = android.R.attr.state_enabled;
        // Enabled plus hovered counts as interactive; enabled alone, or pressed without enabled,
        // does not.
        assertTrue(RippleColors.isEnabledAndInteractive(new int[]{enabled, android.R.attr.state_hovered}));
        assertFalse(RippleColors.isEnabledAndInteractive(new int[]{enabled}));
        assertFalse(RippleColors.isEnabledAndInteractive(new int[]{android.R.attr.state_pressed}));
        // A null list becomes a list whose default colour is 0; a non-null list is returned as the
        // same object.
        assertEquals(0, RippleColors.ensureVisibleDefault(null).getDefaultColor());
        ColorStateList list = ColorStateList.valueOf(0xFF123456);
        assertSame(list, RippleColors.ensureVisibleDefault(list));

        assertEquals(GradientDrawable.Orientation.BOTTOM_TOP, GradientBuilder.getOrientation(4));
        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, GradientBuilder.getOrientation(9));
        // Alpha 0x80 is kept and each colour channel moves halfway to 255, rounded down: 0x64
        // (100) becomes 100 + 155 / 2 = 177 (0xB1), 0x00 becomes 127 (0x7F), and 0xFF stays 0xFF.
        assertEquals(0x80B17FFF, GradientBuilder.lightenColor(0x806400FF));
        GradientBuilder builder = new GradientBuilder();
        // With both colours at -1, build() sets the start to opaque red and the end to that red
        // lightened as above, so its 0x00 channels become 0x7F.
        builder.startColor = -1;
        builder.endColor = -1;
        builder.build();
        assertEquals(0xFFFF0000, builder.startColor);
        assertEquals(0xFFFF7F7F, builder.endColor);
    }

    @Test
    public void settingsCheckBoxIsTintedFromTheThemeColours() {
        // The check box comes from the settings screen's inflated layout, so its tint is resolved
        // from the activity's theme.
        UrduSettingActivity activity = Robolectric.buildActivity(UrduSettingActivity.class).setup().get();
        TintedCheckBox box = activity.findViewById(R.id.cbKeyboardMode);
        ColorStateList tint = box.getButtonTintList();
        int enabled = android.R.attr.state_enabled;
        int checked = android.R.attr.state_checked;
        // The tint list gives one colour when enabled and checked, and another when only enabled.
        assertEquals(0xFF008577, tint.getColorForState(new int[]{enabled, checked}, 0));
        assertEquals(0xFF757575, tint.getColorForState(new int[]{enabled}, 0));
    }
}
