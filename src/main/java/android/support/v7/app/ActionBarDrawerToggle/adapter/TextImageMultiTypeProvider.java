/*
 * Maps a tree row's view type to a layout and holder. Type 0 uses R.layout.ed with
 * ImageTextViewHolder, and type 1 uses R.layout.ee with TextImageViewHolder. Any other type
 * returns layout 0 and a null holder, so only these two types produce a row.
 */
package android.support.v7.app.ActionBarDrawerToggle.adapter;

import android.view.View;

import com.wifi5G.companion.R;

import android.support.v7.app.ActionBarDrawerToggle.treeview.BaseNodeViewFactory;
import android.support.v7.app.ActionBarDrawerToggle.treeview.NodeViewHolder;

public class TextImageMultiTypeProvider extends BaseNodeViewFactory {



    @Override
    public int getLayoutId(int i) {
        switch (i) {
            case 0:
                return R.layout.ed;
            case 1:
                return R.layout.ee;
        }
        return 0;
    }

    @Override
    public NodeViewHolder createViewHolder(View view, int i) {
        switch (i){
            case 0:
                return new ImageTextViewHolder(view);
            case 1:
                return new TextImageViewHolder(view);
        }
        return null;
    }
}
