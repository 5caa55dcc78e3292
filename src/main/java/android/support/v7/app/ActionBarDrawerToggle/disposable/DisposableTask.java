package android.support.v7.app.ActionBarDrawerToggle.disposable;

import android.os.Looper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A Disposable whose cleanup in runTask runs at most once, always on the main thread.
 */
public abstract class DisposableTask implements Disposable {
  /** Indicates if a task has been disposed. */
  public final AtomicBoolean disposed = new AtomicBoolean();

  /**
   * Called once, on the main thread, when the task is disposed.
   */
  public abstract void runTask();


  @Override
  public final void dispose() {
    // Only the first caller wins the compareAndSet; repeated or concurrent calls return without
    // effect.
    if (!disposed.compareAndSet(false, true)) return;

    // On the main thread the task runs at once, before dispose returns.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      // Prevent unnecessary scheduling
      runTask();
      return;
    }

    // From other threads the task is posted, so isDisposed is already true before runTask runs.
    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
      @Override
      public void run() {
        runTask();
      }
    });
  }

  @Override
  public final boolean isDisposed() {
    return disposed.get();
  }
}
