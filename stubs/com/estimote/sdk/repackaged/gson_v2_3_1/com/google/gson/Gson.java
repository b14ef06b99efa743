// Stand-in for the beacon SDK's unserved repackaged Gson: hands each call on to the served Gson.
package com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson;

public final class Gson {

    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
