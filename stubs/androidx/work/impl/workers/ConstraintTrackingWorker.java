// Plain stand-in for WorkManager's constraint tracking worker; no job runs through it.
package androidx.work.impl.workers;

import androidx.work.impl.utils.futures.c_2;

public class ConstraintTrackingWorker {
    public Object c;
    public boolean d;
    public c_2 e;
}
