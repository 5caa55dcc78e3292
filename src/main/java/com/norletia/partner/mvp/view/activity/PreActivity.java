/*
 * Finishes during onCreate, so no layout is ever set.
 */
package com.norletia.partner.mvp.view.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * The "pretend active" screen PretendActiveManager opens after an unlock: it brings the app to
 * the foreground for a moment and closes itself at once, showing nothing.
 */
public class PreActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
        // The 0, 0 pair plays no exit animation, so the close is not seen.
        overridePendingTransition(0, 0);
    }
}
