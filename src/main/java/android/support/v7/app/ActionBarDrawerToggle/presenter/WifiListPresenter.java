package android.support.v7.app.ActionBarDrawerToggle.presenter;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.base.WifiListItem;
import android.support.v7.app.ActionBarDrawerToggle.listener.WifiListCallback;
import android.support.v7.app.ActionBarDrawerToggle.listener.WifiMarker;
import android.support.v7.app.ActionBarDrawerToggle.model.WifiListProvider;
import android.support.v7.app.ActionBarDrawerToggle.n6.g;
import android.support.v7.app.ActionBarDrawerToggle.n6.h;

import com.norletia.partner.wifi.WifiBean;

import java.util.List;

public class WifiListPresenter extends WifiListItem<WifiListCallback> implements WifiMarker {

    public WifiListProvider wifiManager;

    public WifiListPresenter(Context context) {
        super(context);
        wifiManager = WifiListProvider.getInstance(context);
    }
    public void loadWifiList(final boolean refresh) {
        addDisposable(android.support.v7.app.ActionBarDrawerToggle.g6.n.a("")
                .b(android.support.v7.app.ActionBarDrawerToggle.e7.b.c())
                .b(new h<String, List<WifiBean>>() {
            @Override
            public List<WifiBean> apply(String packageName) throws Exception {
                List<WifiBean> list = wifiManager.scanWifiList(refresh);
                return list;
            }
        }).a(android.support.v7.app.ActionBarDrawerToggle.j6.a.a()).b(new g<List<WifiBean>>() {
            @Override
            public void accept(List<WifiBean> wifiBeans) throws Exception {
                getView().onWifiListLoaded(wifiBeans);
            }
        }));

    }

}
