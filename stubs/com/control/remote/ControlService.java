package com.control.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for a phone maker's device-id service interface (AIDL), called by
 * com.telriren.android.query. The service runs only on that maker's phones and its binder
 * protocol (descriptor, transaction codes) is in no file or library: ControlStub.asInterface answers
 * "not available" (null), so the id provider reports no id.
 */
public interface ControlService extends IInterface {
    boolean isEnabled() throws RemoteException;
    String getSummary() throws RemoteException;
    String getAlias() throws RemoteException;
    String getMode() throws RemoteException;

    abstract class ControlStub extends Binder implements ControlService {
        public static ControlService asInterface(IBinder obj) {
            return null;
        }
    }
}
