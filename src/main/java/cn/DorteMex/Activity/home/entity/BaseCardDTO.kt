/*
 * Serializable card payload in which every field is nullable. Being a data class, its equality and
 * copy cover every constructor property, including both mutable lists.
 */
package cn.DorteMex.Activity.home.entity

import java.io.Serializable

data class BaseCardDTO(
    var status: String?,
    var checkId: String?,
    var type: Int?,
    var processDescription: String?,
    var serviceName: String?,
    var queueNumber: String?,
    var waitNum: String?,
    var errorCount: Int?,
    var suspendReason: String?,
    var checkItemTitleList: MutableList<String>?,
    var abnormalItemList: MutableList<String>?,
    var processImg: String?
) : Serializable
