/*
 * Chooses and drives a single push platform client. init reads application meta-data entries whose
 * keys start with Push_, parses each key into a platform name and a numeric code, and creates by
 * reflection the first class the filter accepts. Later calls are forwarded to that client and do
 * nothing while none has been chosen. The instance is a lazily created holder singleton.
 */
package app.push3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TrackUtil;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class PushManager2 {

    public static final String PUSH_META_PREFIX = "Push_";

    public static final String SEPARATOR = "_";

    /**
     * The nested holder means INSTANCE is created when getInstance() first loads this class.
     */
    public static class Holder {

        public static PushManager2 INSTANCE = new PushManager2();
    }

    public static PushManager2 getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Stays null until init accepts a platform; until then each forwarding method does nothing.
     */
    public PushClient2 channel;

    public Context appContext;

    public String channelName;

    /**
     * Keeps entries in the order they were read, and that order decides which accepted platform
     * wins.
     */
    public final LinkedHashMap<String, String> channelMetaData = new LinkedHashMap<>();

    public void addTag(String tag) {
        if (channel != null) {
            channel.addTag(tag);
        }
    }

    public void bindAlias(String alias) {
        if (channel != null) {
            channel.bindAlias(alias);
        }
    }

    public void deleteTag(String tag) {
        if (channel != null) {
            channel.deleteTag(tag);
        }
    }

    public String getChannelName() {
        return channelName;
    }

    public PushClient2 getChannel() {
        return channel;
    }


    /**
     * Throws IllegalArgumentException when no Push_ meta-data is found, or when a listed class
     * cannot be loaded or does not implement PushClient2. A class that fails to instantiate is
     * reported, and the next entry is tried.
     */
    public void init(Context context, PlatformFilter filter) {
        appContext = context.getApplicationContext();
        try {
            ApplicationInfo info = appContext.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Set<String> keys = metaData.keySet();
                if (keys != null && !keys.isEmpty()) {
                    for (String key : keys) {
                        if (key.startsWith(PUSH_META_PREFIX)) {
                            channelMetaData.put(key, metaData.getString(key));
                        }
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // After a failed lookup the map stays empty, unless an earlier init filled it, so the
            // check below throws.
            TrackUtil.reportPushTokenResult("getPushChannel", "", "失败",
                    e.getMessage());
        }
        if (channelMetaData.isEmpty()) {
            throw new IllegalArgumentException("have none push platform androidManifest.xml");
        }
        Set<Map.Entry<String, String>> channelEntrySet = channelMetaData.entrySet();
        for (Map.Entry<String, String> entry : channelEntrySet) {
            String key = entry.getKey();
            String value = entry.getValue();
            StringBuilder sb = new StringBuilder(key);
            // meta-data 键格式：Push_平台名_编号
            sb.delete(0, PUSH_META_PREFIX.length());
            int sbLength = sb.length();
            int lastSeparatorIndex = sb.lastIndexOf(SEPARATOR);
            int code = Integer.parseInt(sb.substring(lastSeparatorIndex + 1, sbLength));
            String platformName = sb.substring(0, lastSeparatorIndex);
            try {
                Class<?> aClass = Class.forName(value);
                // getInterfaces() lists only the interfaces a class declares itself, so a class
                // that inherits PushClient2 from a superclass is rejected.
                if (!Arrays.asList(aClass.getInterfaces()).contains(PushClient2.class)) {
                    throw new IllegalArgumentException(value + "is not implements " + PushClient2.class.getName());
                }
                // The class is loaded and checked before the filter runs, so a broken entry throws
                // even for a platform the filter would skip.
                if (!filter.accept(code, platformName)) {
                    continue;
                }
                channel = (PushClient2) aClass.newInstance();
                channelName = platformName;
                channel.init(appContext);
                // The first accepted platform wins, and later entries are not examined.
                break;
            } catch (ClassNotFoundException e) {
                DTReportAPI.reportException(e, null);
                throw new IllegalArgumentException("can not find class " + value);
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
                TrackUtil.reportPushTokenResult("getPushChannel", platformName, "失败",
                        e.getMessage());
            }

        }
    }

    public void onDestroy() {
        if (channel == null) {
            return;
        }
        channel.onDestroy();
    }

    public void register() {
        if (channel == null) {
            return;
        }
        channel.register();
    }

    public void unBindAlias(String alias) {
        if (channel != null) {
            channel.unBindAlias(alias);
        }
    }

    public void unRegister() {
        if (channel == null) {
            return;
        }
        channel.unRegister();
    }
}
