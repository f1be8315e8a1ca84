package com.vendor.idservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for a phone maker's device-id service interface (AIDL), called by
 * com.telriren.android.query. The service runs only on that maker's phones and its binder
 * protocol (descriptor, transaction codes) is in no file or library: Stub.asInterface answers
 * "not available" (null), so the id provider reports no id.
 */
public interface IdService extends IInterface {
    String getDeviceId() throws RemoteException;
    String getAppKey(String packageName) throws RemoteException;
    String getVendorId(String packageName) throws RemoteException;

    abstract class Stub extends Binder implements IdService {
        public static IdService asInterface(IBinder obj) {
            return null;
        }
    }
}
