/*
 * Declares a Retrofit call that streams a file from any URL as an RxJava Observable of the body,
 * sending the caller's value as the RANGE header.
 */
package android.support.v7.app.ActionBarDrawerToggle.download;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface RangeDownloader {

    @Headers("Content-type:application/octet-stream")
    @Streaming @GET Observable<ResponseBody> downloadRange(@Header("RANGE") String range, @Url String url);
}
