/*
 * Loads the Wi-Fi network list off the main thread and hands it to the WifiListCallback view.
 * loadWifiList asks the WifiListProvider for a scan on a new RxJava thread, then switches to the
 * Android main thread before calling onWifiListLoaded. The subscription is tracked through
 * addDisposable.
 */
package android.support.v7.app.ActionBarDrawerToggle.presenter;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.support.v7.app.ActionBarDrawerToggle.listener.WifiListCallback;
import android.support.v7.app.ActionBarDrawerToggle.listener.WifiMarker;
import android.support.v7.app.ActionBarDrawerToggle.manager.WifiListProvider;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.norletia.partner.wifi.WifiBean;

import java.util.List;

public class WifiListPresenter extends BasePresenter<WifiListCallback> implements WifiMarker {

    /**
     * Set once in the constructor from WifiListProvider.getInstance; it is public and not final.
     */
    public WifiListProvider wifiManager;

    public WifiListPresenter(Context context) {
        super(context);
        wifiManager = WifiListProvider.getInstance(context);
    }
    public void loadWifiList(final boolean refresh) {
        addDisposable(io.reactivex.Observable.just("")
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .map(new Function<String, List<WifiBean>>() {
            @Override
            public List<WifiBean> apply(String packageName) throws Exception {
                // The refresh flag is passed straight to the provider, and the resulting list is
                // forwarded unchanged.
                List<WifiBean> list = wifiManager.scanWifiList(refresh);
                return list;
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<List<WifiBean>>() {
            @Override
            public void accept(List<WifiBean> wifiBeans) throws Exception {
                getView().onWifiListLoaded(wifiBeans);
            }
        }));

    }

}
