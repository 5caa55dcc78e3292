/*
 * A full-screen overlay holding a float ball, a cool-down button and a background view, each
 * animated open and closed in two staggered steps. setMenuOpen(true) pops in the ball, then the
 * cool-down button 100 ms later, and when that finishes a timer closes the menu after 3 s.
 * setMenuOpen(false) runs the steps in reverse, then hides the whole view, notifies hideListener
 * unless the timer caused the close, and removes overlayView. Delayed work goes through handler,
 * and the removing and autoHiding flags carry state between these steps.
 */
package com.norletia.partner.mvp.view.floatmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarDrawerToggle.a4.Analytics;
import org.greenrobot.eventbus.EventBus;
import android.support.v7.app.ActionBarDrawerToggle.r4.TrackerLifecycleCallbacks;
import android.support.v7.app.ActionBarDrawerToggle.u4.OpenFunctionEvent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.wifi5G.companion.R;

/**
 * 悬浮屏
 */
public class FloatScreen extends FrameLayout implements OnClickListener {
    public View floatBallView;
    public View coolDownView;
    public View menuView;
    public View backgroundView;

    public View overlayView;
    public ValueAnimator ballAnimator, menuAnimator;
    /**
     * Uses the main looper, so delayed animator starts and the auto-hide run on the UI thread;
     * setMenuOpen(false) clears every pending message on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public WindowManager.LayoutParams layoutParams;

    /**
     * Pixel distances read from dimension resources and truncated to int. Each animator multiplies
     * them by its 0 to 1 value, so at 0.5 the ball sits halfway to ballOffsetX, ballOffsetY.
     */
    public int ballOffsetX, ballOffsetY, coolDownOffsetX, coolDownOffsetY;
    public HideListener hideListener;
    /**
     * Both in milliseconds: hideDelay is how long an opened menu stays before closing itself, and
     * animDelay is the gap before the second animator of a pair starts.
     */
    public long hideDelay = 3000, animDelay = 100;
    /**
     * Set by the auto-hide timer so that the close it triggers skips hideListener; cleared when
     * that close completes.
     */
    public boolean autoHiding = false;
    /**
     * The requested state, written by setMenuOpen even when the call starts no animation.
     * getMenuIsVisible instead reflects menuView, which turns GONE only at the end of a close.
     */
    public boolean showingMenu = false;
    /**
     * True from the start of a close animation until onMenuToggled runs; while it is set,
     * setMenuOpen records the request but starts no animation.
     */
    public boolean removing;

    public boolean getMenuIsVisible() {
        return menuView.getVisibility() == View.VISIBLE;
    }

    public boolean getShowingMenu() {
        return showingMenu;
    }

    /**
     * Child views are looked up only in onFinishInflate, so this view must be inflated from XML
     * containing them before any animation or click runs.
     */
    public FloatScreen(@NonNull Context context, @Nullable AttributeSet attr) {
        super(context, attr);
        Resources res = context.getResources();
        ballOffsetX = (int) res.getDimension(R.dimen.d7);
        ballOffsetY = (int) res.getDimension(R.dimen.d8);
        coolDownOffsetX = (int) res.getDimension(R.dimen.d5);
        coolDownOffsetY = (int) res.getDimension(R.dimen.d6);
        initLayoutParams();
        // The view itself is a click target too, so a tap outside the ball and the cool-down
        // button still reaches onClick and closes the menu.
        setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        menuView = findViewById(R.id.fn);
        floatBallView = findViewById(R.id.n1);
        coolDownView = findViewById(R.id.n2);
        backgroundView = findViewById(R.id.zt);

        floatBallView.setOnClickListener(this);
        coolDownView.setOnClickListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimations();
    }

    public final void cancelAnimations() {
        if (ballAnimator != null && ballAnimator.isRunning()) {
            // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
            // would otherwise run onMenuToggled.
            ballAnimator.removeAllListeners();
            ballAnimator.cancel();
        }
        if (menuAnimator != null && menuAnimator.isRunning()) {
            menuAnimator.removeAllListeners();
            menuAnimator.cancel();
        }
    }

    public final void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        // The window type depends on the API level: below 19 or at 25 it is TYPE_PHONE, 19 to 24
        // TYPE_TOAST, 26 and up TYPE_APPLICATION_OVERLAY. For example, API 25 fails the inner
        // check and gets TYPE_PHONE.
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 19) {
            if (sdkVersion <= 24) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                if (sdkVersion >= 26)
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                else
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        } else
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        // The window never takes key focus, and touches outside its bounds pass to windows behind
        // it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.START | Gravity.TOP;

        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Posts OpenFunctionEvent(1) or (2) only when an activity is alive. The analytics event is sent either way.
            case R.id.n1:
                if (TrackerLifecycleCallbacks.isAnyActivityAlive())
                    EventBus.getDefault().post(new OpenFunctionEvent(1));
                Analytics.track("floatBallClick",
                        new String[]{"floatBallClickEntrance", "cleaning", "functionStatus", "finishcleaning"});
                break;
            case R.id.n2:
                if (TrackerLifecycleCallbacks.isAnyActivityAlive())
                    EventBus.getDefault().post(new OpenFunctionEvent(2));
                Analytics.track("floatBallClick",
                        new String[]{"floatBallClickEntrance", "coolDown", "functionStatus", "finishcleaning"});
                break;
        }
        // Every click, including one on this view itself, ends by closing the menu.
        setMenuOpen(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public interface HideListener {
        void onHide();
    }

    public void setHideListener(HideListener hideListener) {
        this.hideListener = hideListener;
    }

    public final void startShowAnimation() {
        floatBallView.setScaleX(1.0f);
        floatBallView.setScaleY(1.0f);
        ballAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        menuAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        ballAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator va) {
                float offset = (float) (va.getAnimatedValue());
                floatBallView.setTranslationX(ballOffsetX * offset);
                floatBallView.setTranslationY(ballOffsetY * offset);
                floatBallView.setAlpha(offset);
                floatBallView.setScaleX(offset);
                floatBallView.setScaleY(offset);
            }
        });
        ballAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The cool-down step starts 100 ms into the 160 ms ball animation, so a full show
                // takes 260 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        menuAnimator.start();
                    }
                }, animDelay);
            }
        });
        ballAnimator.setDuration(160);
        ballAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        ballAnimator.start();
        // These listeners are attached after ballAnimator.start() yet in time, because
        // menuAnimator starts only from the Runnable posted animDelay later.
        menuAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator va) {
                float offset = (float) (va.getAnimatedValue());
                coolDownView.setTranslationX(coolDownOffsetX * offset);
                coolDownView.setTranslationY(coolDownOffsetY * offset);
                coolDownView.setAlpha(offset);
                coolDownView.setScaleX(offset);
                coolDownView.setScaleY(offset);
            }
        });
        menuAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onMenuToggled(true);
            }
        });
        menuAnimator.setDuration(160);
        menuAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public final void startHideAnimation() {
        ballAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        menuAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        menuAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator va) {
                float offset = (float) (va.getAnimatedValue());
                coolDownView.setTranslationX(coolDownOffsetX * offset);
                coolDownView.setTranslationY(coolDownOffsetY * offset);
                coolDownView.setAlpha(offset);
                coolDownView.setScaleX(offset);
                coolDownView.setScaleY(offset);
                // The background fades from 0.4 alpha to 0 along with the cool-down button; at
                // offset 0.5 its alpha is 0.2.
                backgroundView.setAlpha(0.4f * offset);
            }
        });
        menuAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // removeOverlayView sets removing at the start of the close, so setMenuOpen starts
                // no animation until onMenuToggled clears it.
                removeOverlayView();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ballAnimator.start();
                    }
                }, animDelay);
            }
        });
        menuAnimator.setDuration(160);
        menuAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        menuAnimator.start();

        // As in the show, these listeners are attached after menuAnimator.start() yet in time,
        // since ballAnimator starts only from the posted Runnable.
        ballAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator va) {
                float offset = (float) (va.getAnimatedValue());
                floatBallView.setTranslationX(ballOffsetX * offset);
                floatBallView.setTranslationY(ballOffsetY * offset);
                floatBallView.setAlpha(offset);
                floatBallView.setScaleX(offset);
                floatBallView.setScaleY(offset);
            }
        });
        ballAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // menuView goes GONE only after the ball has shrunk, so getMenuIsVisible is
                // unchanged for the whole 260 ms close.
                menuView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(menuView, View.GONE);
                onMenuToggled(false);
            }
        });
        ballAnimator.setDuration(160);
        ballAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * 设置菜单打开或关闭
     */
    public void setMenuOpen(boolean opened) {
        // showingMenu is written before the removing check, so a request made during a close is
        // recorded even though no animation starts.
        showingMenu = opened;
        if (removing)
            return;
        if (!opened) {
            // Drops every pending Runnable on handler: the auto-hide timer and any delayed
            // animator start of a show still in progress.
            handler.removeCallbacksAndMessages(null);
        }
        if (opened) {
            startShowAnimation();
        } else {
            startHideAnimation();
        }
    }

    /**
     * 菜单动画结束后的处理
     */
    public void onMenuToggled(boolean opened) {
        if (!opened) {
            setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this, View.GONE);
            // A timer-driven close only resets autoHiding; any other close calls hideListener. For
            // example, a tap on the ball reaches onHide, while the 3 s auto-close does not.
            if (autoHiding) {
                autoHiding = false;
            } else if (hideListener != null) {
                hideListener.onHide();
            }

            if (overlayView != null) {
                removeView(overlayView);
            }
        } else {
            // Each finished show schedules one auto-close hideDelay later, marking autoHiding
            // first so that close does not report to hideListener.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    autoHiding = true;
                    setMenuOpen(false);
                }
            }, hideDelay);
        }
        // Cleared after both a close and a show, so the next setMenuOpen can animate again.
        removing = false;
    }

    public void removeOverlayView() {
        removing = true;
        if (overlayView != null) {
            removeView(overlayView);
        }
    }
}
