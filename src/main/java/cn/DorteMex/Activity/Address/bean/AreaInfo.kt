/*
 * Serializable region breakdown at four levels, province, city, district and street, each held
 * both as a nullable Int id and as a nullable name.
 */
package cn.DorteMex.Activity.Address.bean

import java.io.Serializable

class AreaInfo : Serializable {
    /**
     * 省份id
     */
    var provinceId: Int? = null

    /**
     * 城市id
     */
    var cityId: Int? = null

    /**
     * 区县id
     */
    var districtId: Int? = null

    /**
     * 街道ID
     */
    var streetId: Int? = null

    /**
     * 省份
     */
    var province: String? = null

    /**
     * 城市
     */
    var city: String? = null

    /**
     * 区县
     */
    var district: String? = null

    /**
     * 街道
     */
    var street: String? = null
}
