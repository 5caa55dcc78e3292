/*
 * Loads a Wi-Fi information string off the main thread with RxJava and hands it to the
 * WifiInfoView on the main thread. The subscription is registered with addDisposable so the base
 * presenter holds it.
 */
package android.support.v7.app.ActionBarDrawerToggle.j5;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.h5.WifiInfoContract;
import android.support.v7.app.ActionBarDrawerToggle.h5.WifiInfoView;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;

import com.norletia.partner.wifi.WifiSupportManager;

public class WifiInfoPresenter extends BasePresenter<WifiInfoView> implements WifiInfoContract {

    public WifiInfoPresenter(Context context) {
        super(context);
    }

    /**
     * getWifiInfo runs inside apply on a new thread. The view receives the string only after the
     * switch to the main thread. The seed value is only a trigger.
     */
    public void loadWifiInfo() {
        // The seed is mapped away, and only the string from getWifiInfo reaches the view.
        addDisposable(io.reactivex.Observable.just("")
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .map(new io.reactivex.functions.Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // This runs on a new thread. RxJava 2 does not allow map to return null,
                        // so a null here becomes an error, and with no error consumer showWifiInfo
                        // is not called.
                        return WifiSupportManager.getWifiInfo();
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // This runs on the main thread, and the view is looked up when the result
                        // arrives, not when loading starts.
                        getView().showWifiInfo(s); // 返回回去就OK
                    }
                }));
    }
}
