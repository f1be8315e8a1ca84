package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;

/**
 * 权益包标识与图片（/cl-common-api/api/userRightsAccount/getRightsPackageFlag 的 data）；树中没有读取其字段的地方，故不声明字段。
 */
public class MemberCenterTigerFriend implements Serializable {
}
