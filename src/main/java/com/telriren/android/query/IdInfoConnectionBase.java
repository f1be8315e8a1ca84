/*
 * Reads vendor id, device id and app key from a remote service bound by an explicit component, and
 * each lookup is keyed by this app's package name. onServiceBound stores the proxy. Until then, or
 * when context is null or the remote call throws, each getter returns null. isSupported is a live
 * device-id query, so it reports false before binding completes.
 */
package com.telriren.android.query;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.idinfo.service.IdInfoInterface;
import com.telriren.android.idprovider.impl.BaseServiceProvider;
import com.telriren.android.idprovider.impl.ConnectionListener;

public class IdInfoConnectionBase extends BaseServiceProvider {

    private IdInfoInterface idInfo;
    /**
     * Kept here so the getters can read the package name; a null context makes each getter return
     * null.
     */
    private Context context;

    public IdInfoConnectionBase(Context context, ConnectionListener connectionListener) {
        super(context, connectionListener);
        this.context = context;
    }

    /**
     * Stores the proxy and then passes this provider to BaseServiceProvider.notifyFailed.
     */
    @Override public void onServiceBound(ComponentName name, IBinder service) {
        idInfo = IdInfoInterface.IdInfoStub.asInterface(service);
        BaseServiceProvider.notifyFailed(this);
    }

    @Override public String getServiceAction() {
        return decode(
            "", 51);
    }

    /**
     * Binds by an explicit ComponentName built from a decoded package and class, not by action, so
     * only that exact service is targeted.
     */
    @Override public Intent createIntent() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(decode("", 55),
            decode(
                "",
                81)));
        return intent;
    }

    /**
     * Each getter sends this app's package name, so the remote side can answer per app; a thrown
     * remote error is swallowed as null.
     */
    @Nullable @Override public String getVendorId() {
        if (idInfo != null && context != null) {
            try {
                return idInfo.getVendorIdByPackage(context.getPackageName());
            } catch (Throwable e) {
            }
        }
        return null;
    }

    @Nullable @Override public String getDeviceId() {
        if (idInfo != null && context != null) {
            try {
                return idInfo.getDeviceIdByPackage(context.getPackageName());
            } catch (Throwable e) {
            }
        }
        return null;
    }

    @Nullable @Override public String getAppKey() {
        if (idInfo != null && context != null) {
            try {
                return idInfo.getAppKeyByPackage(context.getPackageName());
            } catch (Throwable e) {
            }
        }
        return null;
    }

    /**
     * True only when a bound service returns a non-empty device id for this package.
     */
    @Override public boolean isSupported() {
        return !TextUtils.isEmpty(getDeviceId());
    }

    // Hex-decodes and unmasks an obfuscated string.
    private static String decode(String hex, int key) {
        try {
            int len = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] data = new byte[len];
            for(int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(hexChars[2*i]) << 4) | "".indexOf(hexChars[2*i + 1]));
            }
            byte k = (byte) (key ^ 15);
            // k mixes in 15 as in HexIdConnection, but byte 0 uses a different constant, so the
            // same input decodes differently than in that class.
            data[0] = (byte) (data[0] ^ 46);
            for(int j = 1; j < data.length; j++) {
                data[j] = (byte) (data[j] ^ data[j - 1] ^ k);
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
