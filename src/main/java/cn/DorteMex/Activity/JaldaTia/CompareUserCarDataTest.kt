package cn.DorteMex.Activity.JaldaTia

import android.os.Bundle

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.android.databinding.ActivityCompareCarTestBinding

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import org.json.JSONException
import org.json.JSONObject

/**
 * Debug-only data comparison screen, opened from the car page in debug builds. The two car
 * records (JSON) go into the new/old fields; compare lists the keys whose values differ.
 */
class CompareUserCarDataTest : BaseActivity() {

    private lateinit var binding: ActivityCompareCarTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompareCarTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvCompare.setOnClickListener {
            binding.tvResult.text =
                compare(binding.tvNewCar.text.toString(), binding.tvOldCar.text.toString())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * One line per differing key: "key: new / old", after the number of differences. A record
     * that is not a JSON object shows the parser's message instead.
     */
    private fun compare(newCar: String, oldCar: String): String {
        return try {
            val newJson = JSONObject(newCar)
            val oldJson = JSONObject(oldCar)
            val keys = (newJson.keys().asSequence() + oldJson.keys().asSequence()).toSortedSet()
            val diffs = keys.filter { newJson.opt(it)?.toString() != oldJson.opt(it)?.toString() }
                .map { "$it: ${newJson.opt(it)} / ${oldJson.opt(it)}" }
            (listOf(diffs.size.toString()) + diffs).joinToString("\n")
        } catch (e: JSONException) {
            e.message ?: ""
        }
    }
}
