package com.telriren.android.device.probe2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.telriren.android.shell.common.HelperJNI;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceProbe {
    

    private static final DeviceProbe INSTANCE = new DeviceProbe();
    private Context appContext;

    private DeviceProbe() {
    }

    public static DeviceProbe getInstance() {
        return INSTANCE;
    }

    /**
     * 获取设备信息json
     *
     */
    public String getDeviceInfoJson(Context context) {
        appContext = context.getApplicationContext();
        String deviceInfo = null;
        try {
            JSONArray jsonArray;
            JSONObject libraryObj = collectLibraryFiles();

            String shellFrameworkString = (String) HelperJNI.invokeNative(25, new Object[0]);
            JSONObject shellFrameworkObj =  new JSONObject();

            JSONObject stackObj = collectReflectionInfo();
            JSONObject permissionObj;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                permissionObj = collectFdLinkInfo(appContext.getApplicationInfo().dataDir);
            } else {
                permissionObj = null;
            }

            shellFrameworkObj.put(decodeString("", 101), shellFrameworkString);

            if (libraryObj == null && shellFrameworkString == null && stackObj == null && permissionObj == null) {
                return null;
            } else {
                jsonArray = new JSONArray();
                if (libraryObj != null && libraryObj.length() != 0) {
                    jsonArray.put(libraryObj);
                }

                if (shellFrameworkString != null && shellFrameworkString.length() != 0) {
                    jsonArray.put(shellFrameworkObj);
                }

                if (stackObj != null && stackObj.length() != 0) {
                    jsonArray.put(stackObj);
                }

                if (permissionObj != null && permissionObj.length() != 0) {
                    jsonArray.put(permissionObj);
                }

                if (jsonArray.length() == 0) {
                    return null;
                } else {
                    deviceInfo = jsonArray.toString();
                }
            }
        } catch (Exception ex) {
            // ignore
        }
        return deviceInfo;
    }

    /**
     * 返回包含版本号的匹配文件信息，匹配到多于一个时才返回
     *
     */
    private static JSONObject collectLibraryFiles() {
        JSONObject resultJson  = new JSONObject();
        String fullVersion = parseVersion();
        if (fullVersion == null || fullVersion.length() == 0) {
            return null;
        }
        String libraryNames = (String) HelperJNI.invokeNative(34, new Object[0]);
        if (TextUtils.isEmpty(libraryNames)) {
            return null;
        }

        String[] libraryNameArray = libraryNames.split(decodeString("", 33));
        if (libraryNameArray != null && libraryNameArray.length > 0) {
            int count = 0;

            for(int i = 0; i < libraryNameArray.length; ++i) {
                if (!libraryNameArray[i].contains(fullVersion)) {
                    // 不包含信息，不用处理
                    continue;
                }

                int index = libraryNameArray[i].lastIndexOf(decodeString("", 69));
                index = index > 0 ? index+1 : 0;
                String fullLibraryName = libraryNameArray[i].substring(index,
                        libraryNameArray[i].length());

                File fullLibraryFile = new File(String.format(Locale.US, decodeString("", 64), fullLibraryName));
                boolean exists = fullLibraryFile.exists();
                if (exists) {
                    try {
                        resultJson.put(decodeString("", 96), fullVersion);
                        resultJson.put(decodeString("", 102) + i, fullLibraryFile.getAbsolutePath());
                        resultJson.put(decodeString("", 120) + i + decodeString("", 16), libraryNameArray[i]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    count++;
                }
            }

            if (count > 1) {
                return resultJson;
            }
        }
        return null;
    }

    /**
     * 通过反射调用收集结果对象的类名
     *
     */
    private JSONObject collectReflectionInfo() {

        // get some classes and methods
        Class<?> hostClass = null;
        Class<?> handlerClass = null;
        Method hostMethod = null;

        try {
            hostClass = Class.forName(decodeString("", 99));
            hostMethod = hostClass.getDeclaredMethod(decodeString("", 43));
        } catch (Throwable t) {
            return null;
        }

        // static field value used as the invocation target
        Object hostInstance = null;

        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.O) {
            try {
                Class<?> holderClass = Class.forName(decodeString("", 126));
                Field holderField = holderClass.getDeclaredField(decodeString("", 51));
                holderField.setAccessible(true);
                hostInstance = holderField.get(holderClass);
                if (hostInstance == null) {
                    return null;
                }
            } catch (Throwable t) {
                t.printStackTrace();
                return null;
            }
        } else {
            Class<?> legacyHolderClass = null;
            try {
                legacyHolderClass = Class.forName(decodeString("", 95));
                Field legacyHolderField = legacyHolderClass.getDeclaredField(decodeString("", 7));
                legacyHolderField.setAccessible(true);
                Object fieldValue = legacyHolderField.get(legacyHolderClass);
                hostInstance = fieldValue;
                if (hostInstance == null) {
                    return null;
                }
            } catch (Exception e) {
                return null;
            }
        }

        Object invokeResult = null;
        try {
            invokeResult = hostMethod.invoke(hostInstance);
        } catch (Exception e) {
        }
        Class<?> resultClass = invokeResult != null ? invokeResult.getClass() : null;

        Object innerResult = null;
        Class<?> innerResultClass = null;
        if (resultClass != null) {
            try {
                Method innerMethod = resultClass.getDeclaredMethod(decodeString("", 27));
                innerResult = innerMethod.invoke(invokeResult);
            } catch (Throwable throwable) {
            }
        }

        if (innerResult != null) {
            innerResultClass = innerResult.getClass();
        }

        if (invokeResult instanceof Proxy) {
            try {
                InvocationHandler handler = Proxy.getInvocationHandler(invokeResult);
                handlerClass = handler.getClass();
            } catch (Throwable throwable) {
            }
        }

        JSONObject json = new JSONObject();
        try {
            if(resultClass != null && !decodeString("",45).equals(resultClass.getName())) {
                json.put(decodeString("", 101), resultClass.getName());
            }

            if(innerResultClass != null && !decodeString("", 71).equals(innerResultClass.getName())) {
                json.put(decodeString("", 100), innerResultClass.getName());
            }

            if(handlerClass != null) {
                json.put(decodeString("", 95), handlerClass.getName());
            }
        } catch (Exception e) {
        }

        return json;
    }

    /**
     * 在数据目录创建文件，通过fd的符号链接检查实际路径与读权限
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private JSONObject collectFdLinkInfo(String dataDir) {

        FileOutputStream fd = null;
        String fullFilePath = "";

        JSONObject json = new JSONObject();
        try {
            String targetFileName = decodeString("", 71);
            fullFilePath = dataDir + File.separator + targetFileName;

            fd = new FileOutputStream(fullFilePath);
            Field declaredField = fd.getFD().getClass().getDeclaredField(decodeString("", 28));
            declaredField.setAccessible(true);

            int fdNums = (Integer) declaredField.get(fd.getFD());
            Path realLinkFilePath = Files.readSymbolicLink(Paths.get(String.format(Locale.US, decodeString("", 54), fdNums)));

            String linkFilePath = realLinkFilePath.toString();
            String linkFileName = linkFilePath.substring(linkFilePath.lastIndexOf(File.separator));
            if (!linkFileName.equals(File.separator + targetFileName)) {
                json.put(decodeString("", 2), decodeString("", 45) + File.separator + targetFileName +
                        decodeString("", 76) +
                        linkFilePath.substring(linkFilePath.lastIndexOf(File.separator))
                );
                return json;
            }

            //read permission correct
            String replacedLinkPath = linkFilePath.replace(targetFileName, decodeString("", 1));
            if (new File(replacedLinkPath).canRead()) {
                json.put(decodeString("", 121), decodeString("", 126));
                return json;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                json.put(decodeString("", 41), e.getMessage());
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } finally {
            try {
                if (fd != null) {
                    fd.close();
                }
                if (!TextUtils.isEmpty(fullFilePath)) {
                    File file = new File(fullFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            } catch (Exception ex) {
                // ignore
            }
        }
        return json;
    }


    private static String parseVersion() {
        byte[] asciiBytes = ByteDecoder.decode(decodeString("", 38));

        String existVersionInfo = new String(asciiBytes);
        if (existVersionInfo.length() == 0) {
            return null;
        }

        int startIndex = existVersionInfo.lastIndexOf(decodeString("", 69));
        int endIndex = existVersionInfo.lastIndexOf(decodeString("", 118));

        if (startIndex < 0) {
            return null;
        }
        if (endIndex <= 0) {
            endIndex = existVersionInfo.length();
        }
        String fullVersion = existVersionInfo.substring(startIndex+4, endIndex);
        try {
            String versionString = fullVersion.replaceAll(decodeString("", 117), "");
            if (isNumeric(versionString)) {
                int versionPos = Integer.valueOf(versionString);
                versionPos -= 10000;
                return String.format(Locale.US, decodeString("", 26), versionPos);
            }
        } catch (Exception e)  {
            e.printStackTrace();
            return null;
        }

        return null;
    }

    private static String decodeString(String encoded, int x4) {
        String key = "";
        try {
            int len = encoded.length() / 2;
            char[] achar = encoded.toCharArray();
            byte[] bt = new byte[len];
            int i = 0;
            while(i < len) {
                int p = i * 2;
                int kn = 0xF0 & key.indexOf(achar[p])<<4 | key.indexOf(achar[p + 1]);
                bt[i] = (byte)kn;
                ++i;
            }
            byte xorKey = (byte) ((~0x25 ^ 0x5b) ^ (~x4 ^ 0x20));
            byte curBt = (byte) ((~bt[0] ^ 0x20) ^ (~0x75 ^ 0x7e));
            bt[0] = curBt;
            for (int j = 1; j < len; ++j) {
                curBt = (byte) ((bt[j] ^ curBt) ^ xorKey);
                bt[j] = curBt;
            }
            return new String(bt, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static boolean isNumeric(String text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        int i;
        for (i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

}
