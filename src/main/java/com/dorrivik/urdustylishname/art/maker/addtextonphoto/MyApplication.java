/*
 * Stores the running Application instance in the static appContext during onCreate, so code
 * without a Context can reach it.
 */
package com.dorrivik.urdustylishname.art.maker.addtextonphoto;

import android.annotation.SuppressLint;
import android.app.Application;

public class MyApplication extends Application {
    public static MyApplication appContext;

    @Override
    @SuppressLint("MissingPermission")
    public final void onCreate() {
        super.onCreate();
        appContext = this;
    }
}
