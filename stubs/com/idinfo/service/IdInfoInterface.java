package com.idinfo.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for a phone maker's device-id service interface (AIDL), called by
 * com.telriren.android.query. The service runs only on that maker's phones and its binder
 * protocol (descriptor, transaction codes) is in no file or library: IdInfoStub.asInterface answers
 * "not available" (null), so the id provider reports no id.
 */
public interface IdInfoInterface extends IInterface {
    String getVendorIdByPackage(String packageName) throws RemoteException;
    String getDeviceIdByPackage(String packageName) throws RemoteException;
    String getAppKeyByPackage(String packageName) throws RemoteException;

    abstract class IdInfoStub extends Binder implements IdInfoInterface {
        public static IdInfoInterface asInterface(IBinder obj) {
            return null;
        }
    }
}
