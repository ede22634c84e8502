/*
 * Builds one Retrofit instance on first use, with a Gson converter and an RxJava call adapter, and
 * creates the HomeStoreRestAPI implementation from it. getInstance returns the shared provider,
 * and provideApi returns the same API object every time. The system property is read only once,
 * when the provider is built, so later changes to it have no effect.
 */
package com.dorlavik.consumerapp.network.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client of the process. The backend's address is the setting
 * "homestore.base_url" (a system property, ending in "/"); without it the backend on this machine
 * is used.
 */
public class RetrofitProvider {

    public static final String BASE_URL_SETTING = "homestore.base_url";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    /**
     * volatile makes any thread that sees a non-null value also see the fully constructed provider
     * and its API.
     */
    private static volatile RetrofitProvider mRetrofitProvider;
    private final HomeStoreRestAPI mHomeStoreRestAPI;

    private RetrofitProvider() {
        // Retrofit's baseUrl rejects a URL that does not end in "/", and that exception comes out
        // of the first getInstance call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mHomeStoreRestAPI = retrofit.create(HomeStoreRestAPI.class);
    }

    public static RetrofitProvider getInstance() {
        // The outer check skips the lock once the provider exists. The inner check, under the
        // lock, stops two threads that both saw null from each building a provider.
        if (mRetrofitProvider == null) {
            synchronized (RetrofitProvider.class) {
                if (mRetrofitProvider == null) {
                    mRetrofitProvider = new RetrofitProvider();
                }
            }
        }
        return mRetrofitProvider;
    }

    public HomeStoreRestAPI provideApi() {
        return mHomeStoreRestAPI;
    }
}
