/*
 * Runs one deferred call that takes a single argument, picked by type when run() executes. Each
 * case casts target and arg to the types that branch expects and passes them on. Case 0 hands a
 * loaded bitmap to EditInitializer.onBitmapLoaded, and cases 1 to 8 forward to methods of other
 * classes. Any other type calls perform() on arg and ignores target.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;

import com.applovin.impl.l8_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.n2_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;

import refcount.PendingRelease;

import yads.j5_2;
import yads.jm;
import yads.v02;
import yads.v22;

@SuppressWarnings("all")
public final class ArgTask implements Runnable {
    /**
     * Chooses the branch in run(). If target and arg do not match that branch's casts, run()
     * throws ClassCastException.
     */
    public final int type;
    public final Object target;
    public final Object arg;

    public ArgTask(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object target = this.target;
        switch (this.type) {
            case 0:
                ((EditInitializer) target).onBitmapLoaded((Bitmap) this.arg);
                return;
            case 1:
                l8_2.e((l8_2) target, (WebView) this.arg);
                return;
            case 2:
                MaxFullscreenAdImpl.q((MaxFullscreenAdImpl) target, ((String) this.arg));
                return;
            case 3:
                com.applovin.impl.mediation.h_2.e((com.applovin.impl.mediation.h_2) target, (Activity) this.arg);
                return;
            case 4:
                n2_2.e((n2_2) target, (Context) this.arg);
                return;
            case 5:
                ImageViewUtils.d((Uri) this.arg, (ImageView) target);
                return;
            case 6:
                com.vungle.ads.internal.ui.e_2.f((com.vungle.ads.internal.ui.e_2) target, (WebView) this.arg);
                return;
            case 7:
                jm.a((jm) target, (j5_2) this.arg);
                return;
            case 8:
                v02.a((v02) target, (v22) this.arg);
                return;
            // Every type outside 0 to 8 reaches this branch, including negative ones, and only arg
            // is used.
            default:
                ((PendingRelease) this.arg).perform();
                return;
        }
    }
}
