package com.normevo.foxland.dao.api.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.normevo.foxland.callbacks.OnFetchData;
import com.normevo.foxland.dao.Response;

import java.lang.reflect.Type;

import retrofit.Callback;
import retrofit.Retrofit;

/**
 * Hands a WebServices reply to an OnFetchData: a valid payload is first converted to the model
 * type the caller casts getResponse() to; a failed call, or a payload that does not convert,
 * becomes an invalid Response.
 */
public class CallbackAdapter implements Callback<Response> {

    public static final String NETWORK_ERROR_NO_INTERNET_CONNECTION =
            "Unable to reach the club server. Please check your internet connection.";

    private static final Gson GSON = new Gson();

    private final Type type;
    private final OnFetchData callBack;

    /**
     * @param type the payload's model type, or null to keep it as it came
     */
    public CallbackAdapter(Type type, OnFetchData callBack) {
        this.type = type;
        this.callBack = callBack;
    }

    @Override
    public void onResponse(retrofit.Response<Response> reply, Retrofit retrofit) {
        callBack.receivedData(convert(reply, type));
    }

    @Override
    public void onFailure(Throwable t) {
        callBack.receivedData(new Response(false, NETWORK_ERROR_NO_INTERNET_CONNECTION, null));
    }

    /** The reply as the caller sees it, its payload converted to type. */
    public static Response convert(retrofit.Response<Response> reply, Type type) {
        Response body = reply.body();
        if (body == null) {
            return new Response(false, reply.message(), null);
        }
        if (type != null && body.getResponse() != null) {
            try {
                body.setResponse(GSON.fromJson(GSON.toJsonTree(body.getResponse()), type));
            } catch (JsonParseException e) {
                return new Response(false, "The club server's reply could not be read.", null);
            }
        }
        return body;
    }
}
