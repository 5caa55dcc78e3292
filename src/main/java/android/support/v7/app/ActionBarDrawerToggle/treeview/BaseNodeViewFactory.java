/*
 * Subclasses map each view type to a layout and a holder. Overriding getViewType keys rows by
 * something other than depth.
 */
package android.support.v7.app.ActionBarDrawerToggle.treeview;

import android.view.View;

/**
 * Gives NodeAdapter the layout and the holder for each view type. The view type of a node is its
 * depth.
 */
public abstract class BaseNodeViewFactory {

    public abstract int getLayoutId(int viewType);

    public abstract NodeViewHolder createViewHolder(View itemView, int viewType);

    public int getViewType(TreeNode node) {
        return node.getDepth();
    }
}
