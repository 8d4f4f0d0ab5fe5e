// Plain stand-in for androidx's lifecycle coroutine scope; no job runs through it.
package androidx.lifecycle;

public class p_2 {
    public p_2(Lifecycle lifecycle, Object context) {
    }
}
