// Plain stand-in for an obfuscated coroutine class; no job runs through it.
package Oc;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class k_2<T> {
    public static AtomicReferenceFieldUpdater<Object, Object> h;

    public Throwable e(Object state) {
        return null;
    }

    public Object f(Object state) {
        return null;
    }

    public void C(Pc.c_2 context, T value) {
    }
}
