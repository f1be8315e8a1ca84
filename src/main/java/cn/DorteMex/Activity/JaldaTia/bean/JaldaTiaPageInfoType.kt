package cn.DorteMex.Activity.JaldaTia.bean

/**
 * 三个页面公共的类型Tag
 */
enum class JaldaTiaPageInfoType{
    // 基本信息
    BASIC_INFO,
    // 行驶证信息
    VEHICLE_LICENSE_INFO,
    // 更多资料
    MORE_INFO
}
