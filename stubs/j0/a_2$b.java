// Plain stand-in for an obfuscated Compose draw-scope class; no job runs through it.
package j0;

public class a_2$b {
    public h0.x_2 a() {
        return null;
    }

    public long e() {
        return 0;
    }

    public void j(long size) {
    }
}
