package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;

/**
 * 会员权益领取资格（/User/CheckUserIsGetMembershipReward 的返回）；树中没有读取其字段的地方，故不声明字段。
 */
public class CheckAvailablePermission implements Serializable {
}
