/*
 * Contract a tree view implements to expand or collapse every node, add a node, and list its nodes
 * as flat, expanded or checked.
 */
package android.support.v7.app.ActionBarDrawerToggle.nodeview;

import android.support.v7.app.ActionBarDrawerToggle.treeview.TreeNode;

import java.util.List;

/**
 * Operations a tree view offers on its nodes.
 */
public interface TreeActions {
    void expandAll();

    void collapseAll();

    void addNode(TreeNode node);

    List<TreeNode> getFlatNodes();

    List<TreeNode> getExpandedNodes();

    List<TreeNode> getCheckedNodes();
}
