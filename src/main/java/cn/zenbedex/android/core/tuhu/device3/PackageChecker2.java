package cn.zenbedex.android.core.tuhu.device3;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 检查包名是否安装
 *
 */
public class PackageChecker2 {

    public static String decode(String v, int o2) {
        try {
            byte[] d2 = new byte[v.length() / 2];
            char[] c = v.toCharArray();
            for (int i = 0; i < v.length() / 2; i++) {
                d2[i] = (byte) ("".indexOf(c[2 * i]) << 4 | "".indexOf(c[2 * i + 1]));
            }
            byte key = (byte) (o2 ^ 5);
            d2[0] ^= 55;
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

    private static final String packageName0 = decode("", 126);
    private static final String packageName1 = decode("", 79);
    private static final String packageName2 = decode("", 11);
    private static final String packageName3 = decode("", 79);
    private static final String packageName4 = decode("", 4);
    private static final String packageName5 = decode("", 30);
    private static final String packageName6 = decode("", 32);
    private static final String packageName7 = decode("", 114);
    private static final String packageName8 = decode("", 4);
    private static final String packageName9 = decode("", 90);
    private static final String packageName10 = decode("", 112);
    private static final String packageName11 = decode("", 2);
    private static final PackageChecker2 INSTANCE = new PackageChecker2();
    private List packageNameList = null;

    private PackageChecker2() {
        packageNameList = new ArrayList();
        packageNameList.add(packageName0);
        packageNameList.add(packageName1);
        packageNameList.add(packageName2);
        packageNameList.add(packageName3);
        packageNameList.add(packageName4);
        packageNameList.add(packageName5);
        packageNameList.add(packageName6);
        packageNameList.add(packageName7);
        packageNameList.add(packageName8);
        packageNameList.add(packageName9);
        packageNameList.add(packageName10);
        packageNameList.add(packageName11);
    }

    public static PackageChecker2 getInstance() {
        return INSTANCE;
    }

    /**
     * 检查列表中的包名是否安装 返回包名安装信息示例：[1,3,5]-1,3,5下标位置包名安装;[]-索引下标内的包均未安装
     *
     * @param pm
     * @return
     */
    public String getInstalledFlags(PackageManager pm) {
        JSONArray jsonArray = new JSONArray();
        if (null != packageNameList) {
            for (int i = 0, size = packageNameList.size(); i < size; i++) {
                if (null != SystemInfoUtils.getPackageInfo(pm, (String) packageNameList.get(i))) {
                    jsonArray.put(i);
                }
            }
        }

        return jsonArray.toString();
    }
}
