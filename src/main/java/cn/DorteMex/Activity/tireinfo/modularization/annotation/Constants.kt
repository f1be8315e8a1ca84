/*
 * Shared integer constant DEFAULT, equal to zero.
 */
package cn.DorteMex.Activity.tireinfo.modularization.annotation

object Constants {

    const val DEFAULT: Int = 0

}
