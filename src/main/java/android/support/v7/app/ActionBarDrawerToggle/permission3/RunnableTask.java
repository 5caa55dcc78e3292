/*
 * A Runnable whose run method does nothing, for places that need a no-op task.
 */
package android.support.v7.app.ActionBarDrawerToggle.permission3;

public class RunnableTask implements Runnable {

    public void run() {
    }
}
