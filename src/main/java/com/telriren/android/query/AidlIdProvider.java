/*
 * Reads device, app-key and vendor ids from a remote service reached by an explicit class-name
 * intent. Until onServiceBound stores the IdService proxy, every getter returns null and
 * isSupported is false. After that, each getter makes one remote call, and a failure is logged
 * with a decoded message and returned as null. The app key and vendor id are requested for the
 * host app's package name.
 */
package com.telriren.android.query;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.telriren.android.idprovider.impl.BaseServiceProvider;
import com.telriren.android.idprovider.impl.ConnectionListener;
import com.vendor.idservice.aidl.IdService;

/**
 * app 的 device id 提供实现类，通过 aidl 服务来获取
 */
public class AidlIdProvider extends BaseServiceProvider {

    /**
     * Written on a pool thread when the bind completes; null means not yet bound.
     */
    private IdService remoteService;

    public AidlIdProvider(Context context, ConnectionListener listener) {
        super(context, listener);
    }

    /**
     * Uses the same pair-to-byte and chained XOR scheme as the base class decoder, with its own
     * constants for the key and the first byte.
     */
    private static String decode(String encodedStringXor, int index) {
        try {
            int numBytes = encodedStringXor.length() / 2;
            char[] encodedCharArray = encodedStringXor.toCharArray();
            byte[] bytes = new byte[numBytes];
            for (int i = 0; i < numBytes; i++) {
                int pos = i * 2;
                int high = "".indexOf(encodedCharArray[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(encodedCharArray[pos + 1]) | high);
            }
            byte key = (byte) (index ^ 0x23);
            byte current = (byte) (bytes[0] ^ 0x3f);
            bytes[0] = current;
            for (int i = 1; i < numBytes; i++) {
                current = (byte) (current ^ bytes[i] ^ key);
                bytes[i] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Nullable
    @Override
    public String getDeviceId() {
        if (this.remoteService != null) {
            try {
                IdService rService = this.remoteService;
                return rService.getDeviceId();
            } catch (Throwable e) {
                addLog(decode("", 123));
            }
        }
        return null;
    }

    @Override
    public void onServiceBound(ComponentName name, IBinder service) {
        // asInterface wraps the raw binder as an IdService. The listener is then called, which
        // signals that handling finished even though the bind succeeded.
        this.remoteService = IdService.Stub.asInterface(service);
        notifyFailed(this);
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        // setClassName names both package and class, so only that one component can match.
        intent.setClassName(decode("", 51), decode("", 59));
        return intent;
    }

    @Nullable
    @Override
    public String getAppKey() {
        if (remoteService != null) {
            String rPackageName = context.getPackageName();
            try {
                return remoteService.getAppKey(rPackageName);
            } catch (Throwable e) {
                addLog(decode("", 74));
            }
        }
        return null;
    }

    @Override
    public boolean isSupported() {
        // Reports only that binding succeeded, not that any id is available.
        return remoteService != null;
    }

    @Override
    public @Nullable
    String getVendorId() {
        if (remoteService != null) {
            String rPackageName = context.getPackageName();
            try {
                return remoteService.getVendorId(rPackageName);
            } catch (Throwable e) {
                addLog(decode("", 84));
            }
        }
        return null;
    }

    @Override
    public String getServiceAction() {
        return decode("", 126);
    }


}
