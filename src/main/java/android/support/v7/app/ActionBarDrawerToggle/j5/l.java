package android.support.v7.app.ActionBarDrawerToggle.j5;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.h5.t;
import android.support.v7.app.ActionBarDrawerToggle.h5.u;
import android.support.v7.app.ActionBarDrawerToggle.i5.f;
import android.support.v7.app.ActionBarDrawerToggle.s4.a;

public class l extends a<u> implements t {
    public f d;

    public l(Context context) {
        super(context);
        d = f.c();
    }

    public void a(boolean isIgnored) {
        d.b(isIgnored);
    }

    /**
     * d.a(click) runs only when the value changes, but d.c(click) runs on every call.
     */
    public void b(boolean click) {
        if (e() != click) {
            d.a(click);
        }
        d.c(click);
    }

    public boolean e() {
        return d.a();
    }

    public boolean f() {
        return d.b();
    }
}
