/*
 * Tree node for one junk row, holding display data, a group flag, type codes, two sizes and a
 * loading state. The constructor reads the application context from AppContextHolder to build
 * loadingDrawable, so that holder must already have a context before any JunkItem, or subclass
 * such as CacheItem, is created.
 */
package android.support.v7.app.ActionBarDrawerToggle.junk;

import android.graphics.drawable.Drawable;
import android.support.v4.widget.CircularProgressDrawable;
import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;
import android.support.v7.app.ActionBarDrawerToggle.treeview.TreeNode;

/**
 * A junk row of the cleaning tree: a category group at depth 0 or a found item below it. The
 * holders start or stop loadingDrawable on every bind, so it is created with the item.
 */
public class JunkItem extends TreeNode {
    public String name;
    public String label;
    public Drawable icon;
    public boolean group;
    public int type;
    public int categoryType;
    public boolean loading;
    public CircularProgressDrawable loadingDrawable;
    public long totalSize;
    public long fileSize;

    public JunkItem(String name, int depth) {
        super(name, depth);
        this.name = name;
        loadingDrawable = new CircularProgressDrawable(AppContextHolder.getContext());
    }

    public void setType(int type) {
        this.type = type;
    }
}
