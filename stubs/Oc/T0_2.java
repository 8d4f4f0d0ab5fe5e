// Plain stand-in for an obfuscated coroutine class; no job runs through it.
package Oc;

public class T0_2 {
    public boolean B0() {
        return false;
    }
}
