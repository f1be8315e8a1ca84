package cn.zenbedex.android.core.tuhu.net;

import android.text.TextUtils;

import cn.zenbedex.android.core.tuhu.device.TokenStore;
import cn.zenbedex.android.shell.tuhu.utils.BoxUtil;
import cn.zenbedex.android.shell.tuhu.utils.LogUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class HttpUtil {

    private static void configure(HttpURLConnection connection, String headerValue) {
        connection.setRequestProperty(decryptString("", 1), headerValue);
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setDoOutput(true);
    }

    // trustLevel 1 uses the platform's default certificate checks, 2 checks the host against the allowed domains
    private static String post(URL url, byte[] body, String headerValue, int trustLevel) throws Exception {

        HttpURLConnection connection = null;

        if (url.getProtocol().toLowerCase().equals(decryptString("", 72))) {
            HttpsURLConnection https = (HttpsURLConnection) url.openConnection(Proxy.NO_PROXY);
            connection = https;
            if (trustLevel == 1) {
                setTrustAllSsl(https);
            } else if (trustLevel == 2) {
                https.setHostnameVerifier(domainVerifier);
            }
        } else {
            connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        }
        configure(connection, headerValue);
        BoxUtil.getdata(connection, body);
        connection.setRequestMethod(decryptString("", 90));
        OutputStream outputStream = connection.getOutputStream();
        outputStream.write(body);
        outputStream.flush();
        final int code = connection.getResponseCode();

        if (code != 200) {
            String message = new StringBuilder(decryptString("", 61)).append(code).toString();
            LogUtil.err(message);
            return message;
        } else {
            String token = "";
            try {
                Map<String, List<String>> headerFields = connection.getHeaderFields();
                if (headerFields != null) {
                    List<String> list = headerFields.get(decryptString("", 53));
                    if (list != null && list.size() > 0) {
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            String s = list.get(i);
                            if (s.contains(decryptString("", 10))) {
                                String[] split = s.split(decryptString("", 32));
                                for (String s2 : split) {
                                    if (s2.startsWith(decryptString("", 95))) {
                                        token = s2.substring(5, s2.length());
                                        if (!TextUtils.isEmpty(token)) {
                                            TokenStore.getInstance().setToken(token);
                                            break;
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }

            InputStream inputStream = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, decryptString("", 71)));
            StringBuilder builder = new StringBuilder();

            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                builder.append(line);
            }

            inputStream.close();
            outputStream.close();
            return builder.toString();
        }
    }

    public static String postForm(String url, Map params, byte[] bArr, int trustLevel) throws Exception {
        StringBuilder builder = new StringBuilder();

        Iterator iterator = params.entrySet().iterator();

        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            if (entry.getValue() == null) {
                continue;
            }

            builder.append((String) entry.getKey());
            builder.append(decryptString("", 18));
            builder.append(URLEncoder.encode((String) entry.getValue(), decryptString("", 46)));
            builder.append(decryptString("", 83));

        }

        if (!params.isEmpty()) {
            builder.deleteCharAt(builder.length() - 1);
        }
        builder = new StringBuilder().append(url).append(decryptString("", 18)).append(builder.toString());
        return post(new URL(builder.toString()), bArr, decryptString("", 114), trustLevel);
    }

    public static String buildUrl(String baseUrl, Map params) throws Exception {
        StringBuilder builder = new StringBuilder();

        Iterator iterator = params.entrySet().iterator();

        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            if (entry.getValue() == null) {
                continue;
            }

            builder.append((String) entry.getKey());
            builder.append(decryptString("", 79));
            builder.append(URLEncoder.encode((String) entry.getValue(), decryptString("", 40)));
            builder.append(decryptString("", 2));

        }

        if (!params.isEmpty()) {
            builder.deleteCharAt(builder.length() - 1);
        }
        builder = new StringBuilder().append(baseUrl).append(decryptString("", 61)).append(builder.toString());

        return builder.toString();
    }

    static final HostnameVerifier domainVerifier = new DomainHostnameVerifier();

    public static void setTrustAllSsl(HttpsURLConnection conn) {
        SSLSocketFactory ssfFactory = HttpsURLConnection.getDefaultSSLSocketFactory();

        if (ssfFactory == null) {
            throw new IllegalArgumentException(HttpUtil.decryptString("", 52));
        }

        conn.setSSLSocketFactory(ssfFactory);
        conn.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
    }

    // Hex-decodes the input, then undoes the chained XOR with the given key
    public static String decryptString(String encoded, int currKey) {
        String key = "";
        try {
            final int len = encoded.length() / 2;
            final char[] chars = encoded.toCharArray();
            final byte[] bytes = new byte[len];

            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((key.indexOf(chars[i * 2]) << 4) | (key.indexOf(chars[i * 2 + 1])));
            }
            bytes[0] = (byte) (bytes[0] ^ 7);
            byte currVal = bytes[0];

            for (int i = 1; i < len; i++) {
                byte cByte = bytes[i];
                bytes[i] = (byte) (bytes[i] ^ currVal ^ (currKey ^ 61));
                currVal = cByte;
            }
            String result = new String(bytes, "");
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
