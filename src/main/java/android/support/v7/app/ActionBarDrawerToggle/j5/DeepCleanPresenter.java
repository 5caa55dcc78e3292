/*
 * Drives the deep-clean screen. A 100 ms RxJava timer cycles through the fixed SCAN_PATHS texts
 * and pushes each one to the DeepCleanView on the main thread, while fileProvider supplies the apk
 * and large-file junk items. showScanPaths(true) starts a timer, and showScanPaths(false) clears
 * every subscription the base presenter holds and resets the view. Because disposables.clear()
 * drops all subscriptions of this presenter, any other work added through addDisposable is
 * cancelled with the timers. A start does not stop earlier timers, so two starts in a row leave
 * two timers feeding the view.
 */
package android.support.v7.app.ActionBarDrawerToggle.j5;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.h5.DeepCleanView;
import android.support.v7.app.ActionBarDrawerToggle.h5.DeepCleanContract;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.support.v7.app.ActionBarDrawerToggle.e5.SchedulerProvider;

import java.util.concurrent.TimeUnit;

public class DeepCleanPresenter extends BasePresenter<DeepCleanView> implements DeepCleanContract {
    /**
     * Display-only path texts. They are shown in turn while the timer runs and are not read from
     * the file system here.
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
     * Each presenter creates its own provider in the constructor, and both item getters go through
     * it.
     */
    public final android.support.v7.app.ActionBarDrawerToggle.manager.ApkAndLargeFileProvider fileProvider;


    public DeepCleanPresenter(Context context) {
        super(context);
        fileProvider = new android.support.v7.app.ActionBarDrawerToggle.manager.ApkAndLargeFileProvider();
    }


    /**
     * On stop, the running timers are disposed and the view is reset with (false, ""). The filter
     * built from isStart then passes no tick.
     */
    public void showScanPaths(boolean isStart) {
        if (!isStart) {
            // Clearing runs before the reset, so no earlier timer tick can overwrite the empty
            // text afterwards.
            disposables.clear();
            getView().showScanPath(false, "");
        }

        // The timer ticks every 100 ms starting at once. Tick n shows path n % 22, so the text wraps
        // after 2.2 seconds.
        addDisposable(io.reactivex.Observable.interval(0L, 100L, TimeUnit.MILLISECONDS).takeWhile(new DeepCleanTickFilter(isStart))
                .observeOn(SchedulerProvider.getInstance().mainThread())
                .subscribe((io.reactivex.functions.Consumer<Long>) o -> {
                    // The modulo keeps the index within 0..21, so the int cast cannot overflow.
                    // For example, tick 47 gives 47 % 22 = 3, the fourth path. interval emits off
                    // the main thread, and observeOn moves this consumer to the main thread.
                    String filePath = SCAN_PATHS[(int) (o % (SCAN_PATHS.length))];
                    // isStart is captured from the call, so every tick of this timer reports the
                    // same flag.
                    getView().showScanPath(isStart, filePath); // 文案
                }));

    }

    public android.support.v7.app.ActionBarDrawerToggle.junk.JunkItem createApkItem() {
        // This only delegates; the item is built by fileProvider.
        return fileProvider.createApkItem();
    }


    public android.support.v7.app.ActionBarDrawerToggle.junk.JunkItem createLargeFileItem() {
        return fileProvider.createLargeFileItem();
    }

    /**
     * Target of DeepCleanTickFilter. It returns the flag whatever the tick is.
     */
    public static boolean keepTicking(boolean enabled, Long tick) throws Exception {
        // The tick argument is accepted only to match the filter's call.
        return enabled;
    }

}
