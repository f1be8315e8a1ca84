package com.telriren.android.device.info;

import com.telriren.android.async.executor.task.TimedTask;
import com.telriren.android.il11ii1i11lili1l11l1ii.config.Config;
import com.telriren.android.shell.TDOption;
import com.telriren.android.shell.common.HelperJNI;

import java.util.concurrent.CountDownLatch;

class InitTask implements Runnable {

    public final InfoBridge bridge;
    public final String encoded;
    public final TDOption option;
    public final CountDownLatch latch;

    public InitTask(InfoBridge bridge, String encoded, TDOption option, CountDownLatch latch) {
        this.bridge = bridge;
        this.encoded = encoded;
        this.option = option;
        this.latch = latch;
    }

    // Turns each character pair into a byte, then undoes a chained XOR over the bytes.
    private static String decode(String data, int seed) {
        try {
            int len =  data.length() / 2;

            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];

            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1]));
            }

            seed ^= 8;
            bytes[0] ^= 113;
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ (byte)seed);
            }

            return new String(bytes, "");
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void run() {

        TimedTask delegate = new TimedTask();
        delegate.setName(decode("", 56));

        if (Config.autoStart) InfoBridge.client(bridge).setContextProvider(delegate.setDelegate(ContextProvider.create(InfoBridge.context(bridge))));

        InfoBridge.client(bridge).addValueSupplier(delegate.setDelegate(ValueSupplier.create()));

        InfoBridge.client(bridge).addContextSupplier(delegate.setDelegate(ContextSupplierC.create(InfoBridge.context(bridge))));

        InfoBridge.client(bridge).addTelephonyContext(delegate.setDelegate(TelephonyContextSupplier.create(InfoBridge.context(bridge), InfoBridge.telephonyManager(bridge))));

        InfoBridge.client(bridge).addWifiStateTask(delegate.setDelegate(WifiStateTask.create(InfoBridge.context(bridge), InfoBridge.wifiManager(bridge))));

        InfoBridge.client(bridge).addContextProbe(delegate.setDelegate(ContextProbe.of(InfoBridge.context(bridge))));

        InfoBridge.client(bridge).addNetworkInfoSupplier(delegate.setDelegate(NetworkInfoSupplier.create(InfoBridge.context(bridge))));

        InfoBridge.client(bridge).addSingletonProbe(delegate.setDelegate(SingletonProbe2.getInstance()));

        InfoBridge.client(bridge).addAppContext(delegate.setDelegate(AppContextSupplier.create(InfoBridge.context(bridge))));

        InfoBridge.client(bridge).addContextFlag(delegate.setDelegate(ContextFlagSupplier.create(InfoBridge.context(bridge))));

        HelperJNI.invokeNative(54, new Object[]{});

        InfoBridge.client(bridge).addNoArgServiceHandler(delegate.setDelegate(NoArgServiceHandler.getInstance()));

        InfoBridge.client(bridge).addContextLongSupplier(delegate.setDelegate(ContextLongSupplier.create(InfoBridge.context(bridge))));

        InfoBridge.client(bridge).addCachedStaticSupplier(delegate.setDelegate(CachedStaticSupplier.getInstance()));

        InfoBridge.client(bridge).addServiceStatusHandler(delegate.setDelegate(ServiceStatusHandler.getInstance()));

        InfoBridge.client(bridge).addContextInfoTask(delegate.setDelegate(ContextInfoTask.create(InfoBridge.context(bridge))));

        InfoBridge.client(bridge).addPlainInfoSupplier(delegate.setDelegate(PlainInfoSupplier.create()));

        InfoBridge.client(bridge).addSystemFeatureProbe(delegate.setDelegate(SystemFeatureProbe.create(InfoBridge.context(bridge))));

        InfoBridge.client(bridge).addRawInfoSupplier(delegate.setDelegate(RawInfoSupplier.create()));

        InfoBridge.client(bridge).addContextServiceHandler(delegate.setDelegate(ContextServiceHandler.create(InfoBridge.context(bridge))));

        InfoBridge.client(bridge).addEmptyTask(delegate.setDelegate(EmptyTask.create()));

        InfoBridge.client(bridge).addPhoneStatePermission(delegate.setDelegate(PhoneStatePermissionTask.create(InfoBridge.context(bridge))));

        InfoBridge.client(bridge).addNetworkInfoTask(delegate.setDelegate(NetworkInfoTask.create(InfoBridge.context(bridge), InfoBridge.wifiManager(bridge), InfoBridge.connectivityManager(bridge), InfoBridge.telephonyManager(bridge))));

        InfoBridge.client(bridge).addSystemPropSupplier(delegate.setDelegate(SystemPropSupplier.create(InfoBridge.context(bridge))));

        InfoBridge.client(bridge).addConfigInfoSupplier(delegate.setDelegate(ConfigInfoSupplier.create(InfoBridge.context(bridge))));

        InfoBridge.client(bridge).addProcessInfoSupplier(delegate.setDelegate(ProcessInfoSupplier.create(InfoBridge.context(bridge))));

        InfoBridge.client(bridge).addLocationInteger(delegate.setDelegate(LocationIntegerProbe.create(InfoBridge.context(bridge), InfoBridge.locationManager(bridge))));

        InfoBridge.client(bridge).addSettingsProbe(delegate.setDelegate(SettingsProbe.of(InfoBridge.context(bridge))));

        InfoBridge.client(bridge).addSimpleSupplier(delegate.setDelegate(SimpleSupplier.create()));

        InfoBridge.client(bridge).addWifiInfoTask(delegate.setDelegate(WifiInfoTask.create(InfoBridge.context(bridge), InfoBridge.wifiManager(bridge))));

        InfoBridge.client(bridge).addContextSupplierA(delegate.setDelegate(ContextSupplierA.create(InfoBridge.context(bridge))));

        InfoBridge.client(bridge).addSingletonSupplier(delegate.setDelegate(SingletonSupplierA2.getInstance()));

        InfoBridge.client(bridge).addExtraInfo(delegate.setDelegate(ExtraInfoSupplier.create()));

        InfoBridge.client(bridge).addContextSupplierD(delegate.setDelegate(ContextSupplierD.create(InfoBridge.context(bridge))));

        InfoBridge.client(bridge).addCachedInfo(delegate.setDelegate(CachedInfoSupplier.getInstance()));

        InfoBridge.client(bridge).addConnectivityProbe(delegate.setDelegate(ConnectivityProbe.of(InfoBridge.context(bridge), InfoBridge.connectivityManager(bridge))));

        InfoBridge.client(bridge).addServiceState(delegate.setDelegate(ServiceStateHandler.getInstance()));

        InfoBridge.client(bridge).addNetworkInfoHandler(delegate.setDelegate(NetworkInfoHandler.create(InfoBridge.context(bridge), InfoBridge.connectivityManager(bridge), InfoBridge.wifiManager(bridge))));

        InfoBridge.client(bridge).addServiceInfo(delegate.setDelegate(ServiceInfoProvider.create(InfoBridge.context(bridge))));

        if (Config.secureEnabled) {
            InfoBridge.client(bridge).addActivityInfo(delegate.setDelegate(ActivityInfoProvider.create(InfoBridge.context(bridge), InfoBridge.activityManager(bridge))));
        }

        InfoBridge.client(bridge).addBuildInfo(delegate.setDelegate(BuildInfoSupplier.create()));

        InfoBridge.client(bridge).addSupplierA(delegate.setDelegate(SupplierA.create()));

        InfoBridge.client(bridge).addSystemInfo(delegate.setDelegate(SystemInfoProvider.create(InfoBridge.context(bridge))));

        InfoBridge.client(bridge).addParamlessInfo(delegate.setDelegate(ParamlessInfoSupplier.create()));

        delegate.shutdown();
        if (latch != null) latch.countDown();
    }
}
