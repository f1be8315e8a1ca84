/*
 * Holds the fixed string names of car events as compile-time constants, reachable through the
 * companion object without creating an instance.
 */
package app.carstatus

class CarEventNames {
    companion object {
        const val completeCarEvent = "completeCar"
        const val tripDistanceEvent = "tripDistance"
        const val hasExceptionEvent = "hasException"
        const val hasMtProjectEvent = "hasMtProject"
        const val noMtProjectEvent = "noMtProject"
        const val emptyEvent = "empty"
    }
}
