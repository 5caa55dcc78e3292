/*
 * Keeps the logged-in user's cookie string, the session id parsed from it, and the user info. The
 * constructor restores the user info from TimeCache, rebuilds the cookie and session id from the
 * stored cookies, and builds a Retrofit client on the shared OkHttp client and base URL. setCookie
 * and loadSessionId parse the same way: they split on semicolons and take the first piece that
 * contains the session marker, with the marker text removed.
 */
package android.support.v7.app.ActionBarDrawerToggle.manager;

import android.support.v7.app.ActionBarDrawerToggle.api.ApiService;
import android.support.v7.app.ActionBarDrawerToggle.cache.TimeCache;
import retrofit2.converter.gson.GsonConverterFactory;
import android.support.v7.app.ActionBarDrawerToggle.http.HttpClientHolder;
import android.support.v7.app.ActionBarDrawerToggle.listener.BatteryMarker;
import retrofit2.Retrofit;
import android.support.v7.app.ActionBarDrawerToggle.permission5.SharedPrefs;
import android.text.TextUtils;

import com.norletia.partner.bean.response.UserInfo;

import java.util.HashSet;

import okhttp3.OkHttpClient;

/**
 * 管理用户会话相关信息
 */
public class UserSession implements BatteryMarker {
    
    public String sessionId;
    public String cookie = "";

    public static UserSession instance;
    public UserInfo userInfo;

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    public UserSession() {
        sessionId = "";
        // Passing false means restoring the cached user does not write the auto-login flag.
        // setUserInfo also saves the user back to TimeCache.
        setUserInfo(TimeCache.getUserInfo(), false);
        SharedPrefs.getGlobalPreferences().getBoolean("canautoLogin", true);
        loadSessionId();
        initApi();
    }

    /**
     * 设置Cookie
     * @param cookieString Cookie字符串
     */
    public void setCookie(String cookieString) {
        // Empty or null input leaves both the cookie and the session id unchanged. Example:
        // "a=1;SHAREJSESSIONID=xyz" splits into "a=1" and "SHAREJSESSIONID=xyz", which gives the
        // session id "xyz". With no marker present, the previous session id is kept.
        if (TextUtils.isEmpty(cookieString)) return;
        this.cookie = cookieString;
        String sessionId = this.sessionId;
        
        String[] cookies = cookieString.split(";");
        if (cookies.length > 0) {
            for (String cookie : cookies) {
                if (cookie.contains("SHAREJSESSIONID=")) {
                    sessionId = cookie.replace("SHAREJSESSIONID=", "");
                    break;
                }
            }
        }
        
        this.sessionId = sessionId;
    }

    public void initApi() {
        OkHttpClient ocb = HttpClientHolder.getInstance().getClient();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(ocb);
        builder.baseUrl(HttpClientHolder.baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create());
        Retrofit api = builder.build();
        ApiService aS = api.create(ApiService.class);
    }

    public void clearSession() {
    }

    /**
     * 加载会话ID
     */
    public final void loadSessionId() {
        String realCookie = "";
        // The cast expects TimeCache to return a HashSet. The pieces are concatenated directly, in
        // the set's iteration order.
        HashSet<String> cookieSet = (HashSet<String>) TimeCache.getCookies();
        if (cookieSet != null) {
            for (String cook: cookieSet) {
                realCookie += cook;
            }
            this.cookie = realCookie;
            // 未找到SHAREJSESSIONID时保留拼接后的整个Cookie
            String sessionId = realCookie;
            // Example: stored pieces "SHAREJSESSIONID=abc;" and "path=/", joined in that order,
            // give "SHAREJSESSIONID=abc;path=/". The first split piece then yields the session id
            // "abc".
            String[] cookies = realCookie.split(";");
            if (cookies.length > 0) {
                for (String cookie : cookies) {
                    if (cookie.contains("SHAREJSESSIONID=")) {
                        sessionId = cookie.replace("SHAREJSESSIONID=", "");
                        break;
                    }
                }
            }
            this.sessionId = sessionId;
            return;
        } else {
            // With no stored cookie set, the session id is reset to empty, while the cookie field
            // keeps its prior value.
            this.sessionId = "";
        }
    }

    /**
     * 设置用户信息
     * @param dom 用户信息对象
     * @param autoLog 是否自动登录
     */
    public void setUserInfo(UserInfo dom, boolean autoLog) {
        // Null is stored and saved as it is. The auto-login flag is only ever written as true, and
        // only for a non-null user when autoLog is set.
        userInfo = dom;
        TimeCache.saveUserInfo(userInfo);
        if (dom != null) {
            dom.getRoleId();
            if (autoLog) {
                SharedPrefs.getGlobalPreferences().putBoolean2("canautoLogin", true);
            }
        }
    }

    /**
     * 获取Cookie
     * @return Cookie字符串
     */
    public String getCookie() {
        return cookie;
    }
}
