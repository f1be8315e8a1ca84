package com.dortemex.paysdk.net.http2;

import java.util.List;
import java.util.Map;

/**
 * Parameters are sent as a JSON body for POST and as query pairs for GET.
 */
public interface HttpParams {
    /**
     * 将所有的请求参数构建成Json字符串
     */
    String build() throws Exception;



    /**
     * 向传送到服务器的对象中添加json 字符串型的数据
     */
    HttpParams putParam(String key, String value);

    /**
     * 读取所有的数据
     */
    Map<String, Object> readData();

    /**
     * 添加请求头
     *
     * @param key   header的 key
     * @param value ("content-type", "application/json")
     */
    HttpParams addHeader(String key, String value);

    /**
     * Entries alternate key and value, so the list length is always even.
     */
    List<String> readHeaders();

}
