// Plain stand-in for a worker queue of another library; no job runs through it.
package worker;

public class WorkerQueue {
    public interface Listener {
        void handle(WorkerTask task);
    }
}
