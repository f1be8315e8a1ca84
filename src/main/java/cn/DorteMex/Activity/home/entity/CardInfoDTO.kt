/*
 * Pairs a card's specific details with its employee info, both nullable.
 */
package cn.DorteMex.Activity.home.entity

import java.io.Serializable

data class CardInfoDTO(var cardSpecificInfo: BaseCardDTO?, var employeeInfo: EmployeeInfo?) :
    Serializable
