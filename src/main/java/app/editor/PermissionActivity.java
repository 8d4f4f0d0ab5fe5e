/*
 * Base activity whose constructor builds two permission requesters, one for reading images and one
 * for the camera. It fills each requester's four callback slots with adapters that point back at
 * this activity. Subclasses reach the requesters through readPermissions and cameraPermissions.
 * controller must be set before a read grant can open the picker.
 */
package app.editor;

import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

public abstract class PermissionActivity extends AppCompatActivity
{
    public EngineBridge controller;
    public ActivityHelper helper;

    public final o9.c_2 readPermissions;
    public final o9.c_2 cameraPermissions;

    public PermissionActivity()
    {

        // On API 33 and later only READ_MEDIA_IMAGES is requested; older versions ask for both
        // external storage permissions.
        String[] readPermissionList =
                (Build.VERSION.SDK_INT >= 33)
                        ? new String[]{"android.permission.READ_MEDIA_IMAGES"}
                        : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

        o9.c_2 readRequester = new o9.c_2(this, readPermissionList);
        readRequester.e = new H.F_2(new ForwardingCallback(this, 0), 4);

        readRequester.f = new o9.b_2(new CallbackAdapter(this, 0));
        readRequester.g = new Sc.y_2(new MultiCallback(this, 0), 1);

        readRequester.h = new R7.d_2(new ActionListener(this, 0), 1);
        readPermissions = readRequester;

        o9.c_2 cameraRequester = new o9.c_2(this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
        cameraRequester.e = new H.F_2(new ResultHandler(this, 0), 4);

        cameraRequester.f = new o9.b_2(new A9.b_2(this));
        cameraRequester.g = new Sc.y_2(new RegistrationTokenParser(this, 0), 1);

        cameraRequester.h = new R7.d_2(new N8.a_2(this), 1);
        cameraPermissions = cameraRequester;
    }
}
