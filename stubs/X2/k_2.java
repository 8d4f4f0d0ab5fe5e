// Plain stand-in for an obfuscated media player subtitle sink; no job runs through it.
package X2;

import java.util.ArrayList;

public class k_2 {
    public ArrayList<Object> c;
    public long j;

    public void a(a_2 sample) {
    }

    public static class a_2 {
        public a_2(Object data, long time) {
        }
    }
}
