/*
 * Adapter that implements several callback interfaces and forwards each call to target. The type
 * code is read only in invoke: codes 2, 3 and 5 choose a forwarding call, and every other code,
 * including 6 from the list constructor, only null-checks the value. b starts the picker activity
 * through the MainActivity held by the PermissionActivity's controller. g passes a value, limited
 * by target's e and f fields, on to target's n. apply forwards to a static helper.
 */
package app.editor;

import android.content.Intent;

import com.applovin.impl.h5_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.raltara.enhanceit.MainActivity;
import com.raltara.enhanceit.PickerActivity;

import java.util.List;

import yads.af;
import yads.ce2;
import yads.kb0;
import yads.me2;
import yads.mf1;
import yads.ye;
import yads.zn0;

public final class ForwardingCallback implements o9.g_2.c_2, r.a_2, mf1, i0.i_2, c2.l_2.a_2
{
    public final int kind;
    public final Object target;

    /**
     * source is not stored; only the list is kept, and kind is fixed at 6.
     */
    public ForwardingCallback(j2.b_2.a_2 source, List list)
    {
        kind = 6;
        target = list;
    }

    public ForwardingCallback(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object obj)
    {
        return AppLovinNativeAdImpl.f((AppLovinNativeAdImpl)target, (h5_2)obj);
    }

    // Opens the image picker once the read permission was granted.
    @Override
    public void b(Object obj)
    {
        EngineBridge controller;
        o9.c_2 permissioner;
        permissioner = (o9.c_2)obj;
        controller = ((PermissionActivity)target).controller;
        // With no controller attached, the callback returns and no picker opens.
        if (controller == null) return;

        MainActivity activity = (MainActivity) controller.handle;
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), PickerActivity.class);
        // getWidth() gives clickTarget's width in pixels, which the picker receives under the
        // screenWidth extra.
        intent.putExtra("screenWidth", activity.clickTarget.getWidth());
        activity.pickImageLauncher.launch(intent);
    }

    @Override
    public double g(double value)
    {
        i0.o_2 owner = (i0.o_2)target;
        double min = owner.e;
        double max = owner.f;
        double clamped = zb.i_2.o(value, min, max);
        return owner.n.g(clamped);
    }

    @Override
    public void invoke(Object value)
    {
        switch (kind)
        {
            case 2:
                kb0.e((ye)target, (af)value);
                break;
            case 3:
                zn0.f((ce2)target, (me2)value);
                break;
            case 5:
                ((Z1.y_2.b_2)value).F((Z1.t_2)target);
                break;
            default:
                ((j2.b_2)value).getClass();
                break;
        }
    }
}
