/*
 * Serializable group of Properties with optional descriptive text.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import cn.DorteMex.domain.automotiveProducts.Properties
import java.io.Serializable

/**
 * All parameters default to null, and only values is var.
 */
data class VehicleProperties(
        var values: List<Properties>? = null,
        val content: String? = null,
        val title: String? = null,
        val name: String? = null,
) : Serializable
