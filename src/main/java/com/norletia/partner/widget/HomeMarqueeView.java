/*
 * Extends ViewFlipper with fixed timing, so that every three seconds the next child slides in from
 * below over half a second while the current one slides up and out; flipping runs only when
 * setViews gives it more than one view.
 */
package com.norletia.partner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Vertical marquee: shows the given views one at a time, each sliding up and out for the next
 * every few seconds.
 */
public class HomeMarqueeView extends ViewFlipper {

    public HomeMarqueeView(Context context) {
        this(context, null);
    }

    public HomeMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Replaces the shown views; flipping starts only when there is more than one.
     */
    public void setViews(List<View> views) {
        // Stops first, so the old timer cannot flip while the children are being replaced.
        stopFlipping();
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
        if (views.size() > 1) {
            startFlipping();
        }
    }

    /**
     * The Y values are fractions of the view's own height: 1 to 0 enters from one full height
     * below, and 0 to -1 leaves one full height upward.
     */
    public final Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }
}
