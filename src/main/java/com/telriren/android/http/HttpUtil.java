/*
 * Builds and sends HTTP or HTTPS requests that write a byte body and return the response text.
 * post turns a map into a query string on the URL and hands off to sendRequest. sendRequest opens
 * the connection, applies caller headers and connection settings, and for the matching protocol
 * adds HTTPS options via configureHttps. With Config.offlineMode set, TlsSocketFactory creates
 * sockets from its own SSLContext and limits them to the protocols in tlsProtocols. String
 * constants come from decodeString when the class initializes, so LABEL and tlsProtocols are fixed
 * once the class is loaded.
 */
package com.telriren.android.http;


import com.telriren.android.il11ii1i11lili1l11l1ii.config.Config;
import com.telriren.android.il11ii1i11lili1l11l1ii.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class HttpUtil {

    private static final String LABEL = decodeString("", 53);
    private static final String[] tlsProtocols = new String[]{decodeString("", 116)};

    /**
     * One shared instance, installed by configureHttps only when its mode argument is 2.
     */
    public static final HostnameVerifier hostnameVerifier = new HostnameVerifierImpl();


    /**
     * Entries with a null value are skipped. Each kept key is written unencoded, its value is
     * URL-encoded, and every pair is followed by one separator.
     */
    public static String post(String urlString, Map<String, String> headerMap, Map<String, String> content, final byte[] postBytes, int i, HttpCallback2 httpCallback) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : content.entrySet()) {
            String value = entry.getValue();
            if (value != null) {
                sb.append(entry.getKey());
                sb.append(decodeString("", 32));
                sb.append(URLEncoder.encode(entry.getValue(), decodeString("", 58)));
                sb.append(decodeString("", 88));
            }
        }
        if (!content.isEmpty()) {
            // Removes the separator written after the last appended pair.
            sb.deleteCharAt(sb.length() - 1);
        }
        // The encoded pairs go after one joining string on the URL, so content travels in the
        // query string while postBytes becomes the request body.
        urlString = new StringBuilder(urlString).append(decodeString("", 26)).append(sb.toString()).toString();

        final URL url = new URL(urlString);
        // The fourth argument becomes the value of the request property set in
        // configureConnection, and i selects the HTTPS options.
        return sendRequest(url, headerMap, postBytes, decodeString("", 115), i, httpCallback);
    }

    // Hex-decodes the input, then undoes the chained XOR mask
    static private String decodeString(String s, int iKey) {
        try {
            // Each output byte takes two input characters, so an odd trailing character is
            // ignored. Each character's nibble is its index in the lookup string.
            byte[] bts = new byte[s.length() / 2];
            int intVal = 0;
            for (int i = 0; i < bts.length; i++) {
                intVal = ("".indexOf(s.toCharArray()[2 * i]) << 4) | "".indexOf(s.toCharArray()[2 * i + 1]);
                bts[i] = (byte) intVal;
            }
            // Each byte after the first is XORed with the previous decoded byte and a key derived
            // from iKey, so decoding must run left to right. For bytes b0, b1, b2 the results are
            // d0=b0^0x49, d1=d0^b1^k and d2=d1^b2^k.
            byte bKey = (byte) (iKey ^ 0x65);
            byte prev = (byte) (bts[0] ^ 0x49);
            bts[0] = prev;

            for (int i = 1; i < bts.length; ++i) {
                prev = (byte) (prev ^ bts[i] ^ bKey);
                bts[i] = prev;
            }
            return new String(bts, "");
        } catch (Exception e) {
            // Any failure is printed and becomes an empty result, so callers get an empty string
            // instead of an exception.
            e.printStackTrace();
            return "";
        }
    }

    private static String sendRequest(URL url, Map<String, String> headerMap, byte[] bitBinData, String cookie, int i, HttpCallback2 httpCallback) throws Exception {
        final HttpURLConnection connection;

        // Only a URL whose protocol matches the decoded name is cast to HttpsURLConnection and
        // passed through configureHttps. Every other URL takes the plain branch.
        if ("".equals(url.getProtocol())) {
            // With Config.skipVerify set, the platform's default proxy selection applies.
            // Otherwise the connection bypasses any proxy.
            HttpsURLConnection conn = (HttpsURLConnection) (Config.skipVerify ? url.openConnection() : url.openConnection(Proxy.NO_PROXY));
            connection = conn;
            HttpUtil.configureHttps(conn, i);
        } else {
            connection = (HttpURLConnection) (Config.skipVerify ? url.openConnection() : url.openConnection(Proxy.NO_PROXY));
        }
        // Caller headers are applied first, so the property set by configureConnection replaces a
        // caller header of the same name.
        HttpUtil.applyHeaders(connection, headerMap);
        HttpUtil.configureConnection(connection, cookie);
        // The method must be set before getOutputStream, which connects. That call also relies on
        // setDoOutput from configureConnection.
        connection.setRequestMethod(decodeString("", 100));

        final OutputStream outputStream = connection.getOutputStream();
        outputStream.write(bitBinData);
        outputStream.flush();

        // Only 200 counts as success. Any other code is logged and returned as a prefixed string
        // rather than thrown, so callers must inspect the returned text.
        int responseCode = connection.getResponseCode();
        if (responseCode == HttpURLConnection.HTTP_OK) {
            if (httpCallback != null) {
                // Exceptions from the callback are swallowed, so a failing callback cannot stop
                // the body from being read.
                try {
                    httpCallback.onResponse(connection.getHeaderFields());
                } catch (Exception e) {

                }
            }

            InputStream inputStream = connection.getInputStream();
            BufferedReader responseReader = new BufferedReader(new InputStreamReader(inputStream, decodeString("", 104)));
            final StringBuilder jsonResult = new StringBuilder();


            String line;
            // readLine strips line terminators, so a multi-line body comes back joined without
            // newlines.
            while ((line = responseReader.readLine()) != null) {
                jsonResult.append(line);
            }
            inputStream.close();
            outputStream.close();
            return jsonResult.toString();
        } else {
            String resQ = decodeString("", 13) + responseCode;
            Logger.logMessage(resQ);
            return resQ;
        }
    }

    public static void configureConnection(HttpURLConnection conn, String cookie) {
        conn.setRequestProperty(decodeString("", 11), cookie);
        // The same Config.connectTimeoutMs serves as both connect and read timeout.
        conn.setConnectTimeout(Config.connectTimeoutMs);
        conn.setReadTimeout(Config.connectTimeoutMs);
        conn.setDoOutput(true);
    }

    public static void applyHeaders(HttpURLConnection conn, Map<String, String> headerMap) {
        if (null == conn) {
            return;
        }
        // A null or empty map leaves the connection unchanged.
        if (headerMap == null || headerMap.isEmpty()) {
            return;
        }

        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            conn.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    public static void configureHttps(HttpsURLConnection conn, int i) {
        // Only i equal to 2 installs the shared hostnameVerifier. Other values keep the
        // connection's own verifier.
        if (i == 2) {
            conn.setHostnameVerifier(hostnameVerifier);
        }
        if (Config.offlineMode) {
            // Null key managers, trust managers and random source make SSLContext.init fall back
            // to the platform defaults for each.
            conn.setSSLSocketFactory(new TlsSocketFactory(null, null, null));
        }
    }

    public static String[] getTlsProtocols() {
        // Returns the shared array itself, so a caller that changes it changes the protocols
        // enabled on every later socket.
        return tlsProtocols;
    }

    public interface HttpCallback2 {
        /**
         * Called only on a 200 response, with the header map, before the body is read.
         */
        void onResponse(Map<String, List<String>> headerFields);
    }

    /**
     * Delegates every socket and cipher-suite call to the factory of its own SSLContext. It
     * narrows the enabled protocols only while Config.offlineMode is set.
     */
    public static class TlsSocketFactory extends SSLSocketFactory {

        private SSLContext sslContext;

        public TlsSocketFactory(KeyManager[] km, TrustManager[] tm,
                                SecureRandom random) {
            try {
                sslContext = SSLContext.getInstance(decodeString("", 93));
                sslContext.init(km, tm, random);
            } catch (Exception e) {
            }
        }

        // Hex-decodes the input, then undoes the chained XOR mask
        static private String decodeString(String s, int iKey) {
            // Same scheme as the outer decodeString but with its own constants, 0x6e for the key
            // and 0x47 for the first byte. A string encoded for one method therefore does not
            // decode with the other.
            try {
                byte[] bts = new byte[s.length() / 2];
                int intVal = 0;
                for (int i = 0; i < bts.length; i++) {
                    intVal = ("".indexOf(s.toCharArray()[2 * i]) << 4) | "".indexOf(s.toCharArray()[2 * i + 1]);
                    bts[i] = (byte) intVal;
                }
                byte bKey = (byte) (iKey ^ 0x6e);
                byte prev = (byte) (bts[0] ^ 0x47);
                bts[0] = prev;

                for (int i = 1; i < bts.length; ++i) {
                    prev = (byte) (prev ^ bts[i] ^ bKey);
                    bts[i] = prev;
                }
                return new String(bts, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * 覆盖该方法作用是启用对应的协议
         */
        @Override
        public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
            SSLSocket ss = (SSLSocket) sslContext.getSocketFactory().createSocket(host, port);
            // offlineMode is read each time a socket is made, so changing it affects only sockets
            // created afterwards.
            if (Config.offlineMode) {
                ss.setEnabledProtocols(HttpUtil.getTlsProtocols());
            }
            return ss;
        }


        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
            SSLSocket ss = (SSLSocket) sslContext.getSocketFactory().createSocket(host, port);
            if (Config.offlineMode) {
                ss.setEnabledProtocols(HttpUtil.getTlsProtocols());
            }
            return ss;
        }

        @Override
        public Socket createSocket(InetAddress host, int port)
                throws IOException {
            SSLSocket ss = (SSLSocket) sslContext.getSocketFactory().createSocket(host, port);
            if (Config.offlineMode) {
                ss.setEnabledProtocols(HttpUtil.getTlsProtocols());
            }
            return ss;

        }

        @Override
        public Socket createSocket(InetAddress address, int port,
                                   InetAddress localAddress, int localPort) throws IOException {
            SSLSocket ss = (SSLSocket) sslContext.getSocketFactory().createSocket(address, port, localAddress,
                    localPort);
            if (Config.offlineMode) {
                ss.setEnabledProtocols(HttpUtil.getTlsProtocols());
            }
            return ss;
        }

        @Override
        public Socket createSocket(Socket s, String host, int port,
                                   boolean autoClose) throws IOException {
            // Layers TLS over an existing connected socket. autoClose decides whether closing the
            // returned socket also closes s.
            SSLSocket ss = (SSLSocket) sslContext.getSocketFactory().createSocket(s, host, port, autoClose);
            if (Config.offlineMode) {
                ss.setEnabledProtocols(HttpUtil.getTlsProtocols());
            }
            return ss;
        }

        @Override
        public String[] getDefaultCipherSuites() {
            // Cipher suites come straight from the context's factory and are not narrowed the way
            // protocols are.
            return sslContext.getSocketFactory().getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return sslContext.getSocketFactory().getSupportedCipherSuites();
        }

    }
}
