/*
 * Ties a key and a scene code to a list of event strings, all nullable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class Fatigue(val key: String?, val sceneCode: String?, val events: List<String>?) :
    Serializable
