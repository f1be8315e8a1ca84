/*
 * Processes queued work on a THSafeJobIntentService background thread and forwards each intent's
 * extras to a ScreenDataHandler. The handler is built for the first item and reused after that,
 * and the extras are passed on even when they are null.
 */
package cn.DorteMex.Service;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.THSafeJobIntentService;

import app.screen.BundleHandler;
import app.screen.ScreenDataHandler;

public class TuhuJobIntentService extends THSafeJobIntentService {
    public final String TAG = "TuhuJobIntentService";
    public BundleHandler mTuhuJobSchelduler;

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        Bundle bundle = intent.getExtras();
        if (mTuhuJobSchelduler == null) {
            mTuhuJobSchelduler = new ScreenDataHandler(this);
        }
        mTuhuJobSchelduler.onMessage(bundle);
    }
}
