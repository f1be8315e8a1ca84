package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * Element type of ChoicesProductVo.imageProductList. No file reads a field of it, so it declares
 * none; Serializable because ChoicesProductVo is.
 */
class imageProduct : Serializable
