/*
 * Reuses the junk page's scan, size display and delete flow, changing only the presenter, titles,
 * categories, scan root and result flag. It reads one extra argument, fromGuide, next to the
 * entrance.
 */
package com.norletia.partner.mvp.view.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.support.v7.app.ActionBarDrawerToggle.h5.DeepCleanView;
import android.support.v7.app.ActionBarDrawerToggle.j5.DeepCleanPresenter;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Deep cleaning: finds installation packages and large files on the shared storage. Unlike junk
 * they may still be wanted, so both categories start unchecked and are deleted only when the user
 * checks them.
 */
public class DeepCleanFragment extends GarbageCleaningFragment implements DeepCleanView {

    public static final String KEY_FROM_GUIDE = "fromGuide";
    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes.
     */
    public static final long LARGE_FILE_BYTES = 50L * 1024 * 1024;

    public DeepCleanPresenter deepPresenter;

    public static DeepCleanFragment newInstance(boolean fromGuide, String entrance) {
        DeepCleanFragment fragment = new DeepCleanFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_FROM_GUIDE, fromGuide);
        args.putString(KEY_ENTRANCE, entrance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void addPresenters(List<BasePresenter> presenters) {
        // The parent's addPresenters is not called, so junkPresenter stays null here;
        // startScanTexts below is overridden to use deepPresenter instead.
        deepPresenter = new DeepCleanPresenter(getContext());
        presenters.add(deepPresenter);
    }

    @Override
    public void startScanTexts() {
        deepPresenter.showScanPaths(true);
    }

    @Override
    public String getTitle() {
        return "深度清理";
    }

    @Override
    public String getResultType() {
        return "deep_clean";
    }

    @Override
    public List<JunkCategory> createCategories() {
        return Arrays.asList(new JunkCategory("安装包", false), new JunkCategory("大文件", false));
    }

    @Override
    public List<File> getScanRoots() {
        // Only the shared storage root is walked, not the app's own cache folder.
        return Collections.singletonList(Environment.getExternalStorageDirectory());
    }

    /**
     * .apk files are installation packages; other files of 50 MB or more are large files.
     */
    @Override
    public int categoryOf(File file) {
        // Example: "Setup.APK" lowercases to "setup.apk" and gives 0 whatever its size; a 60 MB
        // video (62,914,560 ≥ 52,428,800) gives 1; a 10 MB file gives -1.
        if (file.getName().toLowerCase(Locale.ROOT).endsWith(".apk")) {
            return 0;
        }
        return file.length() >= LARGE_FILE_BYTES ? 1 : -1;
    }

    /**
     * True when the home page guide opened this page.
     */
    @Override
    public boolean isFirstResult() {
        // For a page made by newInstance, this is exactly the fromGuide value it was given.
        return getArguments().getBoolean(KEY_FROM_GUIDE);
    }
}
