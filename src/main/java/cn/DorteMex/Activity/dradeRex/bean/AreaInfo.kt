package cn.DorteMex.Activity.dradeRex.bean

import java.io.Serializable

/**
 * 为你推荐-请求的地区信息：定位偏好中的省、市、区与当前定位的地址和经纬度
 */
data class AreaInfo(
    var province: String?,
    var cityId: Int?,
    var city: String?,
    var provinceId: Int?,
    var district: String?,
    var locationProvince: String?,
    var locationCity: String?,
    var address: String?,
    var longitude: Double?,
    var latitude: Double?
) : Serializable
