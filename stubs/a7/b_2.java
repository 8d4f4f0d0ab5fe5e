// Plain stand-in for an obfuscated Firebase installations class; no job runs through it.
package a7;

import android.content.Context;

public class b_2 {
    public static b_2 c(Context context) {
        return null;
    }

    public void d() {
    }
}
