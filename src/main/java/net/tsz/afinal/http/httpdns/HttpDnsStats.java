package net.tsz.afinal.http.httpdns;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.keynode.TrackKeyNodeListener;

/**
 * Counts, per host, how lookups of the hosts given to HTTPDNS were answered: by HTTPDNS or by the
 * system DNS. A lookup that had to fall back is reported as a key node.
 */
public class HttpDnsStats {

    public static final String NODE_NAME = "httpdns";

    private static Context sContext;
    private static TrackKeyNodeListener sListener;
    private static final List<String> sHosts = new ArrayList<>();
    private static final Map<String, int[]> sCounts = new HashMap<>();

    private HttpDnsStats() {
    }

    public static synchronized void init(Context context, TrackKeyNodeListener listener, List<String> hosts) {
        sContext = context != null ? context.getApplicationContext() : null;
        sListener = listener;
        sHosts.clear();
        if (hosts != null) {
            sHosts.addAll(hosts);
        }
        sCounts.clear();
    }

    public static synchronized boolean isTracked(String host) {
        return host != null && sHosts.contains(host);
    }

    /**
     * @param byHttpDns true when HTTPDNS gave the addresses, false when the system DNS was used
     * @param reason    why HTTPDNS was not used, may be empty
     */
    public static void onLookup(String host, boolean byHttpDns, String reason) {
        TrackKeyNodeListener listener;
        synchronized (HttpDnsStats.class) {
            if (!isTracked(host)) {
                return;
            }
            int[] count = sCounts.get(host);
            if (count == null) {
                count = new int[2];
                sCounts.put(host, count);
            }
            count[byHttpDns ? 0 : 1]++;
            listener = sListener;
        }
        if (!byHttpDns && listener != null) {
            listener.trackKeyNode(keyNode(NODE_NAME, "localDns", host + (reason == null ? "" : " " + reason)));
        }
    }

    /** A key node as the app's "keyNode" event carries it. */
    public static JSONObject keyNode(String nodeName, String result, String reason) {
        JSONObject node = new JSONObject();
        try {
            node.put("nodeName", nodeName);
            node.put("result", result);
            node.put("reason", reason);
        } catch (JSONException e) {
            // put only fails for non-finite numbers
        }
        return node;
    }

    /** Lookups answered by HTTPDNS for the host. */
    public static synchronized int getHttpDnsCount(String host) {
        int[] count = sCounts.get(host);
        return count == null ? 0 : count[0];
    }

    /** Lookups that fell back to the system DNS for the host. */
    public static synchronized int getLocalDnsCount(String host) {
        int[] count = sCounts.get(host);
        return count == null ? 0 : count[1];
    }
}
