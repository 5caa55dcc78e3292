/*
 * Fills and empties the dialog's presenter list around the life of its view, and re-declares the
 * base dialog's layout and setup hooks as abstract, so every subclass must supply them.
 */
package com.norletia.partner.base;

import android.os.Bundle;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with presenters: before the BaseDialogFragment hooks run, addPresenters and
 * initPresenters fill one list whose presenters get this dialog as their view. They
 * are detached when the view is destroyed.
 */
public abstract class BaseMvpDialogFragment extends BaseDialogFragment {

    public final List<BasePresenter> presenters = new ArrayList<BasePresenter>() {
        @Override
        public boolean add(BasePresenter item) {
            // attachView runs before the presenter is stored, so every listed presenter already
            // has this dialog as its view.
            item.attachView(BaseMvpDialogFragment.this);
            return super.add(item);
        }
    };

    @Override
    public abstract int getLayoutId();

    @Override
    public abstract void initView(View view);

    @Override
    public abstract void initListener(View view);

    @Override
    public abstract void initData();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Presenters are added before super.onViewCreated, so they are attached by the time the
        // setup hooks use them.
        addPresenters(presenters);
        initPresenters(presenters);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        for (BasePresenter item : presenters) {
            item.detachView();
        }
        presenters.clear();
        super.onDestroyView();
    }

    public void addPresenters(List<BasePresenter> list) {
    }

    public void initPresenters(List<BasePresenter> list) {
    }
}
