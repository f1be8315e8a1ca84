/*
 * Runs one-time setup for an InfoBridge host on whatever thread executes it. It may first start
 * the collector manager, then makes native calls and installs a fixed set of suppliers and probes
 * on the host's collector, each built from the host's context or system managers, with more native
 * calls between them. When setup finishes it notifies the host and releases two optional latches,
 * so threads waiting on them resume only after every supplier has been set.
 */
package com.telriren.android.device.info;

import com.telriren.android.il11ii1i11lili1l11l1ii.config.Config;
import com.telriren.android.idprovider.CollectorManager;
import com.telriren.android.shell.TDOption;
import com.telriren.android.shell.common.HelperJNI;

import java.util.concurrent.CountDownLatch;

class InitTask2 implements Runnable {

    /**
     * Started with the host's context in run, but only when Config.wifiOnly is set; otherwise it
     * is left untouched.
     */
    public final CollectorManager callback;

    public final String name;
    public final TDOption options;

    /**
     * Either latch may be null; run counts down each non-null one once, after host.onInitialized
     * returns.
     */
    public final CountDownLatch startLatch;
    public final CountDownLatch finishLatch;
    public final InfoBridge host;


    public InitTask2(InfoBridge host,
              CollectorManager collectorManager,
              String bizId,
              TDOption options,
              CountDownLatch startLatch,
              CountDownLatch finishLatch) {
        this.host = host;
        this.callback = collectorManager;
        this.name = bizId;
        this.options = options;
        this.startLatch = startLatch;
        this.finishLatch = finishLatch;
    }

    /**
     * Decodes a string stored as pairs of characters, undoing a chained XOR keyed by {@code size}.
     * Returns an empty string if decoding fails.
     */
    private static String decodeString(String escapedString, int size) {
        try {
            final int mlistLen = escapedString.length() / 2;
            char[] chars = escapedString.toCharArray();
            byte[] mbytes = new byte[mlistLen];
            for (int i = 0; i < mlistLen; i++) {
                int high = "".indexOf(chars[i * 2]) << 4;
                byte low = (byte) ("".indexOf(chars[i * 2 + 1]));
                mbytes[i] = (byte) (high | low);
            }
            byte xorValue = 0x2b;
            byte key = (byte) (size ^ xorValue);
            byte oldValue;
            oldValue = (byte) (mbytes[0] ^ 0x6c);
            mbytes[0] = oldValue;
            for (int i = 1; i < mlistLen; i++) {
                byte newValue = (byte) (oldValue ^ mbytes[i] ^ key);
                mbytes[i] = newValue;
                oldValue = newValue;
            }
            return new String(mbytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void run() {
        if (Config.wifiOnly) {
            callback.start(InfoBridge.getContext(host));
        }
        HelperJNI.invokeNative(59, new Object[]{});
        HelperJNI.invokeNative(60, new Object[]{});
        // InfoBridge.getCollector(host) is fetched again for each setter, so every supplier goes
        // to whichever collector the host returns at that moment; suppliers from create are built
        // fresh here from the host's context or managers.
        InfoBridge.getCollector(host).setConstantSupplier(com.telriren.android.device.info.ConstantSupplier.getInstance());
        InfoBridge.getCollector(host).setContextInfoSupplier(ContextInfoSupplier.create(InfoBridge.getContext(host)));
        InfoBridge.getCollector(host).setBuildInfoSupplier(BuildInfoSupplier.create(InfoBridge.getContext(host)));
        InfoBridge.getCollector(host).setContextSupplierF(ContextSupplierF.create(InfoBridge.getContext(host)));
        InfoBridge.getCollector(host).setContextStateSupplier(ContextStateSupplier.create(InfoBridge.getContext(host)));
        HelperJNI.invokeNative(50, new Object[]{});
        InfoBridge.getCollector(host).setContextBoundSupplier(ContextBoundSupplier.create(InfoBridge.getContext(host)));
        InfoBridge.getCollector(host).setSingletonSupplierB(SingletonSupplierB.getInstance());
        InfoBridge.getCollector(host).setSensorWindowProbe(SensorWindowProbe.create(InfoBridge.getSensorManager(host), InfoBridge.getWindowManager(host)));
        InfoBridge.getCollector(host).setSingletonSupplierA(SingletonSupplierA.getInstance());
        InfoBridge.getCollector(host).setActivityInfoTask(ActivityInfoTask.create(InfoBridge.getContext(host), InfoBridge.getActivityManager(host)));
        InfoBridge.getCollector(host).setContextStateHandler(ContextStateHandler.create(InfoBridge.getContext(host)));
        InfoBridge.getCollector(host).setContextSupplierE(ContextSupplierE.create(InfoBridge.getContext(host)));
        InfoBridge.getCollector(host).setSingletonProbe(SingletonProbe.getInstance());

        HelperJNI.invokeNative(65, new Object[]{});

        // The host is notified before the latches are released, so a thread blocked in await sees
        // it already initialized; if any earlier step throws, neither latch is counted down and
        // waiters stay blocked.
        host.onInitialized();
        if (null != startLatch) {
            startLatch.countDown();
        }
        if (null != finishLatch) {
            finishLatch.countDown();
        }
    }
}
