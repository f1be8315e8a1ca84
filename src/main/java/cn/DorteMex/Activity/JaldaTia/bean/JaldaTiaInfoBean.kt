/*
 * Serializable, deprecated holder of one car's profile. It covers identity, model, tire sizes,
 * mileage and service history, plate, registration, insurance and certificate data. All fields are
 * plain mutable properties that default to null, false or 0. The one exception is
 * certificateStatus, which defaults to -1 so that an absent value can be told apart.
 */
package cn.DorteMex.Activity.JaldaTia.bean

import cn.DorteMex.Activity.Maintenance.domain.PropertyList

import java.io.Serializable

// <editor-fold defaultstate="collapsed" desc="爱车基本信息">
@Deprecated("用于爱车UI优化,暂时不使用")
class JaldaTiaInfoBean : Serializable {
    /**
     * Dates and times in this class are held as unparsed strings, in whatever form was assigned.
     */
    var updateTime: String? = null
    var logoUrl: String? = null

    var ownerIdentityId: String? = null

    /** 爱车id */
    var carId: String? = null

    /** 是否电动车 */
    var electricCar = false

    var salesName : String? = null

    /** 品牌 */
    var brandType: String? = null

    /** 车型名 */
    var modelName: String? = null

    /** 车款 */
    var modelDisplayName: String? = null

    /** 标准轮胎尺寸 */
    var normalPeltaVik: String? = null

    /** 排量 */
    var displacement: String? = null

    /** 基础信息是否完善 */
    var baseInfoCompleted = false

    /**
     * Completion flags default to false, so an unset flag reads as incomplete.
     */
    var drivingLicenseCompleted = false

    var insureCompleted = false

    /** 生产年份 */
    var productionYear: Int = 0

    /** 是否默认车 */
    var defaultCar: Boolean = false

    /** 车型编码 */
    var modelCode: String? = null
    /**
     * modelCode's status is a plain Int defaulting to 0. tidStatus follows the same pattern for
     * tid.
     */
    var modelCodeStatus: Int = 0
    var tid: String? = null
    var tidStatus: Int = 0

    /** 省份名 */
    var plateNoProvince: String? = null

    /** 城市名 */
    var plateNoCity: String? = null

    /**
     * The several tire-size fields are independent nullable strings, and nothing here keeps them
     * consistent.
     */
    var normalVehicleTireSizes: String? = null

    /** 上次保养里程 */
    var lastBaoYangKM: Int = 0

    /** 上次保养日期 */
    var lastBaoYangTime: String? = null

    /** 车架号 */
    var vinCode: String? = null

    var engineNo: String? = null

    /** 当前里程 */
    var mileage: Int = 0

    /** 当前里程更新时间 */
    var mileageUpdateTime: String? = null

    /** 注册日期 */
    var registerDate: String? = null

    var cityName: String? = null
    var companyName: String? = null
    var insuranceRouter: String? = null
    var insuranceDescribe: String? = null
    var createTime: String? = null

    /** 是否一年内过户 */
    var isTransferInOneYear: Boolean = false

    /**
     * Defaults to null rather than an empty list, so readers must check for null before iterating.
     */
    var properties: List<PropertyList>? = null

    /** 购入日期 */
    var purchaseDate: String? = null

    /** 购入月份 */
    var purchaseMonth: String? = null

    /** 购入年份 */
    var purchaseYear: String? = null

    /** 车牌号 */
    var plateNo: String? = null

    /** 证件状态 -1：代表没有获取到这个字段 */
    var certificateStatus: Int = - 1

    var specialPeltaVik: String? = null
    var specialVehicleTireSizes: String? = null
    var ownerName: String? = null

    var brandFullName: String? = null
    var carName: String? = null
    var expireDate: String? = null
    var isShowCertificationInfo: Boolean = false
    var userId: String? = null
    var vehicleTireSizes: String? = null
}

// </editor-fold>
