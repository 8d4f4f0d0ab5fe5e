// Plain stand-in for an obfuscated Firebase installations class; no job runs through it.
package b7;

public class a_2 {
    public void a() {
    }
}
