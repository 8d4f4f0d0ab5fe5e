/*
 * Adapter that implements many callback interfaces and forwards each one to target; only invoke
 * reads the type code. d shows the requester's rationale dialog with three strings from the
 * PermissionActivity. onActivityResult turns the picker's returned file path into a file Uri and
 * opens EditActivity through the MainActivity's launcher. onSuccess passes a cloud message's
 * intent on, then requests proxied notification data. The remaining methods forward to static or
 * instance helpers of imported libraries.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.applovin.impl.h5_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.raltara.enhanceit.EditActivity;
import com.raltara.enhanceit.MainActivity;
import com.raltara.enhanceit.R;
import com.yandex.div.core.view2.divs.tabs.DivTabsAdapter;
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import yads.bp2;
import yads.po2;
import yads.xk3;
import yads.xo2;

public final class MultiCallback implements o9.g_2.a_2, ActivityResultCallback, c2.f_2, r.a_2, com.applovin.impl.u0_2.c_2, OnSuccessListener, xk3, bp2, c2.l_2.a_2, BaseDivTabbedCardUi.Input
{

    public final Object target;
    public final int type;

    public MultiCallback(Object target, int type)
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public void a(com.applovin.impl.u0_2.b_2 obj)
    {
        com.applovin.impl.u0_2.f((com.applovin.impl.u0_2)target, obj);
    }

    @Override
    public boolean a(po2 obj)
    {
        return xo2.a(target, obj);
    }

    @Override
    public void accept(Object obj)
    {
        X2.c_2 value = (X2.c_2)obj;
        ((m6.u_2.a_2)target).c(value);
    }

    @Override
    public Object apply(Object obj)
    {
        return AppLovinNativeAdImpl.c((AppLovinNativeAdImpl)target, (h5_2)obj);
    }

    // Shows the rationale dialog of the permission requester.
    @Override
    public  void d(Object requester, Object list) {
        // The permissions list is cast but never read, so the dialog text is the same whichever
        // permissions are pending.
        o9.a_2 permissionRequester = (o9.c_2) requester;
        List permissions = (List) list;
        Context context = (PermissionActivity) target;
        permissionRequester.d(context.getString(R.string.permission_title), context.getString(R.string.permission_message), context.getString(R.string.permission_continue));
    }

    @Override
    public List getTabs()
    {
        return DivTabsAdapter.c((ArrayList)target);
    }

    @Override
    public void invoke(Object obj)
    {
        switch (type) {
            // Code 8 passes a nested field of target; every other code passes target itself to
            // onVideoSizeChanged.
            case 8:
                ((Z1.y_2.b_2)obj).n(((i2.N_2) target).i.d);
                break;
            default:
                ((Z1.y_2.b_2)obj).onVideoSizeChanged((Z1.J_2) target);
        }
    }

    @Override
    public void onActivityResult(Object obj)
    {
        ActivityResult result = (ActivityResult)obj;
        MainActivity activity;
        Uri uri;

        activity = (MainActivity)target;
        // A cancelled or failed pick ends here without opening the editor.
        if(result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            // getData() is used without a null check, so a RESULT_OK result must carry an Intent.
            // A missing uri extra leaves uri null and skips the launch.
            String filePath = data.getStringExtra("uri");
            if(filePath != null) uri = Uri.fromFile(new File(filePath));else uri = null;
            if(uri != null) {
                Intent intent = new Intent();
                // The editor receives the file Uri as a string under imageUri, not as the raw
                // path.
                intent.putExtra("imageUri", uri.toString());
                intent.setClass(activity.getApplicationContext(), EditActivity.class);
                activity.editLauncher.launch(intent);
            }
        }
    }

    @Override
    public void onSuccess(Object cloudMessage)
    {
        FirebaseMessaging messaging = (FirebaseMessaging)target;
        // getClass() throws here if target is null, before the message is looked at.
        messaging.getClass();
        // A null message skips both the intent handling and the request for proxied data.
        if(cloudMessage != null) {
            g7.r_2.b(((CloudMessage) cloudMessage).getIntent());
            Task work = messaging.d.c.getProxiedNotificationData();
            // The new listener has type 5, but onSuccess ignores type, so the proxied data comes
            // back through this same method on messaging.g.
            work.addOnSuccessListener(messaging.g, new MultiCallback(messaging, 5));
        }
    }
}
