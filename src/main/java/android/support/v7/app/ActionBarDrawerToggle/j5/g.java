package android.support.v7.app.ActionBarDrawerToggle.j5;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.base.WifiListItem;

import java.lang.ref.WeakReference;

public class g extends WifiListItem<android.support.v7.app.ActionBarDrawerToggle.h5.k>
        implements android.support.v7.app.ActionBarDrawerToggle.h5.j {


    public g(Context context) {
        super(context);
    }

    /**
     * Static accessors that let the anonymous callbacks reach the weakly held view.
     */
    public static WeakReference a(g presenter) {
        return presenter.viewRef;
    }

    public static WeakReference b(g presenter) {
        return presenter.viewRef;
    }

    /**
     * a.get().b() runs first, before the chain starts. r5.c.b() runs inside apply on the e7.b.c()
     * scheduler. The view is called only after the switch made by .a(j6.a.a()). The seed value is
     * only a trigger and passes through unchanged.
     */
    public void e() {
        viewRef.get().b();
        // The subscription is handed to the base class through addDisposable, which keeps it.
        addDisposable(io.reactivex.Observable.just("")
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .map(new io.reactivex.functions.Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        android.support.v7.app.ActionBarDrawerToggle.r5.c.b();
                        return s;
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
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
        viewRef.get().b();
        addDisposable(io.reactivex.Observable.just("")
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .map(new io.reactivex.functions.Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        android.support.v7.app.ActionBarDrawerToggle.r5.c.a();
                        return s;
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ((android.support.v7.app.ActionBarDrawerToggle.h5.k) g.a(g.this).get()).a();
                    }
                }));
    }
}
