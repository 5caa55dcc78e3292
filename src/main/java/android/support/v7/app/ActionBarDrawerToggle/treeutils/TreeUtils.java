/*
 * Static helpers on TreeNode trees that change expanded and checked flags and return the rows
 * those changes add or remove. A row is visible when every ancestor is expanded. expandNode,
 * collapseNode and setChildrenChecked build their lists in display (pre-order) order by recursing
 * into children. setChildrenChecked pushes a checked state down the tree, and updateParentsChecked
 * then pulls it up through the ancestors.
 */
package android.support.v7.app.ActionBarDrawerToggle.treeutils;

import android.support.v7.app.ActionBarDrawerToggle.treeview.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree walks for NodeAdapter and NodeTreeView. The root (a node without parent) is never part of
 * a returned list.
 */
public class TreeUtils {

    public static void expandAll(TreeNode node) {
        if (node != null) {
            // The returned rows are dropped; this call only sets the flags.
            expandNode(node, true);
        }
    }

    /**
     * Expands the node and returns the rows that become visible under it, in display order. With
     * includeChild every descendant is expanded too.
     */
    public static List<TreeNode> expandNode(TreeNode node, boolean includeChild) {
        List<TreeNode> expanded = new ArrayList<>();
        if (node == null) {
            return expanded;
        }
        node.setExpanded(true);
        for (TreeNode child : node.getChildren()) {
            expanded.add(child);
            // Without includeChild, a child that was already expanded still shows its subtree, so
            // it is recursed into. Example: A has children B (expanded, with child C) and D;
            // expandNode(A, false) returns B, C, D.
            if (includeChild || child.isExpanded()) {
                expanded.addAll(expandNode(child, includeChild));
            }
        }
        return expanded;
    }

    /**
     * Collapses the node and returns the rows that were visible under it. With includeChild every
     * descendant is collapsed too.
     */
    public static List<TreeNode> collapseNode(TreeNode node, boolean includeChild) {
        List<TreeNode> collapsed = new ArrayList<>();
        if (node == null) {
            return collapsed;
        }
        node.setExpanded(false);
        for (TreeNode child : node.getChildren()) {
            collapsed.add(child);
            // An expanded child's visible rows disappear along with the parent, so recursion
            // gathers them; that recursion also marks the child collapsed.
            if (child.isExpanded()) {
                collapsed.addAll(collapseNode(child, includeChild));
            } else if (includeChild) {
                // A collapsed child hides no rows, so nothing is added, but with includeChild its
                // subtree is still collapsed.
                collapseNode(child, true);
            }
        }
        return collapsed;
    }

    /**
     * Pre-order list of every node under the given one.
     */
    public static List<TreeNode> getFlatNodes(TreeNode node) {
        List<TreeNode> nodes = new ArrayList<>();
        if (node == null) {
            return nodes;
        }
        for (TreeNode child : node.getChildren()) {
            // A node comes before its descendants: for A with children B (child C) and D the list
            // is B, C, D.
            nodes.add(child);
            nodes.addAll(getFlatNodes(child));
        }
        return nodes;
    }

    /**
     * Only the node's own expanded flag decides, so a node under a collapsed ancestor is still
     * returned. Null gives an empty list through getFlatNodes.
     */
    public static List<TreeNode> getExpandedNodes(TreeNode node) {
        List<TreeNode> nodes = new ArrayList<>();
        for (TreeNode child : getFlatNodes(node)) {
            if (child.isExpanded()) {
                nodes.add(child);
            }
        }
        return nodes;
    }

    /**
     * The node itself is included when it is checked and not the root.
     */
    public static List<TreeNode> getCheckedNodes(TreeNode node) {
        List<TreeNode> nodes = new ArrayList<>();
        if (node == null) {
            return nodes;
        }
        if (node.isChecked() && node.getParent() != null) {
            nodes.add(node);
        }
        // Every subtree is searched in pre-order, whether it is expanded or not.
        for (TreeNode child : node.getChildren()) {
            nodes.addAll(getCheckedNodes(child));
        }
        return nodes;
    }

    /**
     * Sets the state on the node and all its descendants. Returns the descendants that are shown
     * as rows, that is those under expanded nodes, in display order.
     */
    public static List<TreeNode> setChildrenChecked(TreeNode node, boolean checked) {
        List<TreeNode> shown = new ArrayList<>();
        if (node == null) {
            return shown;
        }
        node.setChecked(checked);
        for (TreeNode child : node.getChildren()) {
            // Rows are collected only while the path from the starting node stays expanded. Below
            // a collapsed node, descendants are still updated but never returned, even under
            // expanded descendants.
            if (node.isExpanded()) {
                shown.add(child);
                shown.addAll(setChildrenChecked(child, checked));
            } else {
                setChildrenChecked(child, checked);
            }
        }
        return shown;
    }

    /**
     * After a node changed to checked, a parent whose children are now all checked becomes checked;
     * after a node changed to unchecked, a checked parent becomes unchecked. This goes up to the
     * top level. Returns the parents that changed.
     */
    public static List<TreeNode> updateParentsChecked(TreeNode node, boolean checked) {
        List<TreeNode> changed = new ArrayList<>();
        if (node == null) {
            return changed;
        }
        TreeNode parent = node.getParent();
        // A parent without its own parent is the root, which is never marked.
        if (parent == null || parent.getParent() == null) {
            return changed;
        }
        int checkedCount = 0;
        for (TreeNode sibling : parent.getChildren()) {
            if (sibling.isChecked()) {
                checkedCount++;
            }
        }
        // The node is itself one of parent's children, so the size is at least 1.
        boolean parentChecked = checkedCount == parent.getChildren().size();
        // The parent changes only toward the state being spread. Example: with 3 children,
        // checking the third gives a count of 3, so an unchecked parent becomes checked; with a
        // count of 2 nothing changes. Unchecking one of 3 gives false, and a checked parent is
        // cleared.
        if (parent.isChecked() != parentChecked && parentChecked == checked) {
            parent.setChecked(parentChecked);
            changed.add(parent);
            // The parent's new state is passed upward, and the recursion stops at the first
            // ancestor that stays unchanged.
            changed.addAll(updateParentsChecked(parent, parentChecked));
        }
        return changed;
    }
}
