/*
 * Full-screen dialog that plays a goodbye Lottie animation each time it resumes and reports the
 * end of playback to an optional listener. A touch outside does not cancel it, the key listener
 * leaves every key to default handling, and dismissing it cancels the animation. show adds it with
 * a transaction committed allowing state loss, so it can be shown after the host state is saved.
 */
package com.norletia.partner.mvp.view.fragment;

import android.animation.Animator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseDialogFragment;

public class RetentionByeByeDialog extends BaseDialogFragment {
    
    /**
     * Callback fired when a playback of the goodbye animation reaches its end.
     */
    public interface AnimationEndListener {
        void onAnimationEnd();
    }
    
    public LottieAnimationView lavAnim;
    
    public AnimationEndListener listener;
    
    @Override
    public int getLayoutId() {
        return R.layout.bj;
    }
    
    @Override
    public void initView(View view) {
    }
    
    @Override
    public void initData(View view) {
        
        getDialog().setCanceledOnTouchOutside(false);
    }
    
    @Override
    public void initListener() {
        
    }
    
    public void cancelLottie() {
        if (lavAnim != null) {
            lavAnim.cancelAnimation();
        }
    }
    
    /**
     * Loads the assets and starts playback, then swaps in a single listener that forwards the end
     * to listener; needs lavAnim to be bound, which holds when onResume calls it.
     */
    public final void playByeBye() {
        lavAnim.setImageAssetsFolder("byebye/images");
        lavAnim.setAnimation("byebye/data.json");
        lavAnim.enableMergePathsForKitKatAndAbove(true);
        lavAnim.useHardwareAcceleration(true);
        
        lavAnim.playAnimation();
        
        // Runs on every resume: the previous resume's listener goes first, so one end reports once.
        lavAnim.removeAllAnimatorListeners();
        lavAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                
            }
            
            @Override
            public void onAnimationEnd(Animator animation) {
                // listener is read when the end fires, so setListener can still take effect after
                // playback has begun.
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
            
            @Override
            public void onAnimationCancel(Animator animation) {
                
            }
            
            @Override
            public void onAnimationRepeat(Animator animation) {
                
            }
        });
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        
        cancelLottie();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        Dialog dialog = getDialog();
        
        if (dialog != null) {
            
            Window window = dialog.getWindow();
            
            if (window != null) {
                // Stretches the window to fill the screen each time the dialog resumes.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            
            // Returning false consumes no key, so back and other keys keep the dialog's default
            // handling.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> false);
        }
        
        playByeBye();
    }
    
    @Override
    public void show(FragmentManager fm, String tag) {
        FragmentTransaction transaction = fm.beginTransaction();
        VdsAgent.onFragmentTransactionAdd(transaction, this, tag, transaction.add(this, tag));
        // commitAllowingStateLoss lets show run after the host has saved its state, where a plain
        // commit would throw; the add can then be lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }
    
    public void setListener(AnimationEndListener listener) {
        this.listener = listener;
    }
}
