/*
 * Client side of the binder protocol that DidStub serves. Each method packs the descriptor token
 * into a fresh request parcel, sends a blocking transaction with the matching DidStub code over
 * the wrapped IBinder, and unpacks the reply. The reply holds an exception header followed by one
 * value, so each method reads them in that order. Instances come from DidStub.asInterface and hold
 * no state besides the binder.
 */
package app.deviceid.asus;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class DidProxy implements DidInterface {
    /**
     * Set once by the constructor; every call and asBinder go through it.
     */
    private IBinder remote;

    DidProxy(IBinder skipCycleCallback) {
        super();
        this.remote = skipCycleCallback;
    }

    @Override
    public String getUdid() throws RemoteException {
        String result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenbedex.asus.msa.SupplementaryDID.IDidAidlInterface");
            // Flags 0 makes this a two-way call that blocks until the other side has filled reply.
            remote.transact(DidStub.TRANSACTION_getUdid, data, reply, 0);
            // Rethrows any exception the serving side wrote, and must come before readString
            // because the header sits ahead of the value in the reply.
            reply.readException();
            result = reply.readString();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public String getAaid() throws RemoteException {
        String result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenbedex.asus.msa.SupplementaryDID.IDidAidlInterface");
            remote.transact(DidStub.TRANSACTION_getAaid, data, reply, 0);
            reply.readException();
            result = reply.readString();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getOaid() throws RemoteException {
        String result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenbedex.asus.msa.SupplementaryDID.IDidAidlInterface");
            remote.transact(DidStub.TRANSACTION_getOaid, data, reply, 0);
            reply.readException();
            result = reply.readString();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean isSupported() throws RemoteException {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenbedex.asus.msa.SupplementaryDID.IDidAidlInterface");
            remote.transact(DidStub.TRANSACTION_isSupported, data, reply, 0);
            reply.readException();
            // The stub writes 1 for true and 0 for false; any nonzero int counts as true here.
            if (reply.readInt() != 0) {
                result = true;
            }
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getVaid() throws RemoteException {
        String result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenbedex.asus.msa.SupplementaryDID.IDidAidlInterface");
            remote.transact(DidStub.TRANSACTION_getVaid, data, reply, 0);
            reply.readException();
            result = reply.readString();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
