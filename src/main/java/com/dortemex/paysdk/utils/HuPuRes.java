/*
 * Maps request-method codes to base URLs.
 */
package com.dortemex.paysdk.utils;

public class HuPuRes {

    public static String BASE_URL = "http://172.16.21.44:8081";


    public final static int REQ_METHOD_GET_USERS = 1;
    public final static int REQ_METHOD_POST = 100000;

    public static String getUrl(int method, String url) {
        return getUrl(method);
    }

    /**
     * Only REQ_METHOD_GET_USERS maps to BASE_URL; any other code, REQ_METHOD_POST included, yields
     * an empty string.
     */
    public static String getUrl(int method) {
        String url = "";
        switch (method) {
            case REQ_METHOD_GET_USERS:
                url = BASE_URL;
                break;
            default:
                break;

        }
        return url;
    }


}
