// Plain stand-in for an obfuscated Kotlin type class; no job runs through it.
package zc;

public class z_2 {
    public Object N0() {
        return null;
    }
}
