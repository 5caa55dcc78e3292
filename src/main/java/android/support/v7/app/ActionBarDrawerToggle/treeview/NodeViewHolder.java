/*
 * Holds the NodeTreeView it belongs to once setTreeView is called; until then treeView is null.
 * Subclasses fill the row in bindData, and can narrow the toggle area or react to expanding
 * through the two overridable hooks.
 */
package android.support.v7.app.ActionBarDrawerToggle.treeview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of the tree. NodeAdapter calls bindData on every bind and onNodeToggled after a toggle.
 */
public abstract class NodeViewHolder extends RecyclerView.ViewHolder {
    public NodeTreeView treeView;

    public NodeViewHolder(View itemView) {
        super(itemView);
    }

    public void setTreeView(NodeTreeView treeView) {
        this.treeView = treeView;
    }

    /**
     * 0 means the whole row toggles the node.
     */
    public int getToggleTriggerViewId() {
        return 0;
    }

    /**
     * Empty by default, so a toggle changes nothing in the row unless a subclass overrides this.
     */
    public void onNodeToggled(TreeNode node, boolean expanded) {
    }

    public abstract void bindData(TreeNode node);
}
