/*
 * Enum pairing each hit type with an Int code, where None uses -1 and the others use 0 to 3.
 */
package cn.DorteMex.Activity.NewMaintenance.original

enum class CurrentHitType(val value: Int) {
    OriginalManualGuide(0), Algorithm(1), Activity(2), Project(3), None(-1),
}
