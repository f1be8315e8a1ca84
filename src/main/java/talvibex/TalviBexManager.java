/*
 * Coordinates one security verification at a time for requests that fail with the verify error
 * code. onVerifyNeeded records the failing request path and instance. requestVerify then starts
 * one captcha and marks currentErrorCode; later matching failures only add to requestInstances.
 * When the captcha finishes, notifyResult broadcasts the outcome with the recorded requests over
 * the event bus and to React Native, then clears both fields for the next round.
 */
package talvibex;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.captcha.CaptchaVerifyManager;
import cn.DorteMex.moon.utils.MoonConstants;
import cn.DorteMex.moon.utils.MoonLoadUtil;

import com.google.gson.Gson;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.utils.RNEventEmitterUtil;

import events.EventDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import verify.SecurityVerifyRequestEntity;
import verify.SecurityVerifyResultEntity;

public class TalviBexManager {

    public static final String TAG = "TalviBex";
    /**
     * Non-null while a verification is running; holds the code that started it.
     */
    public String currentErrorCode;
    public static TalviBexManager sInstance;
    /**
     * Maps each request path to the instance IDs that hit the verify code; created lazily and
     * emptied after each result.
     */
    public Map<String, List<String>> requestInstances;

    public static TalviBexManager getInstance() {
        if (sInstance == null) {
            synchronized (TalviBexManager.class) {
                if (sInstance == null) {
                    sInstance = new TalviBexManager();
                }
            }
        }
        return sInstance;
    }


    /**
     * 记录触发验证的请求实例
     */
    public final void recordInstance(String requestPath, @Nullable String instanceId) {
        if (TextUtils.isEmpty(requestPath)) {
            return;
        }
        ensureRequestMap();
        List<String> infoList = requestInstances.get(requestPath);
        // A path is recorded even without an instance ID and then gets an empty list; the same ID
        // can be added more than once.
        if (infoList == null) {
            infoList = new ArrayList<>();
            requestInstances.put(requestPath, infoList);
        }
        if (!TextUtils.isEmpty(instanceId)) {
            infoList.add(instanceId);
        }
    }

    public final void ensureRequestMap() {
        if (requestInstances == null) {
            requestInstances = new ConcurrentHashMap<>();
        }
    }

    public final void clearRequests() {
        if (requestInstances != null) {
            requestInstances.clear();
        }
    }

    public final void requestVerify(@NonNull SecurityVerifyRequestEntity requestEntity) {
        // A second call during a running verification returns here, so only one captcha starts per
        // round.
        if (TextUtils.equals(currentErrorCode, TalviBexErrorCodes.VERIFY_ERROR_CODE)) {
            return;
        }
        currentErrorCode = TalviBexErrorCodes.VERIFY_ERROR_CODE;
        CaptchaVerifyManager.getInstance().start(requestEntity, new TalviBexCallback() {
            @Override
            public void onSuccess() {
                notifyResult(true);
            }

            @Override
            public void onError(String error) {
                notifyResult(false);
            }
        });
    }

    /**
     * 出发验证
     *
     * @param requestEntity
     */
    public void onVerifyNeeded(@NonNull SecurityVerifyRequestEntity requestEntity) {
        String receivingErrorCode = requestEntity.getErrorCode();
        if (!TextUtils.isEmpty(currentErrorCode)) {
            // While a round is open, a different code is ignored instead of replacing the current
            // one.
            if (!TextUtils.equals(receivingErrorCode, currentErrorCode)) {
                return;
            }
        }
        // With no round open, a null error code reaches this switch and throws
        // NullPointerException.
        switch (receivingErrorCode) {
            case TalviBexErrorCodes.VERIFY_ERROR_CODE:
                recordInstance(requestEntity.getRequestPath(), requestEntity.getInstanceId());
                requestVerify(requestEntity);
                break;
            default: // invalid
                break;
        }
    }

    public final void notifyResult(boolean isSuccess) {
        MoonLoadUtil.trigger(MoonConstants.SECURITY_VERIFY_EVENT);
        SecurityVerifyResultEntity resultEntity = new SecurityVerifyResultEntity(currentErrorCode)
                .setVerifySuccess(isSuccess)
                .setRequestMap(requestInstances);

        EventDispatcher.getDefault().post(resultEntity);
        RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "talviBexResult", new Gson().toJson(resultEntity));
        // Reset only after both dispatches, so the event and the JSON carry the code; the next
        // verify code then starts a new round.
        currentErrorCode = null;
        clearRequests();
    }
}
