package com.android.tuhukefu.callback;

import com.android.tuhukefu.bean.KeFuParams;

/**
 * 获取客服会话类型后的回调：H5 走网页客服，IM 打开原生聊天
 */
public interface GetChatTypeCallBack {

    enum ChatType {
        H5,
        IM
    }

    void onChatTypeReady(ChatType chatType, KeFuParams params);
}
