/*
 * Serializable entry that joins a consignee and an address with tags, a default flag, a display
 * type, an editable flag and an id; every field is nullable, including the Boolean flags.
 */
package cn.DorteMex.Activity.Address.bean

import cn.DorteMex.Activity.OrderSubmit.bean.TagInfosBean

import java.io.Serializable

class AddressParentInfo : Serializable {
    /**
     * 收货人
     */
    var consigneeInfo: ConsigneeInfo? = null

    /**
     * 地址信息
     */
    var addressInfo: AddressInfo? = null

    /**
     * 标签
     */
    var tagInfos: List<TagInfosBean>? = null

    /**
     * 是否是默认地址
     */
    var isDefaultAddress: Boolean? = null

    /**
     * 地址展示类型
     */
    var showType: Int? = null

    /**
     * 是否可编辑
     */
    var isEditable: Boolean? = null

    /**
     * 地址id
     */
    var addressId: String? = null
}
