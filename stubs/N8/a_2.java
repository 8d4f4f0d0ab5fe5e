// Stand-in for an obfuscated callback (N8.a_2): the camera requester's "permanently denied" hook, the settings prompt.
package N8;

import app.editor.PermissionActivity;

import com.raltara.enhanceit.R;

public final class a_2 implements o9.g_2.b_2 {

    public final PermissionActivity activity;

    public a_2(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object requester, Object result, Object shouldShow) {
        if ((Boolean) shouldShow) {
            ((o9.c_2) requester).c(activity.getString(R.string.permission_title), activity.getString(R.string.permission_message),
                    activity.getString(R.string.permission_settings), activity.getString(R.string.permission_cancel));
        }
    }
}
