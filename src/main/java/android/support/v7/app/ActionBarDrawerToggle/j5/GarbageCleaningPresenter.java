/*
 * Drives the garbage-cleaning screen. A 100 ms RxJava timer cycles the fixed SCAN_PATHS texts into
 * the GarbageCleaningView on the main thread, and junkFactory builds the junk items for each
 * category. showScanPaths(true) adds a timer, and showScanPaths(false) clears every subscription
 * the base presenter holds, resets the view, and subscribes a timer that GarbageCleaningTickFilter
 * ends at its first tick. Starting again without a stop leaves the earlier timer running, so the
 * view can receive texts from several timers. The create methods carry no state of their own; each
 * returns what the shared factory produces.
 */
package android.support.v7.app.ActionBarDrawerToggle.j5;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.h5.GarbageCleaningView;
import android.support.v7.app.ActionBarDrawerToggle.h5.GarbageCleaningContract;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.support.v7.app.ActionBarDrawerToggle.e5.SchedulerProvider;

import java.util.concurrent.TimeUnit;

public class GarbageCleaningPresenter extends BasePresenter<GarbageCleaningView> implements GarbageCleaningContract {
    /**
     * Display-only path texts, shown in turn while the timer runs and not scanned from storage
     * here.
     */
    public static final String[] SCAN_PATHS = {
            "Android/data/com.activision.callofduty.heroes/cache/UnityShaderCache",
            "Android/data/mobi.infolife.ezweather/cache",
            "Android/data/net.giosis.shopping.jp/files/PageLog",
            "Android/data/net.giosis.shopping.jp/files/Log",
            "Android/data/net.giosis.shopping.jp/files/ContentsNew",
            "Android/data/net.giosis.shopping.jp/cache",
            "TunnyBrowser/app_appcache",
            "TunnyBrowser/feedback",
            "Android/data/mobi.mgeek.TunnyBrowser/cache/images",
            "TunnyBrowser/cache",
            "TunnyBrowser/files/EN/adblock",
            "Android/data/com.ea.gp.minions/files/.vungle",
            "moji/crash",
            "moji/ugcImgCache",
            "moji/temp",
            "Android/data/jp.co.bandainamcoent.BNEI0242/cache/UnityShaderCache",
            "360/MobileSafe/temp",
            "360/MobileSafe/persistence/data",
            "flashscore/image",
            "Android/data/jp.recochoku.android.store/albumthumbs",
            "Android/data/com.square_enix.hoshinodqjp/files/html/css",
            ".data/mail"
    };

    /**
     * The instance is taken from getInstance once, at construction, and never reassigned.
     */
    public final android.support.v7.app.ActionBarDrawerToggle.manager.JunkCategoryFactory junkFactory;

    public GarbageCleaningPresenter(Context context) {
        super(context);
        // Uses the shared instance rather than creating a new one as DeepCleanPresenter does.
        junkFactory = android.support.v7.app.ActionBarDrawerToggle.manager.JunkCategoryFactory.getInstance();
    }


    /**
     * On stop, the running timers are disposed and the view is reset with (false, ""). The filter
     * built from isStart then drops every tick.
     */
    public void showScanPaths(boolean isStart) {
        if (!isStart) {
            // The clear comes first, so a pending tick from an earlier timer cannot replace the
            // empty text after the reset.
            disposables.clear();
            getView().showScanPath(false, "");
        }

        // Ticks every 100 ms from 0. For example, tick 25 shows path 25 % 22, which is path 3.
        addDisposable(io.reactivex.Observable.interval(0L, 100L, TimeUnit.MILLISECONDS).takeWhile(new GarbageCleaningTickFilter(isStart))
                .observeOn(SchedulerProvider.getInstance().mainThread())
                .subscribe((io.reactivex.functions.Consumer<Long>) o -> {
                    String filePath = SCAN_PATHS[(int) (o % (SCAN_PATHS.length))];
                    // isStart is captured when the timer is created, so all of its ticks pass the
                    // same flag.
                    getView().showScanPath(isStart, filePath); // 文案
                }));

    }


    /**
     * The getters below only delegate to the matching methods of junkFactory.
     */
    public android.support.v7.app.ActionBarDrawerToggle.junk.JunkItem createAdJunk() {
        // Whatever junkFactory returns is passed through unchanged; no null check is made here.
        return junkFactory.createAdJunk();
    }


    public android.support.v7.app.ActionBarDrawerToggle.junk.JunkItem createApkItem() {
        return junkFactory.createApkItem();
    }


    public android.support.v7.app.ActionBarDrawerToggle.junk.JunkItem createLargeFileItem() {
        return junkFactory.createLargeFileItem();
    }


    public android.support.v7.app.ActionBarDrawerToggle.junk.JunkItem createCacheItem() {
        return junkFactory.createCacheItem();
    }


    public android.support.v7.app.ActionBarDrawerToggle.junk.JunkItem createMemoryJunk() {
        return junkFactory.createMemoryJunk();
    }


    public android.support.v7.app.ActionBarDrawerToggle.junk.JunkItem createResidualItem() {
        return junkFactory.createResidualItem();
    }

    /**
     * Target of GarbageCleaningTickFilter. It returns the flag and ignores the tick.
     */
    public static boolean keepTicking(boolean enabled, Long tick) throws Exception {
        // Keeps a signature that accepts the tick, though only the flag decides the result.
        return enabled;
    }

}
