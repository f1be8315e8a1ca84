package com.telriren.android.device.info;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;

import com.telriren.android.device.util.ContextChecker;

import java.util.concurrent.LinkedBlockingQueue;

public class ServiceIdLookup {

    private static final String secondaryText = decodeString("", 89);
    private static final String primaryText = decodeString("", 76);

    public static String queryServiceId(Context context) {
        if (context == null
                || (Looper.getMainLooper() == Looper.myLooper())) {
            return "";
        }

        boolean isBindServiceSuccess = false;
        String serviceId = "";
        ServiceWaiter serviceConn = null;
        if (!ContextChecker
                .check(context, decodeString("", 121))) {
            return decodeString("", 69);
        }

        try {
            serviceConn = new ServiceWaiter();
            Intent intent = new Intent(decodeString("", 14));
            intent.setPackage(decodeString("", 44));
            isBindServiceSuccess = context.bindService(intent,
                                                       serviceConn,
                                                       Context.BIND_AUTO_CREATE);
            if (!isBindServiceSuccess) {
                return "";
            }

            IBinder binder = serviceConn.waitForBinder();
            InfoServiceProxy proxy = new InfoServiceProxy(binder);
            if (!proxy.exchangeFlag(true)) {
                serviceId = proxy.queryId();
                return serviceId;
            }

            return decodeString("", 43);
        } catch (Throwable e) {
            return "";
        } finally {
            // unbind even when binding failed
            try {
                context.unbindService(serviceConn);
            } catch (Throwable t) {
                // ignored.
            }
        }

    }

    public static class InfoServiceProxy implements IInterface {

        private static final int INFO_ID_TRANSACTION = IBinder.FIRST_CALL_TRANSACTION;
        private static final int FLAG_EXCHANGE_TRANSACTION = IBinder.FIRST_CALL_TRANSACTION + 1;

        private final IBinder remote;

        public InfoServiceProxy(IBinder remote) {
            this.remote = remote;
        }

        private static String decodeProxyString(String encoded, int keys) {
            try {
                int bufLen = encoded.length()/2;
                char[] bufd = encoded.toCharArray();
                byte[] buffer = new byte[bufLen];
                for(int i = 0; i < bufLen; i++){
                    buffer[i] = (byte) ((("").indexOf(bufd[i*2])<<4)|((("").indexOf(bufd[i*2+1]))));
                }
                byte key = (byte) (keys ^ 7);
                buffer[0] ^= 0x16;
                for(int j = 1 ; j < bufLen; j++){
                    buffer[j] ^= (buffer[j-1])^key;
                }
                return new String(buffer, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        public String queryId() {
            if (remote == null) {
                return "";
            }
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
                data.writeInterfaceToken(decodeProxyString("", 45));
                remote.transact(INFO_ID_TRANSACTION, data, reply, 0);
                reply.readException();

                return reply.readString();
            } catch (Throwable e) {
                return "";
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        // return the remote flag.
        public boolean exchangeFlag(boolean flag) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(decodeProxyString("", 89));
                data.writeInt(flag ? 1 : 0);
                remote.transact(FLAG_EXCHANGE_TRANSACTION, data, reply, 0);
                reply.readException();

                return reply.readInt() != 0;
            } catch (Throwable e) {
                return false;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }

    public static class ServiceWaiter implements ServiceConnection {

        private boolean consumed = false;
        private LinkedBlockingQueue binderQueue = new LinkedBlockingQueue<IBinder>(1);

        public IBinder waitForBinder() {
            if (consumed) {
                return null;
            }

            consumed = true;
            try {
                return (IBinder) binderQueue.take();
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    private static String decodeString(String encoded, int keys) {
        try {
            int bufLen = encoded.length()/2;
            char[] bufd = encoded.toCharArray();
            byte[] buffer = new byte[bufLen];
            for(int i = 0; i < bufLen; i++){
                buffer[i] = (byte) ((("").indexOf(bufd[i*2])<<4)|((("").indexOf(bufd[i*2+1]))));
            }
            byte key = (byte) (keys ^ 69);
            buffer[0] ^= 0x52;
            for(int j = 1 ; j < bufLen; j++){
                buffer[j] ^= (buffer[j-1])^key;
            }
            return new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
