/*
 * Handles the answer to the H5 login started by ChatTypeHandler, reading the manager and activity
 * back from that handler. An exception, a null response or an unsuccessful response shows a
 * failure and finishes the activity when the params ask for it. A success requests the chat with
 * the returned IM user name.
 */
package com.android.tuhukefu;

import android.text.TextUtils;

import com.android.tuhukefu.bean.ApiResponseBean;
import com.android.tuhukefu.bean.KeFuParams;
import com.android.tuhukefu.bean.ImUserInfo;

import listeners.ApiCallback;

public class H5LoginCallback implements ApiCallback<ApiResponseBean<ImUserInfo>> {

    public final ChatTypeHandler handler;

    public final KeFuParams params;

    public H5LoginCallback(ChatTypeHandler handler, KeFuParams params) {
        this.handler = handler;
        this.params = params;
    }

    @Override
    public void onFailure(Exception e) {
        handler.manager.showFailureAndFinish(handler.activity, "", params.isNeedFinishContext());
    }

    @Override
    public void onSuccess(ApiResponseBean<ImUserInfo> response) {
        if (response == null || !response.isSuccess()) {
            // The server's error message is shown only when both the response and its error exist;
            // in every other failure case the message is empty.
            handler.manager.showFailureAndFinish(handler.activity, response == null || response.getError() == null ? "" : response.getError().getMessage(), params.isNeedFinishContext());
            return;
        }
        handler.manager.requestChat(handler.activity, params, response.getResult().getImUsername());
        // The app key is applied after requestChat is called, and only when non-empty, so a blank
        // key leaves the one already held untouched.
        if (!TextUtils.isEmpty(response.getResult().getAppKey())) {
            KeFuManager2.getInstance().setSdkKey2(response.getResult().getAppKey());
        }
    }
}
