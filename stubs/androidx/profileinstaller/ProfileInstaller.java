// Plain stand-in for the androidx profile installer; no job runs through it.
package androidx.profileinstaller;

import android.content.Context;

import java.util.concurrent.Executor;

public class ProfileInstaller {
    public static DiagnosticsCallback EMPTY_DIAGNOSTICS;

    public static void writeProfile(Context context, Executor executor, DiagnosticsCallback diagnostics, boolean force) {
    }

    public interface DiagnosticsCallback {
    }
}
