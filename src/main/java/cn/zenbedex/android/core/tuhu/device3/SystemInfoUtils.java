package cn.zenbedex.android.core.tuhu.device3;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 类描述：系统信息工具类<br>
 */
public class SystemInfoUtils {

    /**
     * 描述：执行命令并返回非空的输出行<br>
     *
     * @param cmd
     * @return
     */
    public static String execCommand(String cmd) {
        StringBuilder result = new StringBuilder();
        if (!StringUtils.isEmpty(cmd)) {
            Process p = null;
            try {
                String resultLine;
                p = Runtime.getRuntime().exec(cmd);
                BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream(), decode("", 55)));
                while ((resultLine = input.readLine()) != null) {
                    if (!StringUtils.isEmpty(resultLine)) {
                        if (result.length() > 0) {
                            result.append(decode("", 126));
                        }
                        result.append(resultLine);
                    }
                }
            } catch (IOException e) {
            } finally {
                if (null != p) {
                    destroyProcess(p);
                }
            }
        }

        return result.toString();
    }

    public static PackageInfo getPackageInfo(PackageManager pm, String pkgName) {
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = pm.getPackageInfo(pkgName, 0);
        } catch (Exception e) {
        }
        return pkgInfo;
    }

    /**
     * @desp:获取MAC地址
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static String getMacAddress() {
        String strMacAddr = "";
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            try {
                List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface nif : all) {
                    if (nif.getName().equalsIgnoreCase(decode("", 101))) {
                        byte[] macBytes = nif.getHardwareAddress();
                        if (macBytes == null) {
                            return "";
                        }
                        StringBuilder res1 = new StringBuilder();
                        for (byte b : macBytes) {
                            res1.append(String.format(decode("", 123), b));
                        }
                        if (res1.length() > 0) {
                            res1.deleteCharAt(res1.length() - 1);
                        }
                        return res1.toString().toLowerCase();
                    }
                }
            } catch (Exception e) {
            }
        }

        return strMacAddr;
    }

    public static boolean isDebuggable(Context context) {
        return context.getApplicationInfo() != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private static void destroyProcess(Process p) {
        if (null != p) {
            try {
                p.waitFor();
            } catch (InterruptedException e) {
                p.destroy();
            }
        }
    }

    public static String decode(String v, int o2) {
        try {
            byte[] d2 = new byte[v.length() / 2];
            char[] c = v.toCharArray();
            for (int i = 0; i < v.length() / 2; i++) {
                d2[i] = (byte) ("".indexOf(c[2 * i]) << 4 | "".indexOf(c[2 * i + 1]));
            }
            byte key = (byte) (o2 ^ 26);
            d2[0] ^= 19;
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
