/*
 * Holds string car-level values "0" and "5" and string "true".
 */
package maintenance.router

object CarLevelConstants{
    const val CAR_LEVEL_ZERO = "0"
    const val CAR_LEVEL_FIVE = "5"
    const val TRUE_VALUE = "true"

}
