/*
 * Presents the home page. It runs an animated scan-label timer, refreshes the junk banner and
 * function tiles from the storage permission every minute, checks for the red dot against the
 * install time, and delegates function lists to functionProvider. View methods are guarded with
 * instanceof MainPageFragment or MainPageFragment2, so one presenter serves both fragments and
 * calls only the methods meant for each. scanTimer keeps at most one label timer of its own, while
 * every subscription is also held by the base presenter's disposables.
 */
package android.support.v7.app.ActionBarDrawerToggle.j5;

import android.app.ActivityManager;
import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import android.support.v7.app.ActionBarDrawerToggle.permission5.PermissionPageManager;
import android.support.v7.app.ActionBarDrawerToggle.h5.HomePageView;
import android.support.v7.app.ActionBarDrawerToggle.h5.HomePageContract;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.support.v7.app.ActionBarDrawerToggle.e5.SchedulerProvider;

import com.norletia.partner.bean.FunctionBean;
import com.norletia.partner.bean.event.IsAppBackEvent;
import com.norletia.partner.mvp.view.fragment.MainPageFragment;
import com.norletia.partner.mvp.view.fragment.MainPageFragment2;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomePagePresenter extends BasePresenter<HomePageView> implements HomePageContract {
    /**
     * Short display labels, 22 entries, cycled while the timer runs.
     */
    public static final String[] SCAN_LABELS = {
            ".../Unity",
            ".../cache",
            ".../PageLog",
            ".../Log",
            ".../Content",
            ".../cache",
            ".../app_app",
            ".../feedback",
            ".../images",
            ".../cache",
            ".../adblock",
            ".../vungle",
            ".../crash",
            ".../ugcImgCac",
            ".../temp",
            ".../UnitySh",
            ".../temp",
            ".../data",
            ".../image",
            ".../albumt",
            ".../css",
            ".../mail",
    };
    /**
     * Holds the latest label timer subscription. It is null until the first showScanLabels call
     * and is replaced on each later call.
     */
    public io.reactivex.disposables.Disposable scanTimer;
    /**
     * Built once with the presenter's context; both function-list methods delegate to it.
     */
    public android.support.v7.app.ActionBarDrawerToggle.manager.FunctionListProvider functionProvider;

    public HomePagePresenter(Context context) {
        super(context);
        functionProvider = new android.support.v7.app.ActionBarDrawerToggle.manager.FunctionListProvider(context);
    }

    /**
     * The previous timer is disposed before a new one is stored in scanTimer; stopping with a
     * MainPageFragment2 view also resets it. When isTimerStart is false, its filter drops every
     * tick.
     */
    public void showScanLabels(boolean isTimerStart){
        // Only a MainPageFragment2 view is reset to the empty label on stop.
        if(!isTimerStart){
            if(getView() instanceof MainPageFragment2){
                getView().showScanLabel(false, ""); // 停止时，给默认回复
                if(scanTimer!=null){
                    scanTimer.dispose();  // 关闭前一次界面启动的线程
                }
            }

        }
        // 启动
        if (scanTimer != null) {
            // Disposing before replacing means a second start stops the first timer, unlike the
            // other scan presenters.
            scanTimer.dispose();
        }
        // With false, takeWhile ends the stream at its first tick, so scanTimer then holds a
        // finished subscription.
        scanTimer = io.reactivex.Observable.interval(0L, 100L, TimeUnit.MILLISECONDS).takeWhile(new HomePageTickFilter(isTimerStart))
                .observeOn(SchedulerProvider.getInstance().mainThread())
                .subscribe((io.reactivex.functions.Consumer<Long>) o -> {
                    // Ticks arrive every 100 ms. Tick n shows SCAN_LABELS[n % 22], and only on
                    // MainPageFragment2 views.
                    if(getView() instanceof MainPageFragment2) {
                        // For example, tick 23 gives 23 % 22 = 1, the second label. The modulo
                        // keeps the int cast in range.
                        String label = SCAN_LABELS[(int) (o.longValue() % (SCAN_LABELS.length))];
                        getView().showScanLabel(isTimerStart, label); // 更换文字
                    }
                });
        // The timer is also registered with the base class, so it is referenced both there and
        // from scanTimer.
        addDisposable(scanTimer);
    }

    /**
     * Fires at once and then every minute, pushing the storage permission status to the view.
     */
    public void startBannerRefresh(){
        // The first tick comes at once, then one every minute, and observeOn runs the consumer on
        // the main thread.
        addDisposable(io.reactivex.Observable.interval(0L, 1L, TimeUnit.MINUTES)
                .observeOn(SchedulerProvider.getInstance().mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        // The permission is read again on every tick, so a change in the grant
                        // shows on the view within a minute.
                        boolean status = PermissionPageManager.hasStoragePermission(context);
                        getView().refreshJunkBanner(status, false);
                        getView().refreshFunctionTiles(false);
                    }
                }));

    }

    public List<FunctionBean> createFunctionList(){
        // Delegates to functionProvider; nothing is cached here.
        return functionProvider.createFunctionList();
    }

    public String getTopActivityName() {
        // The ActivityManager is fetched from the presenter's context on every call.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one running task. get(0) requires the list to be non-empty.
        List<ActivityManager.RunningTaskInfo> forgroundActivities = am.getRunningTasks(1);
        ActivityManager.RunningTaskInfo currentActivity = forgroundActivities.get(0);
        // Returns the class name of the top component of the first task returned.
        return currentActivity.topActivity.getClassName();
    }

    public boolean checkRedDot() {
        // Compared below with System.currentTimeMillis, so this is read as a millisecond
        // timestamp.
        long lastTime = AppStateStore.getInstallTime();
        // Counts whole days since lastTime with integer division; fewer than 3 counts as the same
        // period. For example, 71 hours gives 2 and returns true, while 72 hours gives 3 and
        // returns false. abs makes a future lastTime count as well.
        boolean isSame = Math.abs(System.currentTimeMillis() - lastTime) / (24 * 60 * 60 * 1000) < 3;
        if (isSame) {
            // The view is only told the result when it is a MainPageFragment. The return value is
            // given in every case.
            if(getView() instanceof MainPageFragment){
                getView().updateRedDot(true);
            }
        } else {
            if(getView() instanceof MainPageFragment){
                getView().updateRedDot(false);
            }
        }
        // The caller gets the result even when no MainPageFragment view received it.
        return isSame;
    }

    public void showAppBackFloat() {
        // Only a MainPageFragment view gets the float.
        if(getView() instanceof MainPageFragment){
            ((MainPageFragment)getView()).showFloat(new IsAppBackEvent());
        }
    }

    public List<FunctionBean> getFunctionList(boolean isOpen){
        // Delegates the isOpen choice to functionProvider unchanged.
        return functionProvider.getFunctionList(isOpen);
    }

    public static boolean keepTicking(boolean enabled, Long tick) throws Exception {
        // Target of HomePageTickFilter; the tick does not affect the result.
        return enabled;
    }


}
