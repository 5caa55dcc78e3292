/*
 * Binds PermissionItem objects to list rows inflated from permission_item_layout. BaseQuickAdapter
 * inflates and recycles the row views, and convert fills one row from one item.
 */
package android.support.v7.app.ActionBarDrawerToggle.j4;

import android.support.annotation.Nullable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import android.support.v7.app.ActionBarDrawerToggle.model.PermissionItem;

import com.test.rommatch.R;

import java.util.List;

/**
 * List adapter for permission rows. Each item shows an icon, a title and an open or closed state
 * image.
 */
public class PermissionListAdapter extends BaseQuickAdapter<PermissionItem, BaseViewHolder> {

    /**
     * The given list, which may be null, goes to the base adapter as its data.
     */
    public PermissionListAdapter(@Nullable List<PermissionItem> data, boolean canScrollVertically) {
        super(R.layout.permission_item_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PermissionItem item) {
        // All three views are set on every bind, because a recycled holder still shows the
        // previous item's values.
        helper.setImageResource(R.id.permission_item_layout_icon, item.getIconRes());
        helper.setText(R.id.permission_item_layout_title, item.getTitle());
        // item.isOpen() true shows the open image, false shows the closed one.
        helper.setImageResource(R.id.permission_item_state, item.isOpen() ? R.mipmap.ic_permission_open : R.mipmap.ic_permission_close);
    }

}
