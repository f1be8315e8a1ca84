package com.dortemex.paysdk.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dortemex.paysdk.monitor.TrackAction;
import com.dortemex.paysdk.utils.MetaLoader;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Set-up of the cashier SDK: the host's context and app info, the environment (online, or which
 * offline environment), the pay channels the host offers, the tracking and fingerprint sinks, and
 * the state of the order being paid (type, source, price) that the tracking events carry. It only
 * configures; whether an order is paid is decided by the cashier server and the pay channel.
 */
public class PayInit {

    /** Gives the device fingerprint and the risk black box sent with pay requests. */
    public interface DeviceFingerprinting {
        String getFingerprinting();

        String getBlackBox();
    }

    private static volatile PayInit instance;

    public static Context context;
    /** Application context, for services and jobs started by the SDK. */
    public static Context b;

    /** true: production cashier; false: the offline environment given by {@link #offlineType}. */
    public static boolean isOnline = true;
    /** 0 masterCN, 1 work, 2 test (see app.config3.EnvSwitcher). */
    public static int offlineType = 0;
    /** Whether the SDK has been set up by {@link #init(Context)}; until then the H5 bridge handles requests itself. */
    public static boolean canRun = false;

    public static boolean supportWxPay = true;
    public static boolean supportAliPay = true;
    public static boolean supportYiPay = true;
    public static boolean supportUnPay = true;
    public static int channelType = 0;

    /** Intent action of the cashier page (set by {@link #init(Context)}). */
    public static String sdkId = "";
    public static String cashier_base_url = "";
    public static String TRACK_ID = "";
    public static String uuid = "";
    public static String UUID = "";
    public static String AppName = "";
    public static String AppVersion = "";

    public static TrackAction trackAction;
    public static DeviceFingerprinting deviceFingerprinting;

    public static final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private static final CompositeDisposable disposables = new CompositeDisposable();

    private String type = "";
    private String orderType = "";
    private String source = "";
    private long payPrice;

    private PayInit() {
    }

    public static PayInit getInstance() {
        if (instance == null) {
            synchronized (PayInit.class) {
                if (instance == null) {
                    instance = new PayInit();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the host's context and reads the app name and version from it.
     */
    public static void init(Context ctx) {
        context = ctx;
        b = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        try {
            PackageInfo info = b.getPackageManager().getPackageInfo(b.getPackageName(), 0);
            AppVersion = info.versionName;
            AppName = String.valueOf(b.getPackageManager().getApplicationLabel(b.getApplicationInfo()));
        } catch (PackageManager.NameNotFoundException e) {
            AppVersion = "";
        }
        // The action of the host's cashier page (its manifest entry), which goPay opens.
        sdkId = b.getPackageName() + ".paysdk.CASHIER";
        // The WeChat app id of the host's manifest, read by the WeChat pay pages.
        MetaLoader.init(b);
        canRun = true;
    }

    /** Requests of the cashier pages; disposed when the cashier closes. */
    public static CompositeDisposable getDisposables() {
        return disposables;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(long payPrice) {
        this.payPrice = payPrice;
    }
}
