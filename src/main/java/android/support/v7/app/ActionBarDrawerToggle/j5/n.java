package android.support.v7.app.ActionBarDrawerToggle.j5;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.h5.b0;
import android.support.v7.app.ActionBarDrawerToggle.h5.c0;
import android.support.v7.app.ActionBarDrawerToggle.s4.a;

import com.norletia.partner.wifi.WifiSupportManager;

public class n extends a<c0> implements b0 {

    public n(Context context) {
        super(context);
    }

    /**
     * getWifiInfo runs inside apply on the e7.b.c() scheduler. The view receives the string only
     * after the switch made by .a(j6.a.a()). The seed value is only a trigger.
     */
    public void e() {
        a(android.support.v7.app.ActionBarDrawerToggle.g6.n.a("")
                .b(android.support.v7.app.ActionBarDrawerToggle.e7.b.c())
                .b(new android.support.v7.app.ActionBarDrawerToggle.n6.h<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        return WifiSupportManager.getWifiInfo();
                    }
                })
                .a(android.support.v7.app.ActionBarDrawerToggle.j6.a.a())
                .b(new android.support.v7.app.ActionBarDrawerToggle.n6.g<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        n.this.d().a(s); // 返回回去就OK
                    }
                }));
    }
}
