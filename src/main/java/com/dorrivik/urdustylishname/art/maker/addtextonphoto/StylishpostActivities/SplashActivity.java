/*
 * Shows the splash layout for one second and then replaces itself with MainActivity. The activity
 * is its own Runnable: onCreate posts it to a Handler with a 1000 ms delay, and run starts
 * MainActivity and finishes. The permission request goes out in the same onCreate, and the timer
 * does not wait for the answer. onDestroy removes pending callbacks so run cannot fire after the
 * activity is gone.
 */
package com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.R;

import app.ui.listeners.PermissionActivity;
import requests.PermissionRequester;

import java.util.concurrent.atomic.AtomicBoolean;

public class SplashActivity extends PermissionActivity implements Runnable {
    public String readStoragePermission;
    public String writeStoragePermission;

    public Handler handler;
    public String cameraPermission;

    public SplashActivity() {
        new AtomicBoolean(false);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        handler = new Handler();
        // Posted before the permission request, so the delay counts from creation.
        handler.postDelayed(this, 1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            writeStoragePermission = Manifest.permission.READ_MEDIA_IMAGES;
            // On API 33 and above the read slot holds READ_MEDIA_VIDEO here, while MainActivity
            // requests READ_MEDIA_IMAGES in both slots.
            readStoragePermission = Manifest.permission.READ_MEDIA_VIDEO;
        } else {
            writeStoragePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            readStoragePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        cameraPermission = Manifest.permission.CAMERA;

        PermissionRequester.requestPermissions(this, new String[]{cameraPermission, readStoragePermission, writeStoragePermission}, 999);

    }

    @Override
    public final void run() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public final void onDestroy() {
        if (handler != null) {
            // Passing null removes every pending callback and message on this handler, not only
            // this Runnable.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
