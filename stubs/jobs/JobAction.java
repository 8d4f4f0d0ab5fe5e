// Plain stand-in for a job action of another library; no job runs through it.
package jobs;

import scheduler.ScheduledJob;

public class JobAction implements Runnable {
    public JobAction(ScheduledJob job, int kind) {
    }

    @Override
    public void run() {
    }
}
