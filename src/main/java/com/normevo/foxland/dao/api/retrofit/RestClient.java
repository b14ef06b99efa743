package com.normevo.foxland.dao.api.retrofit;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.normevo.foxland.dao.Configuration;

import com.squareup.okhttp.OkHttpClient;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

/**
 * Builds the WebServices of the club server. The base URL is the loaded club's application root
 * URL; before a club is loaded it is the club server setting (Configuration.getServerUrl()).
 */
public final class RestClient {

    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient();

    private static String builtFor;
    private static WebServices webServices;

    private RestClient() {
    }

    public static synchronized WebServices getWebServices() {
        String baseUrl = Configuration.getInstance().getBaseUrl();
        if (webServices == null || !baseUrl.equals(builtFor)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(HTTP_CLIENT)
                    .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            // whole numbers of a payload stay whole when it is converted to its model
                            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()))
                    .build();
            webServices = retrofit.create(WebServices.class);
            builtFor = baseUrl;
        }
        return webServices;
    }

    /** The calls sent and not yet answered (an answer is handed to the main thread first). */
    public static int callsInFlight() {
        return HTTP_CLIENT.getDispatcher().getRunningCallCount() + HTTP_CLIENT.getDispatcher().getQueuedCallCount();
    }
}
