/*
 * Static pass-through for JSON: fromJson hands a string and target type to JsonDecoder, and toJson
 * hands any object to JsonEncoder.
 */
package com.alipay.sdk.m.json;

import com.alipay.sdk.m.codec.JsonDecoder;
import com.alipay.sdk.m.codec.JsonEncoder;

import java.lang.reflect.Type;

public abstract class JsonFacade
{
    public static final Object fromJson(String json, Type type)
    {
        return JsonDecoder.decode(json, type);
    }

    public static String toJson(Object value)
    {
        return JsonEncoder.encode(value);
    }
}
