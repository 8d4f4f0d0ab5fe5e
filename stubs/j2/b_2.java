// Plain stand-in for an obfuscated media analytics listener; no job runs through it.
package j2;

public class b_2 {
    public void a(i2.f_2 value) {
    }

    public void d(i2.l_2 value) {
    }

    public static class a_2 {
    }
}
