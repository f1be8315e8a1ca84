/*
 * Client side of the device ID binder interface: each method packs its arguments into a Parcel,
 * makes a blocking transaction on the wrapped binder and reads back one string. The descriptor
 * token and the codes 1 to 3 must match what DeviceIdServiceStub checks, or the call is rejected
 * or runs the wrong method.
 */
package deviceid.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class DeviceIdServiceProxy implements DeviceIdService {

    private IBinder remote;

    DeviceIdServiceProxy(IBinder iBinder) {
        this.remote = iBinder;

    }

    @Override
    public IBinder asBinder() {
        return this.remote;

    }

    @Override
    public String getIdForKey(String key) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // Flags 0 makes transact wait for the reply; code 2 runs getIdForKey on the stub side.
            _data.writeInterfaceToken("com.zenbedex.samsung.android.deviceidservice.IDeviceIdService");
            _data.writeString(key);
            this.remote.transact(2, _data, _reply, 0);
            // Rethrows an exception the service wrote, so the string is read only from a
            // successful reply.
            _reply.readException();
            return _reply.readString();
        } finally {
            // Runs even when transact throws, returning both parcels to the pool.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getIdForAlias(String name) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.zenbedex.samsung.android.deviceidservice.IDeviceIdService");
            _data.writeString(name);
            this.remote.transact(3, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getOaid() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.zenbedex.samsung.android.deviceidservice.IDeviceIdService");
            this.remote.transact(1, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
