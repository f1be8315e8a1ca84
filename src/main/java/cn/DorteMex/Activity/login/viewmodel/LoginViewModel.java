/*
 * Holds login screen state as two LiveData values, a login type and an AuthResult, each created
 * lazily by whichever getter or setter runs first.
 */
package cn.DorteMex.Activity.login.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.auth.AuthResult;

public class LoginViewModel extends ViewModel {
    private MutableLiveData<Integer> loginType;
    private MutableLiveData<AuthResult> userInfo;

    public LiveData<Integer> getLogType() {
        if (loginType == null) {
            loginType = new MutableLiveData<>();
            // Only the getter seeds -1, so calling setLoginType before getLogType skips that
            // default; every setter uses setValue, which LiveData requires on the main thread.
            loginType.setValue(-1);
        }
        return loginType;
    }

    public LiveData<AuthResult> getQQUserInfo() {
        if (userInfo == null) {
            userInfo = new MutableLiveData<>();
        }
        return userInfo;
    }

    public void setLoginType(int type) {
        if (loginType == null) {
            loginType = new MutableLiveData<>();
        }
        loginType.setValue(type);
    }

    public void setQQUserInfo(AuthResult userInfoResponse) {
        if (userInfo == null) {
            userInfo = new MutableLiveData<>();
        }
        userInfo.setValue(userInfoResponse);
    }

}
