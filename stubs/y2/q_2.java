// Plain stand-in for an obfuscated adapter class; no job runs through it.
package y2;

public class q_2 {
    public Inner b;

    public static class Inner {
        public Owner this$0;
        public Owner owner;
    }

    public static class Owner {
        public Target q;
        public Target k;
    }

    public static class Target {
        public void b(String value) {
        }

        public void e(int what, Object value) {
        }
    }
}
