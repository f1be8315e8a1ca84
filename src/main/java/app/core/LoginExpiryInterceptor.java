/*
 * Reacts to HTTP responses passed in by the host bridge. For any URL other than two login-status
 * endpoints, it records a logout event and opens the login screen over the top activity in 401
 * re-login mode. AppState.isRegisterPending is the shared flag that stops repeated responses from
 * stacking login screens; it is set only after the start. Security-check responses are turned into
 * a verification request for TalviBexManager.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.api.ApiUrls;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.login.enums.BackLoginActivityTo;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.AppState;
import cn.dortemex.util.TaskExecutor;

import hostbridge.HttpInterceptor;

import java.util.LinkedList;

import okhttp3.Response;

import talvibex.TalviBexManager;
import verify.SecurityVerifyRequestEntity;

public class LoginExpiryInterceptor implements HttpInterceptor {
    @Override
    public void onResponse(String url, Response response) {
        // The two login-status checks are exempt, so their own responses never trigger a forced
        // login.
        if (TextUtils.equals(ApiUrls.getBaseUrl(1) + "/User/ValidLogin?logoutPolicy=onlyLogout", url)) {
            return;
        } else if (TextUtils.equals(ApiUrls.getBaseUrl(9) + "/cl-user-auth-login/login/isLogin", url)) {
            return;
        }
        long currentTimeMillis = response.receivedResponseAtMillis();
        EventTracker.getInstance().trackLogout(url, UserUtil.getInstance().getUserSession());
        // Checked here and again inside the task, because another response may open the login
        // screen before this task runs.
        if (AppState.isRegisterPending) return;
        if (ActivityStack.getInstance().getActivities() != null && ActivityStack.getInstance().getActivities().size() != 0) {
            TaskExecutor.getInstance().execute2(new Runnable() {

                @Override
                public void run() {
                    if (AppState.isRegisterPending) return;
                    if (ActivityStack.getInstance().getActivities() != null && ActivityStack.getInstance().getActivities().size() > 0) {
                        // The last entry of the activity stack is taken as the top activity; the
                        // cast requires the stack to be a LinkedList.
                        Activity currentActivity = (Activity) ((LinkedList) ActivityStack.getInstance().getActivities()).getLast();
                        Intent intent = new Intent(currentActivity, LoginActivity.class);
                        // Tags the login screen with the 401 re-login entry type.
                        intent.putExtra("intoType", BackLoginActivityTo.SignInagain_401.getIntoType());
                        if (currentActivity == null || currentActivity.isFinishing()) return;
                        currentActivity.startActivity(intent);
                        // Set only after a successful start, so a finishing activity leaves the
                        // flag clear for the next response.
                        AppState.isRegisterPending = true;
                    }
                }
            });
        }
    }

    @Override
    public void reportSecurityCheck(Response response) {
        // Nothing is reported for a null response or when no activity is on the stack.
        if (response == null) return;
        if (ActivityStack.getInstance().getActivities() == null || ActivityStack.getInstance().getActivities().size() == 0)
            return;
        int code = response.code();
        String host = response.request().url().host();
        String path = response.request().url().encodedPath();
        // Either header may be absent, in which case OkHttp returns null and that null is passed
        // on in the entity.
        String eventInstanceId = response.request().header("eventInstanceId");
        String requestId = response.header("requestid");
        SecurityVerifyRequestEntity entity = new SecurityVerifyRequestEntity(String.valueOf(code), host, path, eventInstanceId, requestId);
        TalviBexManager.getInstance().onVerifyNeeded(entity);
    }

}
