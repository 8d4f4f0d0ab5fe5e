// Plain stand-in for an obfuscated media player class; no job runs through it.
package c2;

public class s_2 {
    public Object c() {
        return null;
    }
}
