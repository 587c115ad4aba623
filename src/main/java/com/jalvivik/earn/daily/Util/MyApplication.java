/*
 * Stores the application context in a static field when the process's Application starts, before
 * any activity is created.
 */
package com.jalvivik.earn.daily.Util;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context in ctx for code that has no Context of its own.
 */
public class MyApplication extends Application {
    /**
     * Null until onCreate runs.
     */
    public static Context ctx;

    @Override
    public void onCreate() {
        super.onCreate();
        ctx = getApplicationContext();
    }
}
