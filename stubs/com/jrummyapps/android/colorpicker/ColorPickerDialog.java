// Stand-in for the ColorPicker library (com.jrummyapps.android.colorpicker): a dialog of preset
// colour swatches; a tap reports the colour to the activity's ColorDialogListener.
package com.jrummyapps.android.colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridLayout;

import colordialog.ColorDialogListener;

public class ColorPickerDialog extends DialogFragment {
    public static final int[] MATERIAL_COLORS = {
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4,
            0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107,
            0xFFFF9800, 0xFFFF5722, 0xFF795548, 0xFF9E9E9E, 0xFF607D8B, 0xFF000000};
    public static final int COLUMNS = 5;
    public int dialogId;
    public int[] presets;
    public int color;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        this.dialogId = args.getInt("id");
        this.color = args.getInt("color", Color.BLACK);
        this.presets = args.getIntArray("presets");
        if (this.presets == null) {
            this.presets = MATERIAL_COLORS;
        }
        // Swatches are 48dp, or less where 5 of them with margins don't fit the dialog's width
        // (the screen less the dialog's 16dp insets each side).
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        int size = Math.min((int) (48 * metrics.density), (int) ((metrics.widthPixels - 32 * metrics.density) / COLUMNS) - 16);
        GridLayout grid = new GridLayout(getActivity());
        grid.setColumnCount(COLUMNS);
        for (final int preset : this.presets) {
            View swatch = new View(getActivity());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(args.getInt("colorShape") == 1 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            shape.setColor(preset);
            // The colour the dialog opened with is outlined.
            shape.setStroke(preset == this.color ? 6 : 1, preset == this.color ? Color.GRAY : Color.LTGRAY);
            swatch.setBackground(shape);
            swatch.setTag(Integer.valueOf(preset));
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    ColorPickerDialog.this.onColorPicked(preset);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(8, 8, 8, 8);
            grid.addView(swatch, params);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(grid);
        int title = args.getInt("dialogTitle");
        if (title != 0) {
            builder.setTitle(title);
        }
        return builder.create();
    }

    /** Reports the colour with the dialog id, dismisses, then reports the dismissal. */
    public final void onColorPicked(int pickedColor) {
        ColorDialogListener listener = (ColorDialogListener) getActivity();
        listener.onColorSelected(this.dialogId, pickedColor);
        dismiss();
        listener.onDialogDismissed();
    }
}
