/*
 * Binds to a remote identity service through the base service provider and reads identifiers from
 * it over the IRemoteAccessor binder interface. createIntent and getServiceAction supply the bind
 * target, built from decoded constants. Once onServiceBound wraps the binder, each getter forwards
 * to the accessor. The accessor field is the only state shared between the bind callback and the
 * getters, so every getter returns null or false before binding and whenever the remote call
 * throws.
 */
package com.telriren.android.query;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.telriren.android.idprovider.impl.BaseServiceProvider;
import com.telriren.android.idprovider.impl.ConnectionListener;

public class ComponentIdentityClient extends BaseServiceProvider {

    /**
     * Null until onServiceBound runs; each getter copies it to a local once, so a single read
     * decides both the null check and the call.
     */
    private com.idservice.remote.api.IRemoteAccessor remoteAccessor;

    public ComponentIdentityClient(Context context, ConnectionListener listener) {
        super(context, listener);
    }

    // Decodes an obfuscated string constant.
    private static String decode(String s, int i) {
        // Each pair of input characters forms one byte, the first character giving the high four
        // bits; byteCount is half the length, so an odd trailing character is dropped.
        try {
            int byteCount = s.length() / 2;
            char[] cArray = s.toCharArray();
            byte[] bArray = new byte[byteCount];
            for (int j = 0; j < byteCount; j++)
                bArray[j] = (byte) ("".indexOf(cArray[j * 2]) << (byte) (4) | (byte) ("".indexOf(cArray[j * 2 + 1])));

            // The key is i XOR 0x5a, so for i = 92 it is 0x06. The first byte is XORed with 0x12
            // alone, and each later byte with the already decoded byte before it and the key, so
            // the bytes must be processed in order.
            byte key = (byte) (i ^ 0x5a);
            bArray[0] = (byte) (bArray[0] ^ 0x12);
            for (int j = 1; j < byteCount; j++)
                bArray[j] = (byte) (bArray[j] ^ bArray[j - 1] ^ key);

            return new String(bArray, "");
        } catch (Exception e) {
            // Any failure, including an unknown charset name, is printed and yields an empty
            // string instead of propagating.
            e.printStackTrace();
        }
        return "";
    }

    @Nullable
    @Override
    public String getDeviceId() {
        com.idservice.remote.api.IRemoteAccessor accessor = this.remoteAccessor;
        if (accessor != null) {
            try {
                // Any Throwable from the remote side, not only RemoteException, turns into a null
                // result.
                return accessor.getStatus();
            } catch (Throwable t) {
                return null;
            }
        }
        return null;
    }

    @Override
    public void onServiceBound(ComponentName name, IBinder service) {
        // Stub.asInterface adapts the raw binder, and the listener is then notified through
        // notifyFailed with this provider.
        remoteAccessor = com.idservice.remote.api.IRemoteAccessor.Stub.asInterface(service);
        notifyFailed(this);
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent(decode("", 92));
        // An explicit component of package and class sends the bind to one specific service rather
        // than to any service matching the action.
        ComponentName componentName = new ComponentName(decode("", 119), decode("", 49));
        intent.setComponent(componentName);
        return intent;
    }

    @Nullable
    @Override
    public String getAppKey() {
        com.idservice.remote.api.IRemoteAccessor accessor = this.remoteAccessor;
        if (accessor != null) {
            try {
                return accessor.getAppKey();
            } catch (Throwable t) {
                return null;
            }
        }
        return null;
    }

    @Override
    public boolean isSupported() {
        com.idservice.remote.api.IRemoteAccessor accessor = this.remoteAccessor;
        if (accessor != null) {
            try {
                // If the call fails, the provider reports itself as unsupported.
                return accessor.isSupported();
            } catch (Throwable t) {
                return false;
            }
        }
        return false;
    }

    @Nullable
    @Override
    public String getVendorId() {
        com.idservice.remote.api.IRemoteAccessor accessor = this.remoteAccessor;
        if (accessor != null) {
            try {
                return accessor.getVendorId();
            } catch (Throwable t) {
                return null;
            }
        }
        return null;
    }

    @Override
    public String getServiceAction() {
        return decode("", 48);
    }
}
