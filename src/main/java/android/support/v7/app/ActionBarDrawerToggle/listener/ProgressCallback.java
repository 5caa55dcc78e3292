/*
 * Receives four kinds of double-valued reports: a progress tied to a name, a plain progress value,
 * a speed, and a ratio total.
 */
package android.support.v7.app.ActionBarDrawerToggle.listener;

import android.support.v7.app.ActionBarDrawerToggle.base.BaseListener;

public interface ProgressCallback extends BaseListener {

  void onNamedProgress(String name, double progress);

  /**
   * Percentage result
   *
   * @param result progress
   */
  void onProgress(double result);

  void onSpeed(double speed);

  void onRatio(double total);
}
