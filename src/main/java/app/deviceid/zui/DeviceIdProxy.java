/*
 * Client side of the protocol that DeviceIdStub serves. Each method writes the descriptor token,
 * plus the query string for the two lookups, into a fresh request parcel. It then makes a blocking
 * transaction over the wrapped IBinder with the matching DeviceIdStub code, and reads back an
 * exception header and one value. Instances come from DeviceIdStub.asInterface and keep no state
 * besides the binder.
 */
package app.deviceid.zui;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class DeviceIdProxy implements DeviceIdInterface {
    /**
     * Set once by the constructor and used by every call and by asBinder.
     */
    private IBinder remote;

    DeviceIdProxy(IBinder skipCycleCallback) {
        super();
        this.remote = skipCycleCallback;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public String queryDeviceId(String query) throws RemoteException {
        String result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenbedex.zui.deviceidservice.IDeviceidInterface");
            // The argument goes after the token, the order DeviceIdStub reads them in; writeString
            // also carries a null query.
            data.writeString(query);
            // Flags 0 waits for the reply before returning.
            remote.transact(DeviceIdStub.TRANSACTION_queryDeviceId, data, reply, 0);
            // Rethrows an exception written by the serving side; it must be read before readString
            // since the header comes first.
            reply.readException();
            result = reply.readString();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String queryTrustedId(String query) throws RemoteException {
        String result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenbedex.zui.deviceidservice.IDeviceidInterface");
            data.writeString(query);
            remote.transact(DeviceIdStub.TRANSACTION_queryTrustedId, data, reply, 0);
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
            data.writeInterfaceToken("com.zenbedex.zui.deviceidservice.IDeviceidInterface");
            remote.transact(DeviceIdStub.TRANSACTION_getOaid, data, reply, 0);
            reply.readException();
            result = reply.readString();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getSerialNumber() throws RemoteException {
        String result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenbedex.zui.deviceidservice.IDeviceidInterface");
            remote.transact(DeviceIdStub.TRANSACTION_getSerialNumber, data, reply, 0);
            reply.readException();
            result = reply.readString();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean isEnabled() throws RemoteException {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenbedex.zui.deviceidservice.IDeviceidInterface");
            remote.transact(DeviceIdStub.TRANSACTION_isEnabled, data, reply, 0);
            reply.readException();
            // Nonzero means true, matching the 1 or 0 that DeviceIdStub writes.
            if (reply.readInt() != 0) {
                result = true;
            }
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
