/*
 * Server side of the protocol. A subclass implements the five DeviceIdInterface methods, and
 * onTransact routes each incoming code to one of them after checking the descriptor token, then
 * writes an exception-free header and the result. For the two lookups the string argument is read
 * from the request before the call. The constants are shared with DeviceIdProxy, and asInterface
 * turns an IBinder into a DeviceIdInterface for clients.
 */
package app.deviceid.zui;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class DeviceIdStub extends Binder implements DeviceIdInterface {

    /**
     * Numbered apart from declaration order: getSerialNumber is FIRST_CALL_TRANSACTION + 0, which
     * is 1, through queryTrustedId at 5; both sides must use these same values.
     */
    static final int TRANSACTION_isEnabled = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_queryDeviceId = (IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_queryTrustedId = (IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_getOaid = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_getSerialNumber = (IBinder.FIRST_CALL_TRANSACTION + 0);

    /**
     * Null gives null; an object of this interface type from queryLocalInterface is returned
     * directly, and anything else, such as a binder from another process, is wrapped in a
     * DeviceIdProxy.
     */
    public static DeviceIdInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.zenbedex.zui.deviceidservice.IDeviceidInterface");
        return (queryLocalInterface == null || !(queryLocalInterface instanceof DeviceIdInterface)) ? new DeviceIdProxy(binder) : (DeviceIdInterface) queryLocalInterface;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String result;
        boolean enabled;
        switch (code) {
            case TRANSACTION_isEnabled:
                data.enforceInterface("com.zenbedex.zui.deviceidservice.IDeviceidInterface");
                enabled = isEnabled();
                reply.writeNoException();
                reply.writeInt(enabled ? 1 : 0);
                return true;
            case TRANSACTION_queryDeviceId:
                data.enforceInterface("com.zenbedex.zui.deviceidservice.IDeviceidInterface");
                result = queryDeviceId(data.readString());
                reply.writeNoException();
                reply.writeString(result);
                return true;
            case TRANSACTION_queryTrustedId:
                data.enforceInterface("com.zenbedex.zui.deviceidservice.IDeviceidInterface");
                result = queryTrustedId(data.readString());
                reply.writeNoException();
                reply.writeString(result);
                return true;
            case TRANSACTION_getOaid:
                data.enforceInterface("com.zenbedex.zui.deviceidservice.IDeviceidInterface");
                result = getOaid();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            case TRANSACTION_getSerialNumber:
                data.enforceInterface("com.zenbedex.zui.deviceidservice.IDeviceidInterface");
                result = getSerialNumber();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            // Answers the descriptor query with no token check.
            case INTERFACE_TRANSACTION:
                reply.writeString("com.zenbedex.zui.deviceidservice.IDeviceidInterface");
                return true;
            default:
                // Unknown codes fall to Binder's own handling.
                return super.onTransact(code, data, reply, flags);
        }
    }

}
