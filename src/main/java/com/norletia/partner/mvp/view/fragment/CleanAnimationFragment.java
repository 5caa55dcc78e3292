/*
 * Plays a looping cleanup animation while a CleanAnimationPresenter cleans, then shows a
 * FinishCleanFragment2 once cleaning is done and at least 3 seconds have passed. initData starts
 * the animation and records startTime. It reads entrance and junk size from the arguments, then
 * starts WeChat or WeChat-image cleaning, or for the video entrance finishes at once.
 * onCleanFinished holds showFinishPage back until the 3-second window is over. showFinishPage
 * picks the empty or non-empty result from junkSize. finishCleaning and onDestroy set finished,
 * which stops a late showFinishPage from navigating.
 */
package com.norletia.partner.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarDrawerToggle.format.SizeFormatter;
import android.support.v7.app.ActionBarDrawerToggle.util.ScreenUtils;
import android.support.v7.app.ActionBarDrawerToggle.h5.CleanAnimationView;
import android.support.v7.app.ActionBarDrawerToggle.h5.WeChatImagesCleanView;
import android.support.v7.app.ActionBarDrawerToggle.j5.CleanAnimationPresenter;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.money.common.utils.thread.ThreadPool;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpActivity;
import com.norletia.partner.base.BaseMvpFragment;

import java.util.List;

public class CleanAnimationFragment extends BaseMvpFragment implements CleanAnimationView, WeChatImagesCleanView {

    public String entrance;
    public LottieAnimationView mLottieAnimationView;
    public TextView mTvCleaning;
    public ConstraintLayout mBgLayout;
    public double junkSize;
    /**
     * Follows the Lottie listener. Back navigation is ignored while this is true.
     */
    public boolean animating;
    public long startTime;
    /**
     * Set when the page is leaving. Once true, showFinishPage returns at once.
     */
    public boolean finished = false;
    public CleanAnimationPresenter cleanTask;


    /**
     * Size goes in as a double under "size". initData shows it formatted, and a value of zero or
     * less later selects the empty result.
     */
    public static CleanAnimationFragment newInstance(String entrance, double junkSize) {
        CleanAnimationFragment fragment = new CleanAnimationFragment();
        Bundle args = new Bundle();
        args.putString("entrance", entrance);
        args.putDouble("size", junkSize);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupListeners(View rootView) {

    }

    @Override
    public void onCleanStarted() {

    }

    @Override
    public void initViews(View rootView) {


    }

    @Override
    public void collectPresenters(List<BasePresenter> presenters) {
        // The presenter is registered in the list and also kept in cleanTask, which initData uses
        // to start cleaning.
        presenters.add(cleanTask = new CleanAnimationPresenter(getContext()));
    }

    @Override
    public void initData() {
        mLottieAnimationView.setImageAssetsFolder("main_junk_lottie");
        mLottieAnimationView.setAnimation("garbage_collect.json");
        // An INFINITE repeat count loops without end, so animating stays true until the animation is
        // cancelled.
        mLottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        mLottieAnimationView.setRepeatMode(LottieDrawable.RESTART);
        mLottieAnimationView.playAnimation();
        mLottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {


            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                animating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }

        });

        // Start of the minimum display window that onCleanFinished() measures against.
        startTime = System.currentTimeMillis();

        Bundle arguments = getArguments();
        if (arguments != null) {
            entrance = arguments.getString("entrance");
            junkSize = arguments.getDouble("size");
            mTvCleaning.setText(String.format(getString(R.string.e1),
                    SizeFormatter.formatSize(junkSize)));

            // Any other entrance starts no cleaning, and onCleanFinished is not reached from here.
            if (!TextUtils.isEmpty(entrance)) {
                switch (entrance) {
                    case "entrance_wx_clean":
                        cleanTask.cleanWeChat();
                        break;
                    case "entrance_wx_images_clean":
                        cleanTask.cleanWeChatImages();
                        break;
                    case "entrance_video_clean":
                        // Video cleaning starts no presenter work, but the call still waits out
                        // the 3-second window.
                        onCleanFinished();
                        break;

                }
            }
        }

        ScreenUtils.getScreenWidth();

        if (TextUtils.equals(entrance, "entrance_video_clean")){

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.c1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finished = true;
        if (mLottieAnimationView != null && mLottieAnimationView.isAnimating()) {
            mLottieAnimationView.cancelAnimation();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true either way, so the back press is always consumed. It does nothing while the
        // animation is running.
        if (!animating) {
            finishCleaning();
        }
        return true;
    }

    public void onBackClicked(View view){
        if (!animating){
            finishCleaning();
        }
    }

    public final void showFinishPage(){
        if (finished){
            return;
        }
        if (mLottieAnimationView != null){
            mLottieAnimationView.cancelAnimation();
        }

        if (getContext() == null){
            return;
        }

        boolean empty;
        String size;

        // A junkSize of 0 or less shows the h8 string resource instead of a size and requests the
        // empty result.
        if (junkSize > 0){
            empty = false;
            size = SizeFormatter.formatSize(junkSize);
        }else{
            size = getString(R.string.h8);
            empty = true;
        }

        switch (entrance) {
            case "entrance_wx_clean":
            case "entrance_wx_images_clean": {
                BaseMvpFragment fragment = empty ? FinishCleanFragment2.newInstance(size, "wxClean", true) :
                        FinishCleanFragment2.newInstance(size, "wxClean", false, "HomePageBtn");
                navigateTo(fragment);
                break;
            }
            case "entrance_video_clean": {
                BaseMvpFragment fragment = empty ? FinishCleanFragment2.newInstance(size, "videoClean", true) :
                        FinishCleanFragment2.newInstance(size, "videoClean", false, "HomePageBtn");
                navigateTo(fragment);
                break;
            }
        }
    }

    @Override
    public void onCleanFinished() {
        // Example: finishing 1200 ms after startTime schedules showFinishPage on the UI thread
        // after 1800 ms. At 3500 ms it runs at once, and at exactly 3000 ms it is scheduled with a
        // 0 ms delay.
        if (System.currentTimeMillis() - startTime > 3000){
            showFinishPage();
        }else{
            ThreadPool.runUITask(new Runnable() {
                @Override
                public void run() {
                    showFinishPage();
                }
            }, 3000 - (System.currentTimeMillis() - startTime));
        }
    }

    public final void finishCleaning(){
        // Set before popBack so that a showFinishPage still pending from onCleanFinished returns
        // without navigating.
        finished = true;
        popBack();
    }

    /**
     * Switches only when the host is a BaseMvpActivity; otherwise nothing happens.
     */
    public void navigateTo(BaseMvpFragment fragment){
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseMvpActivity){
            ((BaseMvpActivity) activity).switchFragment(this,fragment);
        }
    }


}
