/*
 * A group event listener whose only override, for members entering, passes the call straight to
 * the SDK base class.
 */
package cn.DorteMex.Activity.live.im2;

import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

import java.util.List;

/**
 * 可以配合 {@link ImManager#setGroupListener2(V2TIMGroupListener)} 使用
 */
public class DefaultGroupListener extends V2TIMGroupListener {
    @Override
    public void onMemberEnter(String groupId, List<V2TIMGroupMemberInfo> memberList) {
        super.onMemberEnter(groupId, memberList);
    }
}
