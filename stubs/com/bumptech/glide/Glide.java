// Stand-in for Glide's entry point (obfuscated names as the code calls them): Glide.b(context).b(context) gives a RequestManager.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {

    private static final Glide INSTANCE = new Glide();

    private Glide() {
    }

    /** The retriever of the process-wide Glide. */
    public static Retriever b(Context context) {
        return new Retriever();
    }

    public static final class Retriever {

        /** A request manager for the given context. */
        public RequestManager b(Context context) {
            return new RequestManager(INSTANCE, context);
        }
    }
}
