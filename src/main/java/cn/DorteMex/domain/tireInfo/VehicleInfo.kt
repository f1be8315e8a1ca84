package cn.DorteMex.domain.tireInfo

import cn.DorteMex.Activity.Maintenance.domain.PropertyList
import java.io.Serializable

/**
 * @param carId Идентификатор автомобиля.
 * @param nian Год выпуска автомобиля.
 * @param displacement Объем двигателя автомобиля.
 * @param vehicleId Идентификатор автомобиля.
 * @param properties Список характеристик автомобиля.
 */
data class VehicleInfo(
    var carId: String?,
    var tid: String?,
    var nian: String?,
    var displacement: String?,
    var vehicleId: String?,
    var properties: List<PropertyList>?
) : Serializable
