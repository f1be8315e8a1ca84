/*
 * Process-wide Intent channel: postIntent publishes through one static MutableLiveData, and
 * observers read it through the LiveData getter.
 */
package cn.DorteMex.Activity.home.livedata;

import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class BasementLiveData {
    private static MutableLiveData<Intent> intentLiveData = new MutableLiveData<>();

    /**
     * 传递回首页的数据
     *
     * @param intent intent
     */
    public static void postIntent(Intent intent) {
        // postValue works from any thread, but if several Intents are posted before the main
        // thread runs, only the last one reaches observers.
        intentLiveData.postValue(intent);
    }

    /**
     * Exposed as LiveData, so observers get no setter through this reference.
     */
    public static LiveData<Intent> getIntentLiveData() {
        return intentLiveData;
    }
}
