/*
 * Serializable employee profile; only employeeId can be reassigned after construction.
 */
package cn.DorteMex.Activity.home.entity

import java.io.Serializable

data class EmployeeInfo(
    var employeeId: Long?,
    val employeeHeadImg: String?,
    val employeeName: String?,
    val employeeScore: String?
) : Serializable
