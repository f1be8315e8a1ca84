/*
 * Server side of the device ID binder interface: a subclass supplies the three query methods, and
 * onTransact unpacks each incoming call by its code, invokes the matching method and writes the
 * reply in the layout DeviceIdServiceProxy reads, a no-exception marker and then the string.
 * asInterface gives callers a DeviceIdService for a binder.
 */
package deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class DeviceIdServiceStub extends Binder implements DeviceIdService {

    public static DeviceIdService asInterface(IBinder iBinder) {
        // A null binder yields null, so callers must check the result.
        if (iBinder == null) {
            return null;
        }
        IInterface iin = iBinder.queryLocalInterface("com.zenbedex.samsung.android.deviceidservice.IDeviceIdService");
        // A local object answering to the descriptor is used directly; any other binder is wrapped
        // in a proxy that makes cross-process calls.
        if (iin != null && (iin instanceof DeviceIdService)) {
            return (DeviceIdService) iin;
        }
        return new DeviceIdServiceProxy(iBinder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // Standard query for the interface name, answered with the descriptor and no token
            // check.
            case INTERFACE_TRANSACTION:
                reply.writeString("com.zenbedex.samsung.android.deviceidservice.IDeviceIdService");
                return true;
            case 1:
                data.enforceInterface("com.zenbedex.samsung.android.deviceidservice.IDeviceIdService");
                String _result = getOaid();
                // Written before the result so the proxy's readException finds no error and goes
                // on to read the string.
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            case 2:
                data.enforceInterface("com.zenbedex.samsung.android.deviceidservice.IDeviceIdService");
                String _result2 = getIdForKey(data.readString());
                reply.writeNoException();
                reply.writeString(_result2);
                return true;
            case 3:
                data.enforceInterface("com.zenbedex.samsung.android.deviceidservice.IDeviceIdService");
                String _result3 = getIdForAlias(data.readString());
                reply.writeNoException();
                reply.writeString(_result3);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
