/*
 * Carries a target and two arguments whose meaning depends on kind. Kind 0 decodes an image for
 * the edit activity and hands it on through the activity's mainHandler. Kind 1 passes a reward
 * listener, an ad and a map to a static method. Any other kind calls a on target with both
 * arguments.
 */
package app.editor;

import android.graphics.Bitmap;
import android.net.Uri;

import com.applovin.impl.t2_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.raltara.enhanceit.EditActivity;

import java.util.Map;

import yads.bn1;
import yads.cn1;
import yads.hm1;

public final class DispatchTask implements Runnable {
    public final Object firstArg;
    public final Object target;
    public final Object secondArg;
    public final int kind;

    public DispatchTask(Object target, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;

        switch (kind) {
            case 0:
                EditActivity activity = (EditActivity) target;
                // The bitmap is loaded on whatever thread runs this task; only the follow-up
                // ArgTask, which carries the EditInitializer, goes through mainHandler.
                Bitmap bitmap = activity.loadImageWithRotation((Uri) firstArg);
                activity.mainHandler.post(new ArgTask(0, (EditInitializer) secondArg, bitmap));
                break;
            case 1:
                t2_2.G((AppLovinAdRewardListener) target, (AppLovinAd) firstArg, (Map) secondArg);
                break;
            default:
                ((bn1) target).a((cn1) firstArg, (hm1) secondArg);
        }
    }
}
