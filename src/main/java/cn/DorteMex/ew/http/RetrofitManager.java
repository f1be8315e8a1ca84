/*
 * Builds a single Retrofit instance on the first call and returns that same instance on every
 * later call.
 */
package cn.DorteMex.ew.http;

import cn.DorteMex.ew.arch.EWSDK;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitManager {

    private static Retrofit instance;

    private RetrofitManager() {

    }

    public static Retrofit getRetrofit(String EWSDKBaseUrl) {
        // Once built, the instance is returned as is, so a different base URL passed on a later
        // call has no effect.
        if (instance != null) {
            return instance;
        }
        // Dates in JSON are parsed and written in this pattern.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        // The scalars converter is registered first, so String and primitive types are handled as
        // plain text while other bodies go to Gson. Calls can also be adapted to RxJava2 types.
        instance = new Retrofit.Builder()
                .baseUrl(EWSDKBaseUrl)
                .client(EWSDK.l().m())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return instance;
    }

}
