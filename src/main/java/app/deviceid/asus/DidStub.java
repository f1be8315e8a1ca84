/*
 * Server side of the same protocol. A subclass supplies the five DidInterface methods, and
 * onTransact maps each incoming code to one of them, checks the descriptor token, and writes an
 * exception-free header plus the result into the reply. The TRANSACTION constants are shared with
 * DidProxy, so both sides must agree on them. asInterface is the entry point clients use to turn
 * an IBinder into a DidInterface.
 */
package app.deviceid.asus;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class DidStub extends Binder implements DidInterface {

    /**
     * Codes start at IBinder.FIRST_CALL_TRANSACTION, which is 1, so isSupported is 1 and getUdid
     * is 5; changing one breaks any peer that still uses the previous number.
     */
    static final int TRANSACTION_isSupported = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_getOaid = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_getVaid = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_getAaid = (IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_getUdid = (IBinder.FIRST_CALL_TRANSACTION + 4);

    /**
     * Null in gives null out; an object of this interface type returned by queryLocalInterface is
     * used directly, anything else gets wrapped in a DidProxy, as happens for a binder from
     * another process.
     */
    public static DidInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.zenbedex.asus.msa.SupplementaryDID.IDidAidlInterface");
        return (queryLocalInterface == null || !(queryLocalInterface instanceof DidInterface)) ? new DidProxy(binder) : (DidInterface) queryLocalInterface;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String result;
        boolean supported;
        switch (code) {
            case TRANSACTION_isSupported:
                data.enforceInterface("com.zenbedex.asus.msa.SupplementaryDID.IDidAidlInterface");
                supported = isSupported();
                reply.writeNoException();
                reply.writeInt(supported ? 1 : 0);
                return true;
            case TRANSACTION_getOaid:
                data.enforceInterface("com.zenbedex.asus.msa.SupplementaryDID.IDidAidlInterface");
                result = getOaid();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            case TRANSACTION_getVaid:
                data.enforceInterface("com.zenbedex.asus.msa.SupplementaryDID.IDidAidlInterface");
                result = getVaid();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            case TRANSACTION_getAaid:
                data.enforceInterface("com.zenbedex.asus.msa.SupplementaryDID.IDidAidlInterface");
                result = getAaid();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            case TRANSACTION_getUdid:
                data.enforceInterface("com.zenbedex.asus.msa.SupplementaryDID.IDidAidlInterface");
                result = getUdid();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            // Answers the descriptor query without checking a token.
            case INTERFACE_TRANSACTION:
                reply.writeString("com.zenbedex.asus.msa.SupplementaryDID.IDidAidlInterface");
                return true;
            // Unknown codes fall to Binder's own handling.
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
