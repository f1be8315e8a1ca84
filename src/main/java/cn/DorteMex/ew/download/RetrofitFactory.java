/*
 * Lazily builds one shared Retrofit on AppHolder's getHttpClient, with scalar and Gson converters
 * and an RxJava 2 call adapter.
 */
package cn.DorteMex.ew.download;

import cn.DorteMex.ew.config.AppHolder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitFactory {

  private RetrofitFactory() {
  }

  private static Retrofit retrofit;

  public static Retrofit getRetrofit(String baseUrl) {
    // Once built, the cached instance is returned and the baseUrl argument is ignored, so the
    // first caller's base URL applies to all.
    if (retrofit != null) {
      return retrofit;
    }

    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    retrofit = new Retrofit.Builder().baseUrl(baseUrl)
            .client(AppHolder.getInstance().getHttpClient())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();

    return retrofit;
  }
}
