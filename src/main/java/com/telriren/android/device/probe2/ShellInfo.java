package com.telriren.android.device.probe2;

import android.text.TextUtils;

import com.telriren.android.shell.common.HelperJNI;

public class ShellInfo {

    public static String getHelperString(String str) {
        Object helperObj = HelperJNI.invokeNative(52, new Object[0]);
        if (helperObj == null) {
            return "";
        }

        String shellHelper = (String)helperObj;
        if (TextUtils.isEmpty(shellHelper)) {
            return "";
        } else {
            return shellHelper;
        }
    }

}
