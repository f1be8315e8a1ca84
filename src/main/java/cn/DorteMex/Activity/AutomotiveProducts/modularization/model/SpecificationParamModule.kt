/*
 * A nullable specification parameter list plus five nullable strings; serializing a non-null list
 * also serializes its SpecificationParamVo entries, which must be Serializable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class SpecificationParamModule(
    val specificationParamVoList: List<SpecificationParamVo?>?,
    val productPkJumpUrl: String?,
    val productPkButtonText: String?,
    val productPkContentText: String?,
    val productPkButtonImageUrl: String?,
    val pid: String?
) : Serializable
