/*
 * Binds an IconTextNode into a row with a title and an icon that reflects expansion state.
 * bindData sets the name and picks drawable j6 for expanded or o9 for collapsed. setSelectedState
 * swaps the same two drawables by selection, so the icon shows whichever state was applied last.
 * Selection changes otherwise go straight to the base binder.
 */
package android.support.v7.app.ActionBarDrawerToggle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wifi5G.companion.R;

import android.support.v7.app.ActionBarDrawerToggle.junk.IconTextNode;
import android.support.v7.app.ActionBarDrawerToggle.treeview.TreeNode;
import android.support.v7.app.ActionBarDrawerToggle.treeview.NodeViewBinder;

public class ImageTextViewHolder extends NodeViewBinder {

    public final TextView titleView;
    public final ImageView iconView;

    public ImageTextViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.je);
        titleView = itemView.findViewById(R.id.y6);
    }

    @Override
    public void bindData(TreeNode t) {
        // Precondition: t must be an IconTextNode, or the cast throws ClassCastException.
        IconTextNode node = (IconTextNode) t;
        titleView.setText(node.name);

        iconView.setImageResource(node.isExpanded() ? R.drawable.j6 : R.drawable.o9);
    }

    @Override
    public void onSelectedChanged(TreeNode t, boolean selected) {
        super.onSelectedChanged(t, selected);
    }


    @Override
    public void setSelectedState(TreeNode t, boolean selected) {
        if (selected){
            iconView.setImageResource(R.drawable.j6);
        } else {
            iconView.setImageResource(R.drawable.o9);
        }
    }

    @Override
    public int getSelectableId() {
        return R.id.cn;
    }
}
