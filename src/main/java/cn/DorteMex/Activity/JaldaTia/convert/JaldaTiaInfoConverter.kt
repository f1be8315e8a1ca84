/*
 * Copies a JaldaTiaInfoBean's properties into a newly created PriviRaDetailModel through its
 * setters, as an extension function that returns the filled model. Most setters take one bean
 * property, but a few get fixed values, one bean value feeds two setters, and the property list is
 * turned into JSON text.
 */
package cn.DorteMex.Activity.JaldaTia.convert

import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaInfoBean
import cn.DorteMex.domain.PriviRaDetailModel
import com.alibaba.fastjson.JSON

/**
 * Maps a JaldaTiaInfoBean onto a new PriviRaDetailModel; fields with no source in the bean get
 * fixed values.
 */
fun JaldaTiaInfoBean.toPriviRaDetail() = PriviRaDetailModel().also {
    it.setBrand(brandFullName)
    it.setTID(tid)
    it.setCreateTime(createTime)
    it.setIsDefaultCar(defaultCar)
    it.setLiYangID("")
    it.setNian(productionYear.toString())
    it.setOnRoadMonth(purchaseMonth)
    it.setOnRegistrationTime(registerDate)
    it.setPaiLiang(displacement)
    it.setPKID(carId)
    it.setPeltaVik(vehicleTireSizes)
    it.setStandardPeltaVik(normalVehicleTireSizes)
    it.setSpecialPeltaVik(specialVehicleTireSizes)
    it.setTripDistance(mileage.toString())
    it.setVehicleID(modelCode)
    it.setVehicleName(modelName)
    it.setVehicleLogin(logoUrl)
    it.setLiYangName(salesName)
    it.setPeltaVikForSingle(normalPeltaVik)
    it.setSpecialPeltaVikForSingle(specialPeltaVik)
    it.setCarNumber(plateNo)
    it.setOdometerUpdatedTime(mileageUpdateTime)
    it.setInsureExpireDate(expireDate)
    it.setInsuranceCompany(companyName)
    it.setInsuranceRouter(insuranceRouter)
    it.setMasterName(ownerName)
    it.setMasterID(ownerIdentityId)
    // This 0 is overwritten by the setLastBaoYangKM call near the end, so the model keeps the
    // bean's lastBaoYangKM instead.
    it.setLastBaoYangKM(0)
    it.setDescribe(insuranceDescribe)
    it.setAndroidKey("")
    it.setAndroidValue("")
    // expireDate is written both here and as the insurance expire date above.
    it.setExpiredDate(expireDate)
    it.setCarBrand(brandType)
    it.setEngineno(engineNo)
    it.setClassno(vinCode)
    it.setCarno_Province(plateNoProvince)
    it.setCarno_City(plateNoCity)
    it.setTbCity(cityName)
    it.setOneYearGH(isTransferInOneYear)
    // A null or empty properties collection gives an empty string; otherwise fastjson serialises
    // it to JSON text.
    it.setPropertyList(
        (if ((properties == null || properties!!.isEmpty())) "" else JSON.toJSONString(
            properties
        ))
    )
    it.setCarName(carName)
    it.setCertificationStatus(certificateStatus)
    it.setModelDisplayName(modelDisplayName)
    it.setLastBaoYangKM(lastBaoYangKM)
    it.setLastUpDateTime(lastBaoYangTime)
}
