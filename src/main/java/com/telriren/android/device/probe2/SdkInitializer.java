/*
 * Copies the values of a TDOption into static Config and ServerUrls fields, then derives
 * ServerUrls.regionUrl from several of them, and checks caller values for emptiness. init fixes
 * the order: Config.secretKey is set before initLogger reads it, and initServerUrls runs only
 * after every field it reads has been assigned. The region URL comes from exact comparisons
 * against decoded constants, with caller-supplied values taking precedence.
 * reportAndThrowIfInvalid returns false for empty values, but in debuggable contexts it reports
 * them through an optional callback and then throws. extractFirstGroup applies a decoded regular
 * expression to text.
 */
package com.telriren.android.device.probe2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.telriren.android.http.ServerUrls;
import com.telriren.android.il11ii1i11lili1l11l1ii.config.Config;
import com.telriren.android.il11ii1i11lili1l11l1ii.util.AppContext;
import com.telriren.android.il11ii1i11lili1l11l1ii.util.Prefs;
import com.telriren.android.shell.FMAgent;
import com.telriren.android.shell.TDOption;
import com.telriren.android.shell.common.BlackBoxCodeParser;
import com.telriren.android.shell.common.DeviceInfoCollector;
import com.telriren.android.shell.common.ResultHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The type Sdk initializer.
 */
public class SdkInitializer {

    /**
     * Compares the input with five decoded values; a match yields that host plus a decoded suffix,
     * no match yields an empty string, and null or empty input yields null.
     */
    @Nullable
    private static String resolveRegionUrl(String enterpriseUrl) {
        if (TextUtils.isEmpty(enterpriseUrl)) {
            return null;
        }
        String regionHost;
        if (enterpriseUrl.equals(decodeString("", 96))) {
            regionHost = decodeString("", 78);
        } else if (enterpriseUrl.equals(decodeString("", 110))) {
            regionHost = decodeString("", 18);
        } else if (enterpriseUrl.equals(decodeString("", 14))) {
            regionHost = decodeString("", 17);
        } else if (enterpriseUrl.equals(decodeString("", 121))) {
            regionHost = decodeString("", 120);
        } else if (enterpriseUrl.equals(decodeString("", 124))) {
            regionHost = decodeString("", 28);
        } else {
            regionHost = "";
        }
        // Only a non-empty host gets the suffix, so unrecognized input comes back as an empty
        // string rather than null.
        return !TextUtils.isEmpty(regionHost)
                ? new StringBuilder().append(regionHost).append(decodeString("", 28)).toString() : regionHost;

    }

    /**
     * Returns the first capture group of the configured pattern in the given text.
     *
     * @param html the text to search
     * @return the first group, or null if there is no match
     */
    @Nullable
    public static String extractFirstGroup(String html) {
        if (html == null) {
            return null;
        }
        // Compiling and matching sit inside the try, so an invalid decoded pattern, or one with no
        // capture group, yields null instead of an exception.
        try {
            String reg = decodeString("", 72);
            Pattern pattern = Pattern.compile(reg);
            Matcher matcher = pattern.matcher(html);
            // Only the first match is used.
            if (matcher.find()) {
                return matcher.group(1);
            }
        } catch (Throwable t) {
            return null;
        }
        return null;
    }

    /**
     * Decodes an obfuscated hex string with the given key.
     */
    private static String decodeString(String encoded, int i) {
        try {
            byte lastByte;
            byte currentByte;
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int charIndex = i2 * 2;
                bytes[i2] = (byte) ("".indexOf(chars[charIndex + 1]) | ("".indexOf(chars[charIndex]) << 4));
            }
            // Same scheme as the emulator detector's decoder, but with different constants: the
            // key is i ^ 87 and the first byte is XORed with 63, so the two decoders are not
            // interchangeable.
            byte xorByte = (byte) (i ^ 87);
            bytes[0] = (byte) (bytes[0] ^ 63);
            byte b = bytes[0];
            for (int i5 = 1; i5 < length; i5++) {
                currentByte = bytes[i5];
                lastByte = (byte) (b ^ currentByte ^ xorByte);
                bytes[i5] = lastByte;
                b = lastByte;
            }
            return new String(bytes, "");

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }


    /**
     * Init server url.
     */
    private static void initServerUrls() {
        // A non-empty Config.appKey, taken from the option's enterprise URL, overrides every rule
        // below.
        if (!TextUtils.isEmpty(Config.appKey)) {
            ServerUrls.regionUrl = Config.appKey;
            return;
        }
        // The region lookup on Config.signature is the default; when no later branch assigns
        // regionUrl, this value stays, and it may be null.
        ServerUrls.regionUrl = resolveRegionUrl(Config.signature);
        // When the platform value matches, a non-empty domain gets one decoded suffix, and the
        // environment is never consulted.
        if (decodeString("", 67).equals(Config.secretKey)) {
            if (!TextUtils.isEmpty(Config.cacheDir)) {
                ServerUrls.regionUrl = Config.cacheDir + decodeString("", 95);
            }
            return;
        }
        // Without a domain, the environment picks one of two fixed decoded URLs; any other
        // environment keeps the region result.
        if (TextUtils.isEmpty(Config.cacheDir)) {
            if (decodeString("", 60).equals(Config.serverUrl)) {
                ServerUrls.regionUrl = decodeString("", 6);
            } else if (decodeString("", 21).equals(Config.serverUrl)) {
                ServerUrls.regionUrl = decodeString("", 82);
            }
            return;
        }
        // With a domain, one of two suffixes is chosen by whether the domain contains a decoded
        // substring, so this branch always replaces the region result.
        if (Config.cacheDir.contains(decodeString("", 106))) {
            ServerUrls.regionUrl = Config.cacheDir + decodeString("", 114);
        } else {
            ServerUrls.regionUrl = Config.cacheDir + decodeString("", 97);
        }
    }

    /**
     * Init.
     *
     * @param option the option
     */
    public static void init(TDOption option) {
        // secretKey must be set before initLogger, which reads it to choose the preferences name.
        Config.secretKey = option.getPlatform();
        initLogger();
        Config.channelId = option.getPartnerCode();
        Config.dataDir = option.getAppName();
        // Empty partner code and app name fall back to values read by DeviceInfoCollector from the
        // application context; partnerCode is copied to ServerUrls after the fallback, so it gets
        // the final value.
        if (TextUtils.isEmpty(Config.channelId)) {
            Config.channelId = DeviceInfoCollector.getMetaDataValue(AppContext.getAppContext());
        }
        ServerUrls.partnerCode = Config.channelId;
        if (TextUtils.isEmpty(Config.dataDir)) {
            Config.dataDir = DeviceInfoCollector.getChannelId(AppContext.getAppContext());
        }
        Config.serverUrl = option.getEnvironment();
        Config.reportIntervalMs = option.getWaitTime();
        // The black box size has a floor of 5 * 1024 = 5120, so a request of 1000 becomes 5120
        // while 8000 stays 8000.
        Config.maxCacheSize = Math.max(option.getBlackBoxMaxSize(), 5 * 1024);
        Config.cacheDir = option.getDomain();
        Config.signature = option.getCountry();
        Config.userAgent = option.getCustomProcessName();
        Config.appKey = option.getEnterpriseUrl();
        Config.proxyHost = option.getCustomFilePath();
        Config.token = option.getApkSignedSHA256();
        Config.sessionId = option.getApplicationIdSHA256();

        String collectLevel = option.getCollectLevel();
        // retryCount is set only for three recognized levels (0, 1 or 2); any other level leaves
        // the earlier value of Config.retryCount in place.
        if (decodeString("", 65).equals(collectLevel)) {
            Config.retryCount = 0;
        } else if (decodeString("", 5).equals(collectLevel)) {
            Config.retryCount = 1;
        } else if (decodeString("", 126).equals(collectLevel)) {
            Config.retryCount = 2;
        }
        // 超时最少设置为 2s
        Config.connectTimeoutMs = Math.max(option.getHttpTimeout(), 2 * 1000);

        ServerUrls.tdChannel = option.getTDChannel();
        Config.deviceId = option.getAppKey();
        Config.vendorName = option.getCustomMessage();

        // Must follow the assignments of appKey, signature, secretKey, cacheDir and serverUrl
        // above; called earlier, it would read values left from a previous init.
        initServerUrls();

        // 功能控制字段
        int mask = option.getMask();
        // Each flag tests one bit of the mask; for example, mask 0x22 (bits 1 and 5) sets
        // debugEnabled and secureEnabled and clears every other flag. Bits 2, 7, 10 and those
        // above 19 have no effect here.
        Config.debugEnabled = ((mask & (1 << 1)) != 0);
        Config.reportEnabled = ((mask & (1 << 3)) != 0);
        Config.proxyEnabled = ((mask & (1 << 4)) != 0);
        Config.secureEnabled = ((mask & (1 << 5)) != 0);
        Config.cacheEnabled = ((mask & (1 << 8)) != 0);
        Config.uploadEnabled = ((mask & (1 << 0)) != 0);
        Config.crashReportEnabled = ((mask & (1 << 9)) != 0);
        Config.forceUpdate = ((mask & (1 << 12)) != 0);
        Config.autoStart = ((mask & (1 << 14)) != 0);
        Config.sslEnabled = ((mask & (1 << 6)) != 0);
        Config.verboseLog = ((mask & (1 << 11)) != 0);
        Config.offlineMode = ((mask & (1 << 13)) != 0);
        Config.wifiOnly = ((mask & (1 << 15)) != 0);
        Config.gzipEnabled = ((mask & (1 << 16)) != 0);
        Config.encryptEnabled = ((mask & (1 << 17)) != 0);
        Config.skipVerify = ((mask & (1 << 18)) != 0);
        Config.statsEnabled = ((mask & (1 << 19)) != 0);
    }


    /**
     * Report and throw if invalid boolean.
     *
     * @param context the context
     * @param value   the value
     * @param message the message
     * @return the boolean
     */
    public static boolean reportAndThrowIfInvalid(final Context context,
                                                  final Object value,
                                                  final String message) {

        // Non-empty values return true at once; an empty value returns false only when the context
        // is not debuggable, and otherwise ends in an exception.
        if (isEmptyValue(value)) {
            if (DebugStateChecker.isDebuggable(context)) {
                // 上报错误
                if (FMAgent.mFMGetBlackBoxCodeCallback != null) {
                    BlackBoxCodeParser blackBoxCodeParser = new BlackBoxCodeParser();
                    ResultHolder resultHolder = blackBoxCodeParser.parseCode(message);
                    if (resultHolder != null) {
                        FMAgent.mFMGetBlackBoxCodeCallback.onResult(
                                resultHolder.code, resultHolder.message);
                    }
                }
                throw new IllegalArgumentException(message);
            }
            return false;

        } else {
            return true;
        }

    }

    /**
     * Returns whether the object is empty and suitable for reporting and
     * throwing if it is.
     *
     * @param value the object
     * @return {@code true} if the object is empty and should be reported
     */
    private static boolean isEmptyValue(Object value) {
        // Only null and empty strings count as empty; values of every other type count as present.
        if (value == null) {
            return true;
        } else if (value instanceof String) {
            return TextUtils.isEmpty((String) value);
        }
        return false;
    }

    /**
     * Init logger.
     */
    private static void initLogger() {

        // Prefs.setPrefsName is called only when the platform equals one decoded value; for any
        // other platform, Prefs is left untouched.
        if (decodeString("", 126).equals(Config.secretKey)) {
            Prefs.setPrefsName(decodeString("", 66));
        }
    }


}
