/*
 * Scans WeChat's storage in three categories (junk files, useless caches and chat images) and lets
 * the user clean a chosen part of it. Scanning needs storage write permission; without it the
 * permission panel shows until a grant arrives through onRequestPermissionsResult. Each size
 * callback (onProgress, onSpeed, onRatio) stores one total and counts one finished part. Only
 * after all three have reported does the screen show the selection, open the image page or accept
 * a clean. The images picked on that page live in ChannelManager, which is reset on each scan and
 * added into the selected total. A clean hands the checkbox states to JunkSelectionManager, runs
 * JunkCleaner.cleanAll on an IO thread and then replaces this page with the finish page.
 */
package com.norletia.partner.mvp.view.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.support.v7.app.ActionBarDrawerToggle.channel.ChannelManager;
import android.support.v7.app.ActionBarDrawerToggle.channel.JunkSelectionManager;
import android.support.v7.app.ActionBarDrawerToggle.format.SizeFormatter;
import android.support.v7.app.ActionBarDrawerToggle.listener.ProgressCallback;
import android.support.v7.app.ActionBarDrawerToggle.permission5.JunkCleaner;
import android.support.v7.app.ActionBarDrawerToggle.presenter.WeChatScanner;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpActivity;
import com.norletia.partner.base.BaseMvpFragment;
import com.norletia.partner.widget.SpreadItem;

import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * WeChat cleaner: scans WeChat's junk files, caches and chat images, shows the sizes, and deletes
 * the chosen categories plus the images picked on the image page.
 */
public class WXCleanerFragment extends BaseMvpFragment implements ProgressCallback {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult reacts only to this
     * code.
     */
    public static final int REQUEST_STORAGE = 201;
    /** Junk, cache and chat images each report once. */
    public static final int SCAN_PARTS = 3;

    public TextView mTvAllTotalSize;
    public TextView mTvAllUnit;
    public TextView mTvScan;
    public TextView mTvSelectedSize;
    public SpreadItem mViewSafeJunk;
    public SpreadItem mViewUselessCache;
    public SpreadItem mViewChatImages;
    public TextView tvClean;
    public ProgressBar cleanProgress;
    public RelativeLayout rlPermissionLayout;
    public TextView mTvRW;
    public TextView mTvUserSituation;
    public TextView tvWxCleanTips;
    public RelativeLayout rlBtn;
    public ImageView imgClose2;
    public ConstraintLayout mTopBg;

    /**
     * Created in addPresenters and also kept here, because startScan calls its two scan methods
     * directly.
     */
    public WeChatScanner scanner;
    /**
     * Category totals handed to formatSize as bytes; all three are reset to 0 at the start of
     * every scan.
     */
    public double junkSize;
    public double cacheSize;
    public double imagesSize;
    /**
     * Raised once by each size callback through onPartScanned, so it equals SCAN_PARTS only after
     * every category has reported.
     */
    public int finishedParts;
    /**
     * Set when a clean starts and never cleared here; it makes onClearClicked return early and
     * keeps showSelectedSize from overwriting the cleaning text.
     */
    public boolean cleaning;
    /**
     * Held so onDestroyView can dispose it, which stops the switch to the finish page from running
     * after the view is gone.
     */
    public Disposable cleanDisposable;

    public static WXCleanerFragment newInstance() {
        return new WXCleanerFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wx_cleaner;
    }

    @Override
    public void addPresenters(List<BasePresenter> presenters) {
        scanner = new WeChatScanner(getContext());
        presenters.add(scanner);
    }

    @Override
    public void initView(View root) {
        // Top padding equal to the status bar height keeps the header content below the status
        // bar.
        mTopBg.setPadding(0, getStatusBarHeight(), 0, 0);
        mViewSafeJunk.setTitle("垃圾文件");
        // Junk and cache start checked, so once the scan is done their sizes are already part of
        // the selection.
        mViewSafeJunk.setChecked(true);
        mViewUselessCache.setTitle("无用缓存");
        mViewUselessCache.setChecked(true);
        mViewChatImages.setTitle("聊天图片");
        // With the box hidden, SpreadItem.isChecked is always false, so the image total never
        // enters the selection through this row; only picks from ChannelManager count.
        mViewChatImages.setCheckVisible(false);
        // Any toggle recomputes the selected text; showSelectedSize ignores the call until the
        // scan has finished.
        mViewSafeJunk.setOnCheckedChangeListener((button, checked) -> showSelectedSize());
        mViewUselessCache.setOnCheckedChangeListener((button, checked) -> showSelectedSize());
        // Images are picked one by one on their own page.
        mViewChatImages.setOnClickListener(v -> {
            // The image page opens only after all three parts have reported.
            if (finishedParts == SCAN_PARTS) {
                ((BaseMvpActivity) getActivity()).startFragment(this, WXImagesFragment.newInstance());
            }
        });
    }

    @Override
    public void initData() {
        // When permission is missing, the clean button row is hidden as well, so nothing can start
        // until a grant leads to startScan.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            startScan();
        } else {
            rlPermissionLayout.setVisibility(View.VISIBLE);
            rlBtn.setVisibility(View.GONE);
        }
    }

    public final void startScan() {
        // Undoes the permission state shown by initData, since this also runs after a late grant.
        rlPermissionLayout.setVisibility(View.GONE);
        rlBtn.setVisibility(View.VISIBLE);
        junkSize = 0;
        cacheSize = 0;
        imagesSize = 0;
        finishedParts = 0;
        tvClean.setText("正在扫描...");
        // Drops image picks from any earlier scan so they are not counted again.
        ChannelManager.getInstance().reset();
        scanner.scanWeChatJunk();
        scanner.scanWeChatSize();
    }

    /**
     * The junk scan reports each file from its worker thread, so the text is set on the view's
     * thread.
     */
    @Override
    public void onNamedProgress(String name, double progress) {
        // The field is copied to a local so that the null check and the posted lambda use the same
        // view.
        final TextView scanText = mTvScan;
        if (scanText != null) {
            scanText.post(() -> scanText.setText("正在扫描：" + name));
        }
    }

    /**
     * WeChat junk files total.
     */
    @Override
    public void onProgress(double result) {
        junkSize = result;
        mViewSafeJunk.setSize(formatSize(result));
        onPartScanned();
    }

    /**
     * WeChat caches total.
     */
    @Override
    public void onSpeed(double speed) {
        cacheSize = speed;
        mViewUselessCache.setSize(formatSize(speed));
        onPartScanned();
    }

    /**
     * Chat images total.
     */
    @Override
    public void onRatio(double total) {
        imagesSize = total;
        mViewChatImages.setSize(formatSize(total));
        onPartScanned();
    }

    public final void onPartScanned() {
        // The headline total adds all three categories, checked or not; the cast to long drops any
        // fraction of a byte.
        finishedParts++;
        double total = junkSize + cacheSize + imagesSize;
        mTvAllTotalSize.setText(String.format(Locale.getDefault(), "%.1f",
                SizeFormatter.toUnitValue((long) total)));
        mTvAllUnit.setText(SizeFormatter.formatUnit((long) total));
        // The completion text appears only when the count reaches exactly SCAN_PARTS.
        if (finishedParts == SCAN_PARTS) {
            mTvScan.setText("扫描完成");
        }
        // Does nothing until the last part has arrived.
        showSelectedSize();
    }

    /**
     * Selected: the checked categories plus the images picked on the image page.
     */
    public final double getSelectedSize() {
        // Starts from the picked images and adds the checked categories. For example, junk
        // 2,000,000 checked, cache 500,000 unchecked and picks of 300,000 give 2,300,000.
        double selected = ChannelManager.getInstance().computeTotal();
        if (mViewSafeJunk.isChecked()) {
            selected += junkSize;
        }
        if (mViewUselessCache.isChecked()) {
            selected += cacheSize;
        }
        return selected;
    }

    public final void showSelectedSize() {
        // Before the scan finishes or while cleaning, the texts are left as they are.
        if (finishedParts < SCAN_PARTS || cleaning) {
            return;
        }
        String selected = formatSize(getSelectedSize());
        mTvSelectedSize.setText("已选择 " + selected);
        tvClean.setText("一键清理 " + selected);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the image page the picked images count in.
        showSelectedSize();
    }

    public void onClearClicked() {
        // Same guard as showSelectedSize: there are no clicks before the scan finishes and none
        // while a clean runs.
        if (finishedParts < SCAN_PARTS || cleaning) {
            return;
        }
        double selected = getSelectedSize();
        // A selection of zero shows a toast and starts nothing.
        if (selected <= 0) {
            showToast("请选择要清理的内容");
            return;
        }
        // Set before any work, so repeated taps return at the guard above.
        cleaning = true;
        // Captured now so the finish page shows the amount chosen, not whatever remains after
        // cleaning.
        final String cleanedText = formatSize(selected);
        // cleanAll takes no arguments, so the two checkbox states are stored in
        // JunkSelectionManager before it runs.
        JunkSelectionManager.getInstance().setJunkChecked(mViewSafeJunk.isChecked());
        JunkSelectionManager.getInstance().setCacheChecked(mViewUselessCache.isChecked());
        tvClean.setText("正在清理...");
        cleanProgress.setIndeterminate(true);
        // The deletion runs on an IO thread and the result is delivered on the main thread, where
        // fragment switching is done.
        cleanDisposable = Observable.fromCallable(() -> {
                    JunkCleaner.cleanAll();
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> {
                    FragmentActivity activity = getActivity();
                    // The page is switched only when the host is a BaseMvpActivity; otherwise it
                    // stays on the cleaning text.
                    if (activity instanceof BaseMvpActivity) {
                        ((BaseMvpActivity) activity).switchFragment(this,
                                FinishCleanFragment2.newInstance(cleanedText, "wxClean", false));
                    }
                });
    }

    public void onPermissionCloseClicked(View view) {
        // This only hides the panel; the button row stays hidden and no scan starts.
        rlPermissionLayout.setVisibility(View.GONE);
    }

    public void onPermissionRequest(View view) {
        // Asks for read and write, but the result handler decides only on write permission.
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads the current permission state instead of grantResults, so a grant for write alone
        // is enough to start the scan.
        if (requestCode == REQUEST_STORAGE && ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startScan();
        }
    }

    public void onBackClick(View view) {
        closePage();
    }

    public static String formatSize(double bytes) {
        // Truncates the double to whole bytes before formatting.
        return SizeFormatter.formatSize((long) bytes);
    }

    @Override
    public void onDestroyView() {
        // Disposes the pending clean before the view is torn down by super.
        if (cleanDisposable != null && !cleanDisposable.isDisposed()) {
            cleanDisposable.dispose();
        }
        super.onDestroyView();
    }
}
