package com.dortemex.paysdk.pay.alipay;

import android.text.TextUtils;

/**
 * The result string of an Alipay pay call, "resultStatus={…};memo={…};result={…}", split into its
 * parts. A part that is absent stays "".
 */
public class Result {

    public String resultStatus = "";
    public String memo = "";
    public String result = "";

    public Result(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        if (!part.startsWith(prefix)) {
            return "";
        }
        int end = part.lastIndexOf("}");
        return end > prefix.length() ? part.substring(prefix.length(), end) : "";
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
