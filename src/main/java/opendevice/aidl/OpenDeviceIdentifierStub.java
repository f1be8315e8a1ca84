/*
 * Server side of the open device identifier binder interface: onTransact decodes calls by code,
 * runs getOaid or isSupported from a subclass and writes replies in the layout
 * OpenDeviceIdentifierProxy reads. asInterface returns null for null, the local
 * OpenDeviceIdentifier when the binder yields one, otherwise a proxy.
 */
package opendevice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OpenDeviceIdentifierStub extends Binder implements OpenDeviceIdentifier {

    public static OpenDeviceIdentifier asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterface = iBinder.queryLocalInterface("com.zenbedex.uodis.opendevice.aidl.OpenDeviceIdentifierService");
        if ((iInterface == null) || !(iInterface instanceof OpenDeviceIdentifier)) {
            return new OpenDeviceIdentifierProxy(iBinder);

        }
        return ((OpenDeviceIdentifier) iInterface);

    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        switch (i) {
            // Answers the interface name query with the descriptor, without a token check.
            case INTERFACE_TRANSACTION:
                parcel2.writeString("com.zenbedex.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                return true;
            case 1:
                // Rejects a call whose parcel carries a different interface token before the
                // method runs.
                parcel.enforceInterface("com.zenbedex.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                String _result = getOaid();
                parcel2.writeNoException();
                parcel2.writeString(_result);
                return true;
            case 2:
                parcel.enforceInterface("com.zenbedex.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                boolean _result2 = isSupported();
                parcel2.writeNoException();
                // Booleans travel as ints: true becomes 1 and false 0, which the proxy turns back
                // with a nonzero test.
                parcel2.writeInt(_result2 ? 1 : 0);
                return true;
            default:
                return super.onTransact(i, parcel, parcel2, i2);
        }
    }
}
