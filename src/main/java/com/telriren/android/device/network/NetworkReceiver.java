/*
 * Keeps one shared receiver that turns a decoded broadcast action into connect, disconnect and
 * mobile callbacks for registered listeners. register() attaches the Holder singleton with a
 * decoded permission and replays any sticky intent at once, so listeners hear the current state
 * without waiting for a change. Each delivery asks NetworkUtil2 for the network type and
 * availability, and dispatchNetworkState remembers the last type so repeats of the same type are
 * ignored. Listeners are added through addListener before or after registering, and all state
 * lives on the single instance.
 */
package com.telriren.android.device.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.telriren.android.device.probe2.NetworkUtil2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NetworkReceiver extends BroadcastReceiver {
    /**
     * Set by register and never cleared; unregister only calls unregisterReceiver once this is
     * true.
     */
    private static boolean registered;

    /**
     * Raw, unsynchronized list kept in insertion order; callbacks run in the order listeners were
     * added.
     */
    private List listeners = new ArrayList();
    /**
     * Starts at -1 so the first delivered type always differs and triggers a dispatch.
     */
    private int lastNetworkType = -1;

    // Decodes an obfuscated string constant
    private static String decodeString(String input, int key) {
        try {
            byte[] encryptedBytes = new byte[input.length() / 2];
            char[] chars = input.toCharArray();

            for (int i = 0; i < encryptedBytes.length; i++) {
                int index = i * 2;
                int byte1 = "".indexOf(chars[index]) << 4;
                int byte2 = "".indexOf(chars[index + 1]);
                encryptedBytes[i] = (byte) (byte1 | byte2);
            }

            byte[] decodedBytes = new byte[encryptedBytes.length];
            decodedBytes[0] = (byte) (encryptedBytes[0] ^ 0x5e);
            for (int i = 1; i < decodedBytes.length; i++) {
                decodedBytes[i] = (byte) (decodedBytes[i-1] ^ encryptedBytes[i] ^ (byte) (key ^ 0x32));
            }

            return new String(decodedBytes, "");
        } catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter(decodeString("", 77));
        // A non-null result is the current sticky broadcast for the filter, delivered straight to
        // onReceive so the initial state reaches listeners; the null handler means callbacks run
        // on the main thread.
        Intent intent = context.registerReceiver(Holder.getInstance(), filter, decodeString("", 78), null);
        if (intent != null) {
            Holder.getInstance().onReceive(context, intent);
        }

        registered = true;
    }

    /**
     * No callbacks fire when the type equals the previous one. Otherwise an available network
     * triggers onConnected for every listener and an unavailable one triggers onDisconnected.
     */
    private void dispatchNetworkState(Context context, int networkType) {
        if (this.lastNetworkType == networkType) {
        } else if (NetworkUtil2.isNetworkAvailable(context)) {
            Iterator connectedIterator = this.listeners.iterator();

            while(connectedIterator.hasNext()) {
                NetworkReceiver.Listener listener = (NetworkReceiver.Listener)connectedIterator.next();
                if (listener != null) {
                    listener.onConnected();
                }
            }

            // This tests the previous type, not the new one, because lastNetworkType is
            // overwritten only after dispatch; onMobileConnected fires when the type changed from
            // 0 to a different available type.
            if (this.lastNetworkType == 0) {
                Iterator mobileIterator = this.listeners.iterator();

                while(mobileIterator.hasNext()) {
                    NetworkReceiver.Listener listener = (NetworkReceiver.Listener)mobileIterator.next();
                    if (listener != null) {
                        listener.onMobileConnected();
                    }
                }
            }
        } else {
            Iterator disconnectedIterator = this.listeners.iterator();

            while(disconnectedIterator.hasNext()) {
                NetworkReceiver.Listener listener = (NetworkReceiver.Listener)disconnectedIterator.next();
                if (listener != null) {
                    listener.onDisconnected();
                }
            }
        }

        this.lastNetworkType = networkType;
    }

    public static void addListener(NetworkReceiver.Listener listener) {
        if (listener != null) {
            // contains uses equals, so the same listener added twice is kept once; null is
            // ignored.
            if (!Holder.getInstance().listeners.contains(listener)) {
                Holder.getInstance().listeners.add(listener);
            }

        }
    }

    public static void unregister(Context context) {
        if (registered) {
            context.unregisterReceiver(Holder.getInstance());
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent != null) {
                // Every Throwable is swallowed, so an exception in one listener silently skips the
                // listeners after it.
                if (decodeString("", 27).equals(intent.getAction())) {
                    this.dispatchNetworkState(context, NetworkUtil2.getNetworkType(context));
                }

            }
        } catch (Throwable e) {
        }
    }


    public static class Holder {
        /**
         * Created when Holder is first touched, so register, addListener and unregister all work
         * on the same object.
         */
        private static final NetworkReceiver instance = new NetworkReceiver();

        public static NetworkReceiver getInstance() {
            return instance;
        }
    }

    public interface Listener {
        void onConnected();

        void onDisconnected();

        void onMobileConnected();
    }
}
