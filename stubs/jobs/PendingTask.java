// Plain stand-in for a pending job of a background-work library; no job runs through it.
package jobs;

public class PendingTask {
    public boolean finished;

    public void finish() {
    }
}
