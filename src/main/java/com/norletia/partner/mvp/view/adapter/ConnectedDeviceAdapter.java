/*
 * Lists connected Wi-Fi devices in a RecyclerView, one row per WifiDeviceInfo showing its ip and
 * manufacturer text. The list is kept by reference and the adapter has no update method, so a
 * caller that changes the list must call one of RecyclerView's notify methods itself.
 */
package com.norletia.partner.mvp.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wifi5G.companion.R;
import com.norletia.partner.wifi.WifiDeviceInfo;

import java.util.List;

public class ConnectedDeviceAdapter extends RecyclerView.Adapter<ConnectedDeviceAdapter.ConnectedDeviceViewHolder> {
    public List<WifiDeviceInfo> devices;

    public ConnectedDeviceAdapter(List<WifiDeviceInfo> devices) {
        this.devices = devices;
    }

    @Override
    public void onBindViewHolder(@NonNull ConnectedDeviceViewHolder holder, int position) {
        holder.bind(devices.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a position and never
        // dereferences the list.
        return devices == null ? 0 : devices.size();
    }

    @NonNull
    @Override
    public ConnectedDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.d3, parent, false);
        return new ConnectedDeviceViewHolder(view);
    }

    public class ConnectedDeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView mIvIcon;

        public TextView mTvIpAddress;

        public ConnectedDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(WifiDeviceInfo info) {
            mTvIpAddress.setText(info.ip);
            mIvIcon.setText(info.getManufacture());
        }
    }
}
