/*
 * Runs junk-cleaning calls off the main thread and reports their start and finish to a
 * CleanAnimationView. Both public methods follow one RxJava pattern: notify the view, run a
 * JunkCleaner call inside map on a new thread, switch to the main thread, then notify the view
 * again. Each subscription is handed to addDisposable so the base presenter holds it. No error
 * consumer is given, so if JunkCleaner throws, onCleanFinished is not called and RxJava sends the
 * error to its global handler.
 */
package android.support.v7.app.ActionBarDrawerToggle.j5;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.permission5.JunkCleaner;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.support.v7.app.ActionBarDrawerToggle.h5.CleanAnimationContract;
import android.support.v7.app.ActionBarDrawerToggle.h5.CleanAnimationView;

public class CleanAnimationPresenter extends BasePresenter<CleanAnimationView>
        implements CleanAnimationContract {


    public CleanAnimationPresenter(Context context) {
        super(context);
    }

    /**
     * onCleanStarted() runs first, before the chain starts. JunkCleaner.cleanSelected() runs inside
     * apply on a new thread. The view is called only after the switch to the main thread. The seed
     * value is only a trigger and passes through unchanged.
     */
    public void cleanWeChatImages() {
        // This runs on the caller's thread before the subscription exists, so the started state is
        // shown even if the cleaning finishes at once.
        viewRef.get().onCleanStarted();
        // The subscription is handed to the base class through addDisposable, which keeps it.
        addDisposable(io.reactivex.Observable.just("")
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .map(new io.reactivex.functions.Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        // This is a blocking call. Schedulers.newThread gives each call of this
                        // method its own thread.
                        JunkCleaner.cleanSelected();
                        return s;
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The view reference is read again when the work finishes, so the callback
                        // goes to whatever view is attached at that moment.
                        viewRef.get().onCleanFinished();
                    }
                }));
    }

    /**
     * Same flow as cleanWeChatImages(), but the background step runs JunkCleaner.cleanAll() instead
     * of JunkCleaner.cleanSelected().
     */
    public void cleanWeChat() {
        // Same started-then-finished order as cleanWeChatImages.
        viewRef.get().onCleanStarted();
        addDisposable(io.reactivex.Observable.just("")
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .map(new io.reactivex.functions.Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        // This blocking call also runs on its own new thread.
                        JunkCleaner.cleanAll();
                        return s;
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        viewRef.get().onCleanFinished();
                    }
                }));
    }
}
