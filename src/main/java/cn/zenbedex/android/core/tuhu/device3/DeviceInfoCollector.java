package cn.zenbedex.android.core.tuhu.device3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import cn.zenbedex.android.shell.tuhu.common.HelperJNI;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * shooted宿主采集项
 */
public class DeviceInfoCollector {
    private static final DeviceInfoCollector instance = new DeviceInfoCollector();
    private static final String exemptPackageName = decodeString("", 94);
    private static final String knownPrefix1 = decodeString("", 91);
    private static final String knownPrefix2 = decodeString("", 101);
    private Context appContext;
    private String[] probeKeys = {decodeString("", 5),
            decodeString("", 94),
            decodeString("", 68),
            decodeString("", 71), decodeString("", 120)};

    private DeviceInfoCollector() {
    }

    public static DeviceInfoCollector getInstance() {
        return instance;
    }

    // 在命令输出中查找包含匹配名的行，统计其中对应文件存在的条目
    private static JSONObject collectMatchedEntries() {
        JSONObject jsonObject = new JSONObject();
        String matchName = parseMatchName();

        if (matchName == null || matchName.length() == 0) {
            return null;
        }
        String output = runShellCommand(decodeString("", 121));
        if (output == null || output.isEmpty()) {
            return null;
        }
        String[] outputLines = output.split(decodeString("", 58));
        if (outputLines == null || outputLines.length <= 0) {
            return null;
        }

        int matchCount = 0;
        for (int i = 0; i < outputLines.length; i++) {
            if (outputLines[i].contains(matchName)) {
                String entryFileName = outputLines[i].substring(outputLines[i].lastIndexOf(decodeString("", 81)) > 0 ? (outputLines[i].lastIndexOf(decodeString("", 81)) + 1) : 0, outputLines[i].length());
                File matchedFile = new File(String.format(decodeString("", 88), entryFileName, Locale.CHINA));
                if (matchedFile.exists()) {
                    try {
                        jsonObject.put(decodeString("", 102), matchName);
                        jsonObject.put(decodeString("", 38) + i, matchedFile.getAbsolutePath());
                        jsonObject.put(decodeString("", 94) + i + decodeString("", 38), outputLines[i]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    matchCount++;
                }
            }
        }

        return matchCount > 1 ? jsonObject : null;
    }

    // 从命令输出中截取数字，减去10000后格式化
    private static String parseMatchName() {
        String commandOutput = runShellCommand(decodeString("", 53));
        if (commandOutput == null || commandOutput.length() == 0) {
            return null;
        }
        int index = commandOutput.lastIndexOf(decodeString("", 85));
        int end = commandOutput.lastIndexOf(decodeString("", 73));

        if (index < 0) {
            return null;
        }
        String result = commandOutput.substring(index + 4,
                end <= 0 ? commandOutput.length() : end);
        String formattedName;
        try {
            String temp = result.replaceAll(decodeString("", 4), "");
            if (isNumeric(temp)) {
                formattedName = String.format(decodeString("", 85),
                        (Integer.valueOf(temp) - 10000));
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return formattedName;
    }

    /**
     * 采集信息
     *
     * @return JsonArray
     */
    public String collectDeviceInfo(Context context) {
        appContext = context.getApplicationContext();
        String deviceInfoStr;
        try {
            JSONObject jsonObject;
            // 1.命令输出匹配
            jsonObject = collectMatchedEntries();
            // 2.获取安装包
            JSONObject verifyPackageNameArray = collectInstalledPackages(appContext);
            // 3.HelperJNI原生采集
            String hookResult = HelperJNI.shooted();
            JSONObject hookBase = new JSONObject();
            // 4.反射获取类名
            JSONObject classLoaderVerify = collectReflectionInfo();
            // 5.检测文件描述符软链接
            JSONObject checkFd = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                checkFd = checkFdLink(appContext.getApplicationInfo().dataDir);
            }
            hookBase.put(decodeString("", 78), hookResult);

            // 无异常数据
            if (jsonObject == null && verifyPackageNameArray == null &&
                    hookResult == null && classLoaderVerify == null &&
                    checkFd == null) {
                return null;
            }
            JSONArray jsonArray = new JSONArray();
            if (jsonObject != null) {
                jsonArray.put(jsonObject);
            }
            if (verifyPackageNameArray != null) {
                jsonArray.put(verifyPackageNameArray);
            }
            if (hookResult != null) {
                jsonArray.put(hookBase);
            }
            if (classLoaderVerify != null) {
                jsonArray.put(classLoaderVerify);
            }
            if (checkFd != null) {
                jsonArray.put(checkFd);
            }
            deviceInfoStr = jsonArray.toString();
        } catch (Exception ee) {
            deviceInfoStr = null;
        }

        return deviceInfoStr;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private JSONObject checkFdLink(String dataDir) {
        JSONObject result = new JSONObject();
        try {
            String tempName = decodeString("", 114);
            String tempPath = dataDir + File.separator + tempName;

            FileOutputStream fos = new FileOutputStream(tempPath);
            FileDescriptor fd = fos.getFD();
            //通过反射获取FileDescriptor的整数值
            Field fdField = fd.getClass().getDeclaredField(decodeString("", 93));
            fdField.setAccessible(true);
            int fdInt = (Integer) fdField.get(fd);

            String softLinkName = Files.readSymbolicLink(
                    Paths.get(String.format(decodeString("", 93), fdInt)))
                    .toString();
            // 可能检测出过别的形式的软链接
            if (!softLinkName.substring(softLinkName.lastIndexOf(File.separator)).equals(File.separator + tempName)) {
                result.put(decodeString("", 107),
                        decodeString("", 79) + File.separator + tempName + decodeString("", 52) + softLinkName.substring(softLinkName.lastIndexOf(File.separator)));
            } else {
                String probePath = softLinkName.replace(tempName, decodeString("", 109));
                if (new File(probePath).canRead()) {
                    result.put(decodeString("", 75), decodeString("", 37));
                } else {
                    return null;
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                result.put(decodeString("", 123), e.getMessage());
            } catch (JSONException j) {
                j.printStackTrace();
            }
        }
        return result;
    }

    private JSONObject collectReflectionInfo() {
        Class<?> outerClass = null;
        Class<?> innerClass = null;
        Object outerObject = null;
        Object obj;

        try {
            Class<?> clazz = Class.forName(decodeString("", 70));
            outerObject = clazz.getDeclaredMethod(decodeString("", 118)).invoke(clazz);
            if (outerObject != null) {
                outerClass = outerObject.getClass();
            }
        } catch (Exception ignored) {
        }

        try {
            if (outerClass != null) {

                obj = outerClass.getDeclaredMethod(decodeString("", 6)).invoke(outerObject);

                if (obj != null) {
                    innerClass = obj.getClass();
                }
            }

        } catch (Exception ignored) {
        }
        if (innerClass == null && outerClass == null) {
            return null;
        }
        JSONObject result = new JSONObject();
        try {
            if (outerClass != null) {
                result.put(decodeString("", 11),
                        outerClass.getName());
            }
            if (innerClass != null) {
                result.put(decodeString("", 57),
                        outerClass.getName());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static boolean isNumeric(String text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static String runShellCommand(String comd) {
        Process process = null;
        BufferedOutputStream output = null;
        BufferedInputStream input = null;
        String result;
        try {
            process = Runtime.getRuntime().exec(decodeString("", 98));
            output = new BufferedOutputStream(process.getOutputStream());
            input = new BufferedInputStream(process.getInputStream());
            output.write(comd.getBytes());
            output.write('\n');
            output.flush();
            output.close();
            process.waitFor();
            result = readStream(input);
        } catch (Exception e) {
            return null;

        } finally {

            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }

        }
        return result;
    }

    private static String readStream(BufferedInputStream input) {
        if (input == null) {
            return "";
        }
        int size = 512;
        byte[] mem = new byte[size];
        StringBuilder rs = new StringBuilder();
        try {
            do {
                size = input.read(mem);
                if (size > 0) {
                    rs.append(new String(mem, 0, size));
                }
            } while (size >= 512);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return rs.toString();
    }

    private JSONObject collectInstalledPackages(Context context) {
        if (context == null) {
            return null;
        }
        try {
            context.getPackageName();
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> listInfo = pm.getInstalledPackages(0);

            boolean suspicious = false;
            boolean exempt = false;
            String pakage = null;
            for (PackageInfo item : listInfo) {
                if (item.packageName.equals(exemptPackageName)) {
                    exempt = true;
                }
                if (item.packageName.startsWith(knownPrefix1) || item.packageName.startsWith(knownPrefix2)) {
                    pakage = item.packageName;
                    suspicious = true;
                }
            }
            if (!suspicious || exempt) {
                return null;
            }
            JSONObject result = new JSONObject();
            if (pakage != null) {
                result.put(decodeString("", 96), pakage);
            } else {
                result.put(decodeString("", 59), decodeString("", 36));
            }
            return result;
        } catch (Exception e) {
            return null;
        }

    }

    // ---------------- tool ----------------

    public static String decodeString(String encoded, int key) {
        try {
            int count = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[count];
            for (int i = 0; i < count; i++) {
                bytes[i] = (byte) ("".indexOf(chars[2 * i])
                        << 4 | "".indexOf(chars[2 * i + 1]));
            }
            byte k = (byte) (key ^ 100);
            bytes[0] = (byte) (bytes[0] ^ 19);
            byte nb = bytes[0];
            for (int j = 1; j < count; j++) {
                byte nnb = nb;
                nb = bytes[j];
                bytes[j] = (byte) (nnb ^ bytes[j] ^ k);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
