package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * View of presenter j5.j; the presenter calls nothing on it.
 */
public interface i {
}
