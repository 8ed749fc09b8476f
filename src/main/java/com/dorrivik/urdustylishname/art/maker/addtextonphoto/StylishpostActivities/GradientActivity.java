/*
 * Shows either the template gradient list or the custom two-color fragment in fragment_container,
 * switched from a speed-dial menu. It stores what each fragment reports through two
 * onGradientSelected overloads: a bundle from the custom fragment and an index from the template
 * list. On OK it returns gradientIndex, the last bundle and the last template id together,
 * whichever fragment is showing, so the caller can pick the matching value.
 */
package com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import base.BaseActivity;
import app.gradient.GradientTemplatesFragment;

import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.Gradientscustom.GradientColorFragment;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.R;

public class GradientActivity extends BaseActivity implements GradientColorFragment.OnGradientSelectedListener, GradientTemplatesFragment.OnGradientSelectedListener {


    public SpeedDialView speedDialView;
    /**
     * 1 means the custom fragment is showing and 0 means templates. It starts at 0 to match the
     * template fragment added in onCreate.
     */
    public int gradientIndex;

    /**
     * Holds the last index the template fragment reported; it stays 0 until the template fragment
     * reports one.
     */
    public int gradientId;
    /**
     * Stays null until the custom fragment has reported, which it does as soon as its view is
     * created.
     */
    public Bundle gradientBundle;

    public final SpeedDialView.OnActionSelectedListener speedDialListener = new SpeedDialView.OnActionSelectedListener() {
        @Override
        public final boolean onActionSelected(SpeedDialActionItem item) {
            int id = item.getId();
            if (id == R.id.customGradientSpeedMenu) {
                GradientActivity.this.gradientIndex = 1;
                // Replacing creates a new custom fragment each time, so it starts again from the
                // intent colors with tile 0 selected.
                GradientActivity.this.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new GradientColorFragment()).commit();
            } else {
                if (id == R.id.tempGradientSpeedMenu) {
                    GradientActivity.this.gradientIndex = 0;
                    GradientActivity.this.getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_container, new GradientTemplatesFragment()).commit();
                }
            }
            // The dial is closed after every action, including ids that change no fragment.
            GradientActivity.this.speedDialView.close();
            return false;
        }
    };


    @Override
    public final void onGradientSelected(Bundle bundle) {
        this.gradientBundle = bundle;
    }

    @Override
    public final void onGradientSelected(int index) {
        this.gradientId = index;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gradient_genrator);
        // The templates fragment is shown first, which is why gradientIndex starts at 0.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new GradientTemplatesFragment()).commit();
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.adContainer);

        this.speedDialView = (SpeedDialView) findViewById(R.id.speedDialGradient);
        this.speedDialView.inflate(R.menu.speed_dial_gradient_menu);
        this.speedDialView.setOnActionSelectedListener(speedDialListener);

        preferences.getInt("startColor", Color.parseColor("#FFff00ff"));
        preferences.getInt("endColor", Color.parseColor("#FF00ffff"));
    }


    public void onGradientOption(View v) {
        switch (v.getId()) {
            // Back finishes without setResult, so the caller receives a cancelled result.
            case R.id.btnBack:
                finish();
                return;

            case R.id.btnOk:
                Intent intent = new Intent();
                // All three values are sent on every OK; "bundle" may still be null if the custom
                // fragment never reported.
                intent.putExtra("index", this.gradientIndex);
                intent.putExtra("bundle", this.gradientBundle);
                intent.putExtra("gradientId", this.gradientId);
                setResult(RESULT_OK, intent);
                finish();
                return;
        }
    }
}
