// Plain stand-in for a future completed from a callable; no job runs through it.
package androidx.concurrent.futures;

public class ResolvableCallFuture {
    public static class Completion {
        public androidx.work.impl.utils.futures.c_2 owner;
    }
}
