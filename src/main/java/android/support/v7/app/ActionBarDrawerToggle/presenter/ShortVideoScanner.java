/*
 * Runs a native short-video scan on a new RxJava thread and forwards its callbacks to the
 * FileListCallback view. File lists go to onFilesRemoved or onFilesLoaded, and per-package
 * progress goes to onSizeChanged. The shortVideoFlag field is reset at the start of every scan and
 * decides which list method each batch reaches. getScanData is a separate path that only asks the
 * CacheJunkProvider for an item.
 */
package android.support.v7.app.ActionBarDrawerToggle.presenter;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.support.v7.app.ActionBarDrawerToggle.junk.CacheItem;
import android.support.v7.app.ActionBarDrawerToggle.listener.FileListCallback;
import android.support.v7.app.ActionBarDrawerToggle.listener.RetryMarker;
import android.support.v7.app.ActionBarDrawerToggle.r3.Logger;
import android.support.v7.app.ActionBarDrawerToggle.manager.CacheJunkProvider;
import io.reactivex.functions.Function;

import com.cleaner.util.AppFileItem;
import com.cleaner.util.AppJunkPackageSets;
import com.cleaner.util.ICallback;
import com.cleaner.util.NativeUtil;

import java.util.List;

public class ShortVideoScanner extends BasePresenter<FileListCallback> implements RetryMarker {

    /**
     * False until the first result2 batch of the current scan has been delivered. It is public, so
     * writes from outside change where batches are routed.
     */
    public boolean shortVideoFlag;
    public final CacheJunkProvider model;
    public ShortVideoScanner(Context context) {
        super(context);
        model = new CacheJunkProvider();
    }

    public CacheItem getScanData() {
        return model.createCacheJunkItem();
    }

    public void scanShortVideo() {
        // Reset so the first batch of this scan goes to onFilesRemoved and every later batch goes
        // to onFilesLoaded.
        shortVideoFlag = false;
        ICallback callback = new ICallback() {
            @Override
            public void result(double size) {

            }

            @Override
            public void result(List<AppJunkPackageSets> list) {

            }

            @Override
            public void result2(List<AppFileItem> list) {
                Logger.debug("nativeGetShortVideoInfo list", list.toString());
                // No scheduler switch is applied to the callback, so view methods run on whichever
                // thread invokes it.
                if (shortVideoFlag) {
                    getView().onFilesLoaded(list);
                } else {
                    getView().onFilesRemoved(list);
                }
                shortVideoFlag = true;
            }

            @Override
            public void scan(String pkgName, double size, float percent) {
                Logger.debug("nativeGetShortVideoInfo scan", pkgName);

                // Progress events with a null package name are dropped.
                if (pkgName != null) {
                    getView().onSizeChanged(pkgName, size);
                }
            }

            @Override
            public void onInit(int initStatus) {

            }

        };
        // just("") supplies a single item, so the map step runs the native scan once on a new
        // thread; the value it returns is discarded.
        addDisposable(io.reactivex.Observable.just("")
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .map(new Function<String, Object>() {
            @Override
            public Object apply(String packageName) throws Exception {
                NativeUtil.nativeGetShortVideoInfo(callback);
                return packageName;
            }
        }).subscribe());
    }
}
