/*
 * Lets a caller set an enabled flag, a visible flag, two visibility flags together, or a status
 * text paired with a visibility flag.
 */
package android.support.v7.app.ActionBarDrawerToggle.listener;

import android.support.v7.app.ActionBarDrawerToggle.base.BaseListener;

public interface ToggleCallback extends BaseListener {

  void setEnabled(boolean toggle);

  void setVisible(boolean visible);

  void setStates(boolean visible, boolean countvisible);

  void showStatus(boolean visible, String text);
}
