package com.dortemex.android.lib.dt.crash;

import android.content.Context;
import android.text.TextUtils;

import com.dortemex.android.lib.dt.core.InitParameter;
import com.dortemex.android.lib.dt.core.callback.ThDtHandleCallBack;
import com.dortemex.android.lib.dt.core.log.DefaultLogger;
import com.dortemex.android.lib.dt.core.log.ThDtLog;
import com.dortemex.android.lib.dt.core.network.HttpTaskManager;
import com.dortemex.android.lib.dt.core.util.ContextUtils;
import com.dortemex.android.lib.dt.core.util.DTConstant;
import com.dortemex.android.lib.prism.crash.PrismReportHandler;
import com.dortemex.android.lib.prism.crash.Report;

import java.io.File;
import java.util.List;

import xcrash.XCrash;
import xcrash.ExceptionUploader;
import xcrash.XCrash.InitParameters;
import xcrash.TombstoneManager;

/**
 * crash,exception
 * Uses xCrash to handle Java crashes, native crashes and ANR, and reports them
 */
public class ThCrash {

    /**
     * Set only at the very end of init, so a second init call is ignored and every public report
     * and filter method refuses work until xCrash is configured.
     */
    private static boolean initialized = false;
    private static String channel;
    private static String buildCode;
    public static String mAppId;
    private static ThDtHandleCallBack dTHandleCallBack;
    private static ExceptionCallbackImp mCallback;
    private static volatile PrismReportHandler sPrismReportHandler;

    private ThCrash() {
    }

    /**
     * @return app id
     */
    public static String getAppId() {
        return mAppId;
    }

    /**
     * @return build number
     */
    public static String getBuildCode() {
        return buildCode;
    }

    /**
     * @return channel
     */
    public static String getChannel() {
        return channel;
    }

    /**
     * The handler crash reports go through when their type is reported via Prism; set by Dt.
     */
    public static void setPrismReportHandler(PrismReportHandler handler) {
        sPrismReportHandler = handler;
    }

    public static PrismReportHandler getPrismReportHandler() {
        return sPrismReportHandler;
    }

    public static ThDtHandleCallBack getDtHandleCallBack() {
        return dTHandleCallBack;
    }

    /**
     * Get the current user ID from the handle callback
     *
     * @return user id, or null if no callback is set
     */
    public static String getUserId() {
        if (dTHandleCallBack != null) {
            return dTHandleCallBack.getUserId();
        }
        return null;
    }

    /**
     * Initialization; ignored if already initialized or the app id is empty
     *
     * @param context   context
     * @param parameter init parameters
     */
    public static void init(Context context, InitParameter parameter) {
        if (initialized) {
            ThDtLog.e("ThCrash"," app is has initialized");
            return;
        }
        if (parameter == null || TextUtils.isEmpty(parameter.getAppId())) {
            ThDtLog.e("ThCrash"," app is null");
            return;
        }
        mAppId = parameter.getAppId();
        channel = parameter.getChannel();
        buildCode = parameter.getBuildCode();
        dTHandleCallBack = parameter.getdTHandleCallBack();
        // The callback is built from the parameter before initXCrash runs, because the xCrash
        // builder receives mCallback and would otherwise get null.
        mCallback = new ExceptionCallbackImp(parameter.getdTHandleCallBack());

        initXCrash(context, parameter);

        // The launch report and the upload of stored files run after xCrash is configured, so
        // leftover crash and ANR files from an earlier run are picked up here.
        reportAppStart(context);
        reportException();
        // A failing step above (for example an exception from xCrash setup) leaves this false, so
        // a later init call can retry.
        initialized = true;
    }

    private static void initXCrash(Context context, InitParameter parameter) {
        // The version comes from the context and the build code from the field set in init, so the
        // fields must be assigned before this call. The fork's build-code setter after setAppVersion
        // has no xCrash 3.1.0 counterpart.
        InitParameters xCrashConfigBuilder = new InitParameters().setAppVersion(ContextUtils.getAppVersion(context)).setJavaRethrow(true).setJavaLogCountMax(10)
                .setJavaDumpAllThreadsWhiteList(new String[]{"^main$", "^Binder:.*", ".*Finalizer.*"}).setJavaDumpAllThreadsCountMax(10).setJavaCallback(mCallback).setJavaDumpAllThreads(true).setJavaDumpFds(true).setNativeRethrow(true)
                .setNativeLogCountMax(10).setNativeDumpAllThreadsWhiteList(new String[]{"^Signal Catcher$", "^Jit thread pool$", ".*(R|r)ender.*", ".*Chrome.*"}).setNativeDumpAllThreadsCountMax(10)
                .setNativeCallback(mCallback).setAnrRethrow(true).setAnrLogCountMax(10).setAnrCallback(mCallback).setPlaceholderCountMax(3).setPlaceholderSizeKb(512).setLogFileMaintainDelayMs(1000).setLogger(new DefaultLogger());

        // ANR handling by xCrash only when enabled with the xCrash ANR type
        if (parameter.isEnableANR() && parameter.getAnrType() == InitParameter.ANRTYPE.ANR_XCRASH) {
            // With ANR reporting off, or with a non-xCrash ANR type, the other builder branch is
            // taken so that xCrash does not handle ANR itself.
            xCrashConfigBuilder.enableAnrCrashHandler();
        } else {
            xCrashConfigBuilder.disableAnrCrashHandler();
        }

        XCrash.init(context, xCrashConfigBuilder);
    }

    /**
     * Report app launch information
     *
     * @param context context
     */
    private static void reportAppStart(Context context) {
        Report.getInstance().reportAppStart(context, "init");
    }

    /**
     * Report the stored crash and anr files
     */
    private static void reportException() {
        HttpTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on the HTTP task executor, not the caller thread; a null array or any
                    // failure is caught below, so nothing is uploaded and init is unaffected.
                    File[] files = TombstoneManager.getAllTombstones();
                    for (File file : files) {
                        // Each stored file is sent by its absolute path with no source maps, and
                        // the final flag is true.
                        Report.getInstance().reportException(file.getAbsolutePath(), null,
                                true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Report ANR
     *
     * @param anrInfo anr details
     */
    public static void reportANR(CrashInfoModel anrInfo) {
        if (!initialized) {
            ThDtLog.i("ThCrashLog", "Can not reportCrash because dt is not initialized");
            return;
        }
        // Type, name and description are required; the stack, JSON object and other trace may be
        // empty and are passed through unchanged.
        if (anrInfo == null || anrInfo.getCrashType() == null || TextUtils.isEmpty(anrInfo.getCrashName())
            || TextUtils.isEmpty(anrInfo.getCrashDes())) {
            ThDtLog.i("ThCrashLog", "Can not reportException because crashInfo is null");
            return;
        }
        // The upload runs asynchronously, so anrInfo is read on the worker thread and should not
        // be changed after this call.
        HttpTaskManager.execute(() -> ExceptionUploader.getInstance().uploadAnr(
                anrInfo.getCrashType().getValue(),
                anrInfo.getCrashStack(),
                anrInfo.getCrashDes(),
                anrInfo.getCrashName(),
                null,
                anrInfo.getJsonObject(),
                null,
                anrInfo.getOtherTrace()));
    }

    /**
     * Report a crash
     *
     * @param crashInfo crash details
     */
    public static void reportCrash(CrashInfoModel crashInfo) {
        if (!initialized) {
            ThDtLog.i("ThCrashLog", "Can not reportCrash because dt is not initialized");
            return;
        }
        if (crashInfo == null || crashInfo.getCrashType() == null || TextUtils.isEmpty(crashInfo.getCrashName())
            || TextUtils.isEmpty(crashInfo.getCrashDes())) {
            ThDtLog.i("ThCrashLog", "Can not reportException because crashInfo is null");
            return;
        }

        // Unlike reportANR, this passes no other trace and always uses true as the final flag.
        HttpTaskManager.execute(() -> ExceptionUploader.getInstance().upload(
                crashInfo.getCrashType().getValue(),
                crashInfo.getCrashStack(),
                crashInfo.getCrashDes(),
                crashInfo.getCrashName(),
                null,
                crashInfo.getJsonObject(),
                null,
                true));
    }

    /**
     * Report rn exception
     *
     * @param customLogInfo    exception details
     * @param rnSourceMapLists rn source maps
     */
    public static void reportRNException(CustomLogInfo customLogInfo,
                                         List<RNSourceMapList> rnSourceMapLists) {
        if (!initialized) {
            ThDtLog.i("ThCrashLog", "Can not reportRNException because dt is not initialized");
            return;
        }
        if (customLogInfo == null || TextUtils.isEmpty(customLogInfo.getExceptionType()) || TextUtils.isEmpty(customLogInfo.getExceptionContent())) {
            ThDtLog.i("ThCrashLog", "Can not reportRNException because customLogInfo is null");
            return;
        }

        // Custom types that match a built-in crash type are rejected so that custom reports are
        // not counted as crashes.
        if (CrashTypeEnum.isIncluded(customLogInfo.getExceptionType())) {
            ThDtLog.i("ThCrashLog", "custom exception type should not contain crash type");
            return;
        }
        // Name and description are sent as empty strings; the source maps are forwarded so RN
        // stacks can be resolved.
        HttpTaskManager.execute(() -> ExceptionUploader.getInstance().upload(
                customLogInfo.getExceptionType(),
                customLogInfo.getExceptionContent(),
                "",
                "",
                rnSourceMapLists,
                customLogInfo.getJsonObject(),
                customLogInfo.getExceptionDes(),
                true));
    }
    /**
     * @param exceptionFilter exception filter; sets isChangeToCustom to false
     */
    public static void setExceptionFilter(String exceptionFilter) {
        // Like the other setters, this has no effect until init has completed successfully.
        setExceptionFilter(exceptionFilter, false);
    }

    public static void testJavaCrash(boolean singleThread) throws RuntimeException {
        XCrash.testJavaCrash(singleThread);
    }

    public static void testNativeCrash(boolean asyncThread) {
        XCrash.testNativeCrash(asyncThread);
    }

    /**
     * report exception
     *
     * @param customLogInfo exception details
     */
    public static void reportException(CustomLogInfo customLogInfo) {
        reportException(customLogInfo, true);
    }

    /**
     * @param exceptionFilter be filtered.
     */
    public static void setExceptionFilter(String exceptionFilter, boolean isChangeToCustom) {
        if (!initialized) {
            ThDtLog.i("ThCrashLog", "Can not set exception filter because dt is not initialized");
            return;
        }
        // The value is stored in a global static and read elsewhere; a later call overwrites both
        // the filter and the custom flag.
        DTConstant.mExceptionFilter = exceptionFilter;
        DTConstant.isChangeToCustom = isChangeToCustom;
    }

    /**
     * @param exceptionRegularFilter regular expression filter; sets isChangeToCustom to false
     */
    public static void setExceptionRegularFilter(String exceptionRegularFilter) {
        setExceptionRegularFilter(exceptionRegularFilter, false);
    }


    /**
     * @param exceptionRegularFilter regular expression filter
     */
    public static void setExceptionRegularFilter(String exceptionRegularFilter, boolean isChangeToCustom) {
        if (!initialized) {
            ThDtLog.i("ThCrashLog", "Can not set exception filter because dt is not initialized");
            return;
        }
        // This shares the isChangeToCustom flag with setExceptionFilter, so the most recent call
        // of either setter decides its value.
        DTConstant.mExceptionRegularFilter = exceptionRegularFilter;
        DTConstant.isChangeToCustom = isChangeToCustom;
    }

    /**
     * Sets the sub process filter
     * @param enableCustom    whether the sub process filter is enabled
     * @param subPossToCustom type to be changed to
     */
    public static void setSubProcessFilter(boolean enableCustom, String subPossToCustom) {
        if (!initialized) {
            ThDtLog.i("ThCrashLog", "Can not set exception filter because dt is not initialized");
            return;
        }
        ThCrashConstants.mSubProcessFilterEnable = enableCustom;
        ThCrashConstants.mSubProcessToCustomType = subPossToCustom;
    }

    /**
     * report exception
     *
     * @param exceptionLogInfo exception details
     * @param isSync           passed on to the reporter
     */
    public static void reportException(CustomLogInfo exceptionLogInfo, boolean isSync) {
        if (!initialized) {
            ThDtLog.i("ThCrashLog", "Can not reportException because dt is not initialized");
            return;
        }
        if (exceptionLogInfo == null || TextUtils.isEmpty(exceptionLogInfo.getExceptionType())
            || TextUtils.isEmpty(exceptionLogInfo.getExceptionContent())) {
            ThDtLog.i("ThCrashLog", "Can not reportException because customLogInfo is null");
            return;
        }

        // Same rule as reportRNException: a type that is already a crash type cannot be reported
        // as a custom exception.
        if (CrashTypeEnum.isIncluded(exceptionLogInfo.getExceptionType())) {
            ThDtLog.i("ThCrashLog", "custom exception type should not contain crash type");
            return;
        }
        HttpTaskManager.execute(() -> ExceptionUploader.getInstance().upload(
                exceptionLogInfo.getExceptionType(),
                exceptionLogInfo.getExceptionContent(),
                "",
                "",
                null,
                exceptionLogInfo.getJsonObject(),
                exceptionLogInfo.getExceptionDes(),
                isSync));
    }
}
