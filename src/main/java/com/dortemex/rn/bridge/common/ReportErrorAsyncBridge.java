/*
 * Handles error reports passed from React Native JS. call() turns the JS map into an RNException
 * tagged with the host from setHost and sends it as a JS_ERROR message. It then sends a second
 * report to ThCrash with a category, a message, and the key and version of each RN package the
 * environment monitor knows about.
 */
package com.dortemex.rn.bridge.common;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.android.lib.dt.crash.CustomLogInfo;
import com.dortemex.android.lib.dt.crash.RNSourceMapList;
import com.dortemex.android.lib.dt.crash.ThCrash;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;
import com.dortemex.rn.bridge.NativeBridgeHostInterface;
import com.dortemex.rn.bridge.RNException;
import com.dortemex.rn.bundle.RNPackageInfo;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.error.ExceptionMessage;
import com.dortemex.rn.error.RNErrorMessageUtils;
import com.dortemex.rn.error.RNErrorType;
import com.dortemex.rn.host.THBaseRNHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportErrorAsyncBridge implements NativeAsyncBridgeInterface, NativeBridgeHostInterface {
    private static final String BRIDGE_NAME = "ReportErrorAsyncBridge";

    private THBaseRNHost mHost;

    @Override
    public void call(Activity activity, ReadableMap readableMap, Callback success, Callback fail) {
        Map jsMap = readableMap.toHashMap();
        // If the map cannot be converted, nothing is reported at all.
        if (jsMap == null) {
            return;
        }
        String errMsg = jsMap.toString();
        RNException exception = new RNException(errMsg);
        exception.setHost(mHost);
        // 发送RN业务层上报的错误
        RNErrorMessageUtils.sendMessage(new ExceptionMessage(RNErrorType.JS_ERROR, exception));
        // These are the defaults kept when the reads below throw: type 3 and the whole map's text.
        // A failed cast, or a missing type that unboxes null, lands in the catch and keeps
        // whatever was assigned before it.
        double type = 3D;
        try {
            type = (Double) jsMap.get("type");
            errMsg = (String) jsMap.get("errStack");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String category = "react-native";
        // A type of 5.0 gives "rn-network"; any other value, including the default 3, gives
        // "react-native".
        if (type == 5) {
            category = "rn-network";
        }
        ArrayList<RNSourceMapList> rnSourceMaplist = new ArrayList<>();
        // A null or empty package list yields an empty source map list, and null entries are
        // skipped.
        List<RNPackageInfo> packageInfoList = RNEnvMonitor.getInstance().getAllRNPackageInfo2();
        if (packageInfoList != null && packageInfoList.size() > 0) {
            for (RNPackageInfo rnPackageInfo : packageInfoList) {
                if (rnPackageInfo == null) {
                    continue;
                }
                RNSourceMapList tmp = new RNSourceMapList();
                tmp.setBiz(rnPackageInfo.getKey());
                tmp.setVersion(rnPackageInfo.getVersion());
                rnSourceMaplist.add(tmp);
            }
        }
        CustomLogInfo customLogInfo = new CustomLogInfo(category, errMsg);
        ThCrash.reportRNException(customLogInfo, rnSourceMaplist);
    }

    @Override
    public THBaseRNHost getHost() {
        return mHost;
    }

    @Override
    public void setHost(THBaseRNHost host) {
        mHost = host;
    }

    @Override
    public String getBridgeName() {
        return "reportError";
    }
}
