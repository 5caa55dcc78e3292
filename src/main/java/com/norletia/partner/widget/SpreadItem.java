/*
 * Lays out one horizontal row in code: a title that takes the spare width, the size text, and a
 * CheckBox. The checked state lives only in the CheckBox. isChecked treats a hidden box as
 * unchecked, so a row whose box is hidden never counts as selected, whatever state the box holds.
 */
package com.norletia.partner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One category row of a cleaning screen: its name, the size found and a box choosing whether it
 * is cleaned. Rows that open a detail page instead hide the box.
 */
public class SpreadItem extends LinearLayout {

    public TextView titleView;
    public TextView sizeView;
    public CheckBox checkBox;

    public SpreadItem(Context context) {
        this(context, null);
    }

    public SpreadItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16dp converted to pixels; the cast truncates instead of rounding.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);

        titleView = new TextView(context);
        titleView.setTextSize(15);
        // Zero width with weight 1 lets the title take the space the size text and the box leave.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        sizeView = new TextView(context);
        sizeView.setTextSize(14);
        addView(sizeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        checkBox = new CheckBox(context);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSize(String size) {
        sizeView.setText(size);
    }

    public void setCheckVisible(boolean visible) {
        checkBox.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isChecked() {
        // Returns false whenever the box is hidden, even if it was set checked earlier.
        return checkBox.getVisibility() == VISIBLE && checkBox.isChecked();
    }

    public void setChecked(boolean checked) {
        // Like any CompoundButton, it calls the listener only when the state actually changes; a
        // listener set afterwards is not called for this change.
        checkBox.setChecked(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // The listener is attached to the CheckBox itself, so its first argument is the box, not
        // this row.
        checkBox.setOnCheckedChangeListener(listener);
    }
}
