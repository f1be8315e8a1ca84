/*
 * Initialisation job for a DeviceIdLoader. It flags the loader as started, records the start time
 * and sets the trace level, then signals the listener. Next it stores the device id and, under one
 * condition, the domain, then attaches the application context and option and writes log lines. On
 * success or on any Throwable the loader's latch, if present, is counted down, so a waiting thread
 * is always released; the started flag is cleared in finally.
 */
package com.telriren.android.async;

import android.os.SystemClock;
import android.text.TextUtils;

import com.telriren.android.device.info.DeviceIdListener;
import com.telriren.android.async.probe.Listener;
import com.telriren.android.http.Defaults;
import com.telriren.android.il11ii1i11lili1l11l1ii.config.Config;
import com.telriren.android.il11ii1i11lili1l11l1ii.util.AppContext;
import com.telriren.android.http.util.Logger;
import com.telriren.android.shell.TDOption;
import com.telriren.android.shell.common.TraceLog;

/**
 * 初始化任务 Runnable
 */
class InitRunnable implements Runnable {
    public final DeviceIdLoader loader;
    public final Listener listener;
    public final TDOption option;

    public InitRunnable(DeviceIdLoader loader, Listener listener, TDOption option) {
        this.loader = loader;
        this.listener = listener;
        this.option = option;
    }

    // 解码混淆字符串
    private static String decrypt(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) (seed ^ 0x7a);
            byte prev = (byte) (bytes[0] ^ 0x75);
            bytes[0] = prev;
            for (int index = 1; index < length; index++) {
                prev = (byte) (prev ^ bytes[index] ^ key);
                bytes[index] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void run() {
        try {
            DeviceIdLoader.markStarted(loader, true);
            // elapsedRealtime counts from boot and is not affected by wall-clock changes, so
            // durations measured from this start time stay consistent.
            DeviceIdLoader.setStartTime(loader, SystemClock.elapsedRealtime());
            TraceLog.setLevel(TraceLog.Level.DEFAULT);

            // The listener is signalled before any device id is fetched or stored.
            listener.onReady();

            DeviceIdLoader.putString(loader, DeviceIdListener.fetchDeviceId(AppContext.getAppContext()));

            // 未设置域名时使用默认域名
            String domainStr = TextUtils.isEmpty(option.getDomain())
                    ? Defaults.defaultDomain
                    : option.getDomain();

            // The domain is passed to putString only when Config.secretKey equals the decoded
            // constant; a null secretKey throws here and goes to the catch block, which still
            // releases the latch.
            if (Config.secretKey.equals(decrypt("", 110))) {
                DeviceIdLoader.putString(loader, domainStr);
            }

            DeviceIdLoader.setAppContext(loader, AppContext.getAppContext());
            loader.tdOption = option;
            // deviceId receives a decoded default at this point; the parse tasks write their own
            // fallback into the same field when parsing fails.
            loader.deviceId = decrypt("", 13);

            TraceLog.flush();
            TraceLog.log(TraceLog.Level.INFO, decrypt("", 102));

            DeviceIdLoader.bindAppContext(loader, AppContext.getAppContext());

            Logger.logError(decrypt("", 89));

            // The countdown comes after every setup step, so a thread waiting on the latch wakes
            // only once initialisation has run to the end; the null check covers a loader without
            // a latch.
            if (DeviceIdLoader.getLatch(loader) != null) {
                DeviceIdLoader.getLatch(loader).countDown();
            }
        } catch (Throwable th) {
            // When the throwable has a top stack frame, the warning appends that frame's line
            // number after a decoded separator; otherwise only the message is logged.
            if (th.getStackTrace().length > 0 && th.getStackTrace()[0] != null) {
                TraceLog.log(TraceLog.Level.WARN,
                        th.getMessage() + decrypt("", 83) + th.getStackTrace()[0].getLineNumber());
            } else {
                TraceLog.log(TraceLog.Level.WARN, th.getMessage());
            }
            Logger.logMessage(decrypt("", 91) + TraceLog.stackTraceOf(th));
            // The latch is released on failure as well, so waiters are not blocked forever when
            // initialisation throws.
            if (DeviceIdLoader.getLatch(loader) != null) {
                DeviceIdLoader.getLatch(loader).countDown();
            }
        } finally {
            // The started flag is cleared after the latch countdown, so a woken waiter may still
            // briefly see it set.
            DeviceIdLoader.markStarted(loader, false);
        }
    }
}
