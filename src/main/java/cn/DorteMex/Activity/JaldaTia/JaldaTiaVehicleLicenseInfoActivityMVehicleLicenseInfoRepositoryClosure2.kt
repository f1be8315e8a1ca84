package cn.DorteMex.Activity.JaldaTia

import cn.DorteMex.Activity.JaldaTia.mvvm.repository.JaldaTiaVehicleLicenseInfoRepository

/**
 * Each call returns a new repository; sharing one depends on how the caller stores it.
 */
internal object JaldaTiaVehicleLicenseInfoActivityMVehicleLicenseInfoRepositoryClosure2 : () -> JaldaTiaVehicleLicenseInfoRepository {
    override fun invoke(): JaldaTiaVehicleLicenseInfoRepository = JaldaTiaVehicleLicenseInfoRepository()
}
