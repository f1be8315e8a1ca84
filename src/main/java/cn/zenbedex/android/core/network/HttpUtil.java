package cn.zenbedex.android.core.network;

import android.text.TextUtils;

import cn.DorteMex.util.StringUtils;

import cn.zenbedex.android.core.device2.StoragePathCache;
import cn.zenbedex.android.shell.utils.BoxUtil;
import cn.zenbedex.android.shell.utils.LogUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class HttpUtil {
    static final HostnameVerifier hostnameVerifier = new DomainHostnameVerifier();

    private static void configureConnection(HttpURLConnection connection, String userAgent) {
        connection.setRequestProperty(decodeString("", 111), userAgent);
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setDoOutput(true);
    }

    private static String postRequest(URL url, byte[] postData, String userAgent, int which) throws Exception {
        HttpURLConnection connection;
        if (url.getProtocol().toLowerCase().equals(decodeString("", 86))) {
            HttpsURLConnection sslConnection = (HttpsURLConnection) url.openConnection(Proxy.NO_PROXY);
            if (which == 1) {
                trustAllSsl(sslConnection);
            } else if (which ==2 ) {
                sslConnection.setHostnameVerifier(hostnameVerifier);
            }
            connection = sslConnection;
        } else {
            connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        }
        configureConnection(connection,userAgent);
        BoxUtil.getdata(connection, postData);
        connection.setRequestMethod(decodeString("", 71));
        OutputStream os = connection.getOutputStream();
        os.write(postData);
        os.flush();
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            String err = decodeString("", 7) + code;
            LogUtil.err(err);
            return err;
        }
        try {
            Map<String, List<String>> headerFields = connection.getHeaderFields();
            if (headerFields != null) {
                List<String> headers = headerFields.get(decodeString("", 118));
                if (headers != null && headers.size() > 0) {
                    for (int k = 0, len = headers.size(); k < len; k++) {
                        String headerValue = headers.get(k);
                        if (headerValue.contains(decodeString("", 23))) {
                            String[] split = headerValue.split(decodeString("", 31));
                            for (String statusLine : split) {
                                if (statusLine.startsWith(decodeString("", 107))) {
                                    final String cookiePath = statusLine.substring(5, statusLine.length());
                                    if (!TextUtils.isEmpty(cookiePath)) {
                                        StoragePathCache.getInstance().setCachedPath(cookiePath);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        InputStream is = connection.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, decodeString("", 73)));
        StringBuilder responseBuilder = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            responseBuilder.append(line);
        }
        is.close();
        os.close();
        return responseBuilder.toString();
    }

    public static String postForm(String url, Map paramMap, byte[] rawData, int which) throws Exception {
        StringBuilder paramBuilder = new StringBuilder();
        for (Map.Entry e : (Set<Map.Entry>) paramMap.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            paramBuilder.append((String) e.getKey());
            paramBuilder.append(decodeString("", 126));
            paramBuilder.append(URLEncoder.encode((String) e.getValue(), decodeString("", 90)));
            paramBuilder.append(decodeString("", 107));
        }
        if (!paramMap.isEmpty()) {
            StringUtils.trimTail(paramBuilder, -1);
        }
        String targetUrl = StringUtils.toBuilder(url)
                .append(decodeString("", 32))
                .append(paramBuilder.toString()).toString();
        URL requestUrl = new URL(targetUrl);
        return postRequest(requestUrl, rawData, decodeString("", 61), which);
    }

    public static String buildQueryUrl(String url, Map paramMap) throws Exception {
        StringBuilder paramBuilder = new StringBuilder();
        for (Map.Entry e : (Set<Map.Entry>) paramMap.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            paramBuilder.append((String) e.getKey());
            paramBuilder.append(decodeString("", 2));
            paramBuilder.append(URLEncoder.encode((String) e.getValue(), decodeString("", 12)));
            paramBuilder.append(decodeString("", 112));
        }
        if (!paramMap.isEmpty()) {
            StringUtils.trimTail(paramBuilder, -1);
        }
        String targetUrl = StringUtils.toBuilder(url)
                .append(decodeString("", 18))
                .append(paramBuilder.toString()).toString();
        return targetUrl;
    }

    public static void trustAllSsl(HttpsURLConnection connection) {
        SSLSocketFactory factory = null;
        try {
            SSLContext context = SSLContext.getInstance(decodeString("", 82));
            context.init(null, null, null);
            factory = context.getSocketFactory();
        } catch (Exception e) {

        }

        if (factory == null) {
            throw new IllegalArgumentException(decodeString("",
                    55));
        }

        connection.setSSLSocketFactory(factory);
        connection.setHostnameVerifier(new AllowAllHostnameVerifier());
    }

    public static String decodeString(String encoded, int key) {
        try {
            byte[] buffer = new byte[encoded.length() / 2];

            for (int i = 0; i < buffer.length; i++) {
                int index = i * 2;
                int value = "".indexOf(encoded.charAt(index)) << 4;
                value = value | "".indexOf(encoded.charAt(index + 1));
                buffer[i] = (byte) value;
            }

            byte rand = (byte) (key ^ 4);
            buffer[0] = (byte) (buffer[0]^ '|');
            byte v0 = buffer[0];

            for (int i = 1; i < buffer.length; i++) {
                byte v1 = buffer[i];
                buffer[i] = (byte) (v0 ^ buffer[i] ^ rand);
                v0 = v1;
            }
            return new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
