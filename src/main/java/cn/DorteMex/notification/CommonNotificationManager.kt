/*
 * Decides whether to ask the user to turn on system notifications and shows that prompt either as
 * the home-page bottom popup built by PopupBuilder or as a CommonNotificationDialog. Every show
 * call goes through shouldShowNotification first, which checks that notifications are off and that
 * enough hours have passed since the stored OPEN_NOTIFICATION_KEY timestamp. The companion keeps
 * the most recently created dialog of each kind and one dismiss listener as shared static state. A
 * listener set earlier is attached to each new dialog right after it is shown.
 */
package cn.DorteMex.notification

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface.OnDismissListener
import android.text.TextUtils

import cn.DorteMex.abtest.ABTestCode
import cn.DorteMex.ui.APIConfigEnum
import cn.DorteMex.ui.ApiConfigCache
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.SpUtil
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.weidget.THDesignBasePopupDialog
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.util.Util

import com.dortemex.ab.ABTuhuManager

import androidx.fragment.app.FragmentActivity

import org.json.JSONException
import org.json.JSONObject

class CommonNotificationManager {

    companion object {
        /**
         * Replaced on each non-home show; it is never cleared here, so a stale reference can
         * remain after its dialog is gone.
         */
        @SuppressLint("StaticFieldLeak")
        var commonDialog: CommonNotificationDialog? = null

        /**
         * Replaced on each home-page show and, like commonDialog, kept after dismissal.
         */
        @SuppressLint("StaticFieldLeak")
        var popupDialog: THDesignBasePopupDialog? = null

        /**
         * Kept so that dialogs created after setDismissListenerForAll also receive the listener.
         */
        @SuppressLint("StaticFieldLeak")
        var dismissListener: OnDismissListener? = null

        @JvmStatic
        fun isDialogShowing(): Boolean {
            // True if either tracked dialog's window is currently showing; references remain after
            // dismissal, so the window state decides.
            if (commonDialog?.dialog?.isShowing == true) {
                return true
            }
            if (popupDialog?.dialog?.isShowing == true) {
                return true
            }
            return false
        }

        /**
         * Stores the listener for future dialogs and attaches it to any dialog already held, so
         * the call order relative to a show does not matter.
         */
        @JvmStatic
        fun setDismissListenerForAll(dismissListener: OnDismissListener) {
            this.dismissListener = dismissListener
            commonDialog?.setOnDismissListener(dismissListener)
            popupDialog?.setOnDismissListener(dismissListener)
        }

        /**
         * The interval depends on the page: the home page uses an A/B test group, and other pages
         * use a remote config value in hours.
         */
        @JvmStatic
        fun shouldShowNotification(
            context: Context,
            pageUrl: String? = null
        ): Boolean {
            val isHomeRouter = TextUtils.equals(pageUrl, FilterRouterAtivityEnums.home.format)
            return if (isHomeRouter) {
                // The group maps to hours: 1 is 168, 2 is 336, 3 is 720, and any other group is
                // 72.
                val count = when (ABTuhuManager.getInstance()
                    .getGroupId(ABTestCode.homepageSystemNotificationNew.value)) {
                    1 -> 7 * 24 // 每周一次
                    2 -> 7 * 24 * 2 // 每2周一次
                    3 -> 24 * 30 // 每30天一次
                    else -> 24 * 3 // 每3天一次
                }
                // All three must hold: the context is valid, notifications are disabled, and more
                // time has passed than the interval. The 60L makes the product a Long; for
                // example, 720 hours becomes 2,592,000,000 ms, which would overflow an Int.
                !Util.isContextInvalid(context) && !NotifyMsgHelper.isNotificationEnabled(context) &&
                        System.currentTimeMillis() - SpUtil.getLong("OPEN_NOTIFICATION_KEY") >
                        count * 60L * 60 * 1000
            } else {
                // If the config value cannot be parsed, the exception is reported and the default
                // of 12 hours stays; for example, "24" gives 86,400,000 ms.
                var count = 12 // 弹窗间隔（单位：小时），默认12小时
                try {
                    count = Integer.valueOf(
                        ApiConfigCache.getInstance()
                            .getValueOrDefault(APIConfigEnum.PUSH_POPUP_FREQUENCY, "12")
                    )
                } catch (e: NumberFormatException) {
                    DTReportAPI.reportException(e, null)
                    e.printStackTrace()
                }
                // This reads the same timestamp the home popup writes, so showing the home popup
                // also delays this dialog.
                !Util.isContextInvalid(context) && !NotifyMsgHelper.isNotificationEnabled(context) &&
                        System.currentTimeMillis() - SpUtil.getLong("OPEN_NOTIFICATION_KEY") >
                        count * 60L * 60 * 1000
            }
        }

        /**
         * Forwards everything to showNotificationWithTitle with an empty page URL.
         */
        @JvmStatic
        fun showNotification(
            context: Context,
            title: String?,
            textContent: String?,
            listener: CommonNotificationDialog.DialogActionListener?,
            imageUrl: String? = null
        ) {
            showNotificationWithTitle(
                context,
                "",
                title,
                textContent,
                listener,
                imageUrl
            )
        }

        @JvmStatic
        fun showNotificationWithTitle(
            context: Context,
            pageUrl: String?,
            title: String?,
            textContent: String?,
            listener: CommonNotificationDialog.DialogActionListener?,
            imageUrl: String? = null
        ) {
            // This is the only gate, so a dialog shows only when notifications are off and the
            // interval has passed.
            if (!shouldShowNotification(context, pageUrl)) {
                return
            }
            val isHomeRouter = TextUtils.equals(pageUrl, FilterRouterAtivityEnums.home.format)
            if (isHomeRouter) {
                // The home branch ignores title, textContent, listener and imageUrl. The popup
                // uses the builder's defaults and reports clicks only through ReportListener.
                val popupBuilder = PopupBuilder()
                popupBuilder.setListener(ReportListener())
                popupDialog = popupBuilder.build()
                popupDialog?.show((context as? FragmentActivity)?.supportFragmentManager)

                //弹框显示的时间
                SpUtil.putLong("OPEN_NOTIFICATION_KEY", System.currentTimeMillis())
                // Reports the show event for tracking. A JSON failure is reported and printed but
                // does not undo the show.
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("track_id", "a1.b5.c1418.showElement")
                    jsonObject.put("url", "/home")
                    TrackUtil.reportShowElementObject("homepage_system_notification", jsonObject)
                } catch (e: JSONException) {
                    DTReportAPI.reportException(e, null)
                    e.printStackTrace()
                }
                // Attached after show because this is a new dialog instance that does not yet have
                // the stored listener.
                dismissListener?.let { popupDialog?.setOnDismissListener(it) }
            } else {
                // imageUrl is passed to setPageUrl, and the caller's listener receives the
                // dialog's actions.
                commonDialog = CommonNotificationDialog.DialogBuilder()
                    .setPageUrl(imageUrl)
                    .setTitle(title)
                    .setContent(textContent)
                    .setAction(listener)
                    .build()
                commonDialog?.show((context as? FragmentActivity)?.supportFragmentManager)
                dismissListener?.let { commonDialog?.setOnDismissListener(it) }
            }
        }
    }

    /**
     * Sends click events from the home popup to tracking under the same element name used for the
     * show event.
     */
    class ReportListener : PopupBuilder.PopupActionListener {
        /**
         * The enabled flag is not reported; only the chosen option's label is sent as content.
         */
        override fun onEnableClick(enabled: Boolean, selectContent: String) {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("track_id", "a1.b5.c1418.clickElement")
                jsonObject.put("url", "/home")
                jsonObject.put("action", "去开启")
                jsonObject.put("content", selectContent)
                TrackUtil.reportClickElementObject("homepage_system_notification", jsonObject)
            } catch (e: JSONException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }

        override fun onCloseClick() {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("track_id", "a1.b5.c1418.clickElement")
                jsonObject.put("url", "/home")
                jsonObject.put("action", "关闭")
                TrackUtil.reportClickElementObject("homepage_system_notification", jsonObject)
            } catch (e: JSONException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }

        /**
         * Dismissal is not tracked.
         */
        override fun onDismiss() {
        }
    }
}
