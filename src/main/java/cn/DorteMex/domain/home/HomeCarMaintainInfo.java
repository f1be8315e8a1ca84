package cn.DorteMex.domain.home;

import java.io.Serializable;

/**
 * 首页爱车保养记录信息（/cl-common-api/homePage/getCarRecordInfo 的 data），由 CarMaintainViewModel
 * 缓存后交给首页；树中没有读取其字段的地方，故不声明字段。
 */
public class HomeCarMaintainInfo implements Serializable {
}
