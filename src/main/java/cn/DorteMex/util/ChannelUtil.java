/*
 * Works out the app's distribution channel from several sources and keeps the answers in public
 * static fields. getChannel tries, in order, its cache, a system property on ROM_HUAWEI devices,
 * the value saved in default shared preferences, ChannelInfoLoader, an APK entry named after
 * CHANNEL_KEY and finally AppContextHolder's default channel, then saves the result with
 * saveChannel. getCachedChannel fills a separate fallback field through a similar chain that can
 * also derive a value from the build channel. requestChannel and queryChannelFromProvider ask the
 * app market content provider for an install-source value, asynchronously through pendingChannel
 * or synchronously into appmarketChannel. The boolean helpers match substrings in the build
 * channel or in getChannel's result.
 */
package cn.DorteMex.util;

import android.app.Application;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.DorteMex.domain.ChannelInfo;
import cn.DorteMex.ui.DTReportAPI;

import app.core.support.AppContextHolder;

import cn.DorteMex.util.pack.ChannelInfoLoader;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelUtil {
    /**
     * Serves both as the shared-preferences key for the saved channel and as the name prefix that
     * readChannelFromApk looks for among the APK's entries.
     */
    public static final String CHANNEL_KEY = "cztchannel";
    /**
     * saveChannel writes the app's version code under this key next to each saved channel; no code
     * in this class reads it back.
     */
    public static final String CHANNEL_VERSION_KEY = "cztchannel_version";
    public static final String TMP_SUFFIX = ".tmp";
    public static final String SYSTEM_CHANNEL_FILE = ".system_channel";
    public static final String EMPTY_VALUE = "";
    public static final String HUODONG_TAG = "huodong";
    public static final String ORIGIN_TAG = "origin";
    public static final String DEFAULT_VALUE = "";
    /**
     * requestChannel can call this twice: at once with pendingChannel when that is already set,
     * and again when the provider query completes.
     */
    public interface ChannelCallback {
        void onResult(String channelUrl);
    }

    public interface AttributionCallback {
        void onResult(String attribution);
    }

    /**
     * 归因信息：取应用市场记录的安装来源（与 requestChannel 同一查询），只回调一次
     */
    public static void fetchAttribution(Context context, AttributionCallback callback) {
        // Only the first result gets past the delivered flag, so a pendingChannel left by an
        // earlier query wins over the new query's answer; when none is pending, the query's answer
        // is delivered.
        requestChannel(context, new ChannelCallback() {
            private boolean delivered;

            @Override
            public void onResult(String channelUrl) {
                if (delivered || callback == null) {
                    return;
                }
                delivered = true;
                callback.onResult(channelUrl);
            }
        });
    }

    /**
     * sCachedChannel holds getChannel's result; sCachedChannelFallback is filled by getChannel on
     * a system-channel hit, by readChannelFromApk when a default channel exists, and by
     * getCachedChannel.
     */
    public static String sCachedChannel = null;
    public static String sCachedChannelFallback = null;
    public static final String BLANK_CHANNEL = "";

    /**
     * Starts a fresh provider query on every call, with no check for one already running.
     * AsyncQueryHandler is a Handler, so the calling thread must have a Looper, and
     * onQueryComplete runs on that thread.
     */
    public static void requestChannel(Context context, ChannelCallback callback) {
        if (AppContextHolder.getBuildChannel() != null && !AppContextHolder.getBuildChannel().contains("")) {
            pendingChannel = BLANK_CHANNEL;
        }
        if (pendingChannel != null && callback != null) {
            callback.onResult(pendingChannel);
        }
        Uri SETTING_URI = Uri.parse("content://com.huawei.appmarket.commondata/item/5");
        String[] selectionArgs = new String[] {context.getApplicationContext().getPackageName()};
        AsyncQueryHandler as = new AsyncQueryHandler(context.getContentResolver()) {
            @Override
            public void onQueryComplete(int token, Object cookie, Cursor cursor) {
                super.onQueryComplete(token, cookie, cursor);
                try {
                    if (cursor != null) {
                        cursor.moveToFirst();
                        // Column choice by count: with five or more columns the fifth (index 4) is
                        // stored, with three or four the first, with fewer the blank channel; e.g.
                        // a 5-column row stores getString(4). If the cursor has no row, getString
                        // throws and the catch below stores the blank channel.
                        if (cursor.getColumnCount() > COLUMN_COUNT_THRESHOLD) {
                            cursor.getString(0);
                            cursor.getString(1);
                            cursor.getString(2);
                            cursor.getString(4);
                            setPendingChannel(cursor.getString(4));
                        } else if (cursor.getColumnCount() > 2) {
                            setPendingChannel(cursor.getString(0));
                            cursor.getString(0);
                            cursor.getString(1);
                            cursor.getString(2);
                        } else {
                            setPendingChannel(BLANK_CHANNEL);
                        }
                    } else {
                        setPendingChannel(BLANK_CHANNEL);
                    }

                } catch (Exception e) {
                    // Any failure while reading is reported and turned into the blank channel, so
                    // the finally block still closes the cursor and calls back.
                    DTReportAPI.reportException(e, null);
                    setPendingChannel(BLANK_CHANNEL);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    // appmarketChannel is assigned only by queryChannelFromProvider, so what is
                    // passed below stays null until that method has run in this process.
                    if (callback != null) {
                        // The callback is handed the app market channel, not the value just stored
                        callback.onResult(getAppmarketChannel());
                    }
                }
            }
        };
        // Token 0 and a null cookie; a null projection asks for every column, which is why the
        // handler branches on the column count, and the package name is the only selection
        // argument.
        as.startQuery(0, null, SETTING_URI, null, null, selectionArgs, null);

    }
    /**
     * Values compared with RomType.getBrand() here and in PermissionChecker.
     */
    public static final int ROM_UNKNOWN = 0;
    public static final int ROM_MIUI = 1;
    public static final int ROM_HUAWEI = 2;
    public static final int COLUMN_COUNT_THRESHOLD = 4;
    /**
     * Resolves the channel once and caches it (see getChannel).
     */
    public static void init(Context context) {
        if (context != null) {
            getChannel(context);
        }
    }

    /**
     * Returns the cached value whenever it is non-empty; an empty result never short-circuits, so
     * while every source is empty each call repeats the lookups and saves again. A null context
     * fails only once the code reaches getApplicationContext, after the cache, system-channel and
     * blank-build checks.
     */
    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(sCachedChannel)) {
            return sCachedChannel;
        }
        String sysChannel = getSystemChannel();
        if (!TextUtils.isEmpty(sysChannel)) {
            // A system channel also fills the fallback field, so getCachedChannel returns it too,
            // and it is returned without being saved to preferences.
            sCachedChannel = sCachedChannelFallback = sysChannel;
            return sCachedChannel;
        }
        // With a blank build channel the method stops here, before preferences are read or
        // anything is saved.
        if (TextUtils.equals(AppContextHolder.getBuildChannel(), BLANK_CHANNEL)) {
            sCachedChannel = BLANK_CHANNEL;
            return sCachedChannel;
        }

        if (!TextUtils.isEmpty(sCachedChannel)) {
            return sCachedChannel;
        }
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }

        // A channel saved by an earlier run is returned ahead of ChannelInfoLoader and the APK
        // entry, so a later change in the package's channel does not replace it.
        sCachedChannel = readChannelFromPrefs(context);
        if (!TextUtils.isEmpty(sCachedChannel)) {
            return sCachedChannel;
        }
        String channel;
        if (TextUtils.equals(AppContextHolder.getBuildChannel(), BLANK_CHANNEL)) {
            ChannelInfo channelInfo = ChannelInfoLoader.getChannelInfo(context);
            channel = null == channelInfo ? "" : channelInfo.getChannel();
            if (TextUtils.isEmpty(channel)) {
                channel = readChannelFromApk(context, CHANNEL_KEY);
            }
            if (TextUtils.isEmpty(channel)) {
                channel = BLANK_CHANNEL;
            }
        } else {
            // Channel info from ChannelInfoLoader comes first; the APK entry scan is used only
            // when that gives no channel.
            ChannelInfo channelInfo = ChannelInfoLoader.getChannelInfo(context);
            channel = null == channelInfo ? "" : channelInfo.getChannel();
            if (TextUtils.isEmpty(channel)) {
                channel = readChannelFromApk(context, CHANNEL_KEY);
            }
        }
        // Last resort is AppContextHolder's default channel, then the blank channel; whichever is
        // chosen, even blank, is written to preferences.
        if (!TextUtils.isEmpty(channel)) {
            sCachedChannel = channel;
        } else if (!TextUtils.isEmpty(AppContextHolder.getDefaultChannel())) {
            sCachedChannel = AppContextHolder.getDefaultChannel();
        } else {
            sCachedChannel = BLANK_CHANNEL;
        }
        saveChannel(context, sCachedChannel);
        return sCachedChannel;
    }

    /**
     * 打包渠道号：打包时写入安装包的渠道，不受之后保存的渠道影响。
     */
    public static String getPackageChannel(Context context) {
        // When AppContextHolder has a default channel, readChannelFromApk returns that instead of
        // scanning the APK.
        return readChannelFromApk(context, CHANNEL_KEY);
    }

    /**
     * 打包时写入安装包的渠道信息（渠道号与附加信息）的 JSON 文本，安装包没有写入时返回 ""。
     */
    public static String getChannelInfo(Context context) {
        ChannelInfo channelInfo = ChannelInfoLoader.getChannelInfo(context);
        if (channelInfo == null) {
            return DEFAULT_VALUE;
        }
        // Extra info becomes the base object and "channel" is put last, overwriting any key of
        // that name; e.g. extra info holding a=1 with channel c gives {"a":1,"channel":"c"}. A
        // JSONException while putting is reported and the object is returned without the channel.
        JSONObject json = channelInfo.getExtraInfo() == null ? new JSONObject() : new JSONObject(channelInfo.getExtraInfo());
        try {
            json.put("channel", channelInfo.getChannel());
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
        return json.toString();
    }

    /**
     * DEFAULT_VALUE comes back when no channel has been saved.
     */
    public static String readChannelFromPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(CHANNEL_KEY, DEFAULT_VALUE);
    }

    /**
     * Scans the installed APK at ApplicationInfo.sourceDir as a zip file and returns the text
     * after the first underscore of the first entry whose name starts with channelKey. Example:
     * entry cztchannel_abc_1 gives abc_1, since only the first underscore splits. An entry with no
     * underscore, or one ending right after it such as cztchannel_, gives DEFAULT_VALUE, because
     * split drops trailing empty strings and leaves fewer than two parts.
     */
    public static String readChannelFromApk(Context context, String channelKey) {
        String channel = DEFAULT_VALUE;
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        // A default channel from AppContextHolder short-circuits the scan and is also stored as
        // the fallback channel.
        if (!TextUtils.isEmpty(AppContextHolder.getDefaultChannel())) {
            sCachedChannelFallback = AppContextHolder.getDefaultChannel();
            return sCachedChannelFallback;
        }
        String sourceDir = context.getApplicationInfo().sourceDir;
        String keyPrefix = "" + channelKey;
        ZipFile zipFile = null;
        String channelInfo = DEFAULT_VALUE;
        // Look for an APK entry whose name starts with the key prefix
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();
            // Stops at the first matching entry in the zip's own entry order.
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                if(!entryName .contains("../")&& entryName.startsWith(keyPrefix)) {
                    channelInfo = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        } finally {
            if(zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            }
        }

        if (TextUtils.isEmpty(channelInfo)) {
            return channel;
        }
        // The channel is everything after the first '_' of the entry name
        String[] keys = channelInfo.split("_");
        if (keys == null || keys.length < 2) {
            return channel;
        }
        String start = keys[0];
        try{
            // keys[0] is the text before the first underscore, so its length plus one is the
            // offset just past that underscore; later underscores stay in the result.
            String newStr=channelInfo.substring(start.length() + 1);
            return newStr;
        }catch (StringIndexOutOfBoundsException e){
            DTReportAPI.reportException(e, null);
        }
        return channel;
    }

    /**
     * Null means the provider has not been queried; once set, even to an empty string after a
     * failure, it is returned for the rest of the process without querying again.
     */
    public static String appmarketChannel = null;
    public static final String APPMARKET_URI = "content://com.huawei.appmarket.commondata/item/5";

    /**
     * Same query and column rules as requestChannel, but ContentResolver.query runs on the calling
     * thread and blocks it until the provider answers.
     */
    public static String queryChannelFromProvider(Context context) {
        if (AppContextHolder.getBuildChannel() != null && !AppContextHolder.getBuildChannel().contains("")) {
            appmarketChannel = "";
        }
        if (appmarketChannel != null) {
            return appmarketChannel;
        }
        Uri SETTING_URI = Uri.parse(APPMARKET_URI);
        ContentResolver cr = context.getContentResolver();
        String[] selectionArgs = new String[] {context.getApplicationContext().getPackageName()};
        Cursor cursor = null;
        try {
            cursor = cr.query(SETTING_URI, null, null, selectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getColumnCount() > COLUMN_COUNT_THRESHOLD) {
                    cursor.getString(0);
                    cursor.getString(1);
                    cursor.getString(2);
                    cursor.getString(4);
                    appmarketChannel = cursor.getString(4);
                } else if (cursor.getColumnCount() > 2) {
                    appmarketChannel = cursor.getString(0);
                    cursor.getString(0);
                    cursor.getString(1);
                    cursor.getString(2);
                } else {
                    appmarketChannel = "";
                }
            } else {
                appmarketChannel = "";
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            appmarketChannel = "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return appmarketChannel;
    }

    /**
     * Written by requestChannel's query result and read by the next requestChannel call, which
     * answers its callback with it right away.
     */
    public static String pendingChannel = null;
    /**
     * One cached value for all keys: after the first call, every key gets that call's result, or
     * BLANK_CHANNEL if it failed.
     */
    public static String systemPropertyCache = null;
    /**
     * Calls android.os.SystemProperties.get(String) by reflection; the class object is passed as
     * receiver, which reflection ignores for a static method. Every failure is reported and cached
     * as BLANK_CHANNEL.
     */
    public static String getSystemProperty(String systemPropertyKey) {
        if (null != systemPropertyCache) {
            return systemPropertyCache;
        }
        try {
            Class<?> systemProperties = Class.forName( "android.os.SystemProperties");
            Method getMethod = systemProperties.getDeclaredMethod( "get", String.class);
            systemPropertyCache = (String) getMethod.invoke(systemProperties, systemPropertyKey);
            return systemPropertyCache;
        } catch (ClassNotFoundException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        } catch (NoSuchMethodException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        } catch (IllegalAccessException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        } catch (InvocationTargetException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
        systemPropertyCache = BLANK_CHANNEL;
        return systemPropertyCache;
    }


    /**
     * Recomputed on every call while the fallback is empty and kept once non-empty. The chain:
     * default channel; a blank build channel gives blank; an empty build channel, or one failing
     * the contains test, uses ChannelInfoLoader then the APK entry; otherwise a system channel, or
     * else the build channel's text before its first underscore with "_" in front, e.g. abc_def
     * gives _abc.
     */
    public static String getCachedChannel(Context mContext) {
        if (TextUtils.isEmpty(sCachedChannelFallback)) {
            if (!TextUtils.isEmpty(AppContextHolder.getDefaultChannel())) {
                sCachedChannelFallback = AppContextHolder.getDefaultChannel();
                return sCachedChannelFallback;
            }
            if (TextUtils.equals(AppContextHolder.getBuildChannel(), BLANK_CHANNEL)) {
                sCachedChannelFallback = BLANK_CHANNEL;
            } else if (TextUtils.isEmpty(AppContextHolder.getBuildChannel()) || !(AppContextHolder.getBuildChannel()).contains("")) {
                ChannelInfo channelInfo = ChannelInfoLoader.getChannelInfo(mContext);
                sCachedChannelFallback = null == channelInfo ? "" : channelInfo.getChannel();
                if (TextUtils.isEmpty(sCachedChannelFallback)) {
                    sCachedChannelFallback = readChannelFromApk(mContext, "cztchannel");
                }
            } else {
                // A system channel also becomes sCachedChannel, so getChannel answers with it from
                // then on.
                String channel = getSystemChannel();
                if (!TextUtils.isEmpty(channel)) {
                    sCachedChannelFallback = channel;
                    sCachedChannel = channel;
                    return sCachedChannel;
                }
                String channelUrl = AppContextHolder.getBuildChannel();
                if (!TextUtils.isEmpty(channelUrl)) {
                    int splitIndex = channelUrl.indexOf("_");
                    // An underscore at index 0, as in _abc, or none at all, sets nothing and
                    // leaves the fallback step below to decide.
                    if (splitIndex > 0) {
                        sCachedChannelFallback = new StringBuilder("_").append(channelUrl.substring(0, splitIndex)).toString();
                    }
                }
            }
            // Whatever branch left the field empty ends with the default channel, or the blank
            // channel when there is none.
            if (TextUtils.isEmpty(sCachedChannelFallback)) {
                if (!TextUtils.isEmpty(AppContextHolder.getDefaultChannel())) {
                    sCachedChannelFallback = AppContextHolder.getDefaultChannel();
                } else {
                    sCachedChannelFallback = BLANK_CHANNEL;
                }
            }
        }
        return sCachedChannelFallback;
    }

    /**
     * Returns -1 when the package manager cannot find this package; saveChannel stores that -1 as
     * is.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return -1;
    }

    public static boolean isChannelBlank() {
        return TextUtils.equals(AppContextHolder.getBuildChannel(), BLANK_CHANNEL);
    }

    public static boolean isChannelUnset() {
        return TextUtils.equals(AppContextHolder.getBuildChannel(), DEFAULT_VALUE);
    }

    public static boolean isChannelEmptyOrUnset() {
        return TextUtils.equals(AppContextHolder.getBuildChannel(), BLANK_CHANNEL) || TextUtils.equals(AppContextHolder.getBuildChannel(), DEFAULT_VALUE);
    }

    public static boolean isHuodongChannel() {
        return containsHuodong(AppContextHolder.getBuildChannel());
    }

    /**
     * Null or empty gives false; otherwise any case-sensitive occurrence of HUODONG_TAG, anywhere
     * in the string, counts.
     */
    public static boolean containsHuodong(String channelUrl) {
        if (TextUtils.isEmpty(channelUrl)) {
            return false;
        }
        return channelUrl.contains(HUODONG_TAG);
    }
    /**
     * Whether the app's channel name carries the given tag, e.g. "huawei_huodong".
     */
    public static boolean hasChannelTag(String tag) {
        // Calls getChannel, so the first use may run the full lookup and write preferences; the
        // match is case-sensitive, unlike isHuaweiChannel and isXiaomiChannel, which lowercase
        // first.
        String channel = getChannel(AppContextHolder.getAppContext());
        return !TextUtils.isEmpty(channel) && !TextUtils.isEmpty(tag) && channel.contains(tag);
    }

    public static boolean isHuaweiChannel() {
        return isHuaweiChannel(getChannel(AppContextHolder.getAppContext()));
    }

    public static boolean isHuaweiChannel(String channel) {
        // The channel is lowercased first, so mixed-case spellings match.
        return !TextUtils.isEmpty(channel) && channel.toLowerCase().contains("huawei");
    }

    public static boolean isXiaomiChannel() {
        String channel = getChannel(AppContextHolder.getAppContext());
        return !TextUtils.isEmpty(channel) && channel.toLowerCase().contains("xiaomi");
    }

    /**
     * 应用市场渠道包不走应用内更新（检测更新、公测包）。
     * The tree names no list of such channels: the two market channels it treats apart
     * (Huawei, Xiaomi) are taken.
     */
    public static boolean isUpdateRestricted() {
        return isHuaweiChannel() || isXiaomiChannel();
    }

    /**
     * Beta 测试包的渠道（渠道名含 beta）
     */
    public static boolean isBetaChannel() {
        // Lowercases before matching, so BETA or Beta anywhere in the channel counts.
        String channel = getChannel(AppContextHolder.getAppContext());
        return !TextUtils.isEmpty(channel) && channel.toLowerCase().contains("beta");
    }

    /**
     * Only a ROM_HUAWEI brand consults the system property; every other brand, or an empty
     * property, gives BLANK_CHANNEL. The property value comes through getSystemProperty's single
     * cached value.
     */
    public static String getSystemChannel() {
        int romType = RomType.getBrand();
        String channelUrl;
        if (romType == ROM_HUAWEI) {
            channelUrl = getSystemProperty(EMPTY_VALUE);
            if (!TextUtils.isEmpty(channelUrl)) {
                return channelUrl;
            }
        }
        return BLANK_CHANNEL;
    }
    /**
     * commit writes synchronously on the calling thread; the version code stored with the channel
     * is -1 when getVersionCode fails.
     */
    public static void saveChannel(Context context, String channel) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context)
                .edit();
        editor.putString(CHANNEL_KEY, channel);
        editor.putInt(CHANNEL_VERSION_KEY, getVersionCode(context));
        editor.commit();
    }

    public static String getAppmarketChannel() {
        return appmarketChannel;
    }

    public static void setPendingChannel(String channel) {
        pendingChannel = channel;
    }

}
