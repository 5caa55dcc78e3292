/*
 * Subclasses supply run(). schedule() reads the public delay and type fields when it is called, so
 * changing them before the call changes when and where the task runs.
 */
package android.support.v7.app.ActionBarDrawerToggle.r5;

import com.money.common.utils.thread.ThreadPool;

/**
 * A task run once after a delay: type 1 on the UI thread, any other type on a worker thread.
 */
public abstract class DelayedTask implements Runnable {
    public long delay;
    public int type;

    public DelayedTask(int type) {
        this(0L, type);
    }

    public DelayedTask(long delay, int type) {
        this.delay = delay;
        this.type = type;
    }

    public void schedule() {
        if (type == 1) {
            ThreadPool.runUITask(this, delay);
        } else {
            ThreadPool.runOnNonUIThread(this, delay);
        }
    }
}
