// Plain stand-in for an obfuscated Firebase messaging class; no job runs through it.
package g7;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class N_2 {
    public static class a_2 {
        public Intent a;
        public TaskCompletionSource b;
    }
}
