/*
 * Tracks, for each view, whether the view exists (viewCreated) and whether the first-visible hooks
 * have run (visibleLoaded). onViewCreated and setUserVisibleHint both funnel into loadOnVisible,
 * which checks both flags, so the hooks fire once whichever call comes last. The page also answers
 * back presses for its host and leaves by popping the host's back stack. It offers small helpers
 * for the status bar height, toasts, first launch and tab position.
 */
package com.norletia.partner.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norletia.partner.MyApplication;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of the app's pages. onCreateView inflates getLayoutId() and binds the views; onViewCreated
 * then runs the hooks in this order:
 * 1. status bar: initStatusBar, initImmersionBar, initPresenter;
 * 2. presenters, all filling the same list: addPresenters, collectPresenters, createPresenters,
 *    addAppListItems, onBindItems, onItemsLoaded, initPresenters, onListLoaded, onAdsLoaded;
 * 3. views: initView, initViews, onViewReady, onViewCreated(View);
 * 4. listeners: initListener, initListeners, setListeners, setupListeners, setupViews,
 *    bindFunctionClicks, initData(View);
 * 5. data: initData, loadData, onDataReady, refreshDetailView;
 * then it registers with EventBus when the class has @Subscribe methods. Once per view, the first
 * time the page is both created and visible to the user, onFirstVisible, lazyLoad and onVisible
 * run.
 * onDestroyView unregisters, detaches the presenters and empties the list.
 */
public abstract class BaseMvpFragment extends Fragment {

    /**
     * Every presenter put in this list gets this page as its view, also one a subclass adds
     * itself after the presenter hooks have run.
     */
    public final List<BasePresenter> presenters = new ArrayList<BasePresenter>() {
        @Override
        public boolean add(BasePresenter item) {
            // attachView runs before the item is stored, so a listed presenter always has this
            // page as its view.
            item.attachView(BaseMvpFragment.this);
            return super.add(item);
        }
    };

    /**
     * Set by BaseMvpActivity when the page was opened with no page showing before it.
     */
    public boolean autoEnter;
    public View rootView;
    /**
     * tabId and tabIndex stay -1 until setTabId or setTabIndex sets them.
     */
    public int tabId = -1;
    public int tabIndex = -1;
    /**
     * viewCreated is true from the end of onViewCreated until onDestroyView; visibleLoaded turns
     * true once loadOnVisible has run its hooks for the current view.
     */
    public boolean viewCreated;
    public boolean visibleLoaded;

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initStatusBar();
        initImmersionBar();
        initPresenter();

        addPresenters(presenters);
        collectPresenters(presenters);
        createPresenters(presenters);
        addAppListItems(presenters);
        onBindItems(presenters);
        onItemsLoaded(presenters);
        initPresenters(presenters);
        onListLoaded(presenters);
        onAdsLoaded(presenters);

        initView(view);
        initViews(view);
        onViewReady(view);
        onViewCreated(view);

        initListener(view);
        initListeners(view);
        setListeners(view);
        setupListeners(view);
        setupViews(view);
        bindFunctionClicks(view);
        initData(view);

        initData();
        loadData();
        onDataReady();
        refreshDetailView();

        // Registered after every setup hook, so handlers see finished views and loaded presenters;
        // only @Subscribe methods declared below BaseMvpFragment count.
        if (BaseMvpActivity.hasSubscribers(getClass(), BaseMvpFragment.class)
                && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Set only now, so loadOnVisible does nothing until every setup hook has run.
        viewCreated = true;
        // The user-visible hint is true by default for a fragment no pager manages, so a page
        // opened by BaseMvpActivity loads here at once.
        if (getUserVisibleHint()) {
            loadOnVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may call this before the view exists; loadOnVisible then does nothing, and
        // onViewCreated runs it later. Becoming invisible changes nothing.
        if (isVisibleToUser) {
            loadOnVisible();
        }
    }

    public final void loadOnVisible() {
        // Example: hint true before the view exists is skipped; onViewCreated sets viewCreated and
        // calls again, so the hooks run and visibleLoaded turns true; a later hint true is
        // skipped.
        if (viewCreated && !visibleLoaded) {
            visibleLoaded = true;
            onFirstVisible();
            lazyLoad();
            onVisible();
        }
    }

    @Override
    public void onDestroyView() {
        // Both flags are reset, so a recreated view runs its first-visible hooks again.
        viewCreated = false;
        visibleLoaded = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        for (BasePresenter item : presenters) {
            item.detachView();
        }
        presenters.clear();
        super.onDestroyView();
    }

    /**
     * Called by the host on back; true means the page consumed it.
     */
    public boolean onBackPressed() {
        // Returning false lets BaseMvpActivity fall through to its default back handling.
        return false;
    }

    public List<BasePresenter> getPresenters() {
        return presenters;
    }

    public void initStatusBar() {
    }

    public void initImmersionBar() {
    }

    public void initPresenter() {
    }

    public void addPresenters(List<BasePresenter> list) {
    }

    public void collectPresenters(List<BasePresenter> list) {
    }

    public void createPresenters(List<BasePresenter> list) {
    }

    public void addAppListItems(List<BasePresenter> list) {
    }

    public void onBindItems(List<BasePresenter> list) {
    }

    public void onItemsLoaded(List<BasePresenter> list) {
    }

    public void initPresenters(List<BasePresenter> list) {
    }

    public void onListLoaded(List<BasePresenter> list) {
    }

    public void onAdsLoaded(List<BasePresenter> list) {
    }

    public void initView(View view) {
    }

    public void initViews(View view) {
    }

    public void onViewReady(View view) {
    }

    public void onViewCreated(View view) {
    }

    public void initListener(View view) {
    }

    public void initListeners(View view) {
    }

    public void setListeners(View view) {
    }

    public void setupListeners(View view) {
    }

    public void setupViews(View view) {
    }

    public void bindFunctionClicks(View view) {
    }

    public void initData(View view) {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void onDataReady() {
    }

    public void refreshDetailView() {
    }

    public void onFirstVisible() {
    }

    public void lazyLoad() {
    }

    public void onVisible() {
    }

    /**
     * Leaving a page pops the host's back stack, which shows the page this one was opened from.
     */
    public void goBack() {
        FragmentManager fm = getFragmentManager();
        // getFragmentManager is null when the page is not attached, and then nothing happens.
        if (fm != null) {
            // popBackStack undoes the manager's newest entry, whichever page added it; for a top
            // page opened by BaseMvpActivity.open, that removes this page and shows the one it
            // hid. The pop is queued, not run at once.
            fm.popBackStack();
        }
    }

    /**
     * closePage, exitPage, popBack, pop, onBack and finishPage all just call goBack.
     */
    public void closePage() {
        goBack();
    }

    public void exitPage() {
        goBack();
    }

    public void popBack() {
        goBack();
    }

    public void pop() {
        goBack();
    }

    public void onBack() {
        goBack();
    }

    public void finishPage() {
        goBack();
    }

    /**
     * Height of the system status bar in pixels, 0 when the system does not define one.
     */
    public int getStatusBarHeight() {
        // The framework dimen is looked up by name; an identifier of 0 means it does not exist.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String text) {
        showToast(text);
    }

    /**
     * True during the app's first launch.
     */
    public boolean isFirstIn() {
        return MyApplication.firstLaunch;
    }

    public boolean isFirstEnter() {
        return isFirstIn();
    }

    public boolean isAutoEnter() {
        return autoEnter;
    }

    public boolean isAutoSpeeding() {
        return false;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
