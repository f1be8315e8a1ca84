/*
 * Handles each intent on the IntentService worker thread by passing its extras to a
 * ScreenDataHandler created on first use; a null intent is skipped.
 */
package cn.DorteMex.Service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import app.screen.BundleHandler;
import app.screen.ScreenDataHandler;

public class TuHuService extends IntentService {
    private BundleHandler mTuHuServiceUtil;

    public TuHuService() {
        super("TuHuService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (mTuHuServiceUtil == null) {
            mTuHuServiceUtil = new ScreenDataHandler(this);
        }
        if (intent != null) {
            Bundle extras = intent.getExtras();
            mTuHuServiceUtil.onMessage(extras);
        }
    }
}
