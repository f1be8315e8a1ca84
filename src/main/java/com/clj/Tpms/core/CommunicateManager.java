/*
 * Routes BLE notify bytes to a DataHandler and turns the frames that handlers feed back into tyre
 * and setting results. Incoming bytes go to the custom handler if one is set, else the default
 * one. forward then posts each frame to a private HandlerThread, where a raw callback may consume
 * it. Otherwise, frames with byte 4 equal to 99 become tyre lists and frames with 98 become
 * settings. Tyre records are gathered in pendingTyres until a header's count is reached or 600 ms
 * pass without a record.
 */
package com.clj.Tpms.core;

import android.os.Handler;
import android.os.HandlerThread;

import com.clj.Tpms.bean.SettingInfo;
import com.clj.Tpms.bean.TyreInfo;
import com.clj.Tpms.interfaces.TireDataCallBack;
import com.clj.Tpms.interfaces.TireSettingCallBack;
import com.clj.Tpms.protocol.DataHandlerDefImpl;
import com.clj.Tpms.protocol.ProtocolFactroy;
import com.clj.Tpms.util.CommonUtils;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.List;

class CommunicateManager {
    private final static String TAG = "CommunicateManager";

    /**
     * onDataReceived and timeoutTask both run on this looper, which keeps access to the batch
     * state on one thread.
     */
    private HandlerThread handlerThread = new HandlerThread("CommunicateManager Thread");
    private Handler handler;
    private DataHandler defaultHandler = new DataHandlerDefImpl();
    private DataHandler customHandler;
    private BleGattCallback gattCallback;
    private TireDataCallBack tireDataCallback;
    private TireSettingCallBack settingCallback;
    private DataReceiveCallback rawCallback;
    /**
     * A single shared object returned by attachGattCallback; its error override calls
     * disconnectAll.
     */
    private BleNotifyCallback notifyCallback = new BleNotifyCallback() {
        @Override
        public void a(BleException exception) {
            disconnectAll();
        }

        @Override
        public void c() {
            if (gattCallback != null) {
                if (com.clj.fastble.BleManager.k().f() != null && com.clj.fastble.BleManager.k().f().size() > 0) {
                    BleDevice bleDevice = com.clj.fastble.BleManager.k().f().get(0);
                    // Calls the caller's callback directly with status 2, a null gatt and the
                    // first listed device or null, so that method must accept nulls.
                    gattCallback.a(bleDevice, null, 2);
                } else {
                    gattCallback.a(null, null, 2);
                }
            }
        }

        @Override
        public void a(byte[] data) {
            if (customHandler != null) {
                customHandler.handleData(data);
            } else {
                defaultHandler.handleData(data);
            }
        }
    };

    private static class Holder {
        private static final CommunicateManager instance = new CommunicateManager();
    }


    private CommunicateManager() {
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public static CommunicateManager getInstance() {
        return Holder.instance;
    }


    public void setDataHandler(DataHandler processor) {
        customHandler = processor;
    }

    /**
     * Only one callback is kept; each call replaces it but returns the same notify callback.
     */
    public BleNotifyCallback attachGattCallback(BleGattCallback callback) {
        this.gattCallback = callback;
        return notifyCallback;
    }

    public void setTireDataCallBack(TireDataCallBack callBack) {
        this.tireDataCallback = callBack;
    }

    public void setTireSettingCallBack(TireSettingCallBack callBack) {
        this.settingCallback = callBack;
    }

    /**
     * pendingTyres is null whenever no batch is open; records arriving then are reported one at a
     * time.
     */
    private int expectedCount = 0;
    private ArrayList<TyreInfo> pendingTyres;

    /**
     * Null frames are dropped before posting.
     */
    void onDataReceived(final byte[] data) {
        if (data == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String log = "receiver data = " + CommonUtils.bytesToHex(data, true);
                    // A raw callback returning true consumes the frame; false lets tyre and
                    // setting parsing still see it.
                    if (rawCallback != null && rawCallback.onReceive(data, true)) {
                        // consumed by the raw callback
                    } else if (tireDataCallback != null && data.length >= 7 && data[4] == 99) {
                        if (data[5] == 0x00) {
                            // An 8-byte frame is a header that cancels the timeout, delivers any
                            // unfinished batch and reads the count unsigned. For example, a count
                            // byte of 0xFF gives 255, not -1, and a count of zero opens no batch.
                            if (data.length == 8) {
                                handler.removeCallbacks(timeoutTask);
                                if (pendingTyres != null && !pendingTyres.isEmpty()) {
                                    tireDataCallback.onTireDataReceived(true, pendingTyres);
                                }
                                pendingTyres = null;
                                expectedCount = data[6] & 0xFF;
                                if (expectedCount > 0) {
                                    pendingTyres = new ArrayList<>();
                                }
                            } else {
                                // Each record cancels the 600 ms timeout and re-arms it until the
                                // count is reached. With a count of 4, the fourth record delivers
                                // the batch; if only two arrive, the timeout delivers those two.
                                TyreInfo item = ProtocolFactroy.parseTyreInfo(data);
                                if (item != null) {
                                    handler.removeCallbacks(timeoutTask);
                                    if (pendingTyres != null) {
                                        pendingTyres.add(item);
                                        if (pendingTyres.size() == expectedCount) {
                                            tireDataCallback.onTireDataReceived(true, pendingTyres);
                                            pendingTyres = null;
                                        } else {
                                            handler.postDelayed(timeoutTask, 600);
                                        }
                                    } else {
                                        notifySingleTyre(item);
                                    }
                                }
                            }
                        } else if (data[5] > 0 && data[5] < 128) {
                            TyreInfo item = ProtocolFactroy.parseTyreInfo(data);
                            notifySingleTyre(item);
                        }
                    } else if (settingCallback != null && data.length >= 7 && data[4] == 98) {
                        SettingInfo settingInfo = ProtocolFactroy.parseSettingInfo(data);
                        if (settingInfo != null) {
                            settingCallback.onTireSettingResult(true, settingInfo);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Delivers a partial batch and closes it, so later records are reported singly.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (pendingTyres != null) {
                    tireDataCallback.onTireDataReceived(true, pendingTyres);
                    pendingTyres = null;
                }
            } catch (Exception e) {
                //ignore
            }
        }
    };

    /**
     * Null items or a missing callback are ignored.
     */
    private void notifySingleTyre(TyreInfo item) {
        if (item != null && tireDataCallback != null) {
            ArrayList<TyreInfo> list = new ArrayList<>();
            list.add(item);
            tireDataCallback.onTireDataReceived(true, list);
        }
    }

    void setRawCallback(DataReceiveCallback callback) {
        this.rawCallback = callback;
    }

    /**
     * Each BleDevice in f()'s list is passed to c; BleManager.disconnect and the notify error path
     * both call it.
     */
    protected static void disconnectAll() {
        List<BleDevice> connectBleDeviceList = com.clj.fastble.BleManager.k().f();
        if (connectBleDeviceList != null && connectBleDeviceList.size() > 0) {
            for (int i = 0; i < connectBleDeviceList.size(); i++) {
                BleDevice bleDevice = connectBleDeviceList.get(i);
                com.clj.fastble.BleManager.k().c(bleDevice.a());
            }
        }
    }
}
