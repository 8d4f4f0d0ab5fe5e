package app.reporting;

import android.util.Log;

/**
 * Records handled exceptions. There is no crash service in this build, so they go to the log.
 */
public final class CrashReporter {
    private static final CrashReporter instance = new CrashReporter();

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return instance;
    }

    public void recordException(Throwable e) {
        Log.w("CrashReporter", "Recorded exception", e);
    }
}
