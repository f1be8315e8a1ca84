/*
 * Drives the TPMS device through request/response exchanges. Each public API method validates and
 * parses its string arguments, sends a frame through the inherited TpmsCommandSender methods, and
 * supplies a MaintenanceSceneHelper that matches the reply by its code at byte 4 and its status at
 * byte 5. Results reach listeners through notifyResult, deliverTyreList or deliverSettingInfo,
 * each of which first clears the OrderConfirmContract callback. The stopped flag and workHandler
 * are shared with ControlStateCallback, and a self-rescheduling poll sends QUERY_TYRE every
 * intervalMs.
 */
package app.tyre.control;

import android.os.Handler;
import android.os.Looper;

import com.clj.Tpms.bean.SettingInfo;
import com.clj.Tpms.bean.TyreInfo;

import java.util.ArrayList;

import listener.DateFormatHelper;
import listener.HandshakeCallback;
import listener.TyreListCallback;
import com.clj.Tpms.protocol.TpmsProtocolUtil;
import com.clj.Tpms.protocol.ProtocolFactroy;

/**
 * TPMS 控制器
 */
public class TpmsController extends TpmsCommandSender {

    public static final String TAG = "e";

    /**
     * Both handlers post to the main looper, so timeouts, retries and polling all run on the main
     * thread. They are kept apart so that stopPolling can clear workHandler without touching
     * polling.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Handler workHandler  = new Handler(Looper.getMainLooper());

    /**
     * Set by stopPolling and cleared by startWithTimer. ControlStateCallback checks it so that its
     * guarded paths report nothing after a stop.
     */
    public boolean stopped = false;
    /**
     * Poll period in milliseconds, 5 seconds by default, and setInterval stores seconds * 1000
     * here.
     */
    public int intervalMs  = 5_000;

    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Removing before re-posting leaves at most one pending poll, and the next poll is
            // scheduled before this send. The poll frame is sent without a response helper.
            getMainHandler(TpmsController.this).removeCallbacks(pollRunnable);
            mainHandler.postDelayed(pollRunnable, intervalMs);
            TpmsDataManager.Holder.getInstance()
                    .send(TpmsProtocolUtil.encodeFrameReversed(TpmsProtocolUtil.QUERY_TYRE));
        }
    };

    // ─── 单例 ───────────────────────────────────────

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first loaded, which happens on the first getInstance
         * call.
         */
        public static final TpmsController INSTANCE = new TpmsController();

        public static TpmsController getInstance() {
            return INSTANCE;
        }
    }

    public static TpmsController getInstance() {
        return TpmsController.SingletonHolder.getInstance();
    }

    public TpmsController() {}

    public static Runnable getPollRunnable(TpmsController controller) {
        return controller.pollRunnable;
    }

    public static boolean isStopped(TpmsController controller) {
        return controller.stopped;
    }

    public static Handler getMainHandler(TpmsController controller) {
        return controller.mainHandler;
    }

    public static int getIntervalMs(TpmsController controller) {
        return controller.intervalMs;
    }

    public static void notifyBoolResult(TpmsController controller, HandshakeCallback callback, boolean result) {
        controller.notifyResult(callback, result);
    }

    public static Handler getWorkHandler(TpmsController controller) {
        return controller.workHandler;
    }

    public static String getTag() {
        return TAG;
    }

    // ─── 对外 API ────────────────────────────────────

    public void setInterval(int seconds) {
        // Converts seconds to milliseconds, so 30 becomes 30000. Re-posting restarts the cycle
        // from now, which also starts polling if it was not running.
        intervalMs = seconds * 1000;
        mainHandler.removeCallbacks(pollRunnable);
        mainHandler.postDelayed(pollRunnable, intervalMs);
    }

    public void sendSettings(final HandshakeCallback callback, String highTemp, String elevatedTemp, String battery) {
        if (highTemp == null || elevatedTemp == null || battery == null) {
            notifyResult(callback, false);
            return;
        }
        try {
            // Temperatures are scaled by ten and narrowed to a byte, so "8.5" is sent as 85.
            byte paramHigh = (byte) (Float.parseFloat(highTemp) * 10);
            byte paramElevated = (byte) (Float.parseFloat(elevatedTemp) * 10);
            // Battery is offset by 50 before narrowing, so "20" is sent as 70.
            byte paramBattery = (byte) (Integer.parseInt(battery) + 50);
            sendSettingCommand(new MaintenanceSceneHelper() {
                @Override
                public boolean onResponse(byte[] data, boolean isLastRetry) {
                    // data[4]==0x62 为设置响应，data[5]==0xAA 成功，否则失败
                    if (data != null && data.length >= 7 && data[4] == (byte) 0x62) {
                        if (data[5] == (byte) 0xAA) {
                            notifyResult(callback, true);
                        } else {
                            notifyResult(callback, false);
                        }
                        return true;
                    }
                    // On a null or non-matching reply, failure is reported only while isLastRetry
                    // is false.
                    if (!isLastRetry) notifyResult(callback, false);
                    return false;
                }
            }, paramHigh, paramElevated, paramBattery, (byte) 0x0);
        } catch (Exception e) {
            // Catches NumberFormatException from any of the three parses, as well as anything
            // thrown while sending.
            notifyResult(callback, false);
        }
    }

    public void addTyreListener(TyreListCallback callback) {
        OrderConfirmContract.getInstance().setTyreCallback(callback);
    }

    public void addSettingListener(DateFormatHelper callback) {
        OrderConfirmContract.getInstance().setSettingCallback(callback);
    }

    public void fetchData(final HandshakeCallback callback) {
        // A payload cached by an earlier successful writeData is reused, and the device is queried
        // with QUERY_18 only when nothing is cached.
        byte[] dttyrq = TpmsDataManager.Holder.getInstance().getCachedData();
        if (dttyrq == null) {
            requestStatus(new MaintenanceSceneHelper() {
                @Override
                public boolean onResponse(byte[] res, boolean isLastRetry) {
                    if (res != null && res.length >= 7 && res[4] == (byte) 0x12) {
                        if (res[5] == (byte) 0x00) {
                            // The payload runs from byte 6 up to but not including the last byte,
                            // so a 10-byte reply yields res[6..8]. A 7-byte reply yields an empty
                            // payload, which writeData still sends.
                            byte[] data = new byte[res.length - 7];
                            if (res.length > 6 + data.length) {
                                System.arraycopy(res, 6, data, 0, data.length);
                            }
                            // The fetched payload is written straight back through writeData,
                            // which caches it only if the device accepts it.
                            writeData(callback, data);
                        } else {
                            notifyResult(callback, false);
                        }
                        return true;
                    }
                    if (!isLastRetry) notifyResult(callback, false);
                    return false;
                }
            });
        } else {
            writeData(callback, dttyrq);
        }
    }

    public void sendIntervalCommand(final HandshakeCallback callback, final String strInterval, final String strMaxSave) {
        if (strInterval == null || strMaxSave == null) {
            notifyResult(callback, false);
            return;
        }
        try {
            // When both values are equal the method reports false without sending.
            if (strInterval.equals(strMaxSave)) {
                notifyResult(callback, false);
                return;
            }
            final int interval = Integer.parseInt(strInterval);
            final int maxSave = Integer.parseInt(strMaxSave);
            // interval goes into byte 1 of QUERY_TYRE, and maxSave is held by ParamWriteCallback
            // for the second frame. With "10" and "30", the first frame carries 10 and the
            // follow-up carries 30.
            requestWithParam(new ParamWriteCallback(this, callback, maxSave), interval);
        } catch (Exception e) {
            notifyResult(callback, false);
        }
    }

    public void requestTyreList(final TyreListCallback callback) {
        // TyreListCollector gathers the series of replies and delivers the list.
        requestStop(new TyreListCollector(this, callback));
    }

    public void requestTyreInfo(final TyreListCallback callback, String strTireNo) {
        if (strTireNo == null) {
            // A null tire number reports failure at once, with a null list and no request sent.
            deliverTyreList(callback, false, null);
            return;
        }
        try {
            requestWithParam(new MaintenanceSceneHelper() {
                @Override
                public boolean onResponse(byte[] res, boolean isLastRetry) {
                    if (res != null && res.length >= 7 && res[4] == (byte) 0x63) {
                        // Status -1 (0xFF) or 1 to 127 is parsed into a TyreInfo and delivered as
                        // a one-item list. Status 0 and other negative statuses return false
                        // without reporting.
                        if (res[5] == -1 || (res[5] > 0 && res[5] < 128)) {
                            TyreInfo tyreInfo = ProtocolFactroy.parseTyreInfo(res);
                            if (tyreInfo != null) {
                                ArrayList<TyreInfo> list = new ArrayList<TyreInfo>();
                                list.add(tyreInfo);
                                notifyTyreListResult(TpmsController.this, callback, true, list);
                            } else {
                                notifyTyreListResult(TpmsController.this, callback, false, null);
                            }
                            return true;
                        }
                        return false;
                    }
                    if (!isLastRetry) notifyTyreListResult(TpmsController.this, callback, false, null);
                    return false;
                }
            }, Integer.parseInt(strTireNo));
        } catch (Exception e) {
            deliverTyreList(callback, false, null);
        }
    }

    public void requestSettingInfo(final DateFormatHelper callback) {
        requestSettingsRaw(new MaintenanceSceneHelper() {
            @Override
            public boolean onResponse(byte[] res, boolean isLastRetry) {
                // Reports only for a 0x62 reply or a null one, and ignores any other reply. The
                // helper returns false in every case, including after reporting.
                if (res != null) {
                    if (res.length >= 7 && res[4] == (byte) 0x62) {
                        SettingInfo settingInfo = ProtocolFactroy.parseSettingInfo(res);
                        if (settingInfo != null) {
                            notifySettingResult(TpmsController.this, callback, true, settingInfo);
                        } else {
                            notifySettingResult(TpmsController.this, callback, false, null);
                        }
                    }
                } else {
                    notifySettingResult(TpmsController.this, callback, false, null);
                }
                return false;
            }
        });
    }

    public final void writeData(final HandshakeCallback callback, final byte[] dttyrq) {
        // A null payload reports failure without sending.
        if (dttyrq == null) {
            notifyResult(callback, false);
            return;
        }
        sendWithPrefix(new MaintenanceSceneHelper() {
            @Override
            public boolean onResponse(byte[] res, boolean isLastRetry) {
                // res[4]==0x11 为写入响应，res[5]==0xAA 成功并缓存数据，否则失败
                if (res != null && res.length >= 7 && res[4] == (byte) 0x11) {
                    if (res[5] == (byte) 0xAA) {
                        // Data is cached only on 0xAA, so fetchData reuses only a payload the
                        // device has accepted.
                        TpmsDataManager.Holder.getInstance().cacheData(dttyrq);
                        notifyResult(callback, true);
                    } else {
                        notifyResult(callback, false);
                    }
                    return true;
                }
                if (!isLastRetry) notifyResult(callback, false);
                return false;
            }
        }, dttyrq);
    }

    /** Start */
    public final void requestStart(final HandshakeCallback callback) {
        requestTyreState(new MaintenanceSceneHelper() {
            @Override
            public boolean onResponse(byte[] res, boolean isLastRetry) {
                // res[4]==0x65 为启动响应，res[5]==0xAA 成功，否则失败
                if (res != null && res.length >= 7 && res[4] == (byte) 0x65) {
                    if (res[5] == (byte) 0xAA) {
                        notifyResult(callback, true);
                    } else {
                        notifyResult(callback, false);
                    }
                    return true;
                }
                if (!isLastRetry) notifyResult(callback, false);
                return false;
            }
        });
    }

    public final void requestWithInterval(final HandshakeCallback callback, String strInterval) {
        if (strInterval == null) {
            notifyResult(callback, false);
            return;
        }
        try {
            // cycleCount fills byte 1 of QUERY_101, and the expected 0x65 reply is the same one
            // requestStart waits for.
            int cycleCount = Integer.parseInt(strInterval);
            requestWithIndex(new MaintenanceSceneHelper() {
                @Override
                public boolean onResponse(byte[] res, boolean isLastRetry) {
                    // res[4]==0x65 为启动响应，res[5]==0xAA 成功，否则失败
                    if (res != null && res.length >= 7 && res[4] == (byte) 0x65) {
                        if (res[5] == (byte) 0xAA) {
                            notifyResult(callback, true);
                        } else {
                            notifyResult(callback, false);
                        }
                        return true;
                    }
                    if (!isLastRetry) {
                        notifyResult(callback, false);
                    }
                    return false;
                }
            }, cycleCount);
        } catch (Exception e) {
            notifyResult(callback, false);
        }
    }

    public final void startWithTimer(final HandshakeCallback callback, String strTimer) {
        if (strTimer == null) {
            notifyResult(callback, false);
            return;
        }
        try {
            int timeoutVal = Integer.parseInt(strTimer);
            // Cleared before sending because an earlier stopPolling would otherwise stop
            // ControlStateCallback from reporting for this run.
            stopped = false;
            // Each call creates a new ControlStateCallback, with its own responded flag and
            // timeout task.
            requestWithTimeout(new ControlStateCallback(this, callback), timeoutVal);
        } catch (Exception e) {
            notifyResult(callback, false);
        }
    }

    /** Stop: cancels pending timeouts and sends the 0x66 stop command. */
    public final void stopPolling(final HandshakeCallback callback) {
        stopped = true;
        // Clearing workHandler cancels any pending ControlStateCallback timeout, while polling and
        // tyre-list retries on mainHandler keep running.
        workHandler.removeCallbacksAndMessages(null);
        TpmsDataManager.Holder.getInstance().send(
                TpmsProtocolUtil.encodeFrameReversed(new byte[]{(byte) 0x66, (byte) 0xFF}), null);
        notifyResult(callback, true);
    }

    public static void notifySettingResult(TpmsController controller, DateFormatHelper callback, final boolean result, final SettingInfo info) {
        controller.deliverSettingInfo(callback, result, info);
    }

    public static void notifyTyreListResult(TpmsController controller, TyreListCallback callback, final boolean result, final ArrayList<TyreInfo> list) {
        controller.deliverTyreList(callback, result, list);
    }

    public final void notifyResult(HandshakeCallback callback, final boolean result) {
        try {
            // The OrderConfirmContract callback is cleared before the listener runs.
            // deliverSettingInfo and deliverTyreList do the same.
            OrderConfirmContract.getInstance().setCallback(null);
            if (callback != null) {
                callback.onResult(result);
            }
        } catch (Exception ignored) {}
    }

    public final void deliverSettingInfo(DateFormatHelper callback, boolean result, SettingInfo info) {
        try {
            OrderConfirmContract.getInstance().setCallback(null);
            if (callback != null) {
                callback.onResult(result, info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void deliverTyreList(TyreListCallback callback, boolean result, ArrayList<TyreInfo> list) {
        try {
            OrderConfirmContract.getInstance().setCallback(null);
            if (callback != null) {
                callback.onTyreInfo(result, list);
            }
        } catch (Exception ignored) {}
    }

    public static void forwardWriteData(TpmsController controller, HandshakeCallback callback, byte[] data) {
        controller.writeData(callback, data);
    }
}
