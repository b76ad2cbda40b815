/*
 * postAccount and postPay add a path to the current host from BBAccountCenter, and params builds
 * the JSON body. post sends the body through one Retrofit service created on first use and parses
 * the raw JSON into a BaseResponse of the requested data type. The host is read on every call, so
 * a host change takes effect on the next request.
 */
package com.ralbetec.android.account.base.mvp;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.BaseResponse;

import java.lang.reflect.Type;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Base of the account models: their services take full URLs made from the account host, and every
 * call is one POST signed with the business header, whose answer's data is read as the call's type.
 */
public class BaseModel {
    /**
     * One Gson instance shared by all models. It parses answers and turns non-primitive param
     * values into JSON trees.
     */
    private static final Gson GSON = new Gson();
    /**
     * Created on first use in service() and then reused by this model.
     */
    private Service service;

    /**
     * @return the account service's base URL, ending with a slash
     */
    protected String getHost() {
        return BBAccountCenter.getDefault().getHost();
    }

    /**
     * @return the pay service's base URL, ending with a slash
     */
    protected String getPayHost() {
        return BBAccountCenter.getDefault().getPayHost();
    }

    /** POSTs body (a JsonObject or a request bean) to url; the answer's data is read as dataType. */
    protected <T> Observable<BaseResponse<T>> post(String url, Object body, Type dataType) {
        // Builds the response type at runtime, because the Retrofit method returns an untyped
        // JsonElement. For example, listOf(GoldInfo.class) gives BaseResponse<List<GoldInfo>>.
        Type responseType = TypeToken.getParameterized(BaseResponse.class, dataType).getType();
        // Parsing runs inside map, so a malformed body reaches the subscriber as an error instead
        // of being thrown at call time.
        return service().post(url, body).map(json -> GSON.<BaseResponse<T>>fromJson(json, responseType));
    }

    /** POSTs the name/value pairs to the account service's path. */
    protected <T> Observable<BaseResponse<T>> postAccount(String path, Type dataType, Object... namesAndValues) {
        // The host already ends with a slash, so the path is joined without a separator: "h/" +
        // "a/b" gives "h/a/b".
        return post(getHost() + path, params(namesAndValues), dataType);
    }

    /** POSTs the name/value pairs to the pay service's path. */
    protected <T> Observable<BaseResponse<T>> postPay(String path, Type dataType, Object... namesAndValues) {
        return post(getPayHost() + path, params(namesAndValues), dataType);
    }

    /** A request body of name/value pairs, in order; other values than numbers, booleans and strings go as JSON. */
    public static JsonObject params(Object... namesAndValues) {
        JsonObject json = new JsonObject();
        // Reads the arguments in pairs. A trailing name with no value is ignored, so ("a", 1, "b")
        // gives {"a":1}. A repeated name keeps its last value.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            // Each name must be a String, or the cast throws ClassCastException.
            String name = (String) namesAndValues[i];
            Object value = namesAndValues[i + 1];
            if (value instanceof Number) {
                json.addProperty(name, (Number) value);
            } else if (value instanceof Boolean) {
                json.addProperty(name, (Boolean) value);
            } else if (value == null || value instanceof String) {
                json.addProperty(name, (String) value);
            } else {
                // Beans, lists and other objects become nested JSON through Gson.
                json.add(name, GSON.toJsonTree(value));
            }
        }
        return json;
    }

    /** The type List&lt;item&gt;, for list data. */
    protected static Type listOf(Type item) {
        return TypeToken.getParameterized(java.util.List.class, item).getType();
    }

    /**
     * Synchronized, so concurrent first calls create only one service.
     */
    private synchronized Service service() {
        if (service == null) {
            service = BBNetwork.getInstance().create(Service.class);
        }
        return service;
    }

    public interface Service {
        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<JsonElement> post(@Url String url, @Body Object body);
    }
}
