/*
 * Runs three stages on one list of categories: initView builds a checkbox row for each category,
 * the scan fills each category's files and byte total on an io thread, and clean deletes the files
 * of the rows still checked. initData checks the storage permission before the scan starts.
 * disposable holds the latest scan or delete, so onDestroyView can stop it. The result page opens
 * through the host's switchFragment, taking this page's place on the back stack.
 */
package com.norletia.partner.mvp.view.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBarDrawerToggle.format.SizeFormatter;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.support.v7.app.ActionBarDrawerToggle.h5.GarbageCleaningView;
import android.support.v7.app.ActionBarDrawerToggle.j5.GarbageCleaningPresenter;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpActivity;
import com.norletia.partner.base.BaseMvpFragment;
import com.norletia.partner.widget.SpreadItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Junk cleaning: walks the app's own cache and the shared storage, sorts the files it finds into
 * categories, shows their sizes and deletes the files of the checked categories. Subclasses change
 * the categories through createCategories and categoryOf.
 */
public class GarbageCleaningFragment extends BaseMvpFragment implements GarbageCleaningView {

    /**
     * Argument key for the entrance string, which is passed on to the result page unchanged.
     */
    public static final String KEY_ENTRANCE = "functionEntrance";
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_STORAGE = 202;

    /**
     * One kind of junk and the files found for it.
     */
    public static class JunkCategory {
        public final String name;
        public final boolean checkedByDefault;
        /**
         * walk fills files and size; size is the sum of the files' lengths in bytes at scan time.
         */
        public final List<File> files = new ArrayList<>();
        public long size;
        /**
         * The row's checked state, not checkedByDefault, decides what clean deletes.
         */
        public SpreadItem row;

        public JunkCategory(String name, boolean checkedByDefault) {
            this.name = name;
            this.checkedByDefault = checkedByDefault;
        }
    }

    public TextView tvTitle;
    public TextView tvTotal;
    public TextView tvPath;
    public LinearLayout llRows;
    public Button btnClean;

    public String entrance;
    /**
     * Set in initView before the scan, since categoryOf compares paths against it.
     */
    public String cacheDirPath;
    public List<JunkCategory> categories;
    /**
     * False until showScanResult; while false, the path text updates and the clean label is left
     * alone.
     */
    public boolean scanned;
    public Disposable disposable;
    public GarbageCleaningPresenter junkPresenter;

    /**
     * No arguments, so initView leaves entrance null.
     */
    public static GarbageCleaningFragment newInstance() {
        return new GarbageCleaningFragment();
    }

    public static GarbageCleaningFragment newInstanceWithEntrance(String entrance) {
        GarbageCleaningFragment fragment = new GarbageCleaningFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ENTRANCE, entrance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_junk_clean;
    }

    @Override
    public void addPresenters(List<BasePresenter> presenters) {
        junkPresenter = new GarbageCleaningPresenter(getContext());
        presenters.add(junkPresenter);
    }

    /**
     * Starts the presenter's scan texts, which showScanPath shows while the scan runs.
     */
    public void startScanTexts() {
        junkPresenter.showScanPaths(true);
    }

    @Override
    public void showScanPath(boolean isStart, String path) {
        // Once scanned, late path updates are ignored, so the completion text stays.
        if (isStart && !scanned) {
            tvPath.setText(path);
        }
    }

    public String getTitle() {
        return "垃圾清理";
    }

    /**
     * The result page type of FinishCleanFragment2.
     */
    public String getResultType() {
        return "garbageClean";
    }

    public List<JunkCategory> createCategories() {
        return Arrays.asList(new JunkCategory("缓存文件", true), new JunkCategory("日志和临时文件", true));
    }

    /**
     * The folders walked for junk.
     */
    public List<File> getScanRoots() {
        return Arrays.asList(getContext().getCacheDir(), Environment.getExternalStorageDirectory());
    }

    /**
     * Index in categories of the category file belongs to, or -1 when it is no junk: files in an
     * app's cache folder are cache, .log and .tmp files are logs and temporary files.
     */
    public int categoryOf(File file) {
        String path = file.getAbsolutePath();
        // The cache test runs first: /storage/emulated/0/Android/data/x/cache/a.log is cache (0),
        // while /storage/emulated/0/Download/app.LOG lowercases to app.log and is a log (1).
        if (path.startsWith(cacheDirPath)
                || (path.contains("/Android/data/") && path.contains("/cache/"))) {
            return 0;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".log") || name.endsWith(".tmp") || name.endsWith(".temp")) {
            return 1;
        }
        return -1;
    }

    @Override
    public void initView(View root) {
        Bundle args = getArguments();
        entrance = args == null ? null : args.getString(KEY_ENTRANCE);
        cacheDirPath = getContext().getCacheDir().getAbsolutePath();
        tvTitle = root.findViewById(R.id.junk_title);
        tvTotal = root.findViewById(R.id.junk_total);
        tvPath = root.findViewById(R.id.junk_path);
        llRows = root.findViewById(R.id.junk_rows);
        btnClean = root.findViewById(R.id.junk_clean);
        // Top padding equal to the status bar height keeps the header below it.
        root.findViewById(R.id.junk_top).setPadding(0, getStatusBarHeight(), 0, 0);
        tvTitle.setText(getTitle());
        // Row i is made for categories.get(i), the index categoryOf returns.
        categories = createCategories();
        for (JunkCategory category : categories) {
            category.row = new SpreadItem(getContext());
            category.row.setTitle(category.name);
            category.row.setChecked(category.checkedByDefault);
            // A toggle only relabels the button, and only once the scan is done.
            category.row.setOnCheckedChangeListener((button, checked) -> showSelected());
            // Row height is 56 dp in pixels: at density 3.0, (int) (56 × 3.0) = 168 px.
            llRows.addView(category.row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (56 * getResources().getDisplayMetrics().density)));
        }
        // The label stays until showScanResult replaces it through showSelected.
        btnClean.setText("正在扫描...");
    }

    @Override
    public void setListeners(View root) {
        root.findViewById(R.id.junk_back).setOnClickListener(v -> closePage());
        btnClean.setOnClickListener(v -> clean());
    }

    @Override
    public void initData() {
        // Only the write permission is tested, but both read and write are requested when it is
        // missing.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            startScan();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    /**
     * Without the storage permission only the app's own cache is scanned.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE) {
            startScan();
        }
    }

    public final void startScan() {
        // Roots are collected on the calling thread before the io work starts; the base version
        // needs getContext.
        final List<File> roots = getScanRoots();
        startScanTexts();
        // The source never emits items, and ignoreElements reduces it to completion or error; both
        // paths call showScanResult on the main thread, so a failing walk still shows what was
        // counted so far.
        disposable = Observable.create((ObservableEmitter<String> emitter) -> {
                    for (File root : roots) {
                        walk(root, emitter);
                    }
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .ignoreElements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showScanResult, throwable -> showScanResult());
    }

    /**
     * Adds every junk file under file to its category; stops once the scan is disposed.
     */
    public final void walk(File file, ObservableEmitter<String> emitter) {
        // isDisposed is checked at every file, so disposing in onDestroyView ends the recursion at
        // its next step.
        if (emitter.isDisposed() || file == null) {
            return;
        }
        if (file.isDirectory()) {
            // listFiles returns null for a folder that cannot be read, and that folder is then
            // skipped.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    walk(child, emitter);
                }
            }
        } else if (file.isFile()) {
            int index = categoryOf(file);
            if (index >= 0) {
                // Categories are filled on the io thread and read only after completion reaches
                // the main thread.
                JunkCategory category = categories.get(index);
                category.files.add(file);
                category.size += file.length();
            }
        }
    }

    public final void showScanResult() {
        scanned = true;
        long total = 0;
        for (JunkCategory category : categories) {
            category.row.setSize(formatSize(category.size));
            // Example: cache at 3 MB and logs at 1 MB give a 4 MB total, and the button then shows
            // the size of the checked rows.
            total += category.size;
        }
        tvTotal.setText(formatSize(total));
        tvPath.setText("扫描完成");
        btnClean.setEnabled(true);
        showSelected();
    }

    public final long getSelectedSize() {
        long selected = 0;
        for (JunkCategory category : categories) {
            // The checked state is read live, so the sum follows each toggle: with only the cache
            // row checked, 3 MB.
            if (category.row.isChecked()) {
                selected += category.size;
            }
        }
        return selected;
    }

    public final void showSelected() {
        if (scanned) {
            btnClean.setText("一键清理 " + formatSize(getSelectedSize()));
        }
    }

    /**
     * Deletes the files of the checked categories and opens the result page; with nothing
     * selected it goes straight to the result page as already clean.
     */
    public final void clean() {
        // The reported figure is the scanned size of the checked rows, taken before deleting; the
        // results of delete() do not change it.
        final long selected = getSelectedSize();
        btnClean.setEnabled(false);
        btnClean.setText("正在清理...");
        // The file list is copied from the rows now, so a toggle during the delete changes
        // nothing.
        final List<File> files = new ArrayList<>();
        for (JunkCategory category : categories) {
            if (category.row.isChecked()) {
                files.addAll(category.files);
            }
        }
        disposable = Observable.fromCallable(() -> {
                    for (File file : files) {
                        file.delete();
                    }
                    return files.size();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> showResultPage(selected));
    }

    public final void showResultPage(long cleaned) {
        FragmentActivity activity = getActivity();
        // Only a BaseMvpActivity host opens the result page; when this page was opened through the
        // host's open, back from the result skips it. cleaned == 0 becomes the already-clean flag,
        // e.g. true when no row was checked.
        if (activity instanceof BaseMvpActivity) {
            ((BaseMvpActivity) activity).switchFragment(this, FinishCleanFragment2.newInstance(
                    formatSize(cleaned), getResultType(), cleaned == 0, entrance, isFirstResult()));
        }
    }

    /**
     * The result page's "first" flag.
     */
    public boolean isFirstResult() {
        return isFirstIn();
    }

    public static String formatSize(long bytes) {
        return SizeFormatter.formatSize(bytes);
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a running walk at its next check and keeps a late result from reaching
        // views being torn down.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroyView();
    }
}
