// Plain stand-in for an obfuscated Firebase messaging class; no job runs through it.
package g7;

import android.content.Intent;

public class r_2 {
    public static void b(Intent intent) {
    }
}
