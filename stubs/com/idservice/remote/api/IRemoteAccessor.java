package com.idservice.remote.api;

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
public interface IRemoteAccessor extends IInterface {
    String getStatus() throws RemoteException;
    String getAppKey() throws RemoteException;
    boolean isSupported() throws RemoteException;
    String getVendorId() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteAccessor {
        public static IRemoteAccessor asInterface(IBinder obj) {
            return null;
        }
    }
}
