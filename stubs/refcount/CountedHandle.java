// Plain stand-in for a reference-counted handle of another library; no job runs through it.
package refcount;

public class CountedHandle {
    public int count;
    public Owner owner;

    public static class Owner {
        public void release() {
        }
    }
}
