// Plain stand-in for an obfuscated coroutine dispatched continuation; no job runs through it.
package Tc;

public abstract class g_2<T> implements ib.e_2<T> {
    public ib.e_2<Object> f;
    public Object h;
}
