package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * View of presenter j5.i: while the scan timer runs it gets (true, path) on every tick, and
 * (false, "") once when the scan stops.
 */
public interface f {
    void a(boolean isStart, String path);
}
