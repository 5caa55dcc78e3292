/*
 * Scans WeChat storage in two independent ways, each starting work on a new RxJava thread and
 * reporting to a ProgressCallback view. scanWeChatSize finds cache directories through
 * JunkCleaner, sums their sizes with scanPath, and reports the total through onRatio, while
 * per-path progress arrives through onNamedProgress. scanWeChatJunk calls native code, refills the
 * JunkSelectionManager singleton with the returned categories, and reports the junk and cache
 * totals through onProgress and onSpeed. Every subscription is registered through addDisposable.
 */
package android.support.v7.app.ActionBarDrawerToggle.presenter;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.support.v7.app.ActionBarDrawerToggle.channel.ChannelManager;
import android.support.v7.app.ActionBarDrawerToggle.channel.JunkSelectionManager;
import android.support.v7.app.ActionBarDrawerToggle.listener.ProgressCallback;
import android.support.v7.app.ActionBarDrawerToggle.listener.SignalMarker;
import android.support.v7.app.ActionBarDrawerToggle.r3.Logger;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import android.support.v7.app.ActionBarDrawerToggle.permission5.JunkCleaner;
import android.text.TextUtils;

import com.cleaner.util.AbsCallback;
import com.cleaner.util.AppFileItem;
import com.cleaner.util.AppJunkCategorySets;
import com.cleaner.util.AppJunkPackageSets;
import com.cleaner.util.ICallback;
import com.cleaner.util.NativeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WeChatScanner extends BasePresenter<ProgressCallback> implements SignalMarker {

    public WeChatScanner(Context context) {
        super(context);
    }

    public void scanWeChatSize() {
        final AbsCallback callback = new AbsCallback() {
            @Override
            public void scan(final String apkName, double size, float percent) {
                addDisposable(io.reactivex.Observable.just("")
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        viewRef.get().onNamedProgress(apkName, size);
                    }
                }));

            }

            @Override
            public void result2(List<AppFileItem> list) {

            }
        };
        // "image2" is the argument passed to findWeChatCache in the first map step.
        addDisposable(io.reactivex.Observable.just("image2")
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .map(new Function<String, List<Map<String, String>>>() {
            @Override
            public List<Map<String, String>> apply(String path) throws Exception {
                long startTime=System.currentTimeMillis();
                List<Map<String, String>> list = JunkCleaner.findWeChatCache(path);
                long endTime=System.currentTimeMillis();
                Logger.debug("wLog","list size"+(list==null?0:list.size()));
                Logger.debug("wLog","scanWXDir time: "+(endTime-startTime));
                // A null result becomes an empty list, so the next step sees no entries and
                // reports 0.0.
                if (list == null) {
                    return new ArrayList<Map<String, String>>();
                }
                return list;
            }
        }).map(new Function<List<Map<String, String>>, Double>() {
            @Override
            public Double apply(List<Map<String, String>> maps) throws Exception {
                Logger.debug("wLog","apply");
                if (maps == null || maps.size() == 0) {
                    return 0.0;
                }
                double wechatSize = 0.0;
                int size=maps.size();
                long startTime=System.currentTimeMillis();
                // Only the first entry's value in each map is used as a path. Every path is
                // scanned with the current channel list and the sizes are added; for example,
                // paths of 10.0 and 5.5 give 15.5.
                for (Map<String, String> map : maps) {
                    wechatSize += JunkCleaner.scanPath((String) ((Map.Entry) (map.entrySet().iterator().next())).getValue(), ChannelManager.getInstance().getChannels(), callback);
                }
                long endTime=System.currentTimeMillis();
                Logger.debug("wLog","getFileSize time: "+(endTime-startTime));
                return wechatSize;
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Double>() {
            @Override
            public void accept(Double aDouble) throws Exception {
                viewRef.get().onRatio(aDouble);
            }
        }));
    }

    public void scanWeChatJunk() {//获取垃圾和缓存
        ICallback callback = new AbsCallback() {

            @Override
            public void result(final List<AppJunkPackageSets> list) {//回调结果列表
                Logger.debug("wLog","back from native");
                addDisposable(io.reactivex.Observable.just("")
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        double junkSize = 0;
                        double cacheSize = 0;
                        // A null or empty list leaves the selection manager untouched and reports
                        // 0 for both sizes.
                        if (list != null && !list.isEmpty()) {
                            // Cleared first so that categories from an earlier scan do not remain
                            // alongside the new ones.
                            JunkSelectionManager.getInstance().clearAll();
                            // Only the first package set is read; any further sets in the list are
                            // ignored.
                            List<AppJunkCategorySets> sets = list.get(0).getItems();
                            for (final AppJunkCategorySets set : sets) {
                                // Categories whose junk type is exactly "Junk" count as junk.
                                // Every other type, including null, counts as cache.
                                if (TextUtils.equals(set.getJunkType(), "Junk")) {
                                    JunkSelectionManager.getInstance().addJunkCategory(set);
                                    junkSize += set.getSize();
                                } else {
                                    JunkSelectionManager.getInstance().addCacheCategory(set);
                                    cacheSize += set.getSize();
                                }
                            }
                        }
                        // The junk total goes to onProgress and the cache total goes to onSpeed,
                        // both on the main thread.
                        viewRef.get().onProgress(junkSize);
                        viewRef.get().onSpeed(cacheSize);
                    }
                }));

            }

            @Override
            public void scan(final String pkgName, double size, float percent) {
                // Unlike the progress callback in scanWeChatSize, this one reaches the view
                // without a thread switch.
                viewRef.get().onNamedProgress(pkgName, size);
            }

            @Override
            public void result2(List<AppFileItem> list) {

            }
        };
        // Runs the native scan once on a new thread. The mapped value is discarded, and results
        // arrive only through the callback.
        addDisposable(io.reactivex.Observable.just("")
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .map(new Function<String, Object>() {
            @Override
            public Object apply(String packageName) throws Exception {
                NativeUtil.nativeGetWXInfo(callback);
                return packageName;
            }
        }).subscribe());
    }
}
