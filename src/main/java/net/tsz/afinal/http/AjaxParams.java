package net.tsz.afinal.http;

import org.apache.http.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * The form parameters of one request, kept sorted by name: OkhttpReqAgent sends them as a form
 * body or a query string, and the request signers read the values in that order.
 */
public class AjaxParams {

    private static final String ENCODING = "UTF-8";

    protected ConcurrentSkipListMap<String, String> urlParams;

    public AjaxParams() {
        urlParams = new ConcurrentSkipListMap<>();
    }

    public AjaxParams(String key, String value) {
        this();
        put(key, value);
    }

    /** Sets a parameter; a null name or value is left out, as the map holds no nulls. */
    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    public void remove(String key) {
        urlParams.remove(key);
    }

    public void removeAll() {
        urlParams.clear();
    }

    public ConcurrentSkipListMap<String, String> getUrlParams() {
        return urlParams;
    }

    public List<BasicNameValuePair> getParamsList() {
        List<BasicNameValuePair> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            list.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        return list;
    }

    /** The parameters URL-encoded as name=value pairs joined by '&'. */
    public String getParamString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, ENCODING);
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
