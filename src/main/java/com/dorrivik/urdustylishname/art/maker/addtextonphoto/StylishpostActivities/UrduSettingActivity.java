/*
 * Lets the user toggle two stored flags, urdu_keyboard and alpha_color, through checkboxes. Each
 * box starts from the value in preferences, false when absent, and each change is written back at
 * once by its listener. urdu_keyboard is also seeded by MainActivity on first run.
 */
package com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.R;

import app.ui.listeners.PermissionActivity;

public class UrduSettingActivity extends PermissionActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        FrameLayout fl_adplaceholder = (FrameLayout) findViewById(R.id.my_template);

        final AppCompatCheckBox cbKeyboardMode = findViewById(R.id.cbKeyboardMode);
        // The checked state is set before the listener is attached, so opening the screen writes
        // nothing back.
        cbKeyboardMode.setChecked(preferences.getBoolean("urdu_keyboard", false));
        cbKeyboardMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("urdu_keyboard", isChecked);
                editor.apply();
                editor.commit();
            }
        });

        final AppCompatCheckBox cbColorMode = findViewById(R.id.cbColorMode);
        // alpha_color has no first-run seed in MainActivity, so it reads false until ticked here.
        cbColorMode.setChecked(preferences.getBoolean("alpha_color", false));
        cbColorMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("alpha_color", isChecked);
                editor.apply();
                editor.commit();
            }

        });

    }
}
