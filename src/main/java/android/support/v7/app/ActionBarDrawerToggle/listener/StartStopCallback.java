/*
 * Receives a start notice and a stop notice, neither carrying any arguments.
 */
package android.support.v7.app.ActionBarDrawerToggle.listener;

import android.support.v7.app.ActionBarDrawerToggle.base.BaseListener;

public interface StartStopCallback extends BaseListener {

  void onStart();

  void onStop();
}
