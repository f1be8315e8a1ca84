/*
 * Exposes AB results through a process-wide singleton built on ABTestBase. Each notify call looks
 * up the stored ABData for a code through ABTestStorage and hands it to the callback's dispatch.
 * dispatch then chooses between the stored group and the -100 fallback. notifyResult and
 * notifyResultOnce perform the same lookup and dispatch.
 */
package cn.DorteMex.abtest;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class ABTestManager extends ABTestBase {

    public static volatile ABTestManager instance;

    public ABTestManager(Context context){
        init(context);
    }

    /**
     * Only the context from the first call is used, and later contexts are ignored. The
     * constructor runs init, so more than 25 ABName constants make this first call throw.
     */
    public static ABTestManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ABTestManager.class) {
                if (instance == null) {
                    synchronized (ABTestManager.class) {
                        instance = new ABTestManager(context);
                    }
                }
            }
        }
        return instance;
    }

    /**
     * For callers without a context at hand: the application context is used.
     */
    public static ABTestManager getInstance() {
        return getInstance(com.core.android.CoreApplication.getInstance());
    }

    /**
     * 注：若在回调结果里面，有涉及到不太稳定执行方法，可主动去记录key，最后通过notifyResultOnce再去回调结果
     */
    public void notifyResult(@NonNull String testCode, ABTestCallback abTestCallback) {
        ABData data = getAbData(testCode);
        abTestCallback.dispatch(testCode, data);
    }

    public void notifyResultOnce(String key, ABTestCallback abTestCallback) {
        ABData data = getAbData(key);
        abTestCallback.dispatch(key, data);
    }

    /**
     * Storage is read again on every call; the list is not cached here.
     */
    public final ABData getAbData(String testCode) {
        return ABTestStorage.findAbData(testCode, appContext);
    }

    public ArrayList getAbNames() {
        return abNames;
    }
}
