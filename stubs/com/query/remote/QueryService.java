package com.query.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for a phone maker's device-id service interface (AIDL), called by
 * com.telriren.android.query. The service runs only on that maker's phones and its binder
 * protocol (descriptor, transaction codes) is in no file or library: QueryStub.asInterface answers
 * "not available" (null), so the id provider reports no id.
 */
public interface QueryService extends IInterface {
    String getToken() throws RemoteException;
    String getStatus() throws RemoteException;
    boolean isReady() throws RemoteException;

    abstract class QueryStub extends Binder implements QueryService {
        public static QueryService asInterface(IBinder obj) {
            return null;
        }
    }
}
