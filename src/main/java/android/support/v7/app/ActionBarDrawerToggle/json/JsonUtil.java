/*
 * Keeps one shared Gson instance; fromJson maps a JSON string onto the given class through it.
 */
package android.support.v7.app.ActionBarDrawerToggle.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

public class JsonUtil {

    public static final Gson gson = new Gson();
    private static final JsonParser parser = new JsonParser();
    private static final Gson gsonReadable = new GsonBuilder().setPrettyPrinting().create();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
