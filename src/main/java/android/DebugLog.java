package android;

import android.util.Log;

public class DebugLog {
    public static final String TAG = "DebugLog";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    /** Logs the method that calls it. */
    public static void mark() {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        log(caller.getClassName() + "." + caller.getMethodName());
    }
}
