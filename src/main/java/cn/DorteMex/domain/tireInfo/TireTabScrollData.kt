package cn.DorteMex.domain.tireInfo

import java.io.Serializable

/**
 * @param position Позиция.
 * @param offset Смещение.
 */
data class TireTabScrollData(
    var position: Int,
    var offset: Float
) : Serializable
