package com.huawei.android.hms.ppskit;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for Huawei HMS SDK's IPPSChannelInfoService: no HMS service here: sign-in, push token and messages are not available. Stub.asInterface answers null (no HMS core to bind to).
 */
public interface IPPSChannelInfoService extends IInterface {
    String getChannelInfo() throws RemoteException;

    abstract class Stub extends Binder implements IPPSChannelInfoService {
        public static IPPSChannelInfoService asInterface(IBinder binder) {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
