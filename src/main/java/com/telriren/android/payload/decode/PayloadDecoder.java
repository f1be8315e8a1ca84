package com.telriren.android.payload.decode;

import com.telriren.android.http.HttpUtil;

import java.util.Map;

public class PayloadDecoder extends HttpUtil {
    private static HttpCallback2 parser = new ConfigParser();

    public static String decode(String url, Map headers, Map params, byte[] datas, int timeout) throws Exception {
        return HttpUtil.post(url, headers, params, datas, timeout, parser);
    }
}
