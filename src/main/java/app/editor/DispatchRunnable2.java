/*
 * Deferred runnable that dispatches on its type code and casts target and argument to the types
 * each branch expects. Only case 0 holds editor logic: it records an undo step, flips
 * black-and-white on an ImageEditSession, restores the sepia flag from argument and resyncs the
 * activity's switches. Codes 1 to 10 and the default case pass the pair to static or instance
 * helpers of the imported libraries.
 */
package app.editor;

import android.app.Activity;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;

import com.applovin.impl.l8_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.w1_2;

import com.raltara.enhanceit.R;
import java.util.Map;

import yads.cl;
import yads.g9_2;
import yads.ok0;
import yads.pa0;
import yads.pk0;
import yads.tc1;
import yads.v02;
import yads.w02;
import yads.zn3;

public final class DispatchRunnable2 implements Runnable
{
    public final int type;
    public final Object target;
    public final Object argument;

    public DispatchRunnable2(int type, Object target, Object argument)
    {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run()
    {
        // Codes outside 0 to 10 reach the default branch, which expects a Map as argument.
        switch (type) {
            case 0: {
                ImageEditSession state = (ImageEditSession) target;
                // The undo record holds the setting_bw label and the current sepia state as 1 or
                // 0, read before either setter runs.
                state.recordChange(new Integer[]{R.string.setting_bw, state.sepia ? 1 : 0}, true);
                state.setBlackAndWhite(!state.blackAndWhite, false);
                Integer[] previous = (Integer[]) argument;
                // argument must be an Integer array with at least two entries; a 1 at index 1
                // turns sepia on and any other value turns it off. Because this runs after
                // setBlackAndWhite, it overrides whatever sepia state that call left.
                state.setSepia(previous[1] == 1, false);
                // Runs last so the switches show both final values.
                state.activity.syncSwitches();
                break;
            }
            case 1:
                com.applovin.impl.f0_2.b((com.applovin.impl.f0_2) target, (SensorEventListener) argument);
                break;
            case 2:
                l8_2.b((l8_2) target, (String) argument);
                break;
            case 3:
                com.applovin.impl.mediation.h_2.f((com.applovin.impl.mediation.h_2) target, (Activity) argument);
                break;
            case 4:
                ImageViewUtils.f((Uri) target, (ImageView) argument);
                break;
            case 5:
                w1_2.h((com.applovin.impl.adview.g_2) target, (Runnable) argument);
                break;
            case 6:
                com.vungle.ads.internal.ui.e_2.d((com.vungle.ads.internal.ui.e_2) target, (WebView) argument);
                break;
            case 7:
                ((cl) target).c((pa0) argument);
                break;
            case 8:
                ((ok0) target).a((pk0) argument);
                break;
            case 9:
                tc1.b((tc1) target, (g9_2) argument);
                break;
            case 10:
                v02.a((v02) target, (w02) argument);
                break;
            default:
                zn3.a((zn3) target, (Map) argument);
        }
    }
}
