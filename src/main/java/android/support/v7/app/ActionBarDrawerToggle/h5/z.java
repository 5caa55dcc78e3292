package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * Contract of presenter j5.m (view a0). It declares nothing; presenters implement it as a tag.
 */
public interface z {
}
