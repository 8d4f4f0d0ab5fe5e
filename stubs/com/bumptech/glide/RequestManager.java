// Stand-in for Glide's RequestManager (obfuscated fields b, c as the code reads them).
package com.bumptech.glide;

import android.content.Context;

public final class RequestManager {

    public final Glide b;
    public final Context c;

    RequestManager(Glide glide, Context context) {
        b = glide;
        c = context;
    }
}
