// Plain stand-in for an obfuscated Firebase installations class; no job runs through it.
package a7;

import java.util.List;

/**
 * Every method here returns null or false, or ignores its arguments.
 */
public class e_2 {
    public static Object m;
    public s6.e_2 a_5;
    public Store c;
    public Utils d;
    public List k;
    public String j;

    public c7.a_2 c(c7.a_2 entry) throws g_2 {
        return null;
    }

    public c7.a_2 f(c7.a_2 entry) throws g_2 {
        return null;
    }

    public void g(Exception e) {
    }

    public void h(c7.a_2 entry) {
    }

    public static class Store {
        public void b(c7.a_2 entry) {
        }

        public c7.a_2 c() {
            return null;
        }
    }

    public static class Utils {
        public boolean a(c7.a_2 entry) {
            return false;
        }
    }
}
