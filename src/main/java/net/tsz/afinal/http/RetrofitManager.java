/*
 * Builds Retrofit clients for numbered API hosts and hands out service proxies created from them.
 * A caller passes a host number to getInstance, which looks up that host's base URL through
 * ApiUrls, maps the number to an enum constant, and wraps that constant's Retrofit in a new
 * manager. Each enum constant lazily builds and caches one Retrofit, so repeated calls share it
 * until clear() drops every cache. Only createService is then used to turn an interface into a
 * working service.
 */
package net.tsz.afinal.http;

import android.text.TextUtils;

import app.api.ApiUrls;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.tsz.afinal.common.customConvert.CustomGsonConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitManager {
   /**
    * The Retrofit every service from this manager is created from; it is null when the host's base
    * URL was empty.
    */
   private Retrofit mRetrofit;

   private RetrofitManager(Retrofit retrofit) {
      this.mRetrofit = retrofit;
   }

   /**
    * Each call makes a new wrapper, but the Retrofit inside comes from the enum's cache, so two
    * managers for the same host share one Retrofit.
    */
   public static RetrofitManager getInstance(int api) {
      Retrofit retrofit = RetrofitManager.getRetrofitObj(api);
      return new RetrofitManager(retrofit);
   }

   private static Retrofit getRetrofitObj(int api) {
      String url = ApiUrls.getBaseUrl(api);
      // An empty or null base URL skips the switch and returns null instead of building a client.
      if (!TextUtils.isEmpty(url)) {
         switch (api) {
            case 1:
               return RetrofitManager.RetrofitObj.HOST_TUHU_API.getInstance(OkHttpWrapper.getInstance());
            case 2:
               return RetrofitManager.RetrofitObj.HOST_TUHU_ITEM.getInstance(OkHttpWrapper.getInstance());
            case 3:
               return RetrofitManager.RetrofitObj.HOST_TUHU_BY.getInstance(OkHttpWrapper.getInstance());
            case 4:
               return RetrofitManager.RetrofitObj.HOST_HUSHUO_API.getInstance(OkHttpWrapper.getInstance());
            // Any unlisted number, such as 5 or 17, falls back to HOST_TUHU_API; placing default
            // among the cases does not change which case matches.
            default:
               return RetrofitManager.RetrofitObj.HOST_TUHU_API.getInstance(OkHttpWrapper.getInstance());
            case 6:
               return RetrofitManager.RetrofitObj.HOST_TUHU_HB.getInstance(OkHttpWrapper.getInstance());
            case 7:
               return RetrofitManager.RetrofitObj.HOST_TUHUHUO_WORD.getInstance(OkHttpWrapper.getInstance());
            case 8:
               return RetrofitManager.RetrofitObj.HOST_TUHU_MAINT.getInstance(OkHttpWrapper.getInstance());
            case 9:
               return RetrofitManager.RetrofitObj.HOST_GATE_WAY.getInstance(OkHttpWrapper.getInstance());
            case 10:
               return RetrofitManager.RetrofitObj.HOST_OTO_API.getInstance(OkHttpWrapper.getInstance());
            case 11:
               return RetrofitManager.RetrofitObj.HOST_TUHUHUO_JAVA.getInstance(OkHttpWrapper.getInstance());
            case 12:
               return RetrofitManager.RetrofitObj.HOST_TIRE_GATE_WAY.getInstance(OkHttpWrapper.getInstance());
            case 13:
               return RetrofitManager.RetrofitObj.HOST_MKT_GATE_WAY.getInstance(OkHttpWrapper.getInstance());
            case 14:
               return RetrofitManager.RetrofitObj.HOST_TUHU_ACTIVITY.getInstance(OkHttpWrapper.getInstance());
            case 15:
               return RetrofitManager.RetrofitObj.HOST_HICAR_ROAD.getInstance(OkHttpWrapper.getInstance());
            // Only this host is built with the resource client rather than the shared API client.
            case 16:
               return RetrofitObj.RES_DOWNLOAD.getInstance(OkHttpWrapper.getResClient());
         }
      }

      return null;
   }

   /**
    * Clears the cached Retrofit of every host.
    */
   public static void clear() {
      // Once cleared, the next getInstance rebuilds each Retrofit, reading the base URL from
      // ApiUrls again.
      RetrofitManager.RetrofitObj.HOST_TUHU_API.clearInstance();
      RetrofitManager.RetrofitObj.HOST_TUHU_ITEM.clearInstance();
      RetrofitManager.RetrofitObj.HOST_TUHU_BY.clearInstance();
      RetrofitManager.RetrofitObj.HOST_HUSHUO_API.clearInstance();
      RetrofitManager.RetrofitObj.HOST_TUHU_HB.clearInstance();
      RetrofitManager.RetrofitObj.HOST_TUHUHUO_WORD.clearInstance();
      RetrofitManager.RetrofitObj.HOST_TUHUHUO_JAVA.clearInstance();
      RetrofitManager.RetrofitObj.HOST_TUHU_MAINT.clearInstance();
      RetrofitManager.RetrofitObj.HOST_GATE_WAY.clearInstance();
      RetrofitManager.RetrofitObj.HOST_TIRE_GATE_WAY.clearInstance();
      RetrofitManager.RetrofitObj.HOST_OTO_API.clearInstance();
      RetrofitManager.RetrofitObj.HOST_MKT_GATE_WAY.clearInstance();
      RetrofitManager.RetrofitObj.HOST_TUHU_ACTIVITY.clearInstance();
      RetrofitManager.RetrofitObj.HOST_HICAR_ROAD.clearInstance();
      RetrofitManager.RetrofitObj.RES_DOWNLOAD.clearInstance();
   }

   /**
    * Fails with a NullPointerException when getInstance was given a host whose base URL was empty.
    */
   public <T> T createService(Class<T> clazz) {
      return this.mRetrofit.create(clazz);
   }

   public static enum RetrofitObj {
      HOST_TUHU_API(1),
      HOST_TUHU_ITEM(2),
      HOST_TUHU_BY(3),
      HOST_HUSHUO_API(4),
      HOST_TUHU_HB(6),
      HOST_TUHUHUO_WORD(7),
      HOST_TUHUHUO_JAVA(11),
      HOST_TUHU_MAINT(8),
      HOST_GATE_WAY(9),
      HOST_TIRE_GATE_WAY(12),
      HOST_OTO_API(10),
      HOST_MKT_GATE_WAY(13),
      HOST_TUHU_ACTIVITY(14),
      HOST_HICAR_ROAD(15),
      /**
       * Carries value 1, so its Retrofit uses host 1's base URL while keeping its own cache and
       * client.
       */
      RES_DOWNLOAD(1);

      public final int value;
      /**
       * Holds the cached Retrofit; it is reset only by clearInstance, and nothing locks it, so
       * concurrent first calls may each build one.
       */
      public Retrofit mInstance;

      private RetrofitObj(int value) {
         this.value = value;
      }

      public int value() {
         return this.value;
      }

      /**
       * The client argument is used only on the first build; later calls return the cached
       * Retrofit whatever client is passed.
       */
      private Retrofit getInstance(OkHttpClient client) {
         if (this.mInstance == null) {
            GsonBuilder builder = new GsonBuilder();
            // "HH" is the 24-hour field, so 13:05 is parsed and written as 13:05.
            Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            // Retrofit asks converter factories in the order added and uses the first that handles
            // a type, so the custom Gson converter is asked before scalars and plain Gson.
            this.mInstance = (new Retrofit.Builder()).client(client).baseUrl(ApiUrls.getBaseUrl(this.value)).addConverterFactory(CustomGsonConverterFactory.create(gson)).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
         }

         return this.mInstance;
      }

      public void clearInstance() {
         this.mInstance = null;
      }
   }
}
