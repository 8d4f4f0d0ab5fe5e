// Plain stand-in for WorkManager's settable future; no job runs through it.
package androidx.work.impl.utils.futures;

public class c_2 {
    public boolean i(Object value) {
        return false;
    }

    public boolean j(Object value) {
        return false;
    }

    public boolean k(Object value) {
        return false;
    }
}
