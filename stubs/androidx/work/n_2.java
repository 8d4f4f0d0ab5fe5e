// Plain stand-in for WorkManager's worker result; no job runs through it.
package androidx.work;

public class n_2 {
    public static class a_2 {
        public static class b_2 {
        }
    }
}
