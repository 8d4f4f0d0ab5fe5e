// Plain stand-in for a background-work library's task; no job runs through it.
package worker;

public class WorkerTask {
    public void execute() {
    }

    public boolean cancelled;
    public WorkerQueue.Listener listener;
}
