/*
 * Binds a JunkItem into a row with a name, formatted file size and optional icon, and broadcasts
 * selection changes. Like GarbageViewHolder, onSelectedChanged posts a GarbageSelectEvent with the
 * new state and the node's depth on the default EventBus. Subscribers therefore hear about changes
 * at every tree level through one event type. Selected-state drawing is left entirely to the base
 * binder.
 */
package android.support.v7.app.ActionBarDrawerToggle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wifi5G.companion.R;
import com.norletia.partner.bean.event.GarbageSelectEvent;

import android.support.v7.app.ActionBarDrawerToggle.treeview.TreeNode;
import android.support.v7.app.ActionBarDrawerToggle.treeview.NodeViewBinder;
import org.greenrobot.eventbus.EventBus;
import android.support.v7.app.ActionBarDrawerToggle.r3.Logger;
import android.support.v7.app.ActionBarDrawerToggle.junk.JunkItem;
import android.support.v7.app.ActionBarDrawerToggle.format.SizeFormatter;

public class SizeViewHolder extends NodeViewBinder {

    public final TextView titleView;
    public final TextView sizeView;
    public final ImageView iconView;

    public SizeViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.va);
        sizeView = itemView.findViewById(R.id.yf);
        iconView = itemView.findViewById(R.id.ie);
    }

    @Override
    public void bindData(TreeNode t) {
        // Shows fileSize rather than the totalSize that GarbageViewHolder uses, and formats it
        // even when it is zero.
        JunkItem node = (JunkItem) t;
        titleView.setText(node.name);

        Logger.debug("getPrintSize:", String.valueOf(node.fileSize));

        sizeView.setText(SizeFormatter.formatSize(node.fileSize));
        // A null icon leaves the ImageView's current drawable unchanged.
        if (node.icon != null) {
            iconView.setImageDrawable(node.icon);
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
    public void setSelectedState(TreeNode t, boolean selected) {
        super.setSelectedState(t, selected);
    }

    @Override
    public int getSelectableId() {
        return R.id.cn;
    }
}
