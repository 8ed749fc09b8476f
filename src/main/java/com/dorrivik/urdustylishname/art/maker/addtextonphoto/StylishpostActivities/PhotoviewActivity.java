package com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.R;

import app.ui.listeners.PermissionActivity;
import utils.ImageLoader;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PhotoviewActivity extends PermissionActivity implements View.OnClickListener {


    public String imagePath = null;
    public boolean fromWork = false;

    @Override
    @SuppressLint({"WrongConstant"})
    public void onClick(View v) {
        // Lets file:// URIs be shared on Android N and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Method m = null;
            try {
                // Looked up by reflection rather than called directly; when the lookup or the call
                // fails the trace is printed and the click goes on.
                m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            try {
                // Where the method can't be found, nothing is disabled.
                if (m != null) {
                    m.invoke(null);
                }
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            } catch (InvocationTargetException e3) {
                e3.printStackTrace();
            }
        }
        // The StrictMode step above runs on every click, back and done included.
        switch (v.getId()) {
            case R.id.shareBtn:
                Intent share_location = new Intent(Intent.ACTION_SEND);
                share_location.setType("image/*");
                share_location.putExtra("android.intent.extra.STREAM", Uri.parse("file://" + new File(Uri.parse(imagePath).getPath()).getAbsolutePath()));
                share_location.addFlags(1);
                share_location.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                share_location.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(share_location, "via"));
                return;
            case R.id.btnBack:
            case R.id.doneBtn:
                // MyWorkActivity sets isWork to true; other callers get the default false and are
                // sent to a new MainActivity.
                if (fromWork) {
                    super.onBackPressed();
                    return;
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_detail);
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.adContainer);
        ImageView mainImageView = (ImageView) findViewById(R.id.mainImageView);
        fromWork = getIntent().getBooleanExtra("isWork", false);
        ImageView shareBtn = (ImageView) findViewById(R.id.shareBtn);
        ImageView btnBack = (ImageView) findViewById(R.id.btnBack);
        ImageView doneBtn = (ImageView) findViewById(R.id.doneBtn);
        imagePath = getIntent().getStringExtra("ImgUrl");
        shareBtn.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        doneBtn.setOnClickListener(this);
        ImageLoader.load(this, mainImageView, imagePath);
    }

}
