/*
 * Shows an about screen with the app's version name, a fixed title and a back button. onCreateView
 * binds the view fields with ButterKnife to the view returned by the base class, and onDestroyView
 * releases them again. initView reads the version from the package manager, and the back icon's
 * click goes through onClick to goBack. The fragment registers an AboutUsPresenter with the base
 * class's presenter list.
 */
package com.norletia.partner.mvp.view.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBarDrawerToggle.h5.AboutUsView;
import android.support.v7.app.ActionBarDrawerToggle.j5.AboutUsPresenter;
import com.gyf.barlibrary.ImmersionBar;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpFragment;

import java.util.List;

public class AboutUsFragment extends BaseMvpFragment implements AboutUsView, View.OnClickListener {
    public TextView textView1;
    public TextView textView2;
    public TextView tvTitle;
    public ImageView ivBack;
    public Unbinder unbinder;
    public AboutUsPresenter aboutUsPresenter;

    public AboutUsFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments are an empty Bundle; nothing is read from them.
     */
    public static AboutUsFragment newInstance() {
        Bundle args = new Bundle();
        AboutUsFragment fragment = new AboutUsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.bv;
    }

    @Override
    public void initListener(View rootView) {

    }

    /**
     * 获取 Application 信息
     *
     * @return PackageInfo Application 信息, 失败则返回 null
     */
    public PackageInfo getAppInfo(Context context) {
        // Any exception from the package lookup is printed and turned into a null return.
        try {
            String pkName = context.getPackageName();
            return context.getPackageManager().getPackageInfo(
                    pkName, PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getVersionName(Context context) {
        PackageInfo packageInfo = getAppInfo(context);
        // versionName is read straight from getAppInfo's result, so this depends on the package
        // lookup succeeding.
        return packageInfo.versionName;
    }

    @Override
    public void initView(View rootView) {

        // A separate, unattached instance is created only to call getVersionName; the version
        // lookup uses the activity passed in, not that instance's state.
        AboutUsFragment Fragment = new AboutUsFragment();
        textView2.setText(Fragment.getVersionName(getActivity()));
        tvTitle.setText("关于我们");
        ivBack.setOnClickListener(this);

    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
    }

    /**
     * The presenter added to the base class's list is also kept in aboutUsPresenter.
     */
    @Override
    public void addPresenters(List<BasePresenter> localItems) {
        aboutUsPresenter = new AboutUsPresenter(getContext());
        localItems.add(aboutUsPresenter);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before binding took place.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // R.id.il is the id bound to ivBack, so only the back icon leads to goBack.
            case R.id.il:
                goBack();
                break;


            default:
                break;
        }

    }
}
