// Stand-in for the permission library's helpers (obfuscated o9.g_2): the permission check and the callback types.
package o9;

import android.content.Context;
import android.content.pm.PackageManager;

public final class g_2 {

    /** Whether the app holds the permission. */
    public static boolean a(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Denied (requester, Map of answers) and rationale (requester, List of permissions to explain) callbacks. */
    public interface a_2 {
        void d(Object requester, Object result);
    }

    /** Permanently denied callback: (requester, Map of answers, Boolean whether to show the settings prompt). */
    public interface b_2 {
        void b(Object requester, Object result, Object shouldShow);
    }

    /** Granted callback: (requester). */
    public interface c_2 {
        void b(Object requester);
    }
}
