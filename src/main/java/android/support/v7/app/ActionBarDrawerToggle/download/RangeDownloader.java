package android.support.v7.app.ActionBarDrawerToggle.download;

import android.support.v7.app.ActionBarDrawerToggle.http.GET;
import android.support.v7.app.ActionBarDrawerToggle.http.Header;
import android.support.v7.app.ActionBarDrawerToggle.http.Headers;
import android.support.v7.app.ActionBarDrawerToggle.http.Streaming;
import android.support.v7.app.ActionBarDrawerToggle.http.Url;
import android.support.v7.app.ActionBarDrawerToggle.rx.RxTimer;

import okhttp3.ResponseBody;

/**
 * The RANGE header takes an HTTP byte range; header names are case-insensitive. For example,
 * "bytes=1000-" requests everything from offset 1000.
 */
public interface RangeDownloader {

    @Headers("Content-type:application/octet-stream")
    @Streaming @GET RxTimer<ResponseBody> downloadRange(@Header("RANGE") String range, @Url String url);
}
