/*
 * Binds an IconTextNode into a row that shows its label and icon. Unlike ImageTextViewHolder it
 * reads label rather than name and leaves all selection handling to the base binder.
 */
package android.support.v7.app.ActionBarDrawerToggle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wifi5G.companion.R;

import android.support.v7.app.ActionBarDrawerToggle.junk.IconTextNode;
import android.support.v7.app.ActionBarDrawerToggle.treeview.TreeNode;
import android.support.v7.app.ActionBarDrawerToggle.treeview.NodeViewBinder;

public class TextImageViewHolder extends NodeViewBinder {
    public final TextView titleView;
    public final ImageView iconView;

    public TextImageViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.va);
        iconView = itemView.findViewById(R.id.ie);
    }

    @Override
    public void bindData(TreeNode t) {
        // Precondition: t must be an IconTextNode, or the cast throws ClassCastException.
        IconTextNode node = (IconTextNode) t;
        titleView.setText(node.label);
        // The icon is set directly, so a null icon clears the image.
        iconView.setImageDrawable(node.icon);
    }

    @Override
    public void onSelectedChanged(TreeNode t, boolean selected) {
        super.onSelectedChanged(t, selected);
    }

    @Override
    public void setSelectedState(TreeNode node, boolean selected) {
        super.setSelectedState(node, selected);
    }

    @Override
    public int getSelectableId() {
        return R.id.cn;
    }
}
