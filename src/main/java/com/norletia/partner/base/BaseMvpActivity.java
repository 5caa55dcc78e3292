/*
 * Gives every screen one fixed start-up and tear-down sequence around a layout id, and keeps its
 * own record of which page each opened page covers. Presenters enter through the shared list and
 * are attached when inserted, then detached and dropped together in onDestroy. Every page change
 * runs through open, which commits the fragment transaction and fills openedOver; switchFragment
 * later reads that map to decide whether the finished page's back stack entry can be popped before
 * its result is shown.
 */
package com.norletia.partner.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.support.v7.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate sets the layout from getLayoutId(), binds the views, then
 * runs the hooks in this order: status bar (setupStatusBar, initStatusBar), presenters
 * (onListUpdated, initPresenters, collectModules, all filling the same list), initView,
 * setupMainUi; last it registers with EventBus when the class has @Subscribe methods. onShow runs
 * once creation is complete. Pages are fragments shown over the content view: a page change adds
 * the next page, hides the current one and goes on the back stack, so back returns to it; a
 * finished page switching to its result (switchFragment, replaceFragment) leaves the stack.
 */
public abstract class BaseMvpActivity extends AppCompatActivity {

    /**
     * Every presenter put in this list gets this screen as its view.
     */
    public final List<BasePresenter> presenters = new ArrayList<BasePresenter>() {
        @Override
        public boolean add(BasePresenter item) {
            // attachView runs before the item is stored, so a listed presenter always has a view;
            // if attachView throws, the list is left unchanged.
            item.attachView(BaseMvpActivity.this);
            return super.add(item);
        }
    };

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it; every hook below can then use those views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setupStatusBar();
        initStatusBar();
        onListUpdated(presenters);
        initPresenters(presenters);
        collectModules(presenters);
        initView();
        setupMainUi();
        // Registration comes last, so no handler runs before the views and presenters exist; the
        // isRegistered check keeps the same object from being registered twice.
        if (hasSubscribers(getClass(), BaseMvpActivity.class) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onShow runs after onStart and after any saved state has been restored.
        onShow();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        for (BasePresenter item : presenters) {
            item.detachView();
        }
        presenters.clear();
        super.onDestroy();
    }

    /**
     * The visible page answers back first; when it does not consume it, the back stack pops (or
     * the screen finishes).
     */
    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // The list is walked from its end, and only the first BaseMvpFragment that is visible and
        // marked visible to the user is asked. With a hidden home page and a visible clean page,
        // only the clean page is asked. If it returns false the loop stops and default back
        // handling runs.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BaseMvpFragment && fragment.isVisible() && fragment.getUserVisibleHint()) {
                if (((BaseMvpFragment) fragment).onBackPressed()) {
                    return;
                }
                break;
            }
        }
        super.onBackPressed();
    }

    public void setupStatusBar() {
    }

    public void initStatusBar() {
    }

    public void onListUpdated(List<BasePresenter> list) {
    }

    public void initPresenters(List<BasePresenter> list) {
    }

    public void collectModules(List<BasePresenter> modules) {
    }

    public void initView() {
    }

    public void setupMainUi() {
    }

    public void onShow() {
    }

    /**
     * Shows next over the content view and hides current (null when no page is showing). A page
     * opened with no current page counts as entered automatically (BaseMvpFragment.isAutoEnter).
     */
    public void startFragment(Fragment current, Fragment next) {
        open(current, current, next);
    }

    /**
     * Pages opened by open(), each with the page it hid (null for none).
     */
    public final Map<Fragment, Fragment> openedOver = new WeakHashMap<>();

    public final void open(Fragment current, Fragment covered, Fragment next) {
        // autoEnter follows current, not covered: startFragment(null, next) marks next as
        // auto-entered, while switchFragment always passes a non-null current, so its result page
        // gets false.
        if (next instanceof BaseMvpFragment) {
            ((BaseMvpFragment) next).autoEnter = current == null;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (covered != null) {
            transaction.hide(covered);
        }
        transaction.add(android.R.id.content, next);
        // The back stack entry records both the hide and the add, so one pop removes next and
        // shows covered again.
        transaction.addToBackStack(null);
        // This commits even after the state has been saved, but the change is lost if the activity
        // is later restored from that state.
        transaction.commitAllowingStateLoss();
        // openedOver holds pages as weak keys, so an entry lapses once nothing else references the
        // page.
        openedOver.put(next, covered);
    }

    /**
     * current is done and next (its result) takes its place: when current is the top page opened
     * here, its back stack entry is popped first, so back from next returns to the page current
     * was opened over rather than to the finished current.
     */
    public void switchFragment(Fragment current, Fragment next) {
        if (current == null || current.isHidden() || !openedOver.containsKey(current)) {
            startFragment(current, next);
            return;
        }
        // Example: Home opens Clean, so openedOver maps Clean to Home; switchFragment(Clean,
        // Result) pops Clean's entry, which removes Clean and shows Home, then open hides Home and
        // adds Result, so back from Result lands on Home. The pop is queued ahead of the new
        // transaction, so it runs first.
        getSupportFragmentManager().popBackStack();
        open(current, openedOver.remove(current), next);
    }

    public void showFragment(Fragment current, Fragment next) {
        startFragment(current, next);
    }

    public void replaceFragment(Fragment current, Fragment next) {
        switchFragment(current, next);
    }

    public void navigateTo(Fragment current, Fragment next) {
        startFragment(current, next);
    }

    /**
     * True when cls, or a class between it and stop, declares an @Subscribe method; EventBus
     * refuses to register an object without one.
     */
    public static boolean hasSubscribers(Class<?> cls, Class<?> stop) {
        // The walk starts at cls and stops before stop, so methods of stop and its parents never
        // count; getDeclaredMethods also sees private handlers.
        for (Class<?> c = cls; c != null && c != stop; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
