package android.support.v7.app.ActionBarDrawerToggle.listener;

import android.support.v7.app.ActionBarDrawerToggle.base.BaseListener;

/**
 * result carries success or failure; msg comes with it in the same call.
 */
public interface ResultCallback extends BaseListener {

  /**
   * On operation result
   * @param result  result value
   * @param msg     message
   */
  void onStatus(boolean result, String msg);
}
