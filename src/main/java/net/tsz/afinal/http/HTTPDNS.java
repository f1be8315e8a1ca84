package net.tsz.afinal.http;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HTTPDNSResult;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.alibaba.sdk.android.httpdns.RequestIpType;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.httpdns.AliHttpDnsAccount;
import net.tsz.afinal.http.httpdns.HttpDnsStats;
import net.tsz.afinal.http.keynode.TrackKeyNodeListener;

import okhttp3.Dns;

/**
 * OkHttp Dns of the app clients: when HTTPDNS is switched on (status 1), the hosts in
 * {@link #needParseHosts} are resolved by HTTPDNS first; every other lookup, and every lookup that
 * HTTPDNS does not answer, goes to the system DNS.
 */
public class HTTPDNS implements Dns {

    /** Hosts that are pre-resolved and looked up by HTTPDNS. */
    public static ArrayList<String> needParseHosts = new ArrayList<>();

    private final Context mContext;
    private final int mHttpdnsOpenStatus;
    private final TrackKeyNodeListener mTrackKeyNodeListener;

    public HTTPDNS(Context context, int httpdnsOpenStatus, TrackKeyNodeListener trackKeyNodeListener) {
        mContext = context;
        mHttpdnsOpenStatus = httpdnsOpenStatus;
        mTrackKeyNodeListener = trackKeyNodeListener;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (mHttpdnsOpenStatus == 1 && mContext != null && needParseHosts.contains(hostname)) {
            String reason = "";
            try {
                HttpDnsService service = AliHttpDnsAccount.getService(mContext);
                HTTPDNSResult result = service != null ? service.getHttpDnsResultForHostSync(hostname, RequestIpType.auto) : null;
                List<InetAddress> addresses = new ArrayList<>();
                if (result != null) {
                    for (String ip : result.getIps()) {
                        addresses.addAll(java.util.Arrays.asList(InetAddress.getAllByName(ip)));
                    }
                    for (String ip : result.getIpv6s()) {
                        addresses.addAll(java.util.Arrays.asList(InetAddress.getAllByName(ip)));
                    }
                }
                if (!addresses.isEmpty()) {
                    HttpDnsStats.onLookup(hostname, true, "");
                    return addresses;
                }
                reason = "no ip";
            } catch (Exception e) {
                reason = e.getMessage();
                if (mTrackKeyNodeListener != null) {
                    mTrackKeyNodeListener.trackKeyNode(HttpDnsStats.keyNode(HttpDnsStats.NODE_NAME, "error", hostname + " " + reason));
                }
            }
            HttpDnsStats.onLookup(hostname, false, reason);
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
