package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Stand-in for Tencent IM SDK (V2TIM)'s V2TIMGroupListener: no IM service here: calls answer "not available" through their callbacks.
 */
public abstract class V2TIMGroupListener {
    public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
    }
}
