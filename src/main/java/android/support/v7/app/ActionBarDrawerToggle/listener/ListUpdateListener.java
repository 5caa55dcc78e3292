/*
 * Two getters that let a page be found both by its tab id and by its position in the pager.
 */
package android.support.v7.app.ActionBarDrawerToggle.listener;

/**
 * A page of the main pager. getTabId() is the tab id the page answers to and getTabIndex() the
 * pager index it sits at; the main screen matches a tapped tab against getTabId() and moves the
 * pager to getTabIndex(). BaseMvpFragment's tab id and index serve pages that keep no others.
 */
public interface ListUpdateListener {
    int getTabId();

    int getTabIndex();
}
