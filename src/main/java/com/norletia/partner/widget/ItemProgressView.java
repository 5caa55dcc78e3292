/*
 * Builds its children in code: a row holding the name, which takes all the width left over, and a
 * 20dp icon slot, with a 1px divider below the row. A new item starts in the running state, with
 * the spinner shown and the check hidden. setCompleted swaps the two, and markLast hides the
 * divider.
 */
package com.norletia.partner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One row of a step list: the step name, a spinner while the step runs and a check mark once it
 * is completed. A thin line separates it from the next row unless it is marked last.
 */
public class ItemProgressView extends LinearLayout {

    public TextView nameView;
    public ProgressBar progressBar;
    public ImageView doneView;
    public View divider;

    public ItemProgressView(Context context) {
        this(context, null);
    }

    public ItemProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Both sizes are converted from dp with dp(), which rounds to the nearest pixel.
        int padding = dp(16);
        int iconSize = dp(20);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, 0, padding, 0);

        nameView = new TextView(context);
        nameView.setTextSize(15);
        // Zero width with weight 1 makes the name take all the leftover width, which pushes the
        // icons to the right edge.
        row.addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        row.addView(progressBar, new LayoutParams(iconSize, iconSize));

        doneView = new ImageView(context);
        doneView.setImageResource(android.R.drawable.checkbox_on_background);
        doneView.setVisibility(GONE);
        // The spinner and the check sit side by side, but only one of them is ever visible.
        row.addView(doneView, new LayoutParams(iconSize, iconSize));

        // Zero height with weight 1 lets the row fill the item's height, minus the 1px divider.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        divider = new View(context);
        // Black at alpha 0x1F, about 12% opacity.
        divider.setBackgroundColor(0x1F000000);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public void setItemName(String name) {
        nameView.setText(name);
    }

    public void markLast() {
        divider.setVisibility(GONE);
    }

    public void setCompleted(boolean completed) {
        // Passing false returns the item to the running state.
        progressBar.setVisibility(completed ? GONE : VISIBLE);
        doneView.setVisibility(completed ? VISIBLE : GONE);
    }

    public final int dp(float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 20dp at density
        // 2.625 gives 52.5 + 0.5 = 53.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
