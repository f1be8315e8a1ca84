/*
 * Base for response converters that keep the shared Gson instance for their subclasses to use.
 */
package net.tsz.afinal.common.customConvert;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public abstract class CustomAbstractResponseConverter<T> implements Converter<ResponseBody, T> {

    protected Gson gson;

    public CustomAbstractResponseConverter(Gson gson) {
        this.gson = gson;
    }
}
