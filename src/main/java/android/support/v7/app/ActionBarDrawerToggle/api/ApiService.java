package android.support.v7.app.ActionBarDrawerToggle.api;

/**
 * The app's Retrofit service interface; UserSession creates it but calls no endpoint of it.
 */
public interface ApiService {
}
