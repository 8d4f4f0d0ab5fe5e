// Plain stand-in for a scheduled job of another library; no job runs through it.
package scheduler;

import java.util.concurrent.ExecutorService;

public class ScheduledJob {
    public ExecutorService executor;
}
