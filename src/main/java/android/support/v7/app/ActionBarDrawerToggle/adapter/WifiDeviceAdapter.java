/*
 * Lists WifiDeviceInfo entries by their IP address, using each row's root view as the text view.
 */
package android.support.v7.app.ActionBarDrawerToggle.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.norletia.partner.wifi.WifiDeviceInfo;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WifiDeviceAdapter extends BaseQuickAdapter<WifiDeviceInfo, BaseViewHolder> {


    public WifiDeviceAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WifiDeviceInfo item) {
        // The layout passed to the constructor must have a TextView as its root; any other root
        // type makes this cast throw ClassCastException.
        TextView view = (TextView)helper.itemView;
        view.setText(item.ip);
    }
}
