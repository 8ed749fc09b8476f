/*
 * Acts as the home screen: it asks for camera and storage permissions on creation, wires its
 * buttons to one click handler, and seeds the Urdu keyboard preference on first run. Buttons that
 * open a screen call requestPermissionIfNeeded with the camera permission and a request code (100,
 * 102, 103 or 104), and onPermissionGranted switches on that same code to pick the screen.
 * isStartClick is the state shared along that path: onClick sets it, and both onPermissionGranted
 * and onActivityResult forward it to PhotoEditorActivity. Picked images and the templates screen's
 * answer (request 20) are handled in onActivityResult.
 */
package com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.R;

import app.ui.listeners.DialogDismissListener;
import app.ui.listeners.DismissAndFinishListener;
import app.ui.listeners.PermissionActivity;
import imagepicker.ImagePickerBuilder;
import imagesource.ImageSource;
import requests.PermissionRequester;

import java.util.Locale;

public class MainActivity extends PermissionActivity implements View.OnClickListener {

    /**
     * Filled in onCreate by API level; on 33 and above the write and read slots both hold
     * READ_MEDIA_IMAGES, so the requested array names it twice.
     */
    public String writeStoragePermission;
    /**
     * True when the flow began from the write button, false from the start button or a custom
     * template; it is read when PhotoEditorActivity is opened.
     */
    public boolean isStartClick;
    public String cameraPermission;
    public String readStoragePermission;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            writeStoragePermission = Manifest.permission.READ_MEDIA_IMAGES;
            readStoragePermission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            writeStoragePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            readStoragePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        cameraPermission = Manifest.permission.CAMERA;
        // Asked up front under code 999, which matches no case in onPermissionGranted, so this
        // request is not tied to opening any screen.
        PermissionRequester.requestPermissions(this, new String[]{cameraPermission, readStoragePermission, writeStoragePermission}, 999);

        FrameLayout fl_adplaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);

        TextView mywork = (TextView) findViewById(R.id.myWork);
        TextView policy = (TextView) findViewById(R.id.policyBtn);
        View startpic = findViewById(R.id.startBtn);
        mywork.setOnClickListener(this);
        policy.setOnClickListener(this);
        startpic.setOnClickListener(this);
        findViewById(R.id.shareFrnds).setOnClickListener(this);
        findViewById(R.id.tempBtn).setOnClickListener(this);
        findViewById(R.id.settings).setOnClickListener(this);
        ((TextView) findViewById(R.id.startWriting)).setOnClickListener(this);

        // Runs once per install, because the init flag is stored whether or not the keyboard is
        // turned on. With a default locale language of "ur" both keys become true; with "en" only
        // the init flag is written and urdu_keyboard stays unset, so a read with a false default
        // sees it off.
        if (!preferences.getBoolean("urdu_keyboard_init", false)) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("urdu_keyboard_init", true);
            if ("ur".equals(Locale.getDefault().getLanguage()))
                edit.putBoolean("urdu_keyboard", true);
            edit.apply();
            edit.commit();
        }

    }

    @Override
    public void onClick(View v) {

        // Sharing, policy and settings act at once; every other button is gated on the camera
        // permission, and the number passed is what onPermissionGranted later matches.
        switch (v.getId()) {
            case R.id.startBtn:
                // Cleared here so an editor opened from a picked image gets false, even after an
                // earlier write-button tap left it true.
                isStartClick = false;
                requestPermissionIfNeeded(cameraPermission, 104);
                break;
            case R.id.myWork:
                requestPermissionIfNeeded(cameraPermission, 102);
                break;
            case R.id.policyBtn:
                openPrivacyPolicy();
                break;
            case R.id.shareFrnds:
                // Shares a plain-text message whose body is the store page link built from this
                // app's package name, through a chooser so the user picks the target app.
                Intent share_location = new Intent(android.content.Intent.ACTION_SEND);
                share_location.setType("text/plain");
                share_location.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share_location.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                share_location.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + this.getPackageName());
                startActivity(Intent.createChooser(share_location, "Share App!"));
                break;
            case R.id.tempBtn:
                requestPermissionIfNeeded(cameraPermission, 103);
                break;
            case R.id.startWriting:
                isStartClick = true;
                requestPermissionIfNeeded(cameraPermission, 100);
                break;
            case R.id.settings:
                startActivity(new Intent(this, UrduSettingActivity.class));
                break;
        }

    }

    @Override
    public final void onPermissionGranted(int request) {
        // Each code comes from onClick: 100 opens the blank editor, 102 the saved-work gallery,
        // 103 the templates screen for a result under code 20, and 104 the gallery picker.
        switch (request) {
            case 100:
                startActivity(new Intent(this, PhotoEditorActivity.class).putExtra("isStartClick", isStartClick));
                break;
            case 102:
                startActivity(new Intent(this, MyWorkActivity.class));
                break;
            case 103:
                Intent i = new Intent(this, FramesActivity.class);
                i.putExtra("parent", "templates");
                startActivityForResult(i, 20);
                break;
            case 104:
                // Gallery picker capped at 1080 by 1080; the size limits are set after configure()
                // and before start().
                ImagePickerBuilder imagePicker = new ImagePickerBuilder(this);
                imagePicker.source = ImageSource.GALLERY;
                imagePicker.packFilterEnable = true;
                imagePicker.configure();
                imagePicker.maxHeight = 1080;
                imagePicker.maxWidth = 1080;
                imagePicker.start();
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This block checks only the result code, so any OK result carrying a data URI opens the
        // editor with that URI's path and closes the home screen; a URI whose path is /x/y.jpg
        // passes imageUri "/x/y.jpg".
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null) {
                Intent intent = new Intent(this, PhotoEditorActivity.class);
                intent.putExtra("isStartClick", isStartClick);
                intent.putExtra("imageUri", uri.getPath());
                startActivity(intent);
                finish();
            }
        }

        if (resultCode == RESULT_OK && requestCode == 20) {
            String ImagePAth = data.getStringExtra("ImageNam");
            boolean isCustom = data.getBooleanExtra("isCustom", false);
            if (isCustom) {
                isStartClick = false;
                startActivity(new Intent(this, PhotoEditorActivity.class).putExtra("isStartClick", isStartClick));
            } else {
                String url = "assets://" + ImagePAth;
                Intent intent = new Intent(this, PhotoEditorActivity.class);
                intent.putExtra("uri", url);
                intent.putExtra("isTempClick", true);
                startActivity(intent);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back asks for confirmation instead of leaving at once; Yes gets a listener built with
        // this activity, and No sits in the neutral button slot.
        AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
        AlertDialog dlg = dialog.create();
        dlg.setTitle(getString(R.string.Alert));
        dlg.setMessage(getString(R.string.exit));
        dlg.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.Yes), new DismissAndFinishListener(this));
        dlg.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.NO), new DialogDismissListener());
        dlg.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
