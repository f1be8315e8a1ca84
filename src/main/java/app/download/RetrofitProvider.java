/*
 * Builds one Retrofit instance on first use, with EwManager's OkHttp client, a scalars converter
 * ahead of a Gson converter with a fixed date pattern, and RxJava 2 call adapters.
 */
package app.download;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.callback.EwManager;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitProvider {
    public static Retrofit retrofit;

    /**
     * Once built, the cached instance is returned and the baseUrl of later calls has no effect.
     */
    public static Retrofit getRetrofit(String baseUrl) {
        if (retrofit != null) {
            return retrofit;
        }
        GsonBuilder builder = new GsonBuilder();
        // HH is the 24-hour clock, so 13:05 is written as 13:05.
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        Gson gson = builder.create();

        // Retrofit tries converter factories in the order added, so string and primitive bodies go
        // to the scalars converter before Gson.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(EwManager.getInstance().getOkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit;
    }
}
