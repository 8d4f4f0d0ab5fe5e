// Plain stand-in for an obfuscated Firebase installations class; no job runs through it.
package c7;

public class a_2 {
    public String b;
    public c_2.a_2 c;

    public c_2.a_2 f() {
        return null;
    }
}
