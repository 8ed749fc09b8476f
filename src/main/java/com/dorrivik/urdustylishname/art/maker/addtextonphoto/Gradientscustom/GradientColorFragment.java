/*
 * Lets the user pick a start and end color on two sliders and previews them as eight gradient
 * tiles, one for each orientation index 0 to 7. Tapping a tile makes it the selected one, and
 * every slider change or tap redraws all tiles through refreshTiles. Each redraw sends the
 * selected tile's colors and orientation index to the host activity in a Bundle. The host must
 * implement OnGradientSelectedListener, which onAttach checks, and the first colors come from the
 * host activity's intent extras.
 */
package com.dorrivik.urdustylishname.art.maker.addtextonphoto.Gradientscustom;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.R;

import app.gradient.GradientBuilder;

public class GradientColorFragment extends Fragment {
    /**
     * As an ARGB int, -1 is opaque white; onViewCreated overwrites it from the intent before the
     * first redraw.
     */
    public int endColor = -1;
    /**
     * Each slider move stores the color and redraws, so the host receives a new bundle on every
     * change.
     */
    public final StylishColorSlider.OnColorSelectedListener endColorListener = new StylishColorSlider.OnColorSelectedListener() {
        @Override
        public final void onColorSelected(StylishColorSlider slider, int color) {
            GradientColorFragment.this.endColor = color;
            GradientColorFragment.this.refreshTiles();
        }
    };
    /**
     * Tile i uses gradientIds[i] and orientation index i; gradientTiles needs at least as many
     * slots as there are ids, because refreshTiles fills it by id index.
     */
    public final int[] gradientIds = {R.id.gd0, R.id.gd1, R.id.gd2, R.id.gd3, R.id.gd4, R.id.gd5, R.id.gd6, R.id.gd7};
    public final GradientBuilder[] gradientTiles = new GradientBuilder[8];
    public OnGradientSelectedListener listener;
    /**
     * Starts at 0, so the first redraw outlines and reports the first tile.
     */
    public int selectedIndex = 0;
    public final StylishColorSlider.OnColorSelectedListener startColorListener = new StylishColorSlider.OnColorSelectedListener() {
        @Override
        public final void onColorSelected(StylishColorSlider slider, int color) {
            GradientColorFragment.this.startColor = color;
            GradientColorFragment.this.refreshTiles();
        }
    };
    public int startColor = -1;

    /**
     * The bundle carries the int keys "startColor", "endColor" and "orientation".
     */
    public interface OnGradientSelectedListener {
        void onGradientSelected(Bundle bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.custom_gradient_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        StylishColorSlider startSlider = (StylishColorSlider) view.findViewById(R.id.color_slider_start);
        startSlider.setSelectorColor(Color.BLUE);
        startSlider.setListener(this.startColorListener);
        StylishColorSlider endSlider = (StylishColorSlider) view.findViewById(R.id.color_slider_end);
        endSlider.setSelectorColor(Color.parseColor("#2196F3"));
        endSlider.setListener(this.endColorListener);
        // The defaults apply only when the activity intent has no such extras.
        this.startColor = getActivity().getIntent().getIntExtra("startColor", Color.parseColor("#FFff00ff"));
        this.endColor = getActivity().getIntent().getIntExtra("endColor", Color.parseColor("#FF00ffff"));
        // This runs after onAttach has set listener and after the view exists, both of which
        // refreshTiles needs.
        refreshTiles();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails here with a ClassCastException
            // that carries a readable message.
            this.listener = (OnGradientSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement OnFragmentInteractionListener");
        }
    }

    // Rebuilds the eight orientation previews and reports the selected gradient to the host.
    public final void refreshTiles() {
        for (int temp = 0; temp < this.gradientIds.length; temp++) {
            final int fTemp = temp;
            // Click listeners are set again on every redraw; each one captures its own fTemp, so a
            // tap on tile 3 sets selectedIndex to 3.
            LinearLayout tile = (LinearLayout) getView().findViewById(this.gradientIds[fTemp]);
            tile.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    GradientColorFragment.this.selectedIndex = fTemp;
                    GradientColorFragment.this.refreshTiles();
                }
            });
            // A new builder per tile per redraw means the outline from an earlier selection never
            // carries over.
            this.gradientTiles[fTemp] = new GradientBuilder();
            GradientBuilder gradientBuilder = this.gradientTiles[fTemp];
            gradientBuilder.orientationIndex = temp;
            gradientBuilder.orientation = GradientBuilder.getOrientation(temp);
            gradientBuilder.startColor = this.startColor;
            gradientBuilder.endColor = this.endColor;
            gradientBuilder.topLeftRadius = 10.0f;
            gradientBuilder.topRightRadius = 10.0f;
            gradientBuilder.bottomLeftRadius = 10.0f;
            gradientBuilder.bottomRightRadius = 10.0f;
            // Only the selected tile gets a stroke, which marks the choice on screen.
            if (fTemp == this.selectedIndex) {
                gradientBuilder.hasStroke = true;
            }
            tile.setBackgroundDrawable(this.gradientTiles[fTemp].build());
        }
        // The selected builder holds the current colors, and its orientationIndex equals
        // selectedIndex.
        GradientBuilder gradientBuilder3 = this.gradientTiles[this.selectedIndex];
        Bundle bundle = new Bundle();
        bundle.putInt("startColor", gradientBuilder3.startColor);
        bundle.putInt("endColor", gradientBuilder3.endColor);
        bundle.putInt("orientation", gradientBuilder3.orientationIndex);
        // The host is called on every redraw, including the first one from onViewCreated, so it
        // holds a bundle as soon as this view exists.
        this.listener.onGradientSelected(bundle);
    }
}
