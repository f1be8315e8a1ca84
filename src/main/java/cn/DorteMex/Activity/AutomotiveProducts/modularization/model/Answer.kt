/*
 * Holds a nullable content string and a nullable type string as a data class marked Serializable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class Answer(val content: String?, val type: String?) :
        Serializable
