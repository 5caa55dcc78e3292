/*
 * Bundles the outcome of an OkHttp call: the Call, its Response and any Throwable, built through
 * the failure and success factories. getMessage and getCode read from the stored Response and fall
 * back to null and -1 when no Response was set.
 */
package android.support.v7.app.ActionBarDrawerToggle.network;

import okhttp3.Call;
import okhttp3.Response;

public final class ApiResult<T> {
  public Throwable error;
  public Call call;
  public Response response;

  public void setSuccessful(boolean isSuccessful) {

  }

  public void setData(T data) {

  }

  public Throwable getError() {
    return error;
  }

  public Call getCall() {
    return call;
  }

  public Response getResponse() {
    return response;
  }

  public String getMessage() {
    if (response == null) {
      return null;
    }
    return response.message();
  }

  /**
   * -1 marks a result with no Response, for example a failure built with a null response because
   * the request never got an answer.
   */
  public int getCode() {
    if (response == null) {
      return -1;
    }
    return response.code();
  }

  /**
   * Sets call, response and error and passes data to nothing. success is the mirror image: it
   * passes data and sets no error.
   */
  public static <T> ApiResult<T> failure(boolean isSuccessful, Call call, Response response, Throwable error) {
    ApiResult<T> apiResult = new ApiResult<>();
    apiResult.setSuccessful(isSuccessful);
    apiResult.setCall(call);
    apiResult.setResponse(response);
    apiResult.setError(error);
    return apiResult;
  }

  public static <T> ApiResult<T> success(boolean isSuccessful, T data, Call call, Response response) {
    ApiResult<T> apiResult = new ApiResult<>();
    apiResult.setSuccessful(isSuccessful);
    apiResult.setData(data);
    apiResult.setCall(call);
    apiResult.setResponse(response);
    return apiResult;
  }

  public void setError(Throwable error) {
    this.error = error;
  }

  public void setCall(Call call) {
    this.call = call;
  }

  public void setResponse(Response response) {
    this.response = response;
  }
}
