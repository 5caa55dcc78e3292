/*
 * Turns an OkHttp response body into the converter's result type. The target class is read at run
 * time from the generic type argument of the concrete subclass. String results are returned as the
 * raw text, and any other class is parsed as JSON through JsonUtil.
 */
package android.support.v7.app.ActionBarDrawerToggle.json;

import android.support.v7.app.ActionBarDrawerToggle.converter.BaseResponseConverter;

import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

public abstract class JsonResponseConverter<T> extends BaseResponseConverter<T> {
    @Override
    public T convertResponse(Response response) throws Exception {
        // Reads the whole body into memory; an OkHttp body can be read only once.
        String responseStr = response.body().string();
        // T is taken from the concrete subclass's type argument
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        Class<T> clazz = (Class<T>) parameterizedType.getActualTypeArguments()[0];
        if (clazz == String.class) {
            return (T) responseStr;
        } else {
            return JsonUtil.fromJson(responseStr, clazz);
        }
    }
}
