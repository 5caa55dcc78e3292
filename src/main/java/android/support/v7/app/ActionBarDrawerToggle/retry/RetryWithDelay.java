/*
 * Turns a stream of errors into a stream of delays, the handler shape RxJava's retryWhen takes.
 * Each error is paired with its attempt number. A connection or timeout error then becomes a
 * timer, while any other error, or one past the retry limit, is re-emitted as the error itself.
 */
package android.support.v7.app.ActionBarDrawerToggle.retry;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import android.util.Log;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RetryWithDelay implements Function<Observable<? extends Throwable>, ObservableSource<?>> {

  public int maxRetries = 3;
  public long retryDelay = 3000;
  public long retryIncrement = 3000;

  @Override
  public Observable<?> apply(Observable<? extends Throwable> attempt) {
    return attempt
        .zipWith(Observable.range(1, maxRetries + 1), new BiFunction<Throwable, Integer, RetryAttempt>() {
          @Override
          public RetryAttempt apply(Throwable throwable, Integer i) {
            return new RetryAttempt(throwable, i);
          }
        })
        .flatMap(new Function<RetryAttempt, ObservableSource<?>>() {
          @Override
          public ObservableSource<?> apply(RetryAttempt attempt) {
            if ((attempt.error instanceof ConnectException) ||
                (attempt.error instanceof SocketTimeoutException) ||
                (attempt.error instanceof TimeoutException)) {
              // Only counts 1 to maxRetries pass, so the last pairing (count 4 by default) always
              // rethrows.
              if (attempt.retryCount < maxRetries + 1) {
                Log.e("tag", "retry---->" + attempt.retryCount);
                // The delay grows by retryIncrement for each attempt: with the defaults, attempts
                // 1, 2 and 3 wait 3000, 6000 and 9000 ms.
                return Observable.timer(retryDelay + (attempt.retryCount - 1)
                    * retryIncrement, TimeUnit.MILLISECONDS);
              }
            }
            return Observable.error(attempt.error);
          }
        });
  }

  public class RetryAttempt {
    public int retryCount;
    public Throwable error;
    public RetryAttempt(Throwable throwable, int i) {
      retryCount = i;
      error = throwable;
    }
  }
}
