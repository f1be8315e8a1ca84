/*
 * Builds a new PriviRaDetailModel from a JaldaTiaInfoBean by copying each field, renaming where
 * the two types differ, and returns it; the bean itself is only read.
 */
package app.jaldatia

import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaInfoBean
import cn.DorteMex.domain.PriviRaDetailModel
import com.alibaba.fastjson.JSON

/**
 * 爱车信息对象转换：JaldaTiaInfoBean → PriviRaDetailModel。
 */
fun JaldaTiaInfoBean.toPriviRaDetail(): PriviRaDetailModel {
    val detail = PriviRaDetailModel()
    detail.brand = brandFullName
    detail.tid = tid
    detail.createTime = createTime
    detail.setIsDefaultCar(defaultCar)
    detail.liYangID = ""
    // The model stores the year as text, so the value is turned into its string form here.
    detail.nian = productionYear.toString()
    detail.onRoadMonth = purchaseMonth
    detail.onRegistrationTime = registerDate
    detail.paiLiang = displacement
    detail.pkid = carId
    detail.peltaVik = vehicleTireSizes
    detail.standardPeltaVik = normalVehicleTireSizes
    detail.specialPeltaVik = specialVehicleTireSizes
    // Mileage is stored as text in the model, in the same way as the year.
    detail.tripDistance = mileage.toString()
    detail.vehicleID = modelCode
    detail.vehicleName = modelName
    detail.vehicleLogin = logoUrl
    detail.liYangName = salesName
    detail.peltaVikForSingle = normalPeltaVik
    detail.specialPeltaVikForSingle = specialPeltaVik
    detail.carNumber = plateNo
    detail.odometerUpdatedTime = mileageUpdateTime
    detail.insureExpireDate = expireDate
    detail.insuranceCompany = companyName
    detail.insuranceRouter = insuranceRouter
    detail.masterName = ownerName
    detail.masterID = ownerIdentityId
    detail.lastBaoYangKM = 0
    detail.describe = insuranceDescribe
    detail.androidKey = ""
    detail.androidValue = ""
    // expireDate also feeds insureExpireDate above, so both model fields end up holding the same
    // value.
    detail.expiredDate = expireDate
    detail.carBrand = brandType
    detail.engineno = engineNo
    detail.classno = vinCode
    detail.carno_Province = plateNoProvince
    detail.carno_City = plateNoCity
    detail.tbCity = cityName
    detail.isOneYearGH = isTransferInOneYear
    // A null or empty property list becomes an empty string; otherwise fastjson serializes the
    // whole list into one JSON string.
    detail.propertyList = if (properties.isNullOrEmpty()) "" else JSON.toJSONString(properties)
    detail.carName = carName
    detail.certificationStatus = certificateStatus
    detail.modelDisplayName = modelDisplayName
    // This runs after the earlier zero assignment, so the model keeps the bean's value.
    detail.lastBaoYangKM = lastBaoYangKM
    detail.lastUpDateTime = lastBaoYangTime
    return detail
}
