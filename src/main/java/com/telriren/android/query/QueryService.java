/*
 * Declares a Binder interface with a stub and proxy pair. QueryStub.asInterface returns the local
 * implementation when the binder offers one under the decoded descriptor, and otherwise wraps the
 * binder in QueryProxy. The proxy's query sends three strings as transaction code 1 and reads one
 * string back. Each nested class has its own decodeString with different constants.
 */
package com.telriren.android.query;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface QueryService extends IInterface {

    public static abstract class QueryStub extends Binder implements QueryService {
        public QueryStub() {
        }

        public static QueryService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(decodeString("", 113));
                // A local interface of another type fails the instanceof test and falls through to
                // a proxy.
                return iin != null && iin instanceof QueryService ? (QueryService) iin : new QueryProxy(obj);
            }
        }

        /**
         * Uses the same pair-to-byte and chained-XOR scheme as the proxy's decoder, here with salt
         * ^ 58 and first-byte constant 125; returns an empty string if anything throws.
         */
        private static String decodeString(String encryString, int salt) {
            try {
                int len = encryString.length() / 2;
                char[] chars = encryString.toCharArray();
                byte[] bs = new byte[len];
                for (int i = 0; i < len; ++i) {
                    int k = i * 2;
                    bs[i] = (byte) ("".indexOf(chars[k]) << 4 | "".indexOf(chars[k + 1]));
                }

                int preKey = salt ^ 58;
                byte prev = (byte) (bs[0] ^ 125);
                bs[0] = prev;

                for (int k = 1; k < len; ++k) {
                    byte tmp = bs[k];
                    prev = (byte) (prev ^ tmp ^ preKey);
                    bs[k] = prev;
                }

                String secretKey = new String(bs, "");
                return secretKey;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public static class QueryProxy implements QueryService {
            public IBinder mRemote;

            public QueryProxy(IBinder remote) {
                this.mRemote = remote;
            }

            private static String decodeString(String encryString, int salt) {
                try {
                    int len = encryString.length() / 2;
                    char[] chars = encryString.toCharArray();
                    byte[] bs = new byte[len];
                    for (int i = 0; i < len; ++i) {
                        int k = i * 2;
                        bs[i] = (byte) ("".indexOf(chars[k]) << 4 | "".indexOf(chars[k + 1]));
                    }

                    // Constants 54 and 4 differ from the stub's, so the same input decodes
                    // differently here.
                    int preKey = salt ^ 54;
                    byte prev = (byte) (bs[0] ^ 4);
                    bs[0] = prev;

                    for (int k = 1; k < len; ++k) {
                        byte tmp = bs[k];
                        prev = (byte) (prev ^ tmp ^ preKey);
                        bs[k] = prev;
                    }

                    String secretKey = new String(bs, "");
                    return secretKey;
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Arguments go out in the order token, cid, when, and the remote side must read them
             * in that order.
             */
            public String query(String token, String cid, String when) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    // The interface token lets the receiver check that the caller used the
                    // matching descriptor.
                    _data.writeInterfaceToken(decodeString("", 29));
                    _data.writeString(token);
                    _data.writeString(cid);
                    _data.writeString(when);
                    // Flag 0 makes the call synchronous: transact blocks until the reply parcel is
                    // filled.
                    this.mRemote.transact(1, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote into the reply before the
                    // result is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Both parcels return to the pool even when transact or a read throws.
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}
