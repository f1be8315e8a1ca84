/*
 * Shows a notification prompt through CommonNotificationManager, using a string resource as the
 * tip and a fixed image URL, and reports user interaction to tracking. Each of the listener's
 * three callbacks builds a JSONObject with a track id, and for clicks also an action label. Each
 * callback then reports it under the same popup type. A JSONException is reported to DTReportAPI
 * and printed instead of propagating.
 */
package app.notification

import android.content.Context

import cn.DorteMex.notification.CommonNotificationDialog
import cn.DorteMex.notification.CommonNotificationManager
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.TrackUtil
import cn.dortemex.kf.R

import org.json.JSONException
import org.json.JSONObject

class VoteFeedbackHelper {

    companion object {
        @JvmStatic
        fun show(context: Context) {
            // If resources is null, null is passed as the tip text.
            CommonNotificationManager.showNotification(
                context,
                context.resources?.getString(R.string.bbs_notification_tip),
                "https://images.example/orgrimmar/4914/3h0bpe7YmyKrRtcFpbt0NQ_w810_h504.png",
                object : CommonNotificationDialog.DialogActionListener {
                    // Close and confirm share the click track id and differ only in their action
                    // value.
                    override fun onClose() {
                        val pairs = JSONObject()
                        try {
                            pairs.put("track_id", "a1.b269.c1441.clickElement")
                            pairs.put("action", "关闭")
                            TrackUtil.reportClickElementObject(
                                "popUpType_middleBannerNotice",
                                pairs
                            )
                        } catch (e: JSONException) {
                            // Catching here keeps a tracking failure from escaping the dialog
                            // callback.
                            DTReportAPI.reportException(e, null)
                            e.printStackTrace()
                        }
                    }

                    // Display is logged as a show event, with no action field.
                    override fun onShow() {
                        val pairs = JSONObject()
                        try {
                            pairs.put("track_id", "a1.b269.c1441.showElement")
                            TrackUtil.reportShowElementObject(
                                "popUpType_middleBannerNotice",
                                pairs
                            )
                        } catch (e: JSONException) {
                            DTReportAPI.reportException(e, null)
                            e.printStackTrace()
                        }
                    }

                    // Reports the confirm click under its own action label.
                    override fun onConfirm() {
                        val pairs = JSONObject()
                        try {
                            pairs.put("track_id", "a1.b269.c1441.clickElement")
                            pairs.put("action", "去开启")
                            TrackUtil.reportClickElementObject(
                                "popUpType_middleBannerNotice",
                                pairs
                            )
                        } catch (e: JSONException) {
                            DTReportAPI.reportException(e, null)
                            e.printStackTrace()
                        }
                    }
                }
            )
        }
    }
}
