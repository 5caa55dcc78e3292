package android.support.v7.app.ActionBarDrawerToggle.listener;

/**
 * A page of the main pager. d() is the tab id the page answers to and e() the pager index it
 * sits at; the main screen matches a tapped tab against d() and moves the pager to e().
 */
public interface ListUpdateListener {
    int d();

    int e();
}
