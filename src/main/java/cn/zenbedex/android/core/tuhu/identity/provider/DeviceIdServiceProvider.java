/*
 * Reads advertising and app-scoped identifiers from a bound remote DeviceIdService.
 * getServiceIntent names the component to bind. Once onServiceConnected wraps the binder and
 * registers this provider with IdProviderRegistry, isSupported turns true and the three getters
 * forward to the service. Before that point the getters return null, and a remote call that throws
 * is logged and also gives null.
 */
package cn.zenbedex.android.core.tuhu.identity.provider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.zenbedex.android.core.tuhu.identity.provider.IdProviderBase;
import cn.zenbedex.android.core.tuhu.identity.provider.ResultCallback2;
import deviceid.aidl.DeviceIdService;
import deviceid.aidl.DeviceIdServiceStub;

public class DeviceIdServiceProvider extends IdProviderBase {

    /**
     * Null until onServiceConnected assigns it; isSupported reports this nullness, and each getter
     * checks it before calling out.
     */
    private DeviceIdService deviceIdService;

    public DeviceIdServiceProvider(Context context, ResultCallback2 resultCallback) {
        super(context, resultCallback);
    }

    @Override
    public boolean isSupported() {
        return deviceIdService != null;
    }

    @Override
    @Nullable
    public String getOaid() {
        if (deviceIdService != null) {
            try {
                return deviceIdService.getOaid();
            } catch (Exception e) {
                // Any failure of the remote call is logged and turned into a null result rather
                // than thrown to the caller.
                logError(decodeString("", 4));
            }
        }
        return null;
    }

    @Override
    protected Intent getServiceIntent() {
        Intent intent = new Intent();
        // Sets an explicit package and class, both produced by decodeString, so the intent names
        // exactly one component.
        intent.setClassName(decodeString("", 108), decodeString(
                "", 79));
        return intent;
    }

    @Override
    @Nullable
    public String getAaid() {
        if (deviceIdService != null) {
            // The app's own package name is the key sent to the service, so the returned value is
            // asked for on behalf of this app.
            String packageName = context.getPackageName();
            try {
                return deviceIdService.getIdForKey(packageName);
            } catch (Exception e) {
                logError(decodeString("", 3));
            }
        }
        return null;
    }

    @Override
    protected void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The binder is wrapped before registering, so the registry never holds this provider
        // while deviceIdService is still null.
        deviceIdService = DeviceIdServiceStub.asInterface(iBinder);
        IdProviderRegistry.register(this);
    }

    @Override
    @Nullable
    public String getVaid() {
        if (deviceIdService != null) {
            String packageName = context.getPackageName();
            try {
                return deviceIdService.getIdForAlias(packageName);
            } catch (Exception e) {
                logError(decodeString("", 109));
            }
        }
        return null;
    }

    /**
     * Reads the input as character pairs, each pair giving one byte from two 4-bit alphabet
     * indexes. The first byte is XORed with 0x21, each later byte with the previous input byte and
     * key ^ 0x1a, and the bytes become a String. For example, key 4 gives 4 ^ 0x1a = 0x1e. On any
     * exception it prints the stack trace and returns an empty string.
     */
    public static String decodeString(String encryptStr, int key) {
        try {
            int mLocation_0 = (encryptStr.length() / 2);
            char[] arrayOfChar = encryptStr.toCharArray();
            byte[] arrayOfByte = new byte[mLocation_0];

            for (int i = 0; i < mLocation_0; ++i)
                arrayOfByte[i] = (byte) ("".indexOf(arrayOfChar[(i * 2)]) << 4 | "".indexOf(arrayOfChar[(i * 2 + 1)]));

            byte mLocation_1 = (byte) (key ^ 0x1a);
            arrayOfByte[0] = (byte) (arrayOfByte[0] ^ 0x21);
            byte mLocation_2 = arrayOfByte[0];

            for (int i = 1; i < mLocation_0; ++i) {
                byte temp = arrayOfByte[i];
                arrayOfByte[i] = (byte) (arrayOfByte[i] ^ mLocation_2 ^ mLocation_1);
                // temp holds the byte before it was changed, so each output byte depends on the
                // input bytes, not on earlier output.
                mLocation_2 = temp;
            }

            return new String(arrayOfByte, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
