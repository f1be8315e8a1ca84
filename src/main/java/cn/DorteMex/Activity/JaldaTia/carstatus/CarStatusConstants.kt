/*
 * String values naming the kinds of car status: empty, model completion, mileage input,
 * maintenance reminders with or without items, and check exceptions.
 */
package cn.DorteMex.Activity.JaldaTia.carstatus

/**
 * 车辆状态类型
 */
class CarStatusConstants {
    companion object {
        const val EMPTY = "empty"

        // 车型信息
        const val COMPLETE_CAR = "completeCar"

        // 输入里程
        const val TRIP_DISTANCE = "tripDistance"

        // 保养提醒
        const val NO_MT_PROJECT = "noMtProject"
        const val HAS_MT_PROJECT = "hasMtProject"

        // 车况检测项有异常
        const val HAS_EXCEPTION = "hasException"
    }
}
