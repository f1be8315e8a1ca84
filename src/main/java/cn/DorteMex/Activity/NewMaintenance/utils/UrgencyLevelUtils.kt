/*
 * Maps urgency names to sort priorities, where a lower number sorts first; each call builds a new
 * map, so callers may change it freely.
 */
package cn.DorteMex.Activity.NewMaintenance.utils

/**
 * 紧急程度获取类
 *
 * @Description 统一获取紧急程度对应的优先级
 *
 */
class UrgencyLevelUtils {

    companion object UrgencyLevelAccessor {
        /** 紧急程度排序 */
        fun getUrgencyLevels(): HashMap<String, Int> = hashMapOf(
            "CheckError" to 1,
            "VeryUrgent" to 2,
            "Urgent" to 3,
            "Suggest" to 4
        )
    }
}
