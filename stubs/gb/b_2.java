// Plain stand-in for an obfuscated Kotlin list builder; no job runs through it.
package gb;

public class b_2<E> {
    public static b_2<Object> e;
    public int c;
    public boolean d;

    public b_2(int capacity) {
    }

    public void l() {
    }
}
