/*
 * Stateless companion helpers for the forum screens: two formatters that turn a tab position or a
 * count into display text, a check on a review score, and two navigation helpers. Both navigation
 * helpers return silently when required input is blank. They build a route target, either a Bundle
 * of extras or a URI with added query parameters, and start it through Router2 with the caller's
 * Context.
 */
package app.bbs.helper

import android.app.Application
import android.content.Context
import android.net.Uri
import app.router3.Router2
import cn.DorteMex.util.StringUtils
import cn.DorteMex.Activity.forum.dialog.BBSTabRecommendPopWindow
import cn.DorteMex.Activity.forum.model.CarCommentInfoData
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.WxInstallChecker
import cn.dortemex.router.api.FilterRouterAtivityEnums

class BbsHelper {
    companion object Formatter {
        /**
         * Only positions 0 and 1 map to an order-type format; any other position, negatives
         * included, gives null, which callers must handle.
         */
        fun getOrderTypeFormat(position: Int): String? = when (position) {
            0 -> BBSTabRecommendPopWindow.OrderType.RECOMMEND.format
            1 -> BBSTabRecommendPopWindow.OrderType.CREATED_AT.format
            else -> null
        }

        /**
         * Values of 0 or below give "1", values from 1 to 9999 are shown as they are, and 10000 or
         * more give "9999+"; for example, 42 gives "42".
         */
        fun formatReplyCount(day: Int): String = when {
            day <= 0 -> "1"
            day in 1 until 10000 -> "$day"
            else -> "9999+"
        }

        /**
         * A null, empty or whitespace-only value is replaced by a fixed label; any other value is
         * returned unchanged.
         */
        fun formatJoinedText(day: String?): String =
                if (day.isNullOrBlank()) "已加圈" else day


        // true when no non-blank review score is present
        fun hasReviewScore(reviewsObjective: CarCommentInfoData?): Boolean =
                reviewsObjective?.reviewsIndicator?.score.isNullOrBlank()


        fun openMiniProgram(
            application: Application,
            context: Context,
            isDetail: Boolean,
            id: String?,
            path: String?
        ) {
            // If id or path is blank, no message is shown and no route is started.
            if (id.isNullOrBlank() || path.isNullOrBlank()) return

            if (!WxInstallChecker.isWeChatInstalled(application)) {
                NotifyMsgHelper.show(context, "未安装微信客户端", true)
                return
            }

            val targetPath = if (isDetail) "/bbs/carcommunity/detail"
            else "/bbs/carcommunity"

            val extras = StringUtils.createBundle("id", id).apply {
                // "&refer_url=" is appended whatever path already holds; for example, path "p?a=1"
                // with isDetail true becomes "p?a=1&refer_url=/bbs/carcommunity/detail".
                putString("path", "$path&refer_url=$targetPath")
                putInt("type", 0)
            }

            Router2.fromUrl(FilterRouterAtivityEnums.miniProgram.format)
                .withExtras(extras)
                .start(context)
        }


        fun openCircleUrl(
                context: Context,
                fromDetail: Boolean,
                uriString: String?,
                circleId: String?,
                circleName: String?
        ) {
            if (uriString.isNullOrBlank() || circleId.isNullOrBlank()) return

            val targetUri = Uri.parse(uriString)
                    .buildUpon()
                    ?.apply {
                        appendQueryParameter(
                                "sourceElement",
                                if (fromDetail) "3b" else "2b"
                        )
                        appendQueryParameter("circleId", circleId)
                        if (!circleName.isNullOrBlank()) {
                            appendQueryParameter("circleName", circleName)
                        }
                    }
                    ?.build()
                    .toString()

            Router2.fromUrl(targetUri)
                    .start(context)
        }


    }
}
