/*
 * A node of a mutable tree, with a list of children, a parent link and flags for checked, expanded
 * and visible state. Each node is one row in the tree view. New nodes start unchecked, collapsed
 * and visible.
 */
package android.support.v7.app.ActionBarDrawerToggle.treeview;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
    public List<TreeNode> children = new ArrayList();
    public TreeNode parent;
    public int position;
    public int depth;
    public boolean checked;
    public boolean expanded;
    public boolean visible = true;

    public TreeNode(Object value) {
    }

    /**
     * depth is stored exactly as given. addChild does not compute it, so callers must set it to
     * match the nesting.
     */
    public TreeNode(Object value, int depth) {
        this(value);
        this.setDepth(depth);
    }

    /**
     * The root has depth 0, and the adapter never shows it as a row.
     */
    public static TreeNode createRoot() {
        return new TreeNode((Object)null);
    }

    public void addChild(TreeNode child) {
        if (child != null) {
            this.children.add(child);
            // position is set after the add, so the first child gets 1, the second gets 2, and so
            // on.
            child.setPosition(this.getChildren().size());
            child.setParent(this);
        }
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getDepth() {
        return this.depth;
    }

    public TreeNode getParent() {
        return this.parent;
    }

    public int getPosition() {
        return this.position;
    }

    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

    public boolean hasChildren() {
        return this.children.size() > 0;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<TreeNode> getChildren() {
        // Returns the live list, so changes made through it change the node's children. A new
        // empty list is returned only when children is null.
        return this.children == null ? new ArrayList() : this.children;
    }
}
