// Stand-in for GestureLockView's listener (com.wangnan.library.listener.GestureLockListener) under its obfuscated name.
package android.support.v7.app.ActionBarDrawerToggle.n4;

public interface a {

    /** onStarted: a finger went down on the pad. */
    void a();

    /** onProgress: the pattern so far, one digit (0-8, row by row) per connected node. */
    void b(String progress);

    /** onComplete: the finished pattern, in the same form. */
    void a(String result);
}
