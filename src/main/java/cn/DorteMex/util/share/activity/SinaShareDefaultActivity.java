package cn.DorteMex.util.share.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.listener.ShareListener;
import app.share4.ShareManager;

import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

/**
 * Host of a Weibo share: ShareManager sends the share from this activity, the Weibo client
 * answers to it, and the result goes to the share listener and back to the caller (started for
 * result with the caller's class in the "Activity" extra).
 */
public class SinaShareDefaultActivity extends FragmentActivity implements WbShareCallback {

    /** Share channel code of Weibo, as ShareManager sets it for "SINA". */
    private static final int SHARE_CODE_SINA = 32;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ShareManager.getInstance().shareToWeibo(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareManager.getInstance().getWeiboApi(this).doResultIntent(data, this);
    }

    @Override
    public void onComplete() {
        finishWithResult(true, "");
    }

    @Override
    public void onError(UiError uiError) {
        finishWithResult(false, uiError != null ? uiError.errorMessage : "");
    }

    @Override
    public void onCancel() {
        finishWithResult(false, "");
    }

    private void finishWithResult(boolean success, String message) {
        ShareListener listener = ShareManager.getInstance().getShareCallback();
        if (listener != null) {
            listener.onShare(SHARE_CODE_SINA, success, message);
        }
        Intent result = new Intent();
        result.putExtra("isSuccess", success);
        setResult(success ? RESULT_OK : RESULT_CANCELED, result);
        finish();
    }
}
