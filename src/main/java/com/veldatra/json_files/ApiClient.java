package com.veldatra.json_files;

import android.os.Handler;
import android.os.Looper;

import com.veldatra.Constant.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service for the sign-up calls, on the backend address of Constants.
 */
public class ApiClient {
    private static ApiInterface api;

    public static ApiInterface getApi() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(Constants.baseurl)
                    // answers are handled on the main thread, as the screens expect
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiInterface.class);
        }
        return api;
    }
}
