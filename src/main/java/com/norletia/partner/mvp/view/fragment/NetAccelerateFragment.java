/*
 * Runs a timed acceleration screen for either a wifi network or the mobile network, then hands off
 * to a finish page. A factory stores the kind (0 for wifi, 1 for mobile) and, for wifi, the
 * network bean in the arguments, and getSpeedType and getWifiBean read them back. initView plays a
 * Lottie rocket, builds one progress row per item and schedules one Rx timer per row. The last
 * row's tick stamps AppStateStore and calls showFinishPage. If the stored stamp is less than
 * twenty minutes old, initView skips the run and goes straight to the finish page, and the
 * CompositeDisposable field ties the timers to the view's life.
 */
package com.norletia.partner.mvp.view.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarDrawerToggle.analytics.EventTracker;
import android.support.v7.app.ActionBarDrawerToggle.cache.TimeCache;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import android.support.v7.app.ActionBarDrawerToggle.permission5.DisplayUtils;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpActivity;
import com.norletia.partner.base.BaseMvpFragment;
import com.norletia.partner.widget.ItemProgressView;
import com.norletia.partner.wifi.WifiBean;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class NetAccelerateFragment extends BaseMvpFragment {

    public View ivBack;
    public LottieAnimationView mLottieSpeed;
    public TextView mTvWifiName;
    public LinearLayout mItemContainer;
    /**
     * Set in initView to either wifiItemNames or mobileItemNames; its length decides how many rows
     * and timers are made and which index counts as the last.
     */
    public String[] currentItems;
    public static final String[] wifiItemNames = {
            "智能调整WLAN模式",
            "优化WiFi连接引擎", "优化WiFi信号频段干扰",
            "优化WiFi内存，减少网络丢包"
    };

    public static final String[] mobileItemNames = {
            "减少延迟，优化网络稳定性",
            "优化无线模块内核，提升速度",
            "优化Host/DNS域服务器"
    };

    public TextView mTvTitle;
    public RelativeLayout mRlTitleTop;
    public View mStatusBarView;
    public WifiBean wifiBean;
    public CompositeDisposable disposable;
    /**
     * Copy of isAutoEnter() taken in initData; while it is true, onClick ignores the id bound to
     * ivBack.
     */
    public boolean autoSpeeding;
    public TextView mTvContinue;
    public TextView mTvResult;

    /**
     * The type is stored as a Serializable Integer 0, which getInt still reads back because Bundle
     * returns the stored Integer.
     */
    public static NetAccelerateFragment newInstanceWithWifi(WifiBean wifiBean) {
        NetAccelerateFragment fragment = new NetAccelerateFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("key_wifi_bean", wifiBean);
        arguments.putSerializable("key_type", 0);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Mobile mode stores type 1 and no bean, so getWifiBean returns null for it.
     */
    public static NetAccelerateFragment newMobileInstance() {
        NetAccelerateFragment fragment = new NetAccelerateFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("key_type", 1);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cd;
    }

    @Override
    public void initView(View view) {
        // The same isAutoEnter() result labels both the first-entry flag and the entrance
        // parameter of the event.
        EventTracker.trackEventWithParams("wifiSpeedUpPageShow", new String[]{"ifFirst", isAutoEnter()
                ? "firstin" : "UnFirstin", "functionEntrance", isAutoEnter()
                ? "AutoSpeeding" : "HomePageBtn"});

        mTvTitle.setText("超级加速");
        mRlTitleTop.setBackgroundColor(0);
        mStatusBarView.setBackgroundColor(0);
        // Measures the root view once, on its first global layout, and caches its height; the
        // listener removes itself so later layouts don't overwrite the cache, and the whole step
        // is skipped when a nonzero height is already cached.
        if (TimeCache.getContentHeight() == 0) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int height = view.getHeight();
                    TimeCache.setContentHeight(height);
                }
            });
        }
        // Within 20 minutes (1,200,000 ms) of the last completed run, shows the finish page with
        // lastHand20m true and returns before any animation, row or timer is made; a run stamped 5
        // minutes ago gives a 300,000 ms difference, which is below the limit.
        if (System.currentTimeMillis() - AppStateStore.getNetSpeedUpTime() < 20 * 60 * 1000L) {
            showFinishPage(true);
            return;
        }
        // Wifi plays the huojian8 assets and any other type plays huojian6; both play once without
        // looping.
        if (getSpeedType() == 0) {
            mLottieSpeed.useHardwareAcceleration(true);
            mLottieSpeed.setImageAssetsFolder("huojian8");
            mLottieSpeed.setAnimation("huojian8.json");
            mLottieSpeed.loop(false);
            mLottieSpeed.playAnimation();
        } else {
            mLottieSpeed.useHardwareAcceleration(true);
            mLottieSpeed.setImageAssetsFolder("huojian6");
            mLottieSpeed.setAnimation("huojian6.json");
            mLottieSpeed.loop(false);
            mLottieSpeed.playAnimation();
        }

        // Type 1 uses the mobile items and a fixed label; type 0 uses the wifi items and shows the
        // bean's name, or a fixed text when the name contains unknown, and with a null bean the
        // name view keeps its layout text.
        switch (getSpeedType()) {
            case 1:
                mTvWifiName.setText("移动网络");
                currentItems = mobileItemNames;
                break;
            case 0:
                this.currentItems = wifiItemNames;
                this.wifiBean = getWifiBean();
                if (wifiBean != null) {
                    String text = wifiBean.getWifiName().contains("unknown") ? "网络优化中" :
                            wifiBean.getWifiName();
                    mTvWifiName.setText(text);
                }
                break;
        }
        // 初始化条目进度
        disposable = new CompositeDisposable();
        for (int i = 0; i < currentItems.length; i++) {
            // Captured as a final copy so the timer lambda can compare it with the last position.
            final int index = i;
            ItemProgressView itemProgressView = new ItemProgressView(getContext());
            itemProgressView.setItemName(currentItems[i]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(getContext(), 46.0F));

            // Only the final row gets markLast.
            if (i == currentItems.length - 1) {
                itemProgressView.markLast();
            }
            mItemContainer.addView(itemProgressView, params);

            // Rows complete at i*2+2 seconds: 2, 4, 6 and 8 s for the four wifi items, and 2, 4
            // and 6 s for the three mobile items. The last row's tick records the run time and
            // opens the finish page. The field keeps the subscriptions of all the rows.
            disposable.add(Observable.timer(i * 2 + 2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<Long>) aLong -> {
                        // Runs on the main thread because of observeOn, so the row view can be
                        // touched; only the last row stamps the time, so the 20-minute window
                        // starts when the whole run ends.
                        itemProgressView.setCompleted(true);
                        if (index == currentItems.length - 1) {
                            AppStateStore.setNetSpeedUpTime(System.currentTimeMillis());
                            showFinishPage(false);
                        }
                    }));
        }
        // The firstSpeedShow event fires only for automatic entry.
        if (isAutoEnter()) {
            EventTracker.trackEvent("firstSpeedShow");
        }
    }

    @Override
    public void initData() {
        autoSpeeding = isAutoEnter();
    }

    /**
     * Swaps this fragment for a finish page through the host's switchFragment, and does nothing if
     * the host is not a BaseMvpActivity; lastHand20m is true only from the 20-minute shortcut and
     * false after a full run.
     */
    public final void showFinishPage(boolean lastHand20m) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseMvpActivity) {
            ((BaseMvpActivity) activity).switchFragment(
                    NetAccelerateFragment.this, FinishCleanFragment2.newInstance("网络加速",
                            "type_wifi_speed_up", lastHand20m, isAutoEnter() ? "AutoSpeeding" : "HomePageBtn",
                            isAutoEnter()));

        }
    }

    @Override
    public void initListener(View view) {
    }

    /**
     * Both bound ids arrive here through the binding's debounced listeners; the back id returns
     * early while autoSpeeding, and otherwise falls through into the continue case, so both ids
     * close the page.
     */
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.il:
                if (autoSpeeding) {
                    return;
                }
            case R.id.vz:
                closePage();
                break;
        }
    }

    @Override
    public void onListLoaded(List<BasePresenter> allList) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops the row ticks, so the finish page is not switched in after the view is
        // gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public boolean isAutoSpeeding() {
        return autoSpeeding;
    }

    /**
     * Falls back to 0, the wifi type, when there are no arguments or no key_type.
     */
    public final int getSpeedType() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            return bundle.getInt("key_type", 0);
        }
        return 0;
    }

    /**
     * Returns null without arguments or in mobile mode; the cast expects the key to hold a
     * WifiBean.
     */
    public final WifiBean getWifiBean() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return (WifiBean) bundle.getSerializable("key_wifi_bean");
        }
        return null;
    }
}
