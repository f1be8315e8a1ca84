/*
 * Routes a resolved chat type. For the H5 type it first logs the user in through KeFuClient, using
 * the user id, name and phone from the params, and lets H5LoginCallback carry on. Any other type
 * asks the manager to open the chat in the activity right away.
 */
package com.android.tuhukefu;

import android.app.Activity;

import com.android.tuhukefu.bean.KeFuParams;
import com.android.tuhukefu.callback.GetChatTypeCallBack;

public class ChatTypeHandler implements GetChatTypeCallBack {

    /**
     * Public so H5LoginCallback can reach the manager and activity once the login answers.
     */
    public final KeFuManager manager;

    public final Activity activity;

    public ChatTypeHandler(KeFuManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onChatTypeReady(GetChatTypeCallBack.ChatType chatType, KeFuParams params) {
        if (GetChatTypeCallBack.ChatType.H5 == chatType) {
            KeFuClient.getInstance().login(params.getUserId(), params.getUserName(), params.getPhoneNo(), new H5LoginCallback(this, params));
        } else {
            manager.openChat(activity, params);
        }
    }
}
