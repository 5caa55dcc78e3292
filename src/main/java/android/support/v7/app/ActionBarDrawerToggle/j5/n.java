package android.support.v7.app.ActionBarDrawerToggle.j5;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.h5.b0;
import android.support.v7.app.ActionBarDrawerToggle.h5.c0;
import android.support.v7.app.ActionBarDrawerToggle.base.WifiListItem;

import com.norletia.partner.wifi.WifiSupportManager;

public class n extends WifiListItem<c0> implements b0 {

    public n(Context context) {
        super(context);
    }

    /**
     * getWifiInfo runs inside apply on the e7.b.c() scheduler. The view receives the string only
     * after the switch made by .a(j6.a.a()). The seed value is only a trigger.
     */
    public void e() {
        addDisposable(io.reactivex.Observable.just("")
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .map(new io.reactivex.functions.Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        return WifiSupportManager.getWifiInfo();
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        getView().a(s); // 返回回去就OK
                    }
                }));
    }
}
