// Plain stand-in for an obfuscated Firebase app class; no job runs through it.
package s6;

import android.content.Context;

public class e_2 {
    public Context a;

    public void a() {
    }
}
