// Plain stand-in for androidx LifecycleOwner; no job runs through it.
package androidx.lifecycle;

public interface t_2 {
    Lifecycle getLifecycle();
}
