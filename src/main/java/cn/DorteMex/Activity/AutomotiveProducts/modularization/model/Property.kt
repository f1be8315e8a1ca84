/*
 * Pairs a nullable key with a nullable value, both strings.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

data class Property(
    val propertyKey: String?,
    val propertyValue: String?
)
