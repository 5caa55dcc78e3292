/*
 * Plain tree node for one app row that keeps its own copy of the name and carries an icon, a label
 * and a type for the list holders.
 */
package android.support.v7.app.ActionBarDrawerToggle.junk;

import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBarDrawerToggle.treeview.TreeNode;

/**
 * An app row of the acceleration and cooling lists: a header shows name, an app row label and
 * icon.
 */
public class IconTextNode extends TreeNode {
    public String name;
    public Drawable icon;
    public String label;
    public int type;

    public IconTextNode(String name, int depth) {
        super(name, depth);
        // Copied into this class's own field as well as being passed to the TreeNode constructor.
        this.name = name;
    }
}
