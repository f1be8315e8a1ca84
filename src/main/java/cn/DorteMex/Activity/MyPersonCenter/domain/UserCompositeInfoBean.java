package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;

/**
 * 用户综合信息（/cl-common-api/api/member/getUserCompositeInfo 的 data）；树中没有读取其字段的地方，故不声明字段。
 */
public class UserCompositeInfoBean implements Serializable {
}
