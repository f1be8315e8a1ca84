package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;

/**
 * 会员生活权益列表（/User/GetLivingRightsList 的返回），整体交给调用方；树中没有读取其字段的地方，故不声明字段。
 */
public class LifePermissionList implements Serializable {
}
