/*
 * Keeps a presenter's context, a weak link to its view and a CompositeDisposable. getView returns
 * something only after attachView. detachView disposes the subscriptions and drops the view, and
 * because clear leaves the composite usable, later addDisposable calls still work.
 */
package android.support.v7.app.ActionBarDrawerToggle.base;

import android.content.Context;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters (modules) a page collects. The page attaches itself as the view V;
 * the view is held weakly, and every subscription handed in is disposed when the page detaches.
 */
public class BasePresenter<V> {
    public WeakReference<V> viewRef;
    public Context context;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(Context context) {
        this.context = context;
    }

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        disposables.clear();
        if (viewRef != null) {
            viewRef.clear();
        }
    }

    public V getView() {
        // Null before attachView, after detachView, or once the view has been garbage collected,
        // so callers must check it before use.
        return viewRef == null ? null : viewRef.get();
    }

    public Context getContext() {
        return context;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
