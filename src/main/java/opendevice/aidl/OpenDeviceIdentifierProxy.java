/*
 * Client side of the open device identifier binder interface: each method sends a blocking
 * transaction with the descriptor token to the wrapped binder and decodes the reply. Codes 1 and 2
 * must match the switch in OpenDeviceIdentifierStub.
 */
package opendevice.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class OpenDeviceIdentifierProxy implements OpenDeviceIdentifier {

    private IBinder remote;

    OpenDeviceIdentifierProxy(IBinder iBinder) {
        this.remote = iBinder;
    }


    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public boolean isSupported() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
            _data.writeInterfaceToken("com.zenbedex.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            this.remote.transact(2, _data, _reply, 0);
            _reply.readException();
            int i = _reply.readInt();
            // The stub writes 1 for true and 0 for false; any nonzero value counts as supported,
            // so 1 gives true.
            if (i != 0) {
                _result = true;
            } else {
                _result = false;
            }
            boolean supported = _result;
            return supported;
        } finally {
            // Both parcels return to the pool even when transact or readException throws, and must
            // not be used afterwards.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getOaid() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.zenbedex.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            this.remote.transact(1, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
