/*
 * Exposes the public tyre commands through one shared instance. Each request method builds a frame
 * with the BaseCommander helpers and attaches a ResponseCallback that checks the reply's command
 * byte at index 4, and usually its status at index 5. It then reports through notifyResult,
 * notifyTyreList or notifySetting, and each of these first clears the pending callback in
 * PositionInfo. Two main-looper handlers are shared with the helper callbacks: pollHandler drives
 * periodic polling and the list retry, and timeoutHandler holds the timed request's wait, which
 * stopping and stopPolling end.
 */
package app.tpms.command;

import android.os.Handler;
import android.os.Looper;

import app.callback.BooleanCallback;
import app.callback.SettingInfoCallback;
import app.callback.TyreInfoCallback;
import app.protocol.FrameBuilder;
import app.protocol.TyreInfoParser;

import com.clj.Tpms.bean.SettingInfo;
import com.clj.Tpms.bean.TyreInfo;

import java.util.ArrayList;

public class TyreCommander extends BaseCommander {
    static final String TAG = "e";
    /**
     * Polling period in milliseconds; setPollInterval converts from seconds, so 10 becomes 10000.
     */
    private int pollIntervalMs = 5000;
    /**
     * Both handlers run their tasks on the main thread.
     */
    Handler pollHandler = new Handler(Looper.getMainLooper());
    Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by stopPolling and cleared by sendTimed; while it is set, TimedResponseCallback drops a
     * -1 failure.
     */
    boolean stopping = false;

    private Runnable pollRunnable = new Runnable() {
        public void run() {
            // Removing first leaves a single pending copy, and rescheduling before the write keeps
            // polling going at the current interval; write is given no reply callback.
            pollHandler.removeCallbacks(pollRunnable);
            pollHandler.postDelayed(pollRunnable, pollIntervalMs);
            AddressInfo.getInstance().write(FrameBuilder.encodeResponse(FrameBuilder.CMD_TYRE_PAYLOAD));
        }
    };

    private static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, which happens on the first getInstance
         * call.
         */
        private static final TyreCommander INSTANCE = new TyreCommander();
    }

    public static TyreCommander getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private TyreCommander() {
    }

    public void setPollInterval(int seconds) {
        // Restarts the cycle so the next poll runs one full interval from now; apart from
        // pollRunnable itself, this is the only place that schedules it.
        pollIntervalMs = seconds * 1000;
        pollHandler.removeCallbacks(pollRunnable);
        pollHandler.postDelayed(pollRunnable, pollIntervalMs);
    }

    public void setThresholds(BooleanCallback callback, String high, String low, String offset) {
        // Any null argument fails at once, before anything is sent.
        if (high == null || low == null || offset == null) {
            notifyResult(callback, false);
            return;
        }
        try {
            // pressures are sent in tenths, the temperature shifted by 50
            byte hb = (byte) (Float.parseFloat(high) * 10.0f);
            byte lb = (byte) (Float.parseFloat(low) * 10.0f);
            byte tb = (byte) (Integer.parseInt(offset) + 50);
            sendSetParams(new ResponseCallback() {
                @Override
                public boolean onResponse(byte[] rawData, boolean timeout) {
                    // The reply must carry command 98, the value sendSetParams puts first in the
                    // payload; -86 means success and any other status means failure.
                    if (rawData == null || rawData.length < 7 || rawData[4] != 98) {
                        if (!timeout) {
                            notifyResult(callback, false);
                        }
                        return false;
                    }
                    if (rawData[5] == -86) {
                        notifyResult(callback, true);
                    } else {
                        notifyResult(callback, false);
                    }
                    return true;
                }
            }, hb, lb, tb, (byte) 0);
        } catch (Exception e) {
            notifyResult(callback, false);
        }
    }

    public void registerTyreListener(TyreInfoCallback callback) {
        PositionInfo.getInstance().setTyreInfoListener(callback);
    }

    public void registerSettingListener(SettingInfoCallback callback) {
        PositionInfo.getInstance().setSettingInfoListener(callback);
    }

    /**
     * Sends the saved payload when one exists; otherwise it sends the handshake frame first and
     * forwards the payload taken from that reply.
     */
    public void fetchLastFrame(BooleanCallback callback) {
        byte[] cached = AddressInfo.getInstance().getSavedPayload();
        if (cached == null) {
            sendHandshake(new ResponseCallback() {
                @Override
                public boolean onResponse(byte[] rawData, boolean timeout) {
                    if (rawData == null || rawData.length < 7 || rawData[4] != 18) {
                        if (!timeout) {
                            notifyResult(callback, false);
                        }
                        return false;
                    }
                    if (rawData[5] == 0) {
                        // The payload is the reply without its first six bytes and its last byte:
                        // a 20-byte reply gives rawData[6..18], which is 13 bytes.
                        byte[] payload = new byte[rawData.length - 7];
                        if (rawData.length > payload.length + 6) {
                            System.arraycopy(rawData, 6, payload, 0, payload.length);
                        }
                        sendPayload(callback, payload);
                    } else {
                        notifyResult(callback, false);
                    }
                    return true;
                }
            });
            return;
        }
        // On a -86 reply, sendPayload saves the payload, so later calls skip the handshake.
        sendPayload(callback, cached);
    }

    public void changeId(BooleanCallback callback, String oldId, String newId) {
        if (oldId == null || newId == null) {
            notifyResult(callback, false);
            return;
        }
        try {
            // Equal ids send nothing, and the callback is never invoked.
            if (!oldId.equals(newId)) {
                int oldIndex = Integer.parseInt(oldId);
                int newIndex = Integer.parseInt(newId);
                // The poll is addressed to the old index; ParamWriteCallback then writes the new
                // index into the record it echoes back.
                sendPollIndexed(new ParamWriteCallback(this, callback, newIndex), oldIndex);
            }
        } catch (Exception e) {
            notifyResult(callback, false);
        }
    }

    public void requestTyreList(TyreInfoCallback callback) {
        // Each request gets a fresh collector, so each list's count and records stay separate.
        sendPoll(new TyreListCollector(this, callback));
    }

    public void requestTyreInfo(TyreInfoCallback callback, String index) {
        if (index == null) {
            notifyTyreList(callback, false, null);
            return;
        }
        try {
            sendPollIndexed(new ResponseCallback() {
                @Override
                public boolean onResponse(byte[] rawData, boolean timeout) {
                    if (rawData == null || rawData.length < 7 || rawData[4] != 99) {
                        if (!timeout) {
                            notifyTyreList(callback, false, null);
                        }
                        return false;
                    }
                    // Status -1 and statuses 1 to 127 go on to parsing; zero and other negative
                    // statuses are rejected without reporting.
                    if (rawData[5] != -1) {
                        if (rawData[5] <= 0 || rawData[5] >= 0x80) {
                            return false;
                        }
                    }
                    TyreInfo tyreInfo = TyreInfoParser.parseTyreInfo(rawData);
                    if (tyreInfo != null) {
                        ArrayList<TyreInfo> list = new ArrayList<>();
                        list.add(tyreInfo);
                        // A successful parse is delivered as a one-element list.
                        notifyTyreList(callback, true, list);
                    } else {
                        notifyTyreList(callback, false, null);
                    }
                    return true;
                }
            }, Integer.parseInt(index));
        } catch (Exception e) {
            notifyTyreList(callback, false, null);
        }
    }

    public void requestSettings(SettingInfoCallback callback) {
        sendQuery(new ResponseCallback() {
            @Override
            public boolean onResponse(byte[] rawData, boolean timeout) {
                // A null reply reports failure even on timeout, unlike the other handlers.
                if (rawData == null) {
                    notifySetting(callback, false, null);
                    return false;
                }
                // Frames with other command bytes are ignored without reporting, and the handler
                // returns false in every case.
                if (rawData.length >= 7 && rawData[4] == 98) {
                    SettingInfo info = TyreInfoParser.parseSettingInfo(rawData);
                    if (info != null) {
                        notifySetting(callback, true, info);
                    } else {
                        notifySetting(callback, false, null);
                    }
                }
                return false;
            }
        });
    }

    /**
     * A null payload fails without sending.
     */
    private void sendPayload(BooleanCallback callback, byte[] payload) {
        if (payload == null) {
            notifyResult(callback, false);
            return;
        }
        sendWithHeader(new ResponseCallback() {
            @Override
            public boolean onResponse(byte[] rawData, boolean timeout) {
                if (rawData == null || rawData.length < 7 || rawData[4] != 17) {
                    if (!timeout) {
                        notifyResult(callback, false);
                    }
                    return false;
                }
                if (rawData[5] == -86) {
                    // The payload is saved only after a -86 reply to it, so fetchLastFrame only
                    // reuses a payload that got that reply.
                    AddressInfo.getInstance().savePayload(payload);
                    notifyResult(callback, true);
                } else {
                    notifyResult(callback, false);
                }
                return true;
            }
        }, payload);
    }

    private void requestStatus(BooleanCallback callback) {
        sendStatus(new ResponseCallback() {
            @Override
            public boolean onResponse(byte[] rawData, boolean timeout) {
                if (rawData == null || rawData.length < 7 || rawData[4] != 101) {
                    if (!timeout) {
                        notifyResult(callback, false);
                    }
                    return false;
                }
                if (rawData[5] == -86) {
                    notifyResult(callback, true);
                } else {
                    notifyResult(callback, false);
                }
                return true;
            }
        });
    }

    /**
     * Works like requestStatus but puts the parsed index in position 1 of the payload; an
     * unparseable index fails before sending.
     */
    private void requestStatusIndexed(BooleanCallback callback, String index) {
        if (index == null) {
            notifyResult(callback, false);
            return;
        }
        try {
            int parsedIndex = Integer.parseInt(index);
            sendStatusIndexed(new ResponseCallback() {
                @Override
                public boolean onResponse(byte[] rawData, boolean timeout) {
                    if (rawData == null || rawData.length < 7 || rawData[4] != 101) {
                        if (!timeout) {
                            notifyResult(callback, false);
                        }
                        return false;
                    }
                    if (rawData[5] == -86) {
                        notifyResult(callback, true);
                    } else {
                        notifyResult(callback, false);
                    }
                    return true;
                }
            }, parsedIndex);
        } catch (Exception e) {
            notifyResult(callback, false);
        }
    }

    private void sendTimed(BooleanCallback callback, String index) {
        if (index == null) {
            notifyResult(callback, false);
            return;
        }
        try {
            int parsedIndex = Integer.parseInt(index);
            // Clears any earlier stop so that a new timed request can again report a -1 failure.
            stopping = false;
            sendTimedIndexed(new TimedResponseCallback(this, callback), parsedIndex);
        } catch (Exception e) {
            notifyResult(callback, false);
        }
    }

    private void stopPolling(BooleanCallback callback) {
        stopping = true;
        // A null token removes every pending task on timeoutHandler, including any TimeoutTask.
        timeoutHandler.removeCallbacksAndMessages(null);
        // The stop frame is sent without a reply callback, and success is reported at once without
        // waiting for an answer.
        AddressInfo.getInstance().send(FrameBuilder.encodeResponse(new byte[]{102, -1}), null);
        notifyResult(callback, true);
    }

    final void notifyTyreList(TyreInfoCallback callback, boolean result, ArrayList<TyreInfo> list) {
        try {
            // Clears the pending callback in PositionInfo before invoking the listener; an
            // exception from either step is caught and discarded.
            PositionInfo.getInstance().setPendingCallback(null);
            if (callback != null) {
                callback.onTyreInfo(result, list);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the other two notifiers, this one prints the stack trace of a caught exception.
     */
    private void notifySetting(SettingInfoCallback callback, boolean result, SettingInfo info) {
        try {
            PositionInfo.getInstance().setPendingCallback(null);
            if (callback != null) {
                callback.onSettingInfo(result, info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a boolean outcome; like notifyTyreList, it clears the pending callback first and
     * discards any exception.
     */
    final void notifyResult(BooleanCallback callback, boolean result) {
        try {
            PositionInfo.getInstance().setPendingCallback(null);
            if (callback != null) {
                callback.onResult(result);
            }
        } catch (Exception e) {
        }
    }
}
