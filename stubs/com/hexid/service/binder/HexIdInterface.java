package com.hexid.service.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for a phone maker's device-id service interface (AIDL), called by
 * com.telriren.android.query. The service runs only on that maker's phones and its binder
 * protocol (descriptor, transaction codes) is in no file or library: HexIdStub.asInterface answers
 * "not available" (null), so the id provider reports no id.
 */
public interface HexIdInterface extends IInterface {
    String getHexId() throws RemoteException;

    abstract class HexIdStub extends Binder implements HexIdInterface {
        public static HexIdInterface asInterface(IBinder obj) {
            return null;
        }
    }
}
