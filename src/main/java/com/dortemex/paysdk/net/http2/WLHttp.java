/*
 * Static helpers that turn an HttpParams into a PostUtil call. POST sends the JSON from build(),
 * adding headers when any are listed, and GET appends readData() as query parameters.
 */
package com.dortemex.paysdk.net.http2;

import okhttp3.Headers;

public class WLHttp {

    public static void post(String url, HttpParams params, HttpCallback httpCallback ) {
        // An exception from build(), such as one for empty params, is only printed, so the
        // callback is never called.
        try {
            if (params.readHeaders()!=null && params.readHeaders().size()>0){
                PostUtil.getInstance().post(url, params.build(), httpCallback,Headers.of(params.readHeaders().toArray(new String[0])));
            }else{
                PostUtil.getInstance().post(url, params.build(), httpCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void get(String url, HttpParams params, HttpCallback httpCallback) {
        PostUtil.getInstance().get(url, params.readData(), httpCallback);
    }


}
