// Plain stand-in for an obfuscated class; no job runs through it.
package w2;

public class e_2 {
    public void a(Object value) {
    }
}
