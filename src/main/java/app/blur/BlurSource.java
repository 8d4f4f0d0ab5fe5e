package app.blur;

import android.content.Context;

/** What a BlurView needs to blur the views under it: the context it draws in. */
public final class BlurSource {

    public final Context context;

    public BlurSource(Context context) {
        this.context = context;
    }
}
