package android.support.v7.app.ActionBarDrawerToggle.j5;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.s4.a;

import java.lang.ref.WeakReference;

public class g extends a<android.support.v7.app.ActionBarDrawerToggle.h5.k>
        implements android.support.v7.app.ActionBarDrawerToggle.h5.j {


    public g(Context context) {
        super(context);
    }

    /**
     * Static accessors that let the anonymous callbacks reach the weakly held view.
     */
    public static WeakReference a(g presenter) {
        return presenter.a;
    }

    public static WeakReference b(g presenter) {
        return presenter.a;
    }

    /**
     * a.get().b() runs first, before the chain starts. r5.c.b() runs inside apply on the e7.b.c()
     * scheduler. The view is called only after the switch made by .a(j6.a.a()). The seed value is
     * only a trigger and passes through unchanged.
     */
    public void e() {
        a.get().b();
        // The subscription is handed to the base class through a(...), which keeps it.
        a(android.support.v7.app.ActionBarDrawerToggle.g6.n.a("")
                .b(android.support.v7.app.ActionBarDrawerToggle.e7.b.c())
                .b(new android.support.v7.app.ActionBarDrawerToggle.n6.h<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        android.support.v7.app.ActionBarDrawerToggle.r5.c.b();
                        return s;
                    }
                })
                .a(android.support.v7.app.ActionBarDrawerToggle.j6.a.a())
                .b(new android.support.v7.app.ActionBarDrawerToggle.n6.g<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ((android.support.v7.app.ActionBarDrawerToggle.h5.k) g.b(g.this).get()).a();
                    }
                }));
    }

    /**
     * Same flow as e(), but the background step runs r5.c.a() instead of r5.c.b().
     */
    public void f() {
        a.get().b();
        a(android.support.v7.app.ActionBarDrawerToggle.g6.n.a("")
                .b(android.support.v7.app.ActionBarDrawerToggle.e7.b.c())
                .b(new android.support.v7.app.ActionBarDrawerToggle.n6.h<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        android.support.v7.app.ActionBarDrawerToggle.r5.c.a();
                        return s;
                    }
                })
                .a(android.support.v7.app.ActionBarDrawerToggle.j6.a.a())
                .b(new android.support.v7.app.ActionBarDrawerToggle.n6.g<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ((android.support.v7.app.ActionBarDrawerToggle.h5.k) g.a(g.this).get()).a();
                    }
                }));
    }
}
