/*
 * Declares registration methods for login-related notifications: connection status, the list of
 * other online clients, and login data sync progress. Each pairs an Observer of the delivered type
 * with a boolean register argument.
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.j.VehicleInfo2;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

import java.util.List;

@VehicleInfo2
@NIMService("用户认证服务观察者")
public interface AuthServiceObserver {

    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);

    void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register);

    void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register);


}
