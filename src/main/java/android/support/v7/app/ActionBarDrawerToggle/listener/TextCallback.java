package android.support.v7.app.ActionBarDrawerToggle.listener;

import android.support.v7.app.ActionBarDrawerToggle.base.BaseListener;

/**
 * Like ResultCallback, but a separate type, so one class can implement both.
 */
public interface TextCallback extends BaseListener {

  /**
   * On operation result
   * @param ret     result value
   * @param msg     message
   */
  void onResultText(boolean ret, String msg);
}
