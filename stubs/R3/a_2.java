// Plain stand-in for an obfuscated class; no job runs through it.
package R3;

public class a_2 {
    public void a(Object value) {
    }
}
