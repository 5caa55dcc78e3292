/*
 * The default onSelectedChanged only mirrors the state onto the checkable view found by
 * getSelectableId. Subclasses override it to react to a click, and can call setSelectedState when
 * binding to show a node's current state.
 */
package android.support.v7.app.ActionBarDrawerToggle.treeview;

import android.view.View;
import android.widget.Checkable;

/**
 * A row with a checkable view, whose id getSelectableId returns. NodeAdapter wires that view and
 * calls onSelectedChanged with the new state after a click.
 */
public abstract class NodeViewBinder extends NodeViewHolder {

    public NodeViewBinder(View itemView) {
        super(itemView);
    }

    public abstract int getSelectableId();

    public void onSelectedChanged(TreeNode node, boolean selected) {
        setSelectedState(node, selected);
    }

    /**
     * Shows the state on the checkable view of this row.
     */
    public void setSelectedState(TreeNode node, boolean selected) {
        View view = itemView.findViewById(getSelectableId());
        // A missing id gives null, and a view that is not Checkable is ignored, so nothing changes
        // in either case.
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(selected);
        }
    }
}
