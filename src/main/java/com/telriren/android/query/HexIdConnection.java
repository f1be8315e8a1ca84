/*
 * Gets a device id through a bound remote service. createIntent names the action and package to
 * bind to, onServiceBound turns the binder into a HexIdInterface proxy, and getDeviceId calls that
 * proxy. Until binding completes the proxy field is null, so getDeviceId returns null and
 * isSupported returns false. Vendor id and app key always return null, and the fallback id comes
 * from a ShellInfo helper command rather than from the service.
 */
package com.telriren.android.query;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.hexid.service.binder.HexIdInterface;
import com.telriren.android.device.probe2.ShellInfo;
import com.telriren.android.idprovider.impl.BaseServiceProvider;
import com.telriren.android.idprovider.impl.ConnectionListener;

public class HexIdConnection extends BaseServiceProvider {

    public HexIdConnection(Context context, ConnectionListener connectionListener) {
        super(context, connectionListener);
    }

    private static final char[] UPPER_HEX_DIGITS = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };
    private static final char[] LOWER_HEX_DIGITS = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };
    private static final String SETTING_KEY = decode("", 49);

    private HexIdInterface hexIdInterface;

    private String getHelperString() {
        String ridCommand = decode("", 63);
        return ShellInfo.getHelperString(ridCommand);
    }

    private HexIdInterface getHexIdInterface() {
        return hexIdInterface;
    }

    @Override public String getServiceAction() {
        return decode("", 39);
    }

    /**
     * Stores the proxy first and then passes this provider to BaseServiceProvider.notifyFailed, so
     * getDeviceId can use the interface once the bind callback has run.
     */
    @Override public void onServiceBound(ComponentName name, IBinder service) {
        hexIdInterface = HexIdInterface.HexIdStub.asInterface(service);
        BaseServiceProvider.notifyFailed(this);
    }

    @Nullable @Override public String getFallbackId() {
        String inject = getHelperString();
        return inject;
    }

    @Override public Intent createIntent() {
        Intent intent = new Intent(decode("", 44));
        intent.setPackage(decode("", 111));
        return intent;
    }

    @Override public String getVendorId() {
        return null;
    }

    /**
     * Any failure thrown by getHexId is swallowed and reported as null, the same result as an
     * unbound service.
     */
    @Override public String getDeviceId() {
        try {
            HexIdInterface hexId = getHexIdInterface();
            if (hexId != null) {
                return hexId.getHexId();
            }
        } catch (Throwable e) {
        }
        return null;
    }

    @Override public String getAppKey() {
        return null;
    }

    /**
     * Support is decided by a live call: an unbound service, a thrown error, or a null or empty id
     * all give false, so the answer is only meaningful after onServiceBound.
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
            // Differs from the other classes' decode only in the constants mixed into k and into
            // byte 0, so a literal decodes as intended only with its own class's method.
            byte k = (byte) (key ^ 15);
            data[0] = (byte) (data[0] ^ 29);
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
