/*
 * Extends BaseListener without adding any methods of its own to it.
 */
package android.support.v7.app.ActionBarDrawerToggle.listener;

import android.support.v7.app.ActionBarDrawerToggle.base.BaseListener;

public interface SignalCallback extends BaseListener {
}
