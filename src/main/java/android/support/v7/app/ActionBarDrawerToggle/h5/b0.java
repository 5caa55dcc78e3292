package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * Contract of presenter j5.n (view c0). It declares nothing; presenters implement it as a tag.
 */
public interface b0 {
}
