/*
 * Performs one of three actions on target by kind: kind 0 calls EditActivity.showErrorAndRefresh,
 * kind 1 calls vk2.b, and any other kind calls execute on a WorkerTask. Each branch casts target,
 * so a mismatched kind throws ClassCastException.
 */
package app.editor;

import com.raltara.enhanceit.EditActivity;

import worker.WorkerTask;
import yads.vk2;

public final class DeferredActionTask implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredActionTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;

        switch (kind) {
            case 0:
                EditActivity.showErrorAndRefresh((EditActivity) target);
                break;
            case 1:
                vk2.b((vk2) target);
                break;
            default:
                ((WorkerTask) target).execute();
                break;
        }
    }
}
