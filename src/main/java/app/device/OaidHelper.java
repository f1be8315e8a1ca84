/*
 * Obtains the device OAID through MdidSdkHelper and records how long the attempt took and how it
 * ended. init stamps a start time and PENDING status; initSdkInternal may first start an
 * asynchronous certificate download, then installs a certificate, preferring a downloaded file
 * over the bundled asset, and calls InitSdk with this object as listener. The outcome arrives
 * either as an error code handled by onInitFailed or later through onSupport. Whichever path
 * settles the attempt sets status and costMs and calls markFinished, which lets reportIfReady send
 * at most one duration event per attempt to EventTracker.
 */
package app.device;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.DorteMex.domain.OaidCertCipherData;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.TimeUtil;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.OaidCertService;
import net.tsz.afinal.http.RetrofitManager;

import schedulers.RxSchedulers;

/**
 * OAID获取工具
 * <p>
 * 优先使用内部存储的证书，否则加载assets目录下的证书文件
 */
public class OaidHelper implements IIdentifierListener {
    public static final String TAG = "OAIDHelper2";
    public static final int VERSION_CODE = 20220815;
    /**
     * Status strings held in status and sent as the step result to EventTracker; NOT_STARTED holds
     * after construction or reset, PENDING from init until an outcome arrives.
     */
    public static final String STATE_NOT_STARTED = "INIT_NOT_STARTED";
    public static final String STATE_PENDING = "INIT_PENDING";
    public static final String ERROR_CERT = "INIT_ERROR_CERT_ERROR";

    /**
     * Failure states set by onInitFailed when InitSdk returns the matching error code.
     */
    public static final String ERROR_DEVICE_NOT_SUPPORTED = "INIT_ERROR_DEVICE_NOSUPPORT";
    public static final String ERROR_LOAD_CONFIG = "INIT_ERROR_LOAD_CONFIGFILE";
    public static final String ERROR_MANUFACTURER_NOT_SUPPORTED = "INIT_ERROR_MANUFACTURER_NOSUPPORT";
    public static final String ERROR_SDK_CALL = "INIT_ERROR_SDK_CALL_ERROR";


    /**
     * Outcome states set by onSupport for an empty, all-zero or usable OAID; SDK_EXCEPTION is set
     * by onSdkException, which runs when InitSdk throws or onSupport gets no supplier.
     */
    public static final String SDK_RETURN_EMPTY = "SDK_RETURN_EMPTY";
    public static final String SDK_RETURN_ZERO = "SDK_RETURN_ZERO";
    public static final String SDK_EXCEPTION = "SDK_EXCEPTION";
    public static final String STATE_SUCCESS = "SUCCESS";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed helper.
     */
    public static volatile OaidHelper instance;

    /**
     * Once InitCert succeeds the certificate is not installed again; a refresh with reInit clears
     * this so the newly saved certificate is loaded on the next attempt.
     */
    public boolean certInitialized = false;

    public static final String CERT_EXPIRE_DATE = "2027-04-10 16:07:28";
    public static final String CERT_ASSET_NAME = "cn.DorteMex.android.cert.pem";
    public static final String CIPHER_CERT_FILE_NAME = "oaid_dynamic_cipher_cert.pem";

    /**
     * SpUtil key for the downloaded certificate's expiry in epoch milliseconds; saveCipherCert
     * writes it only after the file itself is written.
     */
    public static final String CERT_EXPIRE_KEY = "oaid_cipher_cert_expire_at_ms";

    /**
     * 86,400,000 ms, used to turn the remaining certificate lifetime into whole days.
     */
    public static final long ONE_DAY_MS = 24 * 60 * 60 * 1000L;


    /**
     * Returns the expiry of the certificate loadCertPem would pick, deleting the stored one when
     * it is not newer; the stored expiry defaults to 0. Example: bundled expiry A with a stored
     * expiry of A plus 90 days returns the stored value, a stored expiry earlier than A deletes
     * the file and key and returns A, and no stored file returns A.
     */
    public static long getCertExpireMs(Context context) {
        final long assetExpireMs = TimeUtil.parseDateTimeMillis(CERT_EXPIRE_DATE);
        File file = getCipherCertFile(context);
        if (file.isFile() && file.length() != 0) {
            long sp = SpUtil.getLong(CERT_EXPIRE_KEY, 0L);
            if (assetExpireMs > sp) {
                // 内置证书过期时间更晚，删除内部存储的证书
                clearCipherCert(context);
                return assetExpireMs;
            } else if (sp > 0) {
                TimeUtil.formatDateTime(sp);
                return sp;
            } else {
                // 时间异常，删除内部存储的证书
                clearCipherCert(context);
            }
        }

        return assetExpireMs;
    }

    public static void clearCipherCert(Context context) {
        // The key is removed even when the file is absent, so a stale expiry does not outlive its
        // certificate.
        SpUtil.remove(CERT_EXPIRE_KEY);
        File file = getCipherCertFile(context);
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * Only the first caller constructs the helper, which also loads the native library.
     */
    public static OaidHelper getInstance() {
        if (null == instance) {
            synchronized (OaidHelper.class) {
                if (null == instance) {
                    instance = new OaidHelper();
                }
            }
        }
        return instance;
    }

    public OaidHelper() {
        // Loads the native library the SDK needs; if it cannot be found, System.loadLibrary throws
        // UnsatisfiedLinkError here, on the first getInstance.
        System.loadLibrary("msaoaidsec");
    }

    /**
     * Timing and outcome of the current attempt; finished and reported are only changed inside
     * synchronized blocks, so markFinished and reportIfReady see them as a pair.
     */
    public volatile long startTimeMs;
    public volatile long costMs;
    public boolean finished;
    public boolean reported;
    public volatile String status = STATE_NOT_STARTED;

    /**
     * Receives the OAID or an empty string; while it is null, onSupport drops results, which is
     * how reset silences a late callback.
     */
    public volatile OaidCallback listener;

    /**
     * 默认 true，传入 MdidSdkHelper.InitSdk。
     */
    public boolean sdkEnabled = true;


    public void init(Context context, OaidCallback callback) {
        this.listener = callback;
        // elapsedRealtime keeps counting through deep sleep and is unaffected by wall-clock
        // changes, so costMs is a real duration.
        startTimeMs = SystemClock.elapsedRealtime();
        this.costMs = 0;
        status = STATE_PENDING;
        synchronized (this) {
            finished = false;
            reported = false;
        }
        // isAppid false lets initSdkInternal check the certificate's remaining lifetime first.
        initSdkInternal(context, true, false, false, false);
    }

    /**
     * Puts the helper back to its not-started state after a failed attempt and drops the callback.
     */
    public void reset() {
        this.listener = null;
        startTimeMs = 0;
        costMs = 0;
        status = STATE_NOT_STARTED;
        synchronized (this) {
            finished = false;
            reported = false;
        }
    }

    public void startInit(Context context, boolean isAppid) {
        // With isAppid true the refresh check is skipped; the refresh callback calls it this way
        // so a retry cannot start another download.
        initSdkInternal(context, true, false, false, isAppid);
    }

    public void initSdkInternal(Context mContext, boolean b, boolean getAgain, boolean log, boolean isAppid) {
        boolean refreshing = false;
        if (!isAppid) {
            // When the certificate has 60 ms or less left, refreshCertIfNeeded returns true and
            // this attempt stops; its network callback restarts initialisation through startInit.
            refreshing = refreshCertIfNeeded(mContext);
        }
        if (refreshing) {
            return;
        }
        if (!certInitialized) {
            try {
                // InitCert is retried on every call until it returns true once; only Error
                // subclasses such as a link failure are caught here.
                boolean cret = MdidSdkHelper.InitCert(mContext, loadCertPem(mContext));
                certInitialized = cret;
            } catch (Error e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
        int code = 0;
        try {
            // A failure to set the timeout is reported and does not stop initialisation.
            MdidSdkHelper.setGlobalTimeout(5000);
        } catch (Error e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        try {
            // If InitSdk throws, code stays 0, so after the empty result and SDK_EXCEPTION none of
            // the branches below fires; any unlisted code, 0 included, leaves status PENDING and
            // the outcome comes through onSupport.
            code = MdidSdkHelper.InitSdk(mContext, sdkEnabled, b, getAgain, log, this);
        } catch (Error e) {
            if (listener != null) {
                listener.onResult("");
            }
            onSdkException();
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        //证书未初始化或无效
        if (code == 1008616) {
            onInitFailed(ERROR_CERT, code);
        }
        //不支持的设备
        else if (code == 1008612) {
            onInitFailed(ERROR_DEVICE_NOT_SUPPORTED, code);
        }
        //加载配置文件出错
        else if (code == 1008613) {
            onInitFailed(ERROR_LOAD_CONFIG, code);
        }
        //不支持的设备厂商
        else if (code == 1008611) {
            onInitFailed(ERROR_MANUFACTURER_NOT_SUPPORTED, code);
        }
        //反射调用出错
        else if (code == 1008615) {
            onInitFailed(ERROR_SDK_CALL, code);
        }
    }

    public final void onInitFailed(String state, int code) {
        // Fixing costMs here makes getInitCostMs stop growing once status leaves PENDING.
        costMs = elapsedSinceStart();
        status = state;
        if (listener != null) {
            listener.onResult("");
        }
        markFinished();
    }

    public static File getCipherCertFile(Context context) {
        return new File(context.getFilesDir(), CIPHER_CERT_FILE_NAME);
    }

    public final long elapsedSinceStart() {
        // startTimeMs is 0 before init and after reset, and the cost is then 0.
        if (startTimeMs > 0L) {
            return SystemClock.elapsedRealtime() - startTimeMs;
        }
        return 0;
    }

    public long getInitCostMs() {
        // While pending the cost is live, so a call 1,200 ms after init returns about 1,200 even
        // though costMs is still 0.
        if (TextUtils.equals(STATE_PENDING, status) && startTimeMs > 0L) {
            return SystemClock.elapsedRealtime() - startTimeMs;
        }
        return costMs;
    }

    public String getStatus() {
        return status;
    }

    public void onSdkException() {
        costMs = elapsedSinceStart();
        status = SDK_EXCEPTION;
        markFinished();
    }


    @Override
    public void onSupport(IdSupplier idProvider) {
        // A null supplier counts as an SDK exception and the listener is not called on this path.
        if (idProvider == null) {
            onSdkException();
            return;
        }
        // Without a listener the result is dropped and the attempt is not marked finished.
        if (listener == null) {
            return;
        }
        idProvider.isSupported();
        idProvider.isLimited();
        String oaid = idProvider.getOAID();
        costMs = elapsedSinceStart();
        // Status classifies the OAID, but the listener receives the raw value in every case, empty
        // or all-zero strings included.
        if (TextUtils.isEmpty(oaid)) {
            status = SDK_RETURN_EMPTY;
        } else if (TextUtils.equals("00000000000000000000000000000000", oaid) ||
                TextUtils.equals("00000000-0000-0000-0000-000000000000", oaid)) {
            status = SDK_RETURN_ZERO;
        } else {
            status = STATE_SUCCESS;
        }
        listener.onResult(oaid);
        markFinished();
    }

    public final void markFinished() {
        // Sets finished under the lock and then tries to report; a second report is blocked until
        // init or reset clears reported.
        synchronized (this) {
            finished = true;
        }
        reportIfReady();
    }


    public interface OaidCallback {
        void onResult(String result);
    }

    /**
     * 同步 OAID 证书
     */
    public final boolean refreshCertIfNeeded(final Context context) {
        long now = System.currentTimeMillis();
        long expireMs = getCertExpireMs(context.getApplicationContext());
        long remainingMs = expireMs - now;

        // Integer division truncates: 30.9 days left gives 30 and triggers a download, while 31
        // days left skips it unless the OAIDLoadApi config value is "1".
        long remainingDays = remainingMs / ONE_DAY_MS;
        boolean needUpdate = TextUtils.equals("1", ApiConfigCache.getInstance().getValue(APIConfigEnum.OAIDLoadApi));
        if (remainingDays > 30 && !needUpdate) {
            return false;
        }

        // reInit is true only when the certificate has expired or has at most 60 ms left; the
        // caller then returns, and each response branch below restarts initialisation when reInit
        // is set.
        boolean reInit = remainingMs <= 60;
        RetrofitManager.getInstance(13)
                .createService(OaidCertService.class)
                .getOaidCipherCert()
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.io())
                .subscribe(new BaseObserver<Response<OaidCertCipherData>>() {
                    @Override
                    public void onResponse(boolean cache, Response<OaidCertCipherData> response) {
                        // A missing body or empty certificate leaves the stored certificate
                        // untouched.
                        if (response == null || response.getData() == null) {
                            if (reInit) {
                                OaidHelper.this.startInit(context, true);
                            }
                            return;
                        }
                        OaidCertCipherData oaidCertCipherData = response.getData();
                        String cipherCert = oaidCertCipherData.getCipherCert();
                        if (TextUtils.isEmpty(cipherCert)) {
                            if (reInit) {
                                OaidHelper.this.startInit(context, true);
                            }
                            return;
                        }
                        long newExpireMs = TimeUtil.parseDateTimeMillis(oaidCertCipherData.getExpireTime());
                        // The certificate is saved only with a parseable positive expiry, because
                        // getCertExpireMs deletes a stored certificate whose expiry is not
                        // positive.
                        if (newExpireMs > 0) {
                            saveCipherCert(context, cipherCert, newExpireMs);
                        }
                        if (reInit) {
                            // Cleared so initSdkInternal calls InitCert again with the saved
                            // certificate; without reInit the saved file is only read by a later
                            // InitCert.
                            certInitialized = false;
                            OaidHelper.this.startInit(context, true);
                        }
                    }
                });
        return reInit;
    }

    /**
     * 读取证书
     */
    public static String loadCertPem(Context context) {
        // A downloaded certificate wins when the file is non-empty and reads as non-empty text;
        // otherwise the bundled asset is used.
        File cipherCert = getCipherCertFile(context);
        if (cipherCert.isFile() && cipherCert.length() > 0) {
            try {
                // readStream closes this stream, since its try-with-resources closes the reader
                // that wraps it.
                FileInputStream inputStream = new FileInputStream(cipherCert);
                String readStream = readStream(inputStream);
                if (!TextUtils.isEmpty(readStream)) {
                    return readStream;
                }
            } catch (IOException e) {
                DTReportAPI.reportException(e, null);
            }
        }


        String readAsset = readAssetText(context, CERT_ASSET_NAME);

        return readAsset;
    }

    public static String readAssetText(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            String readStream = readStream(in);

            return readStream;
        } catch (IOException e) {
            DTReportAPI.reportException(e, null);
        }
        // An unreadable asset yields an empty string, which is then passed to InitCert.
        return "";
    }

    public static String readStream(InputStream in) throws IOException {
        StringBuilder builder = new StringBuilder();
        String line;
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {

            while ((line = bufferedReader.readLine()) != null) {
                // Each line, the last included, is followed by '\n', so "a\r\nb" becomes "a\nb\n";
                // an empty stream gives "".
                builder.append(line);
                builder.append('\n');
            }
        }
        return builder.toString();
    }

    public synchronized void reportIfReady() {
        // If EventTracker is not initialised yet, finished stays true so a later call can still
        // send the event.
        if (!finished || reported) {
            return;
        }
        if (!EventTracker.getInstance().isInitialized()) {
            return;
        }
        reported = true;
        // Clearing finished together with setting reported keeps repeat calls from reporting
        // before init or reset starts a new attempt.
        finished = false;
        EventTracker.getInstance().trackNodeStepDuration("OAID获取", status, costMs);
    }

    /**
     * 保存证书到内部存储
     */
    public static boolean saveCipherCert(Context context, String cipherCert, long expireAtMs) {
        try {
            File certFile = getCipherCertFile(context);
            File parentFile = certFile.getParentFile();
            // The parent directory is created when absent so the write does not fail for a missing
            // directory.
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            // The file is overwritten, and any Throwable returns false before the expiry key is
            // written.
            try (FileOutputStream fileOutputStream = new FileOutputStream(certFile)) {
                fileOutputStream.write(cipherCert.getBytes(StandardCharsets.UTF_8));
            }
            SpUtil.putLong(CERT_EXPIRE_KEY, expireAtMs);
            String absolutePath = certFile.getAbsolutePath();
            TimeUtil.formatDateTime(expireAtMs);
            return true;
        } catch (Throwable e) {
            DTReportAPI.reportException(e, null);
        }
        return false;
    }
}
