package net.tsz.afinal.http;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.tsz.afinal.http.httpdns.HttpDnsStats;
import net.tsz.afinal.http.keynode.TrackKeyNodeListener;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the requests of a host to its replacement host when one is set (for example a backup
 * domain handed out by the server config). Requests of other hosts pass unchanged.
 */
public class UrlReplaceInterceptor implements Interceptor {

    /** Host to replacement host. */
    private static final Map<String, String> REPLACE_HOSTS = new ConcurrentHashMap<>();

    private final int mHttpdnsOpenStatus;
    private final TrackKeyNodeListener mTrackKeyNodeListener;

    public UrlReplaceInterceptor(int httpdnsOpenStatus, TrackKeyNodeListener trackKeyNodeListener) {
        mHttpdnsOpenStatus = httpdnsOpenStatus;
        mTrackKeyNodeListener = trackKeyNodeListener;
    }

    public static void setReplaceHost(String host, String replaceHost) {
        if (host == null) {
            return;
        }
        if (replaceHost == null || replaceHost.isEmpty()) {
            REPLACE_HOSTS.remove(host);
        } else {
            REPLACE_HOSTS.put(host, replaceHost);
        }
    }

    public static void clearReplaceHosts() {
        REPLACE_HOSTS.clear();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String replaceHost = REPLACE_HOSTS.get(url.host());
        if (replaceHost == null) {
            return chain.proceed(request);
        }
        HttpUrl newUrl = url.newBuilder().host(replaceHost).build();
        if (mTrackKeyNodeListener != null) {
            mTrackKeyNodeListener.trackKeyNode(HttpDnsStats.keyNode("urlReplace",
                    mHttpdnsOpenStatus == 1 ? "httpdns" : "localDns", url.host() + " -> " + replaceHost));
        }
        return chain.proceed(request.newBuilder().url(newUrl).build());
    }
}
