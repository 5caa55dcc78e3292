package android.support.v7.app.ActionBarDrawerToggle.j5;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.h5.c;
import android.support.v7.app.ActionBarDrawerToggle.base.WifiListItem;
import android.support.v7.app.ActionBarDrawerToggle.e5.SchedulerProvider;

import java.util.concurrent.TimeUnit;

public class h extends WifiListItem<c> implements android.support.v7.app.ActionBarDrawerToggle.h5.b {
    /**
     * Display-only path texts. They are shown in turn while the timer runs and are not read from
     * the file system here.
     */
    public static final String[] e = {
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

    public final android.support.v7.app.ActionBarDrawerToggle.manager.ApkAndLargeFileProvider d;


    public h(Context context) {
        super(context);
        d = new android.support.v7.app.ActionBarDrawerToggle.manager.ApkAndLargeFileProvider();
    }


    /**
     * On stop, the running timers are disposed and the view is reset with (false, ""). The filter
     * built from isStart then passes no tick.
     */
    public void a(boolean isStart) {
        if (!isStart) {
            disposables.clear();
            getView().a(false, "");
        }

        // The timer ticks every 100 ms starting at once. Tick n shows e[n % 22], so the text wraps
        // after 2.2 seconds.
        addDisposable(io.reactivex.Observable.interval(0L, 100L, TimeUnit.MILLISECONDS).takeWhile(new b(isStart))
                .observeOn(SchedulerProvider.getInstance().mainThread())
                .subscribe((io.reactivex.functions.Consumer<Long>) o -> {
                    String filePath = e[(int) (o % (e.length))];
                    getView().a(isStart, filePath); // 文案
                }));

    }

    public android.support.v7.app.ActionBarDrawerToggle.junk.JunkItem e() {
        return d.createApkItem();
    }


    public android.support.v7.app.ActionBarDrawerToggle.junk.JunkItem f() {
        return d.createLargeFileItem();
    }

    /**
     * Target of filter b. It returns the flag whatever the tick is.
     */
    public static boolean b(boolean enabled, Long tick) throws Exception {
        return enabled;
    }

}
