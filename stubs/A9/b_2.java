// Stand-in for an obfuscated callback (A9.b_2): the camera requester's "denied" hook, which has nothing to do here.
package A9;

import app.editor.PermissionActivity;

public final class b_2 implements o9.g_2.a_2 {

    public final PermissionActivity activity;

    public b_2(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(Object requester, Object result) {
    }
}
