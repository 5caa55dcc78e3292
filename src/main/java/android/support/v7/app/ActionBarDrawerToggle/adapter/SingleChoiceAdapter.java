/*
 * List adapter that shows each TabItem's name and checks exactly one item, matched by id rather
 * than by object identity.
 */
package android.support.v7.app.ActionBarDrawerToggle.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wifi5G.companion.R;

import java.util.List;

import android.support.v7.app.ActionBarDrawerToggle.tab.TabItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SingleChoiceAdapter extends BaseQuickAdapter<TabItem, BaseViewHolder> {

    /**
     * Null until select is called or the first row binds; convert then defaults it to the first
     * item in the data.
     */
    public TabItem selected;

    public SingleChoiceAdapter(int layoutResId, @Nullable List<TabItem> data) {
        super(layoutResId, data);
    }

    public void select(TabItem item) {
        // Redraws only when the id changes, so selecting the current item again costs nothing.
        if (selected == null || selected.getId() != item.getId()) {
            selected = item;
            notifyDataSetChanged();
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TabItem item) {
        helper.setText(R.id.yv, item.getName());
        // Lazy default: the first bound row makes data item 0 the selection, so some row is always
        // checked.
        if (selected == null) {
            selected = getData().get(0);
        }
        if (item.getId() == selected.getId()) {
            helper.setChecked(R.id.a04, true);
        } else {
            helper.setChecked(R.id.a04, false);
        }
    }
}
