/*
 * Shows a horizontal strip of eight fixed news category tabs with single-choice selection and
 * reports how long the page stays visible. initView makes or reuses a 16-character session id kept
 * in TimeCache, builds the tab list, binds it to the RecyclerView and selects the first tab; a tab
 * click goes through the static helpers to selectTab. showStartTime is set at the end of initView
 * and is then reset or reported in setUserVisibleHint. tabId and tabIndex start at -1 and change
 * only through their setters.
 */
package com.norletia.partner.mvp.view.fragment;

import android.os.Bundle;
import android.support.v7.app.ActionBarDrawerToggle.analytics.EventTracker;
import android.support.v7.app.ActionBarDrawerToggle.listener.ListUpdateListener;
import android.support.v7.app.ActionBarDrawerToggle.cache.TimeCache;
import android.support.v7.app.ActionBarDrawerToggle.adapter.SingleChoiceAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.support.v7.app.ActionBarDrawerToggle.tab.TabItem;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class NewsFragment extends BaseMvpFragment implements ListUpdateListener {
    public RecyclerView rvType;
    public RelativeLayout containerNews;
    public SingleChoiceAdapter typeAdapter;
    public boolean firstResume = true;
    public int tabIndex = -1;
    public int tabId = -1;
    public long showStartTime;
    public String sessionId;

    public static NewsFragment newInstance() {
        NewsFragment newsFragment = new NewsFragment();
        Bundle bundle = new Bundle();
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cg;
    }

    @Override
    public void initView(View view) {
        // A cached session id is reused; otherwise a random UUID loses its four dashes and is cut
        // to its first 16 of 32 hex characters, then stored for later calls.
        sessionId = TimeCache.getSessionId();
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = UUID.randomUUID().toString();
            sessionId = sessionId.replace("-", "").substring(0, 16);
            TimeCache.setSessionId(sessionId);
        }
        List<TabItem> typeItemList = new ArrayList<>();
        typeItemList.add(new TabItem(1021, "热点"));
        typeItemList.add(new TabItem(1001, "娱乐"));
        typeItemList.add(new TabItem(1002, "体育"));
        typeItemList.add(new TabItem(1003, "图片"));
        typeItemList.add(new TabItem(1005, "手机"));
        typeItemList.add(new TabItem(1006, "财经"));
        typeItemList.add(new TabItem(1007, "汽车"));
        typeItemList.add(new TabItem(1008, "房产"));
        // Category ids skip 1004, so positions 0 to 7 map to 1021, 1001 to 1003 and 1005 to 1008,
        // not to a fixed offset from the position.
        typeAdapter = new SingleChoiceAdapter(R.layout.d8, typeItemList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        rvType.setLayoutManager(layoutManager);
        typeAdapter.bindToRecyclerView(rvType);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsFragment fragment = NewsFragment.this;
                selectTabOf(fragment, getTypeAdapter(fragment).getItem(position));
            }
        });
        // The first tab is selected only after the adapter is bound to the RecyclerView.
        selectTab(typeItemList.get(0));
        // Set last, so setUserVisibleHint does nothing before initView has run, because
        // showStartTime is still 0.
        showStartTime = System.currentTimeMillis();
    }

    /**
     * Always reports the key as not handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void onListLoaded(List<BasePresenter> allList) {
    }

    @Override
    public int getTabId() {
        return tabId;
    }

    @Override
    public int getTabIndex() {
        return tabIndex;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // firstResume is false from the first resume on.
        if (firstResume) {
            firstResume = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible restarts the clock and becoming hidden reports elapsed whole seconds,
        // e.g. 95,400 ms gives 95; the clock is not reset on hide, so two hides in a row both
        // count from the same start.
        if (showStartTime > 0) {
            if (isVisibleToUser) {
                showStartTime = System.currentTimeMillis();
            } else {
                EventTracker.trackEventWithParams("NewsShowTime", new String[]{"functionEntrance",
                        "Tab", "NewsShowTime", String.valueOf((System.currentTimeMillis() - showStartTime) / 1000)});
            }
        }
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }


    /**
     * Static helpers that the item click listener uses to reach the adapter and selectTab.
     */
    public static SingleChoiceAdapter getTypeAdapter(NewsFragment fragment) {
        return fragment.typeAdapter;
    }

    public static void selectTabOf(NewsFragment fragment, TabItem typeItem) {
        fragment.selectTab(typeItem);
    }

    /**
     * Selection state lives in the adapter; this method marks the given tab there.
     */
    public final void selectTab(TabItem tabItem) {
        typeAdapter.select(tabItem);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    }
}
