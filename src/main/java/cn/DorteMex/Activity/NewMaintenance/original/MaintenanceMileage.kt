/*
 * Helpers for the mileage step of the maintenance page. They turn raw distances into one-decimal
 * values and map a package's hit-type code to CurrentHitType. They also give each recommended
 * distance a random percentage, stored in preferences so later calls return the same text, and
 * open a mileage picker preselected near the current distance. The picker hands the chosen mileage
 * to a callback and records show, confirm and cancel actions through trackAlertAction.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import android.content.Context
import cn.DorteMex.Activity.NewMaintenance.been.MileagePercent
import cn.DorteMex.Activity.NewMaintenance.been.OriginalManufacturerPackageBean
import cn.DorteMex.datepicker.MaintenanceDurationPicker
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.ew.util.JsonUtils
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.PreferenceUtil2
import java.text.DecimalFormat
import kotlin.random.Random

/**
 * Draws a double in [96.0, 99.5) and formats it with at most one decimal, so 97.0 gives "97%" and
 * 98.26 gives "98.3%".
 */
fun randomPercentText(): String {
    val random = Random.nextDouble(96.0, 99.5)
    return DecimalFormat("#.#").format(random) + "%"
}

/**
 * Any code that matches none of the four enum values falls back to None.
 */
fun OriginalManufacturerPackageBean.toCurrentHitType(): CurrentHitType =
    // The bean's Int property CurrentHitType shadows the enum's name here, so the enum is named
    // in full.
    when (this.CurrentHitType) {
        cn.DorteMex.Activity.NewMaintenance.original.CurrentHitType.Activity.value -> cn.DorteMex.Activity.NewMaintenance.original.CurrentHitType.Activity
        cn.DorteMex.Activity.NewMaintenance.original.CurrentHitType.Algorithm.value -> cn.DorteMex.Activity.NewMaintenance.original.CurrentHitType.Algorithm
        cn.DorteMex.Activity.NewMaintenance.original.CurrentHitType.OriginalManualGuide.value -> cn.DorteMex.Activity.NewMaintenance.original.CurrentHitType.OriginalManualGuide
        cn.DorteMex.Activity.NewMaintenance.original.CurrentHitType.Project.value -> cn.DorteMex.Activity.NewMaintenance.original.CurrentHitType.Project
        else -> cn.DorteMex.Activity.NewMaintenance.original.CurrentHitType.None
    }

/**
 * Rounds to the nearest thousand, half up, then divides by ten: 12,500 gives 12 + 1 = 13 and so
 * 1.3, while 12,499 gives 12 and so 1.2.
 */
fun toRoundedKilometers(originDistance: Int): Double {

    val distanceAsInt = originDistance

    val kilometers = distanceAsInt / 1000

    val remainder = distanceAsInt % 1000

    val value = kilometers + if (remainder >= 500) 1 else 0

    return value / 10.0
}

/**
 * Same rounding as toRoundedKilometers, applied to tripDistance after
 * CarTextUtils.parseIntegerSafe turns it into an Int.
 */
fun PriviRaDetailModel.tripDistanceKilometers(): Double {
    val distanceAsInt = CarTextUtils.parseIntegerSafe(tripDistance)

    val kilometers = distanceAsInt / 1000

    val remainder = distanceAsInt % 1000

    val value = kilometers + if (remainder >= 500) 1 else 0

    return value / 10.0
}

/**
 * Keeps one percent per OriginalManualRecommendDistance in a JSON list under
 * maintenance_original_recommend_percent, so a distance already in the list gets the same text
 * back instead of a new random one.
 */
fun OriginalManufacturerPackageBean.getRecommendPercent(): String {
    val percentListStr =
        PreferenceUtil2.getString("maintenance_original_recommend_percent", "") ?: ""

    // With nothing stored yet, a new list is started that holds only this entry.
    return if (percentListStr.isBlank()) {
        val percentList = ArrayList<MileagePercent>()
        val recommendPercent = randomPercentText()
        val recommendPercentBean =
            MileagePercent(OriginalManualRecommendDistance, recommendPercent)
        percentList.add(recommendPercentBean)
        PreferenceUtil2.putString(
            "maintenance_original_recommend_percent",
            JsonUtils.toJson(percentList)
        )
        recommendPercent
    } else {
        val mileagePercentList: MutableList<MileagePercent> =
            JsonUtils.parseList(percentListStr, MileagePercent::class.java)

        // Lookup is by distance only, and the first matching entry wins.
        val recommendPercent =
            mileagePercentList.find { it.distance == OriginalManualRecommendDistance }

        // A distance not yet in the list gets a fresh random percent, which is appended and saved
        // before being returned.
        if (recommendPercent == null) {
            val randomPercent = randomPercentText()
            val percentBean = MileagePercent(OriginalManualRecommendDistance, randomPercent)
            // 超出上限时丢弃最早的记录
            if (mileagePercentList.size > 40) {
                // The size check runs before the add, so the stored list can hold up to 41
                // entries.
                mileagePercentList.removeAt(0)
            }
            mileagePercentList.add(percentBean)

            PreferenceUtil2.putString(
                "maintenance_original_recommend_percent",
                JsonUtils.toJson(mileagePercentList)
            )
            randomPercent
        } else {
            recommendPercent.percent
        }
    }
}

fun showMileagePicker(
    context: Context,
    firstDistance: Int,
    distanceChangeInterval: Int,
    currentDistance: Int,
    tripDistanceResult: (Int) -> Unit
) {
    // maxId counts the steps taken from firstDistance and becomes the picker's preselected index.
    var maxId = 0

    var distance = firstDistance

    // The loop also stops at the last step not above maxDistance, so a non-positive interval with a reachable
    // current value would never end.
    while (distance < currentDistance && distance + distanceChangeInterval <= MaintenanceOriginalCache.maxDistance) {
        distance += distanceChangeInterval
        maxId++
    }
    val picker = MaintenanceDurationPicker(
        context,
        firstDistance,
        distanceChangeInterval,
        MaintenanceOriginalCache.maxDistance,
        object : MaintenanceDurationPicker.DurationPickerListener {
            override fun onMileageSelected(mileage: Long) {
                // The Long from the picker is narrowed to Int before it reaches the caller.
                tripDistanceResult(mileage.toInt())

                trackAlertAction(
                    "",
                    mileage.toString(),
                    "确定",
                    "里程周期",
                )
            }

            override fun onCancel() {
               trackAlertAction(
                    "",
                    "",
                    "取消",
                    "里程周期",
                )
            }
        })

    picker.setCyclic(false)
    picker.setCancelable(true)
    picker.setCanceledOnTouchOutside(true)
    picker.setSelectedIndex(maxId)
    picker.show()

    // The show event carries the current distance, not the value of the preselected step.
    trackAlertAction(
        "",
        currentDistance.toString(),
        "展示",
        "里程周期",
    )
}
