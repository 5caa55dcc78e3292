/*
 * Turns the inflated children into tabs once, in onFinishInflate. Every child except the two badge
 * views gets a position and a click handler. A tap asks the listener, and the tab is selected only
 * if the listener returns true. Selection is shown through View.setSelected on every tab, so a
 * state selector on a tab can reflect it. The badges are left out of the tab list and are shown
 * through showHint.
 */
package com.norletia.partner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wifi5G.companion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar whose tabs are the child views given in the layout. The badge views (ids xb and
 * z8) are not tabs; every other child is a tab, numbered in layout order from 0.
 */
public class MainTabLayout extends LinearLayout {

    public interface OnTabSelectListener {
        /**
         * Returns true when the tap should select the tab.
         */
        boolean onTabSelect(int position);
    }

    /**
     * Filled once, at inflate time; an index in this list is the tab position.
     */
    public final List<View> tabs = new ArrayList<>();
    /**
     * While this is null, taps never change the selection.
     */
    public OnTabSelectListener listener;

    public MainTabLayout(Context context) {
        super(context);
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == R.id.xb || child.getId() == R.id.z8) {
                continue;
            }
            // The position comes from tabs.size(), not from the child index, so badges leave no
            // gaps; children [tab, xb, tab] give positions 0 and 1.
            final int position = tabs.size();
            tabs.add(child);
            child.setOnClickListener(v -> {
                if (listener != null && listener.onTabSelect(position)) {
                    setSelectedTab(position);
                }
            });
        }
        // The first tab starts selected without calling the listener.
        setSelectedTab(0);
    }

    public void setMainTabLayoutListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            // A position outside the range clears the selection on every tab.
            tabs.get(i).setSelected(i == position);
        }
    }

    /**
     * Shows the badge count on the garbage tab (page 1) or the accelerate tab (page 2); other pages
     * have no badge.
     */
    public void showHint(int page, int badge) {
        View hint = null;
        if (page == 1) {
            // findViewById searches this view and all of its descendants, so the badge may be
            // nested.
            hint = findViewById(R.id.xb);
        } else if (page == 2) {
            hint = findViewById(R.id.z8);
        }
        if (hint == null) {
            return;
        }
        // A badge that is not a TextView is only made visible, without a count.
        if (hint instanceof TextView) {
            ((TextView) hint).setText(String.valueOf(badge));
        }
        // Nothing in this class hides the badge again.
        hint.setVisibility(View.VISIBLE);
    }
}
