// Plain stand-in for an obfuscated Compose draw-transform class; no job runs through it.
package h0;

public class x_2 {
    public void c(float scaleX, float scaleY) {
    }

    public void d(float left, float top, float right, float bottom, int op) {
    }

    public void e(float dx, float dy) {
    }
}
