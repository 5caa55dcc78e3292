/*
 * Binds a JunkItem tree node into a row with a name, total size, expansion icon, loading indicator
 * and check box, and broadcasts selection changes. The constructor looks up the child views, and
 * bindData fills them from the node. getSelectableId names the check box cn as the row's
 * selectable view. onSelectedChanged posts a GarbageSelectEvent on the default EventBus carrying
 * the new state and the node's depth, and setSelectedState only swaps the status icon.
 */
package android.support.v7.app.ActionBarDrawerToggle.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.wifi5G.companion.R;
import com.norletia.partner.bean.event.GarbageSelectEvent;

import android.support.v7.app.ActionBarDrawerToggle.treeview.TreeNode;
import android.support.v7.app.ActionBarDrawerToggle.treeview.NodeViewBinder;
import org.greenrobot.eventbus.EventBus;
import android.support.v7.app.ActionBarDrawerToggle.r3.Logger;
import android.support.v7.app.ActionBarDrawerToggle.junk.JunkItem;
import android.support.v7.app.ActionBarDrawerToggle.format.SizeFormatter;

public class GarbageViewHolder extends NodeViewBinder {
    public final TextView nameView;
    public final TextView sizeView;
    public final ImageView expandIcon;
    public final ImageView statusIcon;
    public final RelativeLayout container;
    public final CheckBox checkBox;

    /**
     * Looks up each child view once per row view, so bindData only has to update them.
     */
    public GarbageViewHolder(View itemView) {
        super(itemView);
        statusIcon = itemView.findViewById(R.id.ki);
        expandIcon = itemView.findViewById(R.id.k0);
        nameView = itemView.findViewById(R.id.wm);
        checkBox = itemView.findViewById(R.id.cn);
        sizeView = itemView.findViewById(R.id.yf);
        container = itemView.findViewById(R.id.pv);
    }

    @Override
    public void bindData(TreeNode t) {
        // Precondition: t must be a JunkItem, otherwise the cast throws ClassCastException.
        JunkItem node = (JunkItem) t;
        // Drawable j6 means expanded and o9 means collapsed; setSelectedState reuses the same two
        // drawables for selection, so the icon shows whichever was applied last.
        statusIcon.setImageResource(node.isExpanded() ? R.drawable.j6 : R.drawable.o9);
        // While loading, the node's spinner drawable runs in expandIcon and the check box is
        // hidden; INVISIBLE keeps its space so the row does not shift. Otherwise the drawable is
        // stopped and the check box comes back. Each visibility change is also reported to
        // VdsAgent.
        if (node.loading){
            expandIcon.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(checkBox, View.INVISIBLE);
            node.loadingDrawable.start();
            expandIcon.setImageDrawable(node.loadingDrawable);
        } else {
            expandIcon.setVisibility(View.INVISIBLE);
            node.loadingDrawable.stop();
            checkBox.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(checkBox, View.VISIBLE);
        }
        nameView.setText(node.name);
        long size = node.totalSize;
        // A zero total shows an empty label rather than a formatted zero size.
        if (size == 0L){
            sizeView.setText("");
        } else {
            sizeView.setText(SizeFormatter.formatSize(size));
        }
        // Only the node at position 1 hides its container; every other position shows it again,
        // which matters when the row view is rebound.
        if (node.getPosition() == 1) {
            container.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(container, View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(container, View.VISIBLE);
        }
    }

    @Override
    public void onSelectedChanged(TreeNode t, boolean selected) {
        super.onSelectedChanged(t, selected);
        JunkItem node = (JunkItem) t;
        Logger.debug("onNodeSelectedChanged", node.name + "selected:" + selected);
        GarbageSelectEvent event = new GarbageSelectEvent();
        event.setSelected(selected);
        event.setLevel(node.getDepth());
        EventBus.getDefault().post(event);
    }

    @Override
    public void setSelectedState(TreeNode node, boolean selected) {
        if (selected){
            statusIcon.setImageResource(R.drawable.j6);
        } else {
            statusIcon.setImageResource(R.drawable.o9);
        }
    }

    @Override
    public int getSelectableId() {
        return R.id.cn;
    }
}
