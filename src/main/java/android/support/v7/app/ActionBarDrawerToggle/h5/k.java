package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * View of presenter j5.g: b() when a clean starts, a() on the main thread once it is done.
 */
public interface k {
    void a();

    void b();
}
