package cn.zenbedex.android.core.device2;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import cn.zenbedex.android.core.DeviceProfileCollector;
import cn.zenbedex.android.core.SdkConfig;
import cn.zenbedex.android.core.collect.CollectPreparer;
import cn.zenbedex.android.core.collect.CollectedValue;
import cn.zenbedex.android.core.collect.SensorCollector;
import cn.zenbedex.android.core.collect.WifiDetails;
import cn.zenbedex.android.core.config.AppConfig;
import cn.zenbedex.android.core.device.PackageScanner;
import cn.zenbedex.android.core.device.PayloadBuilder;
import cn.zenbedex.android.shell.common.CollectorError;
import cn.zenbedex.android.shell.common.HelperJNI;
import cn.zenbedex.android.shell.utils.LogUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector {

    private static DeviceInfoCollector instance;
    private SensorCollector dataBuilder = null;
    private Context context = null;
    private TelephonyManager telephonyManager = null;

    private WifiManager wifiManager = null;
    private ActivityManager activityManager = null;
    private WindowManager windowManager = null;
    private ConnectivityManager connectivityManager = null;
    private SensorManager sensorManager = null;
    private LocationManager locationManager = null;

    private SensorListener infoProvider = null;

    private DeviceInfoCollector(Context context) {
        this.dataBuilder = new SensorCollector();
        this.context = context;
        infoProvider = new SensorListener();
        try {
            this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            this.connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (AppConfig.sensorEnabled) {
                this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            }
        } catch (Exception e) {
            CollectorError.addError(CollectorError.TYPE.ERROR_GETSERVICE_NULL,
                    decodeString("", 109));
        }

    }

    static Boolean contextFlag(Context context) {
        return SystemInfoReader.contextFlag(context);
    }

    static String sensorInfoA() {
        return SensorListener.sensorInfoA();
    }

    static String contextInfoA(Context context) {
        return SystemInfoReader.contextInfoA(context);
    }

    public static DeviceInfoCollector getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceInfoCollector.class) {
                if (instance == null) {
                    instance = new DeviceInfoCollector(context);
                }
            }
        }
        return instance;
    }

    static String sensorInfoB() {
        return SensorListener.sensorInfoB();
    }

    static String sensorInfoC() {
        return SensorListener.sensorInfoC();
    }

    static String contextInfoB(Context context) {
        return SystemInfoReader.contextInfoB(context);
    }

    static String systemInfoA() {
        return SystemInfoReader.systemInfoA();
    }

    static int contextNumber(Context context) {
        return SystemInfoReader.contextNumber(context);
    }

    static String contextInfoC(Context context) {
        return SystemInfoReader.contextInfoC(context);
    }

    static Map contextMap(Context context) {
        return PackageScanner.scan(context);
    }

    static String contextInfoD(Context context) {
        return SystemInfoReader.contextInfoD(context);
    }

    static String contextInfoE(Context context) {
        return SystemInfoReader.contextInfoE(context);
    }

    static String systemInfoB() {
        return SystemInfoReader.systemInfoB();
    }

    /**
     * Milliseconds elapsed since the SDK start time; 1 if the clock went backwards.
     */
    static Long elapsedSinceInit() {
        long elapsed = System.currentTimeMillis() - DeviceProfileCollector.initTime;
        return elapsed < 0L ? 1L : elapsed;
    }

    static String contextInfoF(Context context) {
        return SystemInfoReader.contextInfoF(context);
    }

    static String contextInfoG(Context context) {
        return SystemInfoReader.contextInfoG(context);
    }

    static String systemInfoC() {
        return SystemInfoReader.systemInfoC();
    }

    static String sensorInfoD() {
        return SensorListener.sensorInfoD();
    }

    static String systemInfoD() {
        return SystemInfoReader.systemInfoD();
    }

    static String systemInfoE() {
        return SystemInfoReader.systemInfoE();
    }

    static String systemInfoF() {
        return SystemInfoReader.systemInfoF();
    }

    static String contextInfoH(Context context) {
        return SystemInfoReader.contextInfoH(context);
    }

    static String contextInfoI(Context context) {
        return SystemInfoReader.contextInfoI(context);
    }

    static String systemInfoG() {
        return SystemInfoReader.systemInfoG();
    }

    static String contextInfoJ(Context context) {
        return SystemInfoReader.contextInfoJ(context);
    }

    static String sensorInfoE() {
        return SensorListener.sensorInfoE();
    }

    static String contextInfoK(Context context) {
        return SystemInfoReader.contextInfoK(context);
    }

    static String systemInfoH() {
        return SystemInfoReader.systemInfoH();
    }

    static String contextInfoL(Context context) {
        return SystemInfoReader.contextInfoL(context);
    }

    static String contextInfoM(Context context) {
        return SystemInfoReader.contextInfoM(context);
    }

    static String systemInfoI() {
        return SystemInfoReader.systemInfoI();
    }

    static String contextInfoN(Context context) {
        return SystemInfoReader.contextInfoN(context);
    }

    static String systemInfoJ() {
        return SystemInfoReader.systemInfoJ();
    }

    static Integer systemNumber() {
        return SystemInfoReader.systemNumber();
    }

    static String systemInfoK() {
        return SystemInfoReader.systemInfoK();
    }

    static String systemInfoL() {
        return SystemInfoReader.systemInfoL();
    }

    static String systemInfoM() {
        return SystemInfoReader.systemInfoM();
    }

    static String contextInfoO(Context context) {
        return SystemInfoReader.contextInfoO(context);
    }

    static Boolean systemFlag() {
        return SystemInfoReader.systemFlag();
    }

    static String systemInfoN() {
        return SystemInfoReader.systemInfoN();
    }

    static String contextInfoP(Context context) {
        return SystemInfoReader.contextInfoP(context);
    }

    static String contextInfoQ(Context context) {
        return SystemInfoReader.contextInfoQ(context);
    }

    static String contextInfoR(Context context) {
        return SystemInfoReader.contextInfoR(context);
    }

    static String contextInfoS(Context context) {
        return SystemInfoReader.contextInfoS(context);
    }

    static String systemInfoO() {
        return SystemInfoReader.systemInfoO();
    }

    static String systemInfoP() throws Throwable {
        return SystemInfoReader.systemInfoP();
    }

    static String contextInfoT(Context context) {
        return SystemInfoReader.contextInfoT(context);
    }

    static String systemInfoQ() {
        return SystemInfoReader.systemInfoQ();
    }

    static String contextInfoU(Context context) {
        return SystemInfoReader.contextInfoU(context);
    }

    static Integer wifiStatus(Context context, WifiManager manager) {
        return SystemInfoReader.wifiStatus(context, manager);
    }

    static String contextInfoV(Context context) {
        return ContextInfoSource.read(context);
    }

    static WifiDetails wifiDetails(Context context, WifiManager manager) {
        return SystemInfoReader.wifiDetails(context, manager);
    }

    static String activityInfo(Context context, ActivityManager manager) {
        return SystemInfoReader.activityInfo(context, manager);
    }

    public synchronized int collectAll() {
        int status = 0;
        if (this.dataBuilder != null) {
            long timeBefore = System.currentTimeMillis();
            status |= this.dataBuilder.loadReadings0And1(JsonSourceSupplier.getInstance());
            status |= this.dataBuilder.setReading2(EventSupplier.create(this.context));
            status |= this.dataBuilder.loadReadings3And83(SignalSupplier.create(this.context));
            status |= this.dataBuilder.setReading90(NoArgSupplierSix.getInstance());

            this.dataBuilder.setReading801(ContextSupplierEight.create(this.context));

            this.dataBuilder.setReading46(ContextSupplierOne.create(this.context));
            this.dataBuilder.setReading53(NoArgSupplierThree.getInstance());
            this.dataBuilder.setReading51(ContextSupplierFive.create(this.context));
            this.dataBuilder.loadReadings4To14(ContextSupplierEleven.create(this.context));
            this.dataBuilder.loadReadings28To33(WifiInfoSupplier.create(this.context, this.wifiManager));
            this.dataBuilder.setReadingA(ProviderSupplierA.getInstance());
            this.dataBuilder.setReadingB(NoArgSupplierFour.getInstance());
            this.dataBuilder.setReadingC(NoArgSupplierTwo.getInstance());
            this.dataBuilder.loadReadingsD(ContextSupplierTwo.create(this.context, this.telephonyManager));
            this.dataBuilder.setReadingE(ContextSupplierThree.create(this.context));
            this.dataBuilder.setReadingF(NetworkSupplier.create(this.context, this.connectivityManager, this.wifiManager));
            this.dataBuilder.setReadingG(WifiSupplierB.create(this.context, this.wifiManager));
            this.dataBuilder.setReadingH(ContextSupplierNine.create(this.context));
            this.dataBuilder.setReadingI(ContextSupplierTen.create(this.context));
            this.dataBuilder.setReadingQ(ConnectivitySupplier.create(this.context, this.connectivityManager));
            this.dataBuilder.setReadingS(NoArgSupplierNine.getInstance());
            this.dataBuilder.setReadingT(NoArgSupplierTen.getInstance());
            this.dataBuilder.setReadingU(ContextSupplierTwelve.create(this.context));
            if (AppConfig.extraReadingEnabled) {
                this.dataBuilder.setReadingV(ContextSupplierThirteen.create(this.context));
            }
            this.dataBuilder.setReadingW(ActivitySupplier.create(this.context, this.activityManager));
            this.dataBuilder.setReadingX(ContextSupplierFourteen.create(this.context));
            this.dataBuilder.setReadingZ(NoArgSupplierEleven.getInstance());
            this.dataBuilder.setReadingAA(NoArgSupplierTwelve.getInstance());
            this.dataBuilder.setReadingAB(ContextSupplierFifteen.create(this.context));
            this.dataBuilder.setReadingAC(ContextSupplierSixteen.create(this.context));
            this.dataBuilder.setReadingAD(SensorDisplaySupplier.create(this.context, this.sensorManager, this.windowManager));
            this.dataBuilder.setReadingAE(NoArgSupplierThirteen.getInstance());
            this.dataBuilder.setReadingAF(ActivitySupplierB.create(this.context, this.activityManager));
            this.dataBuilder.setReadingAG(NoArgSupplierFourteen.getInstance());
            this.dataBuilder.setReadingAH(NoArgSupplierFifteen.getInstance());
            this.dataBuilder.setReadingAI(ContextSupplierSeventeen.create(this.context));
            this.dataBuilder.setReadingAJ(NoArgSupplierSixteen.getInstance());
            this.dataBuilder.setReadingAK(ContextSupplierEighteen.create(this.context));
            this.dataBuilder.setReadingAL(ContextSupplierNineteen.create(this.context));
            this.dataBuilder.setReadingAM(LocationSupplierB.create(this.context, this.locationManager));
            this.dataBuilder.setReadingAN(NoArgSupplierSeventeen.getInstance());
            this.dataBuilder.setReadingAO(ContextSupplierTwenty.create(this.context));
            this.dataBuilder.setReadingAP(NoArgSupplierEighteen.getInstance());
            this.dataBuilder.setReadingAQ(WifiSupplierC.create(this.context, this.wifiManager));
            this.dataBuilder.setReadingAR(ContextSupplierTwentyOne.create(this.context));
            this.dataBuilder.setReadingAS(ContextSupplierTwentyTwo.create(this.context));
            this.dataBuilder.setReadingAT(ContextSupplierTwentyThree.create(this.context));
            this.dataBuilder.setReadingAU(ContextSupplierTwentyFour.create(this.context));
            if (AppConfig.sensorEnabled) {
                this.dataBuilder.setReadingJ(NoArgSupplierOne.getInstance());
                this.dataBuilder.setReadingK(NoArgSupplierSeven.getInstance());
                this.dataBuilder.setReadingL(NoArgSupplierFive.getInstance());
                this.dataBuilder.setReadingM(FirstValueSupplier.getInstance());
                this.dataBuilder.setReadingN(SecondValueSupplier.getInstance());
                this.dataBuilder.setReadingO(NoArgSupplierEight.getInstance());
            }
            this.dataBuilder.setReadingP(ContextSupplierSix.create(this.context));
            this.dataBuilder.setReadingR(LocationSupplier.create(this.context, this.locationManager));
            this.dataBuilder.setReadingAV(ContextSupplierTwentyFive.create(this.context));
            this.dataBuilder.setReadingAW(NoArgSupplierNineteen.getInstance());
            this.dataBuilder.setReadingAX(ContextSupplierTwentySix.create(this.context));
            this.dataBuilder.setReadingAY(NoArgSupplierTwenty.getInstance());
            long timeAfter = System.currentTimeMillis();
            this.dataBuilder.setReading800(buildTimeInfo(timeBefore, timeAfter));
            this.dataBuilder.setReadingY(NoArgSupplierTwentyOne.getInstance());
            status |= 0xe9;
        }
        return status;
    }

    static Integer locationStatus(Context context, LocationManager manager) {
        return SystemInfoReader.locationStatus(context, manager);
    }

    private CollectedValue buildTimeInfo(long timeBefore, long timeAfter) {
        JSONObject values = new JSONObject();
        try {
            values.put(decodeString("", 81), timeAfter - timeBefore);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CollectedValue collectValue = new CollectedValue();
        collectValue.json = values.toString();
        collectValue.success = true;
        return collectValue;
    }

    static String telephonyInfo(Context context, TelephonyManager manager) {
        return SystemInfoReader.telephonyInfo(context, manager);
    }

    static String wifiInfo(Context context, WifiManager manager) {
        return SystemInfoReader.wifiInfo(context, manager);
    }

    static String networkInfo(Context context, ConnectivityManager manager, WifiManager manager1) {
        return SystemInfoReader.networkInfo(context, manager, manager1);
    }

    static String connectivityInfo(Context context, ConnectivityManager manager) {
        return SystemInfoReader.connectivityInfo(context, manager);
    }

    static String packageInfo(Context context, ActivityManager manager) {
        return new StringBuilder(PackageScanner.describe(context, manager)).toString();
    }

    static String sensorDisplayInfo(Context context, SensorManager manager, WindowManager manager1) {
        return SystemInfoReader.sensorDisplayInfo(context, manager, manager1);
    }

    static String locationInfo(Context context, LocationManager manager) {
        return SystemInfoReader.locationInfo(context, manager);
    }

    public void setUserData(String userData) {
        if (this.dataBuilder != null) {
            this.dataBuilder.setUserText(UserDataSupplier.create(userData));
        }
    }

    /**
     * Builds the payload with the alternate key; the bytes are returned without base64 encoding.
     *
     * @return the payload bytes, or null on failure
     */
    public byte[] collectData() {
        CollectPreparer.prepare();
        try {
            return this.encodeBytes(this.dataBuilder, PayloadBuilder.altValueKey,
                    Integer.MAX_VALUE);
        } catch (Throwable t) {
            JSONObject error = CollectorError.catchErr(t);
            CollectorError.addError(CollectorError.TYPE.ERROR_TRANSFORM, error);
        }
        return null;
    }

    public String getPayloadString(int type) {
        CollectPreparer.prepare();
        try {
            byte[] byteResult = this.encodeBytes(this.dataBuilder,
                    PayloadBuilder.primaryKey, type);
            return byteResult != null ? new String(byteResult,
                    decodeString("", 36)) : "";
        } catch (Throwable t) {
            JSONObject error = CollectorError.catchErr(t);
            CollectorError.addError(CollectorError.TYPE.ERROR_TRANSFORM, error);
        }
        return null;
    }

    private byte[] encodeBytes(SensorCollector dataBuilder, String type,
                               int filterFlag) throws Throwable {
        SdkConfig.lastPayload = PayloadBuilder.buildPayload(dataBuilder, type,
                filterFlag);

        byte[] dataBytes = null;
        try {
            dataBytes = LogUtil.Logdata();
        } catch (Throwable t) {
        }
        if (dataBytes == null) {
            return null;
        }
        if (type.equals(PayloadBuilder.altValueKey)) {
            return dataBytes;
        }
        String base64String = HelperJNI.base64encode(dataBytes);
        return base64String.getBytes();
    }

    /**
     * Decodes a hex-encoded obfuscated string with the given key.
     */
    public static String decodeString(String Astring, int key) {
        try {
            byte[] bArray = new byte[Astring.length() / 2];
            char[] cArray = Astring.toCharArray();

            for (int i = 0; i < bArray.length; i++)
                bArray[i] = (byte) ((((byte) "".indexOf(cArray[i * 2])) << 4) | ((byte) "".indexOf(cArray[i * 2 + 1])));

            byte keydecode = (byte) (key ^ (byte) 40);
            bArray[0] ^= (byte) 41;
            byte a = bArray[0];
            for (int p = 1; p < bArray.length; p++) {
                byte temp = bArray[p];
                bArray[p] ^= (a ^ keydecode);
                a = temp;
            }
            return new String(bArray, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
