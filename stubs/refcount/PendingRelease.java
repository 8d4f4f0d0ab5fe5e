// Plain stand-in for a release action of a reference-counting library; no job runs through it.
package refcount;

public class PendingRelease {
    public void perform() {
    }
}
