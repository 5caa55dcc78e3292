package android.support.v7.app.ActionBarDrawerToggle.j5;

import android.app.ActivityManager;
import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.h5.a0;
import android.support.v7.app.ActionBarDrawerToggle.h5.z;
import android.support.v7.app.ActionBarDrawerToggle.base.WifiListItem;
import android.support.v7.app.ActionBarDrawerToggle.e5.SchedulerProvider;

import com.norletia.partner.bean.FunctionBean;
import com.norletia.partner.bean.event.IsAppBackEvent;
import com.norletia.partner.mvp.view.fragment.MainPageFragment;
import com.norletia.partner.mvp.view.fragment.MainPageFragment2;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class m extends WifiListItem<a0> implements z {
    /**
     * Short display labels, 22 entries, cycled while the timer runs.
     */
    public static final String[] f = {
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
    public io.reactivex.disposables.Disposable e;
    public android.support.v7.app.ActionBarDrawerToggle.manager.FunctionListProvider d;

    public m(Context context) {
        super(context);
        d = new android.support.v7.app.ActionBarDrawerToggle.manager.FunctionListProvider(context);
    }

    public static Context a(m presenter) {
        return presenter.context;
    }

    /**
     * The previous timer is disposed before a new one is created and stored in e; stopping with a
     * MainPageFragment2 view also resets it. When isTimerStart is false, its filter drops every
     * tick.
     */
    public void b(boolean isTimerStart){
        if(!isTimerStart){
            if(getView() instanceof MainPageFragment2){
                getView().b(false, ""); // 停止时，给默认回复
                io.reactivex.disposables.Disposable previous = e;
                if(previous!=null){
                    previous.dispose();  // 关闭前一次界面启动的线程
                }
            }

        }
        // 启动
        if (e != null) {
            e.dispose();
        }
        e = io.reactivex.Observable.interval(0L, 100L, TimeUnit.MILLISECONDS).takeWhile(new e(isTimerStart))
                .observeOn(SchedulerProvider.getInstance().mainThread())
                .subscribe((io.reactivex.functions.Consumer<Long>) o -> {
                    // Ticks arrive every 100 ms. Tick n shows f[n % 22], and only on
                    // MainPageFragment2 views.
                    if(getView() instanceof MainPageFragment2) {
                        String str = f[(int) (o.longValue() % (f.length))];
                        getView().b(isTimerStart, str); // 更换文字
                    }
                });
        // The timer is also registered with the base class, so it is referenced both there and
        // from e.
        addDisposable(e);
    }

    /**
     * Fires at once and then every minute, pushing the status from r5.p.o to the view.
     */
    public void e(){
        addDisposable(io.reactivex.Observable.interval(0L, 1L, TimeUnit.MINUTES)
                .observeOn(SchedulerProvider.getInstance().mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        boolean status = android.support.v7.app.ActionBarDrawerToggle.r5.p.o(m.a(m.this));
                        getView().a(status, false);
                        getView().a(false);
                    }
                }));

    }

    public List<FunctionBean> f(){
        return d.createFunctionList();
    }

    public String g() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one running task. get(0) requires the list to be non-empty.
        List<ActivityManager.RunningTaskInfo> forgroundActivities = am.getRunningTasks(1);
        ActivityManager.RunningTaskInfo currentActivity = forgroundActivities.get(0);
        return currentActivity.topActivity.getClassName();
    }

    public boolean h() {
        long lastTime = android.support.v7.app.ActionBarDrawerToggle.g5.b.C();
        // Counts whole days since lastTime with integer division; fewer than 3 counts as the same
        // period. For example, 71 hours gives 2 and returns true, while 72 hours gives 3 and
        // returns false. abs makes a future lastTime count as well.
        boolean isSame = Math.abs(System.currentTimeMillis() - lastTime) / (24 * 60 * 60 * 1000) < 3;
        if (isSame) {
            // The view is only told the result when it is a MainPageFragment. The return value is
            // given in every case.
            if(getView() instanceof MainPageFragment){
                getView().b(true);
            }
        } else {
            if(getView() instanceof MainPageFragment){
                getView().b(false);
            }
        }
        return isSame;
    }

    public void i() {
        // Only a MainPageFragment view gets the float.
        if(getView() instanceof MainPageFragment){
            ((MainPageFragment)getView()).showFloat(new IsAppBackEvent());
        }
    }

    public List<FunctionBean> a(boolean isOpen){
        return d.getFunctionList(isOpen);
    }

    public static boolean b(boolean enabled, Long tick) throws Exception {
        return enabled;
    }


}
