// Plain stand-in for androidx Lifecycle; no job runs through it.
package androidx.lifecycle;

import java.util.concurrent.atomic.AtomicReference;

public class Lifecycle {
    public ScopeRef internalScopeRef;

    public static class ScopeRef {
        public AtomicReference<Object> a;
    }
}
