/*
 * Picks one captcha verifier per request and drives it. start lazily loads a list of request paths
 * from the API config cache. Listed paths use the activity-based verifier and every other path
 * uses the dialog-based one. cancel and onResult forward to the verifier most recently started,
 * and do nothing before the first start.
 */
package app.captcha;

import android.text.TextUtils;

import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.util.TrackUtil;
import cn.dortemex.baseutility.util.JsonUtil;

import java.util.List;

import talvibex.TalviBexCallback;

import verify.SecurityVerifyRequestEntity;

public class CaptchaVerifyManager {
    public List<String> pathWhitelist;
    public CaptchaVerifier verifier;

    public static volatile CaptchaVerifyManager instance;

    /**
     * Double-checked locking on a volatile field, so the lazy singleton is published fully built.
     */
    public static CaptchaVerifyManager getInstance() {
        if (instance == null) {
            synchronized (CaptchaVerifyManager.class) {
                if (instance == null) {
                    instance = new CaptchaVerifyManager();
                }
            }
        }
        return instance;
    }

    /**
     * 重置当前的人机校验
     */
    public void cancel() {
        // reset in both verifiers cancels the pending timeout and logs a show event; it does not
        // close the verification UI or call the callback.
        if (this.verifier != null) {
            this.verifier.reset();
        }
    }

    public void onResult(boolean success, String action, String message) {
        if (this.verifier != null) {
            this.verifier.onResult(success, action, message);
        }
    }

    public void start(SecurityVerifyRequestEntity entity, TalviBexCallback callback) {
        // The list is parsed only once. While the config value is empty, the list stays null and
        // is retried on the next start, and meanwhile every path goes to the dialog verifier.
        if (this.pathWhitelist == null) {
            String json = ApiConfigCache.getInstance().getValue(APIConfigEnum.captchaVerifyActivityReqPathList);
            if (!TextUtils.isEmpty(json)) {
                this.pathWhitelist = JsonUtil.fromJsonToList(json, String.class);
            }
        }
        String requestPath = entity.getRequestPath();
        if (this.pathWhitelist != null && this.pathWhitelist.contains(requestPath)) {
            // A fresh verifier replaces the field on each start, so later cancel and onResult
            // calls reach only this one.
            verifier = new ActivityCaptchaVerifier();
        } else {
            verifier = new DialogCaptchaVerifier();
        }
        verifier.start(entity, callback);
        TrackUtil.reportKeyNodeValue("开启人机校验", requestPath);
    }
}
