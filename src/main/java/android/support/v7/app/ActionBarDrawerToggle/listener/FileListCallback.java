/*
 * Receives a list of AppFileItem entries when loaded and when removed, plus a single path's new
 * size as a double.
 */
package android.support.v7.app.ActionBarDrawerToggle.listener;

import android.support.v7.app.ActionBarDrawerToggle.base.BaseListener;

import com.cleaner.util.AppFileItem;

import java.util.List;

public interface FileListCallback extends BaseListener {

  void onFilesLoaded(List<AppFileItem> data);

  void onFilesRemoved(List<AppFileItem> data);

  void onSizeChanged(String path, double newSize);
}
