/*
 * Callback contract for code that adjusts an OkHttp client builder.
 */
package cn.dortemex.gohttp.b;

import okhttp3.OkHttpClient;

public interface ClientConfigurer {
    void config(OkHttpClient.Builder builder);
}
