package cn.DorteMex.Activity.NewMaintenance.original

/**
 * 描述：地址信息
 */
open class AddressInfo {
}
