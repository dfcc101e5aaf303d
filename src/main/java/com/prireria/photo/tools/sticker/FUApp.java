package com.prireria.photo.tools.sticker;

import android.app.Application;

/**
 * The application: reachable from anywhere, and tells the screen's size in pixels.
 */
public class FUApp extends Application {
    private static FUApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Before Application.onCreate has run, getApp returns null.
        app = this;
    }

    public static FUApp getApp() {
        return app;
    }

    public int getScreenWidth() {
        // Read on every call, not cached.
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
