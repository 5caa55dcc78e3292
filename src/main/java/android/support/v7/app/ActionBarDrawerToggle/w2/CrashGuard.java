/*
 * Wraps the process-wide default handler in a chain; nothing here removes the wrapper again.
 */
package android.support.v7.app.ActionBarDrawerToggle.w2;

/**
 * Crash guard: the handler given to install sees every uncaught exception first, then the handler that
 * was installed before it runs as usual.
 */
public class CrashGuard {

    public interface CrashListener {
        void uncaughtException(Thread t, Throwable e);
    }

    public static void install(final CrashListener handler) {
        // The earlier handler is read once at install, so a second install runs its listener first
        // and then the first guard.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // If the listener throws, the earlier handler is skipped and the new exception
                // escapes this handler.
                handler.uncaughtException(t, e);
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }
}
