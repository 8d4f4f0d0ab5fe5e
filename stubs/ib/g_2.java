// Plain stand-in for an obfuscated coroutine context class; no job runs through it.
package ib;

public class g_2 {
    public static class a_2 {
        public static class a_3 {
            public static Object d(Object first, Object second) {
                return null;
            }
        }
    }
}
