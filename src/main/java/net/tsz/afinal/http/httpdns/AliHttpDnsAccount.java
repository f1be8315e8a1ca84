package net.tsz.afinal.http.httpdns;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;

/**
 * Holds the HTTPDNS account of the app and the one service the SDK gives for it.
 */
public class AliHttpDnsAccount {

    /** Account id of the HTTPDNS console; the same id is passed to HttpDns.init. */
    public static String accountId = "";

    private static volatile HttpDnsService service;

    private AliHttpDnsAccount() {
    }

    public static HttpDnsService getService(Context context) {
        if (service == null) {
            synchronized (AliHttpDnsAccount.class) {
                if (service == null) {
                    Context appContext = context != null && context.getApplicationContext() != null
                            ? context.getApplicationContext() : context;
                    service = HttpDns.getService(appContext, accountId);
                }
            }
        }
        return service;
    }
}
