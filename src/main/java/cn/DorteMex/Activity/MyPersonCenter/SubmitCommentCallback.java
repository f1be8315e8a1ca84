package cn.DorteMex.Activity.MyPersonCenter;

import android.app.Activity;

import app.json2.JsonResponse;
import cn.DorteMex.util.HttpRequest;

/**
 * Answer of ReturnEstimateActivity's follow-up review submit: once the review is saved the screen
 * closes with RESULT_OK. A failed submit keeps it open (the request shows its error toast).
 */
class SubmitCommentCallback implements HttpRequest.JsonCallback {

    private final ReturnEstimateActivity activity;

    SubmitCommentCallback(ReturnEstimateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJsonResult(JsonResponse result) {
        if (result != null && result.isSuccessful() && !activity.isFinishing()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
