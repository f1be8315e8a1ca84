package com.dortemex.android.lib.dt.crash;

import org.json.JSONObject;

/**
 * A crash or ANR reported by the app itself through {@link ThCrash#reportCrash} or
 * {@link ThCrash#reportANR}: its type, stack, name, description, extra JSON and the trace of the
 * other threads.
 */
public class CrashInfoModel {

    private CrashTypeEnum crashType;
    private String crashStack;
    private String crashName;
    private String crashDes;
    private JSONObject jsonObject;
    private String otherTrace;

    public CrashInfoModel() {
    }

    public CrashInfoModel(CrashTypeEnum crashType, String crashStack, String crashName, String crashDes,
                          JSONObject jsonObject, String otherTrace) {
        this.crashType = crashType;
        this.crashStack = crashStack;
        this.crashName = crashName;
        this.crashDes = crashDes;
        this.jsonObject = jsonObject;
        this.otherTrace = otherTrace;
    }

    public CrashTypeEnum getCrashType() {
        return crashType;
    }

    public void setCrashType(CrashTypeEnum crashType) {
        this.crashType = crashType;
    }

    public String getCrashStack() {
        return crashStack;
    }

    public void setCrashStack(String crashStack) {
        this.crashStack = crashStack;
    }

    public String getCrashName() {
        return crashName;
    }

    public void setCrashName(String crashName) {
        this.crashName = crashName;
    }

    public String getCrashDes() {
        return crashDes;
    }

    public void setCrashDes(String crashDes) {
        this.crashDes = crashDes;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public String getOtherTrace() {
        return otherTrace;
    }

    public void setOtherTrace(String otherTrace) {
        this.otherTrace = otherTrace;
    }
}
