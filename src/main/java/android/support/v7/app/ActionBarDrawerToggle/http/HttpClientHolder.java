/*
 * Keeps one lazily created holder with one OkHttpClient in default configuration. getInstance is
 * synchronized, so concurrent first calls share a single instance, and baseUrl stays null until it
 * is set.
 */
package android.support.v7.app.ActionBarDrawerToggle.http;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttpClient the app's Retrofit services share, and the server address they use.
 */
public class HttpClientHolder {

    public static String baseUrl;

    public static HttpClientHolder instance;

    public final OkHttpClient client = new OkHttpClient();

    public static synchronized HttpClientHolder getInstance() {
        if (instance == null) {
            instance = new HttpClientHolder();
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
