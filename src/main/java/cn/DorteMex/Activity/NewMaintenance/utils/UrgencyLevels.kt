/*
 * Maps four urgency keys to ranks 1–4, building a new HashMap on each call.
 */
package cn.DorteMex.Activity.NewMaintenance.utils

class UrgencyLevels {

    companion object {
        fun getLevelMap(): HashMap<String, Int> = hashMapOf(
                "CheckError" to 1,
                "VeryUrgent" to 2,
                "Urgent" to 3,
                "Suggest" to 4)

    }

}
