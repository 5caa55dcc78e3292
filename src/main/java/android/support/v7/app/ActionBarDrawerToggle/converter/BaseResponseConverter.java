/*
 * Turns ResponseConverter's convert into a call to an abstract convertResponse, so subclasses only
 * map an OkHttp Response to T. Exceptions they throw pass through convert unchanged.
 */
package android.support.v7.app.ActionBarDrawerToggle.converter;

import okhttp3.Response;

/**
 * Base of the response converters: convert hands the response to the subclass's convertResponse.
 */
public abstract class BaseResponseConverter<T> implements ResponseConverter<T> {

    @Override
    public T convert(Response response) throws Throwable {
        return convertResponse(response);
    }

    public abstract T convertResponse(Response response) throws Exception;
}
