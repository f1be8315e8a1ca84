/*
 * Declares a binder interface with a stub and proxy pair laid out like AIDL output.
 * RemoteStub.asInterface returns a local implementation when the binder lives in this process.
 * Otherwise it wraps the binder in RemoteProxy, which marshals queryService into a Parcel
 * transaction. The descriptor used for the local lookup and the interface token written by the
 * proxy both come from decoded constants, through two separate decoders with different keys.
 */
package com.telriren.android.query;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteQuery extends IInterface {

    abstract class RemoteStub extends Binder implements IRemoteQuery {
        public static IRemoteQuery asInterface(IBinder serviceBinder) {
            // A null binder yields null rather than a proxy around nothing.
            if (serviceBinder == null) return null;
            // queryLocalInterface returns non-null only when the binder object is in this process
            // and was attached under the matching descriptor; in that case calls skip parceling
            // entirely.
            IInterface query = serviceBinder.queryLocalInterface(decodeString("", 41));
            if (query != null && (query instanceof IRemoteQuery))
                return (IRemoteQuery) query;
            return new RemoteProxy(serviceBinder);
        }

        public static class RemoteProxy implements IRemoteQuery {
            /**
             * The raw binder that every transaction goes to; asBinder hands this same object back.
             */
            public IBinder remote;

            public RemoteProxy(IBinder binder) {
                this.remote = binder;
            }

            // Decodes an obfuscated string constant using the proxy's own keys.
            private static String decodeProxyString(String s, int i) {
                // Uses the same pair-to-byte scheme as decodeString, but with key i XOR 0x7e and
                // the first byte XORed with 0x5e; for i = 89 (0x59) the key is 0x27.
                try {
                    int byteCount = s.length() / 2;
                    char[] cArray = s.toCharArray();
                    byte[] bArray = new byte[byteCount];
                    for (int j = 0; j < byteCount; j++) {
                        byte a = (byte) ("".indexOf(cArray[j * 2]) << 4);
                        byte b = (byte) ("".indexOf(cArray[j * 2 + 1]));
                        bArray[j] = (byte) (a | b);
                    }
                    byte key = (byte) (i ^ 0x7e);
                    bArray[0] = (byte) (bArray[0] ^ 0x5e);
                    for (int j = 1; j < byteCount; j++) {
                        bArray[j] = (byte) (bArray[j] ^ bArray[j - 1] ^ key);
                    }
                    return new String(bArray, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String queryService(String callBack, String req, String event) throws RemoteException {
                // Both parcels come from the system pool. They are returned in the finally block
                // even when transact or readException throws, so the RemoteException still
                // propagates without leaking them.
                Parcel reg = Parcel.obtain();
                Parcel back = Parcel.obtain();
                String res;
                try {
                    // The token and the three strings must be written in this order because the
                    // receiving side reads them by position; the token lets the receiver check
                    // that the caller targets the expected interface.
                    reg.writeInterfaceToken(decodeProxyString("", 89));
                    reg.writeString(callBack);
                    reg.writeString(req);
                    reg.writeString(event);
                    // Transaction code 1 selects the method on the remote side. Flags 0 make the
                    // call synchronous, so the reply parcel is filled when transact returns.
                    remote.transact(1, reg, back, 0);
                    // Rethrows any exception the remote side wrote ahead of the result string.
                    back.readException();
                    res = back.readString();
                } finally {
                    back.recycle();
                    reg.recycle();
                }
                return res;
            }
        }

        // Decodes an obfuscated string constant.
        private static String decodeString(String s, int i) {
            try {
                int byteCount = s.length() / 2;
                char[] cArray = s.toCharArray();
                byte[] bArray = new byte[byteCount];
                for (int j = 0; j < byteCount; j++) {
                    byte a = (byte) ("".indexOf(cArray[j * 2]) << 4);
                    byte b = (byte) ("".indexOf(cArray[j * 2 + 1]));
                    bArray[j] = (byte) (a | b);
                }
                // The key is i XOR 0x45 and the first byte is XORed with 0x77; for i = 41 (0x29)
                // the key is 0x6c.
                byte key = (byte) (i ^ 0x45);
                bArray[0] = (byte) (bArray[0] ^ 0x77);
                for (int j = 1; j < byteCount; j++) {
                    bArray[j] = (byte) (bArray[j] ^ bArray[j - 1] ^ key);
                }
                return new String(bArray, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    }

}
