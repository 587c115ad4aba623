/*
 * Gives every caller one shared Volley queue: getInstance creates it lazily from the application
 * context, and addToRequestQueue tags each request and hands it to that queue.
 */
package com.jalvivik.earn.daily.Util;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley RequestQueue, built on the application context. A request's tag names the
 * call it belongs to.
 */
public class AppSingleton {
    private static AppSingleton instance;
    /**
     * Kept so that a new application can be detected; holding the application context rather than
     * an Activity avoids pinning a screen in memory.
     */
    private final Context appContext;
    private final RequestQueue requestQueue;

    private AppSingleton(Context appContext) {
        this.appContext = appContext;
        this.requestQueue = Volley.newRequestQueue(appContext);
    }

    // A new queue is made only when the application itself has changed.
    public static synchronized AppSingleton getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext)
            instance = new AppSingleton(appContext);
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // The tag lets a caller cancel all requests of one call through the queue's
        // cancelAll(tag).
        request.setTag(tag);
        requestQueue.add(request);
    }
}
