/*
 * An IntentService that handles each queued intent on its worker thread by passing it to one
 * UpdateDefaultCarServiceUtil, built on the first intent and then reused.
 */
package cn.DorteMex.Service;

import android.app.IntentService;
import android.content.Intent;

public class UpdateDefaultCarService extends IntentService {

    private UpdateDefaultCarServiceUtil mUpdateDefaultCarServiceUtil;

    public UpdateDefaultCarService() {
        super("UpdateDefaultCarService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (mUpdateDefaultCarServiceUtil == null) {
            mUpdateDefaultCarServiceUtil = new UpdateDefaultCarServiceUtil(this);
        }
        mUpdateDefaultCarServiceUtil.handleIntent(intent);
    }

}
