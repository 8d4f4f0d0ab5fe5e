// Plain stand-in for a library's direct executor; no job runs through it.
package executors;

import java.util.concurrent.Executor;

public class DirectExecutor implements Executor {
    public DirectExecutor(int kind) {
    }

    @Override
    public void execute(Runnable command) {
    }
}
