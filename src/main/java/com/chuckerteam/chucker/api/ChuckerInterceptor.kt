/*
 * Passes every OkHttp request straight on to the rest of the chain and returns the response
 * untouched. The constructor arguments are ignored, and redactHeaders returns the same instance,
 * so builder-style setup still compiles.
 */
package com.chuckerteam.chucker.api

import android.content.Context
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An OkHttp interceptor that passes requests through unchanged.
 */
public class ChuckerInterceptor @JvmOverloads constructor(
    context: Context,
    collector: Any? = null,
    maxContentLength: Any? = null,
    headersToRedact: Any? = null,
) : Interceptor {

    /**
     * Returns this interceptor unchanged.
     */
    public fun redactHeaders(vararg names: String): ChuckerInterceptor = this

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Any IOException thrown by proceed goes up to the caller unchanged.
        val response = chain.proceed(request)

        return response
    }
}
