package com.norletia.partner.mvp.view.adapter.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wifi5G.companion.R;

/**
 * Fills the holder's name and icon views. bind writes to both without a null check, so this must
 * run before the first bind.
 */
public class WifiListViewHolder_ViewBinding implements Unbinder
{
  public WifiListViewHolder viewHolder;

  @UiThread public WifiListViewHolder_ViewBinding(WifiListViewHolder target, View source)
  {
    this.viewHolder = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.x7, "field 'mTvName'",
        TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.jl, "field 'mIvIcon'",
        ImageView.class);
  }

  @CallSuper @Override public void unbind()
  {
    WifiListViewHolder target = viewHolder;
    // A second unbind throws, because viewHolder is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    viewHolder = null;

    target.mTvName = null;
    target.mIvIcon = null;
  }
}
