package android.support.v7.app.ActionBarDrawerToggle.treeutils;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator of the tree view: rows fade in and out and move as with DefaultItemAnimator.
 */
public class NodeItemAnimator extends DefaultItemAnimator {
}
