package cn.zenbedex.android.core.tuhu.device3;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 类描述：应用信息收集类<br>
 */
public class AppInfoCollector {

    /**
     * 描述：获取手机已安装应用信息<br>
     *
     * @param ctx
     * @return
     */
    public static synchronized Map getInstalledApps(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        // 应用名+包名
        StringBuilder appInfo1 = new StringBuilder();
        // 应用包名+应用名
        StringBuilder appInfo2 = new StringBuilder();
        List appList = pm.getInstalledPackages(0);
        if (appList == null || appList.size() == 0) {
            Intent mainIntent =  new Intent(decode("", 63));
            mainIntent.addCategory(decode("", 89));
            appList = pm.queryIntentActivities(mainIntent, 0);
        }
        Iterator pakageInfos = appList.iterator();
        String pkgName = null;
        ApplicationInfo appInfo = null;
        // 系统级应用的包名前缀（按前缀计数）
        String[] sysPkgPrifix = {decode("", 74), decode("", 94),
                decode("", 113), decode("", 34),
                decode("", 62), decode("", 118),
                decode("", 54), decode("", 56),
                decode("", 111), decode("", 120),
                decode("", 96), decode("", 63),
                decode("", 69), decode("", 34),
                decode("", 83), decode("", 17),
                decode("", 14), decode("", 69),
                decode("", 47), decode("", 117),
                decode("", 60), decode("", 97),
                decode("", 17), decode("", 19),
                decode("", 32), decode("", 110),
                decode("", 57), decode("", 65),
                decode("", 14), decode("", 21),
                decode("", 44), decode("", 38),
                decode("", 127), decode("", 106),
                decode("", 21), decode("", 76),
                decode("", 44), decode("", 51),
                decode("", 113), decode("", 75),
                decode("", 123), decode("", 31),
                decode("", 112), decode("", 55),
                decode("", 85)};
        String[] sysPkgPrifixLast = {decode("", 47)};

        // 过滤的应用（只判断前置匹配）
        String[] ignorePkgPrifix = {decode("", 27)};
            Hashtable appType = new Hashtable();
        int iApp = 0;
        while (pakageInfos.hasNext()) {
            Object pkgInfo = pakageInfos.next();
            if (pkgInfo instanceof ResolveInfo) {
                appInfo = ((ResolveInfo) pkgInfo).activityInfo.applicationInfo;
                pkgName = ((ResolveInfo) pkgInfo).activityInfo.packageName;
            }
            if (pkgInfo instanceof PackageInfo) {
                appInfo = ((PackageInfo) pkgInfo).applicationInfo;
                pkgName = appInfo.packageName;
            }
            // 过滤系统级应用
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                boolean isFilter = false;
                for (int i = 0; i < sysPkgPrifix.length; i++) {
                    String pkgPrifix = sysPkgPrifix[i];
                    if (pkgName.startsWith(pkgPrifix)) {
                        String iCount = (String) appType.get(pkgPrifix);
                        if (iCount == null) {
                            appType.put(pkgPrifix, decode("", 8));
                        } else {
                            int value = Integer.parseInt(iCount);
                            appType.put(pkgPrifix, Integer.toString(value + 1));
                        }
                        isFilter = true;
                        break;
                    }
                }
                for (int i = 0; i < sysPkgPrifixLast.length; i++) {
                    if (pkgName.endsWith(sysPkgPrifixLast[i])) {
                        isFilter = true;
                        break;
                    }
                }
                if (isFilter || decode("", 120).equals(pkgName)) {
                    continue;
                }
            }
            // 处理非系统级应用
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                boolean i = false;
                for (int j = 0; j < ignorePkgPrifix.length; j++) {
                    if (pkgName.startsWith(ignorePkgPrifix[j])) {
                        i = true;
                        break;
                    }
                }
                if (!i) {
                    String appName = null;
                    if (iApp < 20) {
                        appName = pm.getApplicationLabel(appInfo).toString();
                    } else {
                        appName = decode("", 87);
                    }
                    iApp++;
                    // 超过100个软件则不再遍历
                    if (iApp > 100) {
                        break;
                    }
                    // 应用名+包名
                    if (appInfo1.length() > 0) {
                        appInfo1.append(decode("", 101));
                    }
                    appInfo1.append(pkgName + decode("", 7) + appName);
                    // 应用包名+应用名
                    if (appInfo2.length() > 0) {
                        appInfo2.append(decode("", 99));
                    }
                    appInfo2.append(pkgName);
                    appInfo2.append(decode("", 35));
                    appInfo2.append(appName);
                }
            }
        }
        Set appKeys = appType.keySet();
        for (Iterator keyIterator = appKeys.iterator(); keyIterator.hasNext(); ) {
            String key = (String) keyIterator.next();
            if (Integer.parseInt((String) appType.get(key)) > 5) {
                if (appInfo1.length() > 0) {
                    appInfo1.append(decode("", 104));
                }
                appInfo1.append(key + decode("", 99) + (String) appType.get(key));
            }
        }
        Hashtable kv = new Hashtable();
        kv.put(decode("", 113), appInfo1.toString());
        kv.put(decode("", 117), appInfo2.toString());
        return kv;
    }

    /**
     * 描述：获取手机前台应用列表<br>
     *
     * @param ActivityManager
     * @return
     */
    public static String getRunningTaskPackages(Context ctx, ActivityManager ActivityManager) {
        if (PermissionUtils.hasPermission(ctx, "")) {
            StringBuilder sb = new StringBuilder();
            List<ActivityManager.RunningTaskInfo> runningTasks = ActivityManager.getRunningTasks(Integer.MAX_VALUE);
            for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
                ComponentName cpn = runningTaskInfo.baseActivity;
                String pkgName = cpn.getPackageName();
                if (sb.length() > 0) {
                    sb.append(decode("", 72));
                }
                sb.append(pkgName);
            }
            return sb.toString();
        } else {
            return decode("", 17);
        }
    }

    public static String decode(String v, int o2) {
        try {
            byte[] d2 = new byte[v.length() / 2];
            char[] c = v.toCharArray();
            for (int i = 0; i < v.length() / 2; i++) {
                d2[i] = (byte) ("".indexOf(c[2 * i]) << 4 | "".indexOf(c[2 * i + 1]));
            }
            byte key = (byte) (o2 ^ 121);
            d2[0] ^= 13;
            byte lastByte = d2[0];
            for (int i = 1; i < v.length() / 2; i++) {
                byte lastByte1 = d2[i];
                d2[i] = (byte) (lastByte ^ d2[i] ^ key);
                lastByte = lastByte1;
            }
            return new String(d2, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
