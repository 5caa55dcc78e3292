/*
 * Runs a short-video cache cleaning screen. Once storage permission is held, loadData seeds a
 * stored target figure, starts a 4.5-second count-up animation, builds a tree of one root group
 * with two child groups, and asks the scanner to scan. The scanner reports back through
 * onFilesLoaded and onFilesRemoved, and each callback fills one group. After both have arrived,
 * refreshSizeAndNotify posts to ScanHandler, which shows the result only if the count-up has also
 * ended. Tapping the progress bar then runs startClean, while selection events from the tree keep
 * selectedSize current. The destroyed and scanStopped flags gate every queued handler message, and
 * within 20 minutes of a previous clean setupViews jumps straight to a finished page.
 */
package com.norletia.partner.mvp.view.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarDrawerToggle.listener.FileListCallback;
import android.support.v7.app.ActionBarDrawerToggle.j5.QuickCleanPresenter;
import android.support.v7.app.ActionBarDrawerToggle.presenter.ShortVideoScanner;
import android.support.v7.app.ActionBarDrawerToggle.treeview.NodeTreeView;
import android.support.v7.app.ActionBarDrawerToggle.treeview.TreeNode;
import android.support.v7.app.ActionBarDrawerToggle.adapter.GarbageMultiTypeProvider;
import org.greenrobot.eventbus.Subscribe;
import android.support.v7.app.ActionBarDrawerToggle.permission5.FileDeleter;
import android.support.v7.app.ActionBarDrawerToggle.permission5.PermissionPageManager;
import android.support.v7.app.ActionBarDrawerToggle.permission5.SharedPrefs;
import android.support.v7.app.ActionBarDrawerToggle.junk.CacheItem;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.support.v7.app.ActionBarDrawerToggle.util.ScreenUtils;
import android.support.v7.app.ActionBarDrawerToggle.format.SizeFormatter;
import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import android.support.v7.app.ActionBarDrawerToggle.analytics.EventTracker;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cleaner.util.AppFileItem;
import com.gyf.barlibrary.ImmersionBar;
import com.money.common.utils.thread.ThreadPool;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpActivity;
import com.norletia.partner.base.BaseMvpFragment;
import com.norletia.partner.bean.event.GarbageSelectEvent;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives scan results as a FileListCallback and stays on this page until a clean starts or the
 * user leaves.
 */
public class VideoCleanFragment extends BaseMvpFragment implements FileListCallback {

    public NodeTreeView scanView;
    public ImageView ivBack;
    public TextView tvTotalSize;
    public TextView tvUnit;
    public ProgressBar cleanProgress;
    public RelativeLayout rlTopBanner;
    public RelativeLayout rlBottom;
    public TextView tvScan;
    public TextView tvSelectedSize;
    public TextView tvClean;
    /**
     * Last percentage written to the bar; once it reaches 95 or more the animator stops updating
     * it.
     */
    public int progress = 0;

    public ValueAnimator progressAnimator;
    /**
     * Bytes currently chosen for cleaning, adjusted by onMessageEvent and reset to the whole root
     * size when the result appears.
     */
    public double selectedSize = 0;
    public RelativeLayout container;
    public TreeNode scanAdapter;
    public ObjectAnimator colorAnimatorOne;
    public ObjectAnimator colorAnimatorTwo;
    /**
     * Together with the next flag, makes each banner colour animation start at most once per scan.
     */
    public boolean colorPhaseOneStarted;
    public boolean colorPhaseTwoStarted;
    /**
     * Stored figure in units of 1,000,000 bytes; it is both the end value of the count-up and an
     * amount added to the video cache group size.
     */
    public float totalSizeTarget;
    public ShortVideoScanner scanner;
    public CacheItem rootGroup;
    public CacheItem junkFileGroup;
    public CacheItem videoCacheGroup;
    public double videoCacheSize;
    public double junkFileSize;
    /**
     * ScanHandler needs this flag, junkFileLoaded and animationFinished all true before it shows
     * the result; resultShown then keeps it from showing the result twice.
     */
    public boolean videoCacheLoaded;
    public boolean junkFileLoaded;
    public boolean animationFinished;
    public boolean resultShown;
    public ScanHandler scanHandler;
    public io.reactivex.disposables.Disposable scanDisposable;
    /**
     * While true, onSizeChanged queues nothing and ScanHandler ignores messages, the same as with
     * destroyed.
     */
    public boolean scanStopped;
    public boolean destroyed;
    /**
     * Once set, back presses are swallowed and further taps on the progress bar do nothing.
     */
    public boolean cleanStarted;
    public AnimatorSet cleanAnimatorSet;
    public Unbinder unbinder;
    public com.tbruyelle.rxpermissions2.RxPermissions rxPermissions;
    public io.reactivex.disposables.Disposable permissionDisposable;
    public String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set by the first message ScanHandler handles; refreshSizeAndNotify reads it to decide
     * whether an extra message is needed.
     */
    public boolean messageSent;
    /**
     * Counts queued scan messages so that the nth one is delayed n times messageDelayMs, e.g. the
     * third by 30 ms.
     */
    public int messageCount = 0;
    public long messageDelayMs = 10;
    public RelativeLayout rlPermissionLayout;
    public TextView tvReadAndWrite;

    public static VideoCleanFragment newInstance() {
        return new VideoCleanFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container1, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container1, savedInstanceState);
        // Binds after the base class has inflated the layout; the unbinder is released at the end
        // of onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Set first so that handler messages still queued are dropped once the views go away.
        destroyed = true;
        if (scanDisposable != null && !scanDisposable.isDisposed()) {
            scanDisposable.dispose();
        }
        // The animators are cancelled and stripped of listeners so nothing writes to views after
        // they are unbound.
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator.removeAllListeners();
        }
        if (permissionDisposable != null && !permissionDisposable.isDisposed()) {
            permissionDisposable.dispose();
        }
        if (cleanAnimatorSet != null) {
            cleanAnimatorSet.cancel();
            cleanAnimatorSet.removeAllListeners();
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GarbageSelectEvent garbageSelectionEvent) {
        if (garbageSelectionEvent.getLevel() == 0) {
            if (garbageSelectionEvent.isSelected()) {
                selectedSize = rootGroup.size;
            } else {
                selectedSize = 0;
            }
        } else {
            if (garbageSelectionEvent.isSelected()) {
                selectedSize += garbageSelectionEvent.getSize();
            } else {
                selectedSize -= garbageSelectionEvent.getSize();
            }
        }
        tvSelectedSize.setText(String.format("已选择：%s", SizeFormatter.formatSize(selectedSize)));
        tvClean.setText(String.format("清理%s", SizeFormatter.formatSize(selectedSize)));
    }

    @Override
    public boolean onBackPressed() {
        if (cleanStarted) {
            return true;
        }
        destroyed = true;
        exitPage();
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ct;
    }

    @Override
    public void initViews(View root) {
    }

    @Override
    public void setupViews(View root) {
        // The banner keeps a 720:1080 ratio to the screen width, e.g. 720 px on a 1080 px wide
        // screen and 960 px on a 1440 px one; multiplying before dividing keeps integer precision.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTopBanner.getLayoutParams();
        // 计算宽高比 720/1080
        layoutParams.height = (720 * ScreenUtils.getScreenWidth()) / 1080;
        rlTopBanner.setLayoutParams(layoutParams);

        // The empty tree root is attached now, and loadData later hangs rootGroup under it.
        scanAdapter = TreeNode.createRoot();
        scanView = new NodeTreeView(scanAdapter, getActivity(), new GarbageMultiTypeProvider());
        scanView.setMultiSelect(false);
        View view = scanView.getView();
        container.addView(view);
        // 1,200,000 ms is 20 minutes since the time startClean recorded; the early return also
        // skips the click subscription below.
        if (System.currentTimeMillis() - AppStateStore.getVideoCleanTime() < 1200000) {
            FinishCleanFragment2 fragment = FinishCleanFragment2.newInstance("垃圾已清理干净", "videoClean", true, "HomePageBtn");
            showFragment(fragment);
            return;
        }
        // throttleFirst drops repeat taps within one second; the subscription is stored in
        // scanDisposable so onDestroyView can dispose it.
        scanDisposable = com.jakewharton.rxbinding2.view.RxView.clicks(cleanProgress).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Until the bar reads 100, a tap only shows a toast.
                if (cleanProgress.getProgress() != 100) {
                    Toast.makeText(getActivity(), "正在扫描...", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (cleanStarted) {
                    return;
                }
                SharedPrefs sp = SharedPrefs.getGlobalPreferences();
                // Defaults to true, then is stored as false, so only the first tap ever is
                // reported as a first click.
                boolean ifFirstClick = sp.getBoolean("vidCleanCleanBtnClick", true);
                if (ifFirstClick) {
                    SharedPrefs.getGlobalPreferences().putBoolean("vidCleanCleanBtnClick", false);
                }
                EventTracker.track("vidCleanCleanBtnClick", new String[]{"ifFirst", ifFirstClick ? "firstin" : "UnFirstin", "functionEntrance", "HomePageBtn"});
                startClean();
            }
        });
    }

    /**
     * The permission button asks for both storage permissions and reruns loadData when they are
     * granted; a denial does nothing and an error shows a toast. Either of the other two ids
     * closes the page.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.oy:
                // The RxPermissions helper is created once and reused on later taps.
                if (rxPermissions == null) {
                    rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
                }
                permissionDisposable = rxPermissions.request(storagePermissions).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // granted：true表示权限允许，false表示拒绝。
                        if (granted) {
                            // granted：true表示权限允许，false表示拒绝。
                            loadData();
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showToast(getString(R.string.gp));
                    }
                });
                break;
            case R.id.hm:
            case R.id.il:
                closePage();
                break;
        }
    }

    /**
     * Records the clean time that setupViews checks and locks the page through cleanStarted before
     * branching on whether anything is selected.
     */
    public final void startClean() {
        AppStateStore.setVideoCleanTime(System.currentTimeMillis());
        cleanStarted = true;
        if (selectedSize > 0) {
            // 执行实际清理动作
            ThreadPool.runOnNonUIThread(new Runnable() {
                @Override
                public void run() {
                    List<CacheItem> checkedNodes = (List<CacheItem>) (List) scanView.getCheckedNodes();
                    for (CacheItem item : checkedNodes) {
                        // Nodes of type 10003 and nodes without files are skipped, so only checked
                        // groups that hold files delete anything.
                        if (item.type != 10003) {
                            if (item.files == null || item.files.size() == 0) {
                                continue;
                            }
                            for (AppFileItem file : item.files) {
                                FileDeleter.delete(file.getPath());
                            }
                        }
                    }
                }
            });
            // Stores what remains after cleaning, e.g. a 500 MB root with 380 MB selected leaves
            // 120 MB.
            AppStateStore.setGarbageSize((long) (rootGroup.size - selectedSize));
            showFragment(CleanAnimationFragment.newInstance("entrance_video_clean", selectedSize));
        } else {
            showFragment(FinishCleanFragment2.newInstance("当前抖音快手无需清理喔~", "videoClean", true, "HomePageBtn"));
        }
    }

    @Override
    public void addPresenters(List<BasePresenter> list) {
        scanner = new ShortVideoScanner(getActivity());
        list.add(scanner);
        list.add(new QuickCleanPresenter(getContext()));
        scanHandler = new ScanHandler();
    }

    public final boolean hasStoragePermission() {
        return PermissionPageManager.hasStoragePermission(getContext());
    }

    @Override
    public void loadData() {
        if (hasStoragePermission()) {
            totalSizeTarget = AppStateStore.getVideoCleanSize();
            // A stored zero means no figure yet, so one is drawn from 101 to 898 inclusive
            // (nextInt(798) gives 0 to 797) and saved with the scan time for later visits.
            if (totalSizeTarget == 0) {
                totalSizeTarget = new Random().nextInt(798) + 101;
                AppStateStore.setVideoCleanSize(totalSizeTarget);
                AppStateStore.setVideoScanTime(System.currentTimeMillis());
            }
            // The count-up starts before the tree exists, and its first update only touches views
            // and the handler, not the groups.
            startProgressAnimation();

            rlPermissionLayout.setVisibility(View.GONE);

            // Both child groups start checked and loading, so the tree shows them as pending until
            // ScanHandler clears the loading flags.
            rootGroup = scanner.getScanData();
            junkFileGroup = new CacheItem("垃圾文件", 1);
            junkFileGroup.title = "请放心清理";
            junkFileGroup.name = "垃圾文件";
            junkFileGroup.loading = true;
            junkFileGroup.setChecked(true);
            junkFileGroup.icon = AppContextHolder.getContext().getResources().getDrawable(R.drawable.ng);
            videoCacheGroup = new CacheItem("浏览的短视频缓存", 1);
            videoCacheGroup.title = "请放心清理";
            videoCacheGroup.name = "浏览的短视频缓存";
            videoCacheGroup.loading = true;
            videoCacheGroup.setChecked(true);
            videoCacheGroup.icon = AppContextHolder.getContext().getResources().getDrawable(R.drawable.nf);
            rootGroup.addChild(junkFileGroup);
            rootGroup.addChild(videoCacheGroup);

            // The tree is attached and refreshed before scanShortVideo, so the scan callbacks
            // always find both groups in place.
            scanAdapter.addChild(rootGroup);
            scanView.refresh();
            scanner.scanShortVideo();

            EventTracker.track("vidCleanScanPageShow", new String[]{"ifFirst", isFirstIn() ? "firstin" : "UnFirstin", "functionEntrance", "HomePageBtn"});
        } else {
            rlPermissionLayout.setVisibility(View.VISIBLE);
            tvReadAndWrite.setVisibility(View.VISIBLE);
            rootView.setBackgroundColor(getResources().getColor(R.color.ee));
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarDarkFont(true);
            immersionBar.fitsSystemWindows(true);
            immersionBar.init();
        }
    }

    public final void startProgressAnimation() {
        // Counts from 0 to the target in 4500 ms at a linear pace. For a target of 400, a value of
        // 200 gives ceil(50.0) = 50 percent and a value of 1 gives ceil(0.25) = 1.
        progressAnimator = ValueAnimator.ofInt(0, (int) totalSizeTarget);
        progressAnimator.setDuration(4500);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(animator -> {
            int value = (int) animator.getAnimatedValue();
            updateBackgroundColor(value);
            if (progress < 95) {
                progress = (int) Math.ceil((double) value / totalSizeTarget * 100);
                cleanProgress.setProgress(progress);
            }
            // The status line is built from the hash of the current value's text, and each update
            // queues one delayed message through onSizeChanged.
            String path = "/sdcard/video/cache/" + String.valueOf(value).hashCode();
            onSizeChanged("正在扫描：" + path, 1000 * 1000);

            // The value is in units of 1,000,000 bytes, e.g. 250 becomes 250,000,000. With the
            // largest target of 898, the int product of 898,000,000 stays below Integer.MAX_VALUE.
            tvTotalSize.setText(SizeFormatter.formatNumber(value * 1000 * 1000));
            tvUnit.setText(SizeFormatter.formatUnit(value * 1000 * 1000));
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Without this flag ScanHandler never shows the result.
                animationFinished = true;
            }
        });
        progressAnimator.start();
    }

    /**
     * Below 30% of the target nothing changes; from 30% to under 70% the first fade starts once
     * over 1 s; at 70% or more the first fade is cancelled and the second starts once over 2 s.
     * For a target of 400, the thresholds are 120 and 280.
     */
    public void updateBackgroundColor(int value) {
        float total = totalSizeTarget;
        float valueF = Float.parseFloat(String.valueOf(value));

        if (valueF < total * 0.3f) {
            return;
        }

        if (valueF < total * 0.7f) {
            if (colorPhaseOneStarted) {
                return;
            }
            colorPhaseOneStarted = true;
            colorAnimatorOne = ObjectAnimator.ofInt(rlTopBanner, "backgroundColor", 0xFF00ABFF, 0xFFF99A10);
            colorAnimatorOne.setDuration(1000);
            // ArgbEvaluator blends each colour channel separately; without it the ints would be
            // interpolated as plain numbers and flicker through unrelated colours.
            colorAnimatorOne.setEvaluator(new ArgbEvaluator());
            colorAnimatorOne.start();
        } else {
            if (colorPhaseTwoStarted) {
                return;
            }
            colorPhaseTwoStarted = true;
            if (colorAnimatorOne != null) {
                colorAnimatorOne.cancel();
            }
            colorAnimatorTwo = ObjectAnimator.ofInt(rlTopBanner, "backgroundColor", 0xFFF99A10, 0xFFF31616);
            colorAnimatorTwo.setDuration(2000);
            colorAnimatorTwo.setEvaluator(new ArgbEvaluator());
            colorAnimatorTwo.start();
        }
    }

    @Override
    public void onFilesLoaded(List<AppFileItem> files) {
        videoCacheGroup.files = files;
        videoCacheSize = 0;
        if (files != null && files.size() != 0) {
            for (AppFileItem item : files) {
                videoCacheSize += item.getSize();
            }
        }
        videoCacheGroup.size = videoCacheSize + totalSizeTarget * 1000 * 1000;
        videoCacheLoaded = true;
        refreshSizeAndNotify();
    }

    @Override
    public void onFilesRemoved(List<AppFileItem> files) {
        junkFileGroup.files = files;
        junkFileSize = 0;
        if (files != null && files.size() != 0) {
            for (AppFileItem item : files) {
                junkFileSize += item.getSize();
            }
        }
        junkFileGroup.size = junkFileSize;
        junkFileLoaded = true;
        refreshSizeAndNotify();
    }

    public final void refreshSizeAndNotify() {
        // Returns until both callbacks have arrived, in either order, and then stores the combined
        // size.
        if (!videoCacheLoaded || !junkFileLoaded) {
            return;
        }
        rootGroup.size = videoCacheGroup.size + junkFileGroup.size;
        AppStateStore.setGarbageSize((long) rootGroup.size);
        // An empty message is posted unless the handler has already handled one and the progress
        // animation still runs, whose later messages check the result. This gives the handler a
        // chance to check whether the result can be shown.
        if (messageSent && !animationFinished) {
            return;
        }
        // Sent without delay and with empty text, so it can run ahead of the staggered scan
        // messages and clear the status line.
        Message msg = Message.obtain();
        msg.obj = new ScanMessage("", 0);
        scanHandler.sendMessage(msg);
    }

    @Override
    public void onSizeChanged(String name, final double size) {
        if (!destroyed && !scanStopped) {
            // 每条消息依次延后发送
            Message msg = Message.obtain();
            msg.obj = new ScanMessage(name, size);
            messageCount++;
            scanHandler.sendMessageDelayed(msg, messageDelayMs * messageCount);
        }
    }

    /**
     * Carries only the status text that ScanHandler shows.
     */
    public class ScanMessage {
        public String text;

        public ScanMessage(final String text, double size) {
            this.text = text;
        }
    }

    /**
     * Each message updates the status line. The first message that finds both groups loaded and
     * the count-up ended turns the page into its result state, and later messages only change the
     * text.
     */
    public class ScanHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (destroyed || scanStopped) {
                return;
            }
            messageSent = true;
            ScanMessage sm = (ScanMessage) msg.obj;
            String text = sm.text;
            tvScan.setText(text);
            if (junkFileLoaded && videoCacheLoaded && !resultShown && animationFinished) {
                cleanProgress.setProgress(100);
                tvScan.setVisibility(View.GONE);
                tvTotalSize.setText(SizeFormatter.formatNumber(rootGroup.size));
                tvUnit.setText(SizeFormatter.formatUnit(rootGroup.size));
                // Every group starts checked, so the initial selection is the whole root size.
                selectedSize = rootGroup.size;
                tvSelectedSize.setText(String.format("已选择：%s", SizeFormatter.formatSize(selectedSize)));
                tvClean.setVisibility(View.VISIBLE);
                tvClean.setText(String.format("清理%s", SizeFormatter.formatSize(selectedSize)));
                junkFileGroup.loading = false;
                rootGroup.loading = false;
                videoCacheGroup.loading = false;
                // Multi-select is enabled only now, so the user can toggle groups and send the
                // selection events that onMessageEvent handles.
                scanView.collapseAll();
                scanView.setMultiSelect(true);
                scanView.notifyDataChanged();
                resultShown = true;

                tvClean.setBackground(getResources().getDrawable(R.drawable.shape_progressbar_progress));
                // 清理按钮动画
                PropertyValuesHolder pvhX1 = PropertyValuesHolder.ofFloat("scaleX", 1.00f, 1.07f);
                PropertyValuesHolder pvhY1 = PropertyValuesHolder.ofFloat("scaleY", 1.00f, 1.07f);
                ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(tvClean, pvhX1, pvhY1);
                animator1.setDuration(300);
                PropertyValuesHolder pvhX2 = PropertyValuesHolder.ofFloat("scaleX", 1.07f, 1.00f);
                PropertyValuesHolder pvhY2 = PropertyValuesHolder.ofFloat("scaleY", 1.07f, 1.00f);
                ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(tvClean, pvhX2, pvhY2);
                animator2.setDuration(300);
                cleanAnimatorSet = new AnimatorSet();
                // Scales the button up to 1.07 and back, 300 ms each way, and the end listener
                // restarts the set so the pulse repeats until onDestroyView cancels it.
                cleanAnimatorSet.play(animator1).before(animator2);
                cleanAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        cleanAnimatorSet.start();
                    }
                });
                cleanAnimatorSet.start();
            }
        }
    }

    public final void showFragment(BaseMvpFragment fragment) {
        // Navigation works only when the host is a BaseMvpActivity; any other host leaves the page
        // unchanged.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseMvpActivity) {
            ((BaseMvpActivity) activity).switchFragment(this, fragment);
        }
    }
}
