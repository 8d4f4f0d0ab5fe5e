// Plain stand-in for androidx's lifecycle scope registration block; no job runs through it.
package androidx.lifecycle;

public class o_2 {
    public o_2(p_2 scope, Object continuation) {
    }
}
