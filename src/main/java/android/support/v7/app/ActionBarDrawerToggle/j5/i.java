package android.support.v7.app.ActionBarDrawerToggle.j5;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.h5.f;
import android.support.v7.app.ActionBarDrawerToggle.base.WifiListItem;
import android.support.v7.app.ActionBarDrawerToggle.e5.SchedulerProvider;

import java.util.concurrent.TimeUnit;

public class i extends WifiListItem<f> implements android.support.v7.app.ActionBarDrawerToggle.h5.e {
    /**
     * Display-only path texts, shown in turn while the timer runs and not scanned from storage
     * here.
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

    public final android.support.v7.app.ActionBarDrawerToggle.manager.JunkCategoryFactory d;

    public i(Context context) {
        super(context);
        // Uses the instance returned by i5.d.g() rather than creating a new one as h does.
        d = android.support.v7.app.ActionBarDrawerToggle.manager.JunkCategoryFactory.getInstance();
    }


    /**
     * On stop, the running timers are disposed and the view is reset with (false, ""). The filter
     * d(isStart) then drops every tick.
     */
    public void a(boolean isStart) {
        if (!isStart) {
            disposables.clear();
            getView().a(false, "");
        }

        // Ticks every 100 ms from 0. For example, tick 25 shows e[25 % 22], which is e[3].
        addDisposable(io.reactivex.Observable.interval(0L, 100L, TimeUnit.MILLISECONDS).takeWhile(new d(isStart))
                .observeOn(SchedulerProvider.getInstance().mainThread())
                .subscribe((io.reactivex.functions.Consumer<Long>) o -> {
                    String filePath = e[(int) (o % (e.length))];
                    getView().a(isStart, filePath); // 文案
                }));

    }


    /**
     * The getters below only delegate to the matching methods of d.
     */
    public android.support.v7.app.ActionBarDrawerToggle.junk.JunkItem e() {
        return d.createAdJunk();
    }


    public android.support.v7.app.ActionBarDrawerToggle.junk.JunkItem f() {
        return d.createApkItem();
    }


    public android.support.v7.app.ActionBarDrawerToggle.junk.JunkItem g() {
        return d.createLargeFileItem();
    }


    public android.support.v7.app.ActionBarDrawerToggle.junk.JunkItem h() {
        return d.createCacheItem();
    }


    public android.support.v7.app.ActionBarDrawerToggle.junk.JunkItem i() {
        return d.createMemoryJunk();
    }


    public android.support.v7.app.ActionBarDrawerToggle.junk.JunkItem j() {
        return d.createResidualItem();
    }

    /**
     * Target of filter d. It returns the flag and ignores the tick.
     */
    public static boolean b(boolean enabled, Long tick) throws Exception {
        return enabled;
    }

}
