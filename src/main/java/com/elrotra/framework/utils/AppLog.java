/*
 * Gates Android logging behind public static per-level flags; e() writes an error log only while
 * sFlagErr is true, and any code may flip the flags at run time.
 */
package com.elrotra.framework.utils;

import android.util.Log;

/**
 * Logging switched per level; a flavor's AppConfig turns the levels off.
 */
public class AppLog {
    public static boolean sFlagDebug = true;
    public static boolean sFlagInfo = true;
    public static boolean sFlagErr = true;

    public static void e(String tag, String message) {
        if (sFlagErr) {
            Log.e(tag, message);
        }
    }
}
