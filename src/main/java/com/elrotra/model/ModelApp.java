/*
 * Android application that keeps its application context in a static field during onCreate;
 * getAppContext returns null until onCreate has run.
 */
package com.elrotra.model;

import android.app.Application;
import android.content.Context;

/**
 * The base application: keeps the application context and the app id that a flavor sets.
 */
public class ModelApp extends Application {
    public static String APPID;
    private static Context sAppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
