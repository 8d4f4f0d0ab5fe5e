// Stand-in for the permission library's requester (obfuscated o9.c_2): asks for a set of permissions and calls back.
package o9;

import android.Manifest;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class c_2 extends a_2 {

    public final String[] permissions;
    /** All permissions held. */
    public H.F_2 e;
    /** Some permission denied (called before g or h). */
    public b_2 f;
    /** Denied, and the system suggests explaining why before asking again. */
    public Sc.y_2 g;
    /** Denied, and the system would not ask again. */
    public R7.d_2 h;

    private final ActivityResultLauncher<String[]> launcher;
    private boolean rationaleBefore;

    public c_2(AppCompatActivity activity, String[] permissions) {
        super(activity);
        this.permissions = permissions;
        launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
    }

    /** Calls e at once when all permissions are held, otherwise asks the user. */
    public void request() {
        if (missing().isEmpty()) {
            if (e != null) e.a(this);
        } else {
            ask();
        }
    }

    @Override
    void ask() {
        List<String> missing = missing();
        rationaleBefore = shouldExplain(missing);
        launcher.launch(missing.toArray(new String[0]));
    }

    private void onResult(Map<String, Boolean> result) {
        // An interrupted request answers nothing.
        if (result.isEmpty()) return;
        List<String> denied = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (!entry.getValue()) denied.add(entry.getKey());
        }
        if (denied.isEmpty()) {
            if (e != null) e.a(this);
            return;
        }
        if (f != null) f.a(this, result);
        if (shouldExplain(denied)) {
            if (g != null) g.a(this, denied);
        } else if (h != null) {
            // Only when the system showed no rationale before asking either, so it asked nothing now:
            // right after the user chose "don't ask again" there is no prompt.
            h.a(this, result, !rationaleBefore);
        }
    }

    // WRITE_EXTERNAL_STORAGE grants nothing from API 30 on and is never granted there, so it is not asked for.
    private List<String> missing() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            boolean applies = Build.VERSION.SDK_INT < 30 || !Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission);
            if (applies && !g_2.a(activity, permission)) missing.add(permission);
        }
        return missing;
    }

    private boolean shouldExplain(List<String> names) {
        for (String permission : names) {
            if (activity.shouldShowRequestPermissionRationale(permission)) return true;
        }
        return false;
    }
}
