/*
 * Wraps a nullable list of TireProperty key/value pairs; a null list is not equal to an empty one.
 */
package cn.DorteMex.domain.tireInfo

import java.io.Serializable

data class TireSpecificationData(var properties: List<TireProperty>?): Serializable
