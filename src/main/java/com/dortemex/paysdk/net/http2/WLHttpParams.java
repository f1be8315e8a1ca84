/*
 * Holds one request's body fields and headers. putParam fills a concurrent map that build()
 * serializes to a JSON object. addHeader appends the name and then the value to a list, the
 * alternating layout WLHttp passes to Headers.of.
 */
package com.dortemex.paysdk.net.http2;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Data and headers belong to each instance, so separate requests do not share or wipe each
 * other's parameters.
 */
public class WLHttpParams implements HttpParams {
    public Map<String, Object> data = new ConcurrentHashMap<String, Object>();
    public List<String> headers=  new CopyOnWriteArrayList<String>();
    public WLHttpParams() {
        data.clear();
        headers.clear();
    }

    @Override
    public String build() throws Exception {
        // At least one parameter is required; an empty map throws, so WLHttp.post then sends
        // nothing.
        if(data==null||data.size()==0){
            throw new Exception("WLHttpParams.data is null or the content.length is 0!");
        }
        String json = new Gson().toJson(data);
        return json;
    }

    @Override
    public HttpParams putParam(final String key, final String value) {
        // ConcurrentHashMap rejects null keys and null values with a NullPointerException.
        data.put(key,value);
        return this;
    }


    @Override
    public Map<String, Object> readData() {
        // Returns the live map rather than a copy, so changes made by the caller affect this
        // instance.
        return data;
    }
    @Override
    public HttpParams addHeader(String key, String value) {
        // Calling addHeader("a","b") and then addHeader("c","d") gives the list [a, b, c, d].
        headers.add(key);
        headers.add(value);
        return this;
    }

    @Override
    public List<String> readHeaders() {
        return headers;
    }
}
