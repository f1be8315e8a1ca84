/*
 * Bridges app code to classes that are loaded by name at run time. Class and method names come
 * from the private d helper, and calls go through Reflection. The static entry points fetch SDK
 * info, register error and risk callbacks as dynamic proxies, and assemble init options. Most
 * failures are caught and turned into a JSON description of the exception through exceptionToJson.
 * A failure may then be logged, handed to the risk callback, or returned as the SDK info text.
 */
package com.telriren.mobrisk.core;

import android.text.TextUtils;

import com.telriren.mobrisk.TDErrorCodeCallback;
import com.telriren.mobrisk.TDRiskCallback;
import com.telriren.mobrisk.TDRiskOption;
import com.telriren.mobrisk.callback.ErrorCodeCallbackHandler;
import com.telriren.mobrisk.callback.RiskCallbackHandler;
import com.telriren.mobrisk.util.ContextHolder;
import com.telriren.mobrisk.util.Logger;
import com.telriren.mobrisk.util.Reflection;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RiskManager {


    /**
     * Rebuilds text from character pairs as the handler helpers do, with this class's own
     * constants. The first byte is XORed with one constant, and each later byte with its
     * predecessor's result and a mask taken from xorKey. Any exception returns an empty string.
     */
    private static String d(String encoded, int xorKey) {
        try {
            int size = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                bytes[i] = (byte) ((("".indexOf(chars[i * 2])) << 4) | ("".indexOf(chars[i * 2 + 1])));
            }

            byte mask = (byte) (xorKey ^ 0x5e);
            byte previous = (byte) (bytes[0] ^ 0x2f);
            bytes[0] = previous;
            for (int i = 1; i < size; i++) {
                previous = (byte) (previous ^ bytes[i] ^ mask);
                bytes[i] = previous ;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 反射调用SDK方法，失败时返回异常信息
     */
    public static String getSdkInfo() {
        String sdkInfo = null;
        try {
            String mainClass = d("", 0x5b);
            String methodName = d("", 0x24);

            // The method is located by name alone and called statically with the app context from
            // ContextHolder. invokeByName swallows its own errors and returns null, so a missing
            // class or method gives a null result here. This catch then mostly sees a
            // ClassCastException when the result is not a String.
            sdkInfo = (String) Reflection.invokeByName(mainClass,
                    null,
                    methodName,
                    ContextHolder.getContext());
        } catch (Throwable tr) {
            // On failure, the JSON text of the exception becomes the return value, so callers
            // receive either SDK data or an error description.
            sdkInfo = String.valueOf(exceptionToJson(tr));
            Logger.logWarn(d("", 0x4c) + sdkInfo);
        }
        return sdkInfo;
    }

    /**
     * Records the exception's localized message and its class name. org.json's put removes the key
     * for a null value, so a null message leaves no message key.
     */
    private static JSONObject exceptionToJson(Throwable e) {
        try {
            JSONObject exceptionObj = new JSONObject();
            exceptionObj.put(d("", 0x35), e.getLocalizedMessage());
            exceptionObj.put(d("", 0x3a), e.getClass().getName());
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            for (StackTraceElement ele: stackTraceElements) {
                String className = ele.getClassName();
                // Only the first stack frame whose class name contains the marker is recorded, and
                // the loop stops there.
                if (className.contains(d("", 0x75))) {
                    exceptionObj.put(d("", 0x2b), ele.toString());
                    break;
                }
            }
            return exceptionObj;
        } catch (Throwable tr) {
            // If anything fails while building the object, an empty JSON object is returned rather
            // than a partial one.
            return new JSONObject();
        }
    }

    public static void registerErrorCallback(TDErrorCodeCallback errorCallback) {
        Class callbackManager = null;
        try {
            String cbManager = d("", 0x3);
            String cbIntf = d("", 0x50);
            callbackManager = Class.forName(cbManager);
            Object errProxy = null;
            Class errIntf = Class.forName(cbIntf);
            // With a null errorCallback, no proxy is built and errProxy stays null.
            if (errorCallback != null) {
                errProxy = Proxy.newProxyInstance(callbackManager.getClassLoader(),
                        new Class[] {errIntf},
                        new ErrorCodeCallbackHandler(errorCallback));
            }
            // Calls a no-argument method statically. The lookup climbs superclasses until the name
            // is found.
            Reflection.invokeMethod(callbackManager,
                    null,
                    d("", 0x3d),
                    new Class[]{},
                    new Object[] {});
        } catch (Throwable tr) {
            // A failure here is only logged, so the caller gets no signal that registration
            // failed.
            String errTxt = String.valueOf(exceptionToJson(tr));
            Logger.logWarn(d("", 0x0) + errTxt);
        }
    }

    /**
     * Mirrors registerErrorCallback, but a failure is also reported to the given callback.
     */
    public static void registerRiskCallback(TDRiskCallback riskCallback) {
        try {
            String cbManager = d("", 0x27);
            String cbIntf = d("", 0x31);
            Class manager = Class.forName(cbManager);
            Object proxy = null;
            Class intf = Class.forName(cbIntf);
            if (riskCallback != null) {
                proxy = Proxy.newProxyInstance(manager.getClassLoader(),
                        new Class[] {intf},
                        new RiskCallbackHandler(riskCallback));
            }
            Reflection.invokeMethod(manager,
                    null,
                    d("", 0x1e),
                    new Class[] {},
                    new Object[] {});
        } catch (Throwable tr) {
            // When the callback is present, the exception JSON is both logged and delivered to it
            // through onEvent. A null callback makes the failure silent.
            if (riskCallback != null) {
                String callbackTxt = String.valueOf(exceptionToJson(tr));
                Logger.logWarn(d("", 0x21) + callbackTxt);
                riskCallback.onEvent(callbackTxt);
            }
        }

    }

    /**
     * A null option throws NullPointerException on the first getter, which the catch below
     * swallows, so init simply returns.
     */
    public static void init(TDRiskOption option) {
        try {
            String sdkManager = d("", 0x50);
            String initMethod = d("", 0x30);

            Class manager = Class.forName(sdkManager);
            String client = "";
            // Optional text settings are added only when non-empty, and numeric ones only when
            // non-zero, so unset options are left out of the map.
            Map<String, Object> configs = new HashMap<String, Object>();
            configs.put(d("", 0x1b), option.getPartnerCode());
            configs.put(d("", 0x21), option.getCountry());
            configs.put(d("", 0x31), option.getAppKey());
            configs.put(d("", 0x66), d("", 0x43));
            // The decoded constant is the receiver, so a null platform falls to the else branch
            // instead of throwing.
            if (d("", 0x51).equals(option.getPlatform())) {
                configs.put(d("", 0x5d), d("", 0x60));
            } else {
                configs.put(d("", 0x20), d("", 0x58));
            }

            // 增加自定义字段
            if (!TextUtils.isEmpty(option.getEnterpriseUrl())) {
                configs.put(d("", 0x47), option.getEnterpriseUrl());
            }
            if (!TextUtils.isEmpty(option.getDomain())) {
                configs.put(d("", 0x45), option.getDomain());
            }
            if (!TextUtils.isEmpty(option.getAppName())) {
                configs.put(d("", 0x75), option.getAppName());
            }
            if (!TextUtils.isEmpty(option.getClientKey())) {
                configs.put(d("", 0x64), option.getClientKey());
            }
            if (!TextUtils.isEmpty(option.getCustomProcessName())) {
                configs.put(d("", 0x37), option.getCustomProcessName());
            }
            if (!TextUtils.isEmpty(option.getChannel())) {
                configs.put(d("", 0x55), option.getChannel());
            }
            if (!TextUtils.isEmpty(option.getCollectLevel())) {
                configs.put(d("", 0x2a), option.getCollectLevel());
            }

            if (option.getHttpTimeOut() != 0) {
                configs.put(d("", 0x70), option.getHttpTimeOut());
            }

            if (option.getBlackBoxMaxSize() != 0) {
                configs.put(d("", 0x1c), option.getBlackBoxMaxSize());
            }

            if (option.getWaitTime() != 0) {
                configs.put(d("", 0x7d), option.getWaitTime());
            }

            // For each of these switches, turning the option on adds a fixed value under its key.
            // Several of them store false rather than true.
            if (option.getForceTLSVersion()) {
                configs.put(d("", 0x55), false);
            }

            if (option.getDebugger()) {
                configs.put(d("", 0x60), true);
            }

            if (option.getRunningTasks()) {
                configs.put(d("", 0x4c), false);
            }

            if (option.getInstallPackageList()) {
                configs.put(d("", 0x59), false);
            }

            if (option.getGPS()) {
                configs.put(d("", 0x4), true);
            }

            //读取手机状态
            if (option.getReadPhone()) {
                configs.put(d("", 0x2d), false);
            }

            if (option.getSensor()) {
                configs.put(d("", 0x4a), false);
            }

            if (option.getAlwaysDemotion()) {
                configs.put(d("", 0x4b), option.getAlwaysDemotion());
            }

            if (option.getUseDemotionData()) {
                configs.put(d("", 0x6b), option.getUseDemotionData());
            }

            // Each of these four identifier switches always writes an entry: false under one key
            // when the option is set, true under a different key otherwise.
            if (option.isWifiMacDisable()) {
                configs.put(d("", 0x3e), false);
            } else {
                configs.put(d("", 0x67), true);
            }

            if (option.isGoogleAidDisable()) {
                configs.put(d("", 0x4e), false);
            } else {
                configs.put(d("", 0x2), true);
            }

            if (option.isOaidDisable()) {
                configs.put(d("", 0x18), false);
            } else {
                configs.put(d("", 0x45), true);
            }

            if (option.isStorageIdDisable()) {
                configs.put(d("", 0x33), false);
            } else {
                configs.put(d("", 0x28), true);
            }

            // The options mask, custom message and credit support flag are written on every call,
            // whatever their values.
            configs.put(d("", 0x20), option.getOptionsMask());

            configs.put(d("", 0x6f), option.getCustomMessage());

            configs.put(d("", 0x22), option.getSupportForCredit());

            // client is replaced only by a non-empty env value.
            if (!TextUtils.isEmpty(option.getEnv())) {
                client = option.getEnv();
            }

            Logger.logDebug(d("", 0x34) + configs.toString());

            // Reflection.invokeMethod turns an IllegalArgumentException thrown by the target into
            // a direct throw, which the catch below passes on.
            Reflection.invokeMethod(manager,
                    null,
                    initMethod,
                    new Class[] {},
                    new Object[] {});
        }catch (Throwable tr) {
            // Only IllegalArgumentException leaves init. It is rethrown as a new exception with
            // the same message, so the original stack trace is lost. All other failures are
            // silently dropped.
            if (tr instanceof  IllegalArgumentException) {
                throw new IllegalArgumentException(tr.getMessage());
            }
        }
    }


}
