package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class CreateAddress : Serializable {
    /**
     * Only 0, 1 and 2 are listed for this scene; other values have no stated meaning.
     */
    var contactAddressScene: Int? = null//	联系人和地址关系字段 0有效不可编辑， 1有效可编辑 2无效不可编辑
    var routeType: Int? = null//路由类型 0默认走创建地址 1 跳地址选择器
}
