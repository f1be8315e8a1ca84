package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * ServiceEnsureVo
 */
data class ServiceEnsureVo (
    val content: String?,
    val type: String?
) : Serializable
