/*
 * Binds a remote control service, then starts a companion service and exposes three string getters
 * over the bound proxy. onServiceBound stores the ControlService proxy, passes this provider to
 * BaseServiceProvider.notifyFailed, and only then calls startIdService, so the start request goes
 * out after a successful bind. getAppKey, getVendorId and getDeviceId map to getSummary, getAlias
 * and getMode. These getters return null, and isSupported returns false, while the proxy is unset
 * or when the remote call throws.
 */
package com.telriren.android.query;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.control.remote.ControlService;
import com.telriren.android.idprovider.impl.BaseServiceProvider;
import com.telriren.android.idprovider.impl.ConnectionListener;

public class IdServiceConnection extends BaseServiceProvider {

    private ControlService controlService;

    public IdServiceConnection(Context context, ConnectionListener connectionListener) {
        super(context, connectionListener);
    }

    @Override public void onServiceBound(ComponentName name, IBinder service) {
        controlService = ControlService.ControlStub.asInterface(service);
        BaseServiceProvider.notifyFailed(this);
        // Runs after the proxy is stored; a failure to start the service is swallowed inside
        // startIdService.
        startIdService();
    }

    @Override public String getServiceAction() {
        return decode("", 83);
    }

    /**
     * The bind intent carries a decoded action, an explicit package and class, and this app's
     * package name as an extra.
     */
    @Override public Intent createIntent() {
        Intent intent = new Intent(
            decode("",
                76));
        intent.setClassName(decode("", 20),
            decode("", 73));
        intent.putExtra(decode("", 30), context.getPackageName());
        return intent;
    }

    private void startIdService() {
        // Every failure while building or starting the intent is swallowed, so onServiceBound
        // still completes when the start fails.
        try {
            Intent intent = new Intent(
                decode("", 22));
            intent.setClassName(decode("", 47),
                decode("", 31));
            intent.putExtra(decode("", 77), context.getPackageName());
            // From API 26 (O) on, apps in the background may not start plain services, so
            // startForegroundService is used there and startService below it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                this.context.startService(intent);
            } else {
                this.context.startForegroundService(intent);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Support is the remote isEnabled flag; it is false when the service is unbound or when the
     * call throws.
     */
    @Override public boolean isSupported() {
        if (controlService != null) {
            try {
                return controlService.isEnabled();
            } catch (Throwable e) {
            }
        }
        return false;
    }

    /**
     * The catch returns null explicitly, the same result as the unbound case.
     */
    @Nullable @Override public String getAppKey() {
        if (controlService != null) {
            try {
                return controlService.getSummary();
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    @Nullable @Override public String getVendorId() {
        if (controlService != null) {
            try {
                return controlService.getAlias();
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    @Nullable @Override public String getDeviceId() {
        if (controlService != null) {
            try {
                return controlService.getMode();
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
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
            // Same chained unmasking as the other classes, with its own constants for k and byte
            // 0.
            byte k = (byte) (key ^ 100);
            data[0] = (byte) (data[0] ^ 4);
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
