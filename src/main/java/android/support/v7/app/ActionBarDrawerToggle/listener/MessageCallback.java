package android.support.v7.app.ActionBarDrawerToggle.listener;

import android.support.v7.app.ActionBarDrawerToggle.base.BaseListener;

/**
 * Receives one text message per call, with no status flag.
 */
public interface MessageCallback extends BaseListener {

  /**
   * On get message
   * @param msg message
   */
  void onText(String msg);
}
