/*
 * Maps a tree row's view type to its layout and holder. Type 0 uses the R.layout.bq row bound by
 * GarbageViewHolder, and type 1 uses the R.layout.ef row bound by SizeViewHolder. Any other type
 * gets layout 0 and a null holder.
 */
package android.support.v7.app.ActionBarDrawerToggle.adapter;

import android.view.View;

import com.wifi5G.companion.R;

import android.support.v7.app.ActionBarDrawerToggle.treeview.BaseNodeViewFactory;
import android.support.v7.app.ActionBarDrawerToggle.treeview.NodeViewHolder;

public class GarbageMultiTypeProvider extends BaseNodeViewFactory {

    @Override
    public int getLayoutId(int i) {
        switch (i) {
            case 0:
                return R.layout.bq;
            case 1:
                return R.layout.ef;
        }
        return 0;
    }

    @Override
    public NodeViewHolder createViewHolder(View view, int i) {
        switch (i){
            case 0:
                return new GarbageViewHolder(view);
            case 1:
                return new SizeViewHolder(view);
        }
        return null;
    }
}
