/*
 * Serializable Topic list and checkAllTopic flag; both may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class CarefullyTopicModule(
    val checkAllTopic: Boolean?,
    val topicList: List<Topic>?
) : Serializable {
}
