package android.support.v7.app.ActionBarDrawerToggle.converter;

import okhttp3.Response;

/**
 * Implementations may throw any Throwable, so every caller must catch Throwable rather than only
 * IOException.
 */
public interface ResponseConverter<T> {

  /**
   * Convert http response to bean
   * @param response  response from server
   * @return          bean object
   * @throws Throwable
   */
  T convert(Response response) throws Throwable;

}
