package com.brinetra.all.net;

import com.brinetra.all.util.ConfigUtil;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {

    private static ApiService sApiService;
    private static String sBaseUrl;

    /**
     * Built on first use against ConfigUtil.sCurrentBaseUrl, and built again once that URL changes.
     */
    public static synchronized ApiService getApiService() {
        String baseUrl = ConfigUtil.sCurrentBaseUrl;
        if (sApiService == null || !baseUrl.equals(sBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .hostnameVerifier(new MyHostnameVerifier())
                    .build();
            sApiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
            sBaseUrl = baseUrl;
        }
        return sApiService;
    }
}
