/*
 * Sends analytics events for the forum ranking pages and the community comment rankings. Each
 * method builds a fresh JSONObject and puts its own fields, with null ints sent as 0 and null
 * strings as "". It then puts a fixed track_id and passes the object, under a fixed event name, to
 * TrackUtil's click or show reporter. shareRankingPanel instead sends through EventTracker.track2.
 * No state is shared, so the methods can be called in any order.
 */
package app.bbs.helper

import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.util.TrackUtil
import org.json.JSONException
import org.json.JSONObject

class CommentRankTracker {
    companion object Tracker {

        /**
         * 社区排行榜点击上报
         * bbs_communitydetail_commentdata_rank_click
         */
        fun reportDetailRankClick(rankIndex: Int?) {
            val json = JSONObject()
            try {
                // A null rank is sent as 0, so the event always carries a numeric rankIndex.
                json.put("rankIndex", rankIndex ?: 0)

                json.put("track_id", "a1.b436.c387.d220.clickElement")

                TrackUtil.reportClickElementObject(
                    "bbs_communitydetail_commentdata_rank_click"
                    , json
                )
            } catch (e: JSONException) {
                // A JSONException raised while building the object skips the report; it is passed
                // to DTReportAPI and printed, and it never reaches the caller. The same handling
                // repeats in every method below.
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }

        /**
         * 社区-热评榜点击上报
         * bbs_tabcarcommunity_commentdata_rank_click
         */
        fun reportCarCommunityRankClick(rankIndex: Int?) {
            val json = JSONObject()
            try {
                // Same field as reportDetailRankClick; only the track_id and the event name
                // differ.
                json.put("rankIndex", rankIndex ?: 0)

                json.put("track_id", "a1.b435.c389.d219.clickElement")

                TrackUtil.reportClickElementObject(
                    "bbs_tabcarcommunity_commentdata_rank_click"
                    , json
                )
            } catch (e: JSONException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }

        /**
         * 榜单“评论页”入口点击上报
         * bbs_ranking_comment_mine_button
         */
        fun reportCommentMineButton(param: String?, type: String) {
            val json = JSONObject()
            try {
                // A null param becomes an empty string, while the non-null type is sent as given.
                json.put("content", param ?: "")
                json.put("type", type)

                json.put("track_id", "a1.b646.c692.d212.clickElement")

                TrackUtil.reportClickElementObject(
                    "bbs_ranking_comment_mine_button"
                    , json
                )
            } catch (e: JSONException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }

        /**
         * 榜单（评论页）点击登录上报
         * bbs_ranking_comment_login_click
         */
        fun reportRankingLoginClick() {
            val json = JSONObject()
            try {
                // No event-specific fields: the object holds only track_id when it is reported.
                json.put("track_id", "a1.b646.c692.d213.clickElement")

                TrackUtil.reportClickElementObject(
                    "bbs_ranking_comment_login_click"
                    , json
                )
            } catch (e: JSONException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }

        /**
         * 榜单（评论页）登录入口展现上报
         * bbs_ranking_comment_login_show
         */
        fun reportRankingLoginShow() {
            val json = JSONObject()
            try {
                json.put("track_id", "a1.b646.c692.d213.showElement")

                // Uses the show reporter rather than the click reporter; the track_id matches the
                // login click's except that it ends in showElement.
                TrackUtil.reportShowElementObject(
                    "bbs_ranking_comment_login_show"
                    , json
                )
            } catch (e: JSONException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }

        /**
         * 榜单“我的排行”去圈子上报
         * bbs_ranking_comment_mine_goCircle
         */
        fun reportRankingMineGoCircle(rankIndex: Int?) {
            val json = JSONObject()
            try {
                // rankIndex follows the same rule as the other rank events, with null sent as 0.
                json.put("rankIndex", rankIndex ?: 0)

                json.put("track_id", "a1.b646.c692.d211.clickElement")

                TrackUtil.reportClickElementObject(
                    "bbs_ranking_comment_mine_goCircle"
                    , json
                )
            } catch (e: JSONException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }

        /**
         * 榜单介绍上报
         * bbs_ranking_comment_info_click
         */
        fun reportRankingInfoClick() {
            val json = JSONObject()
            try {
                // Carries only track_id, like the login click and share events.
                json.put("track_id", "a1.b646.c692.d215.clickElement")

                TrackUtil.reportClickElementObject(
                    "bbs_ranking_comment_info_click"
                    , json
                )
            } catch (e: JSONException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }

        /**
         * 榜单（评论页）圈子点击上报
         * bbs_ranking_comment_rank_click
         */
        fun reportRankingRankClick(riderCircleId: Int?, rankIndex: Int?) {
            val json = JSONObject()
            try {
                // riderCircleId is sent as text only when it is positive, so 12 gives "12" while
                // 0, negatives and null give ""; rankIndex stays numeric, with null sent as 0.
                json.put("riderCircleId", if (riderCircleId != null && riderCircleId > 0) riderCircleId.toString() else "")
                json.put("rankIndex", rankIndex ?: 0)

                json.put("track_id", "a1.b646.c692.clickElement")

                TrackUtil.reportClickElementObject(
                    "bbs_ranking_comment_rank_click"
                    , json
                )
            } catch (e: JSONException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }

        /**
         * 榜单（评论页）分享按钮点击上报
         * bbs_ranking_comment_rank_share
         */
        fun reportRankingRankShare() {
            val json = JSONObject()
            try {
                // Only track_id is sent; the event name alone tells the share click apart.
                json.put("track_id", "a1.b646.c692.d462.clickElement")

                TrackUtil.reportClickElementObject(
                    "bbs_ranking_comment_rank_share"
                    , json
                )
            } catch (e: JSONException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }

        /**
         * 榜单tab展现上报
         * bbs_ranking_tab_show
         */
        fun reportRankingTabShow(param: String?) {
            val json = JSONObject()
            try {
                // A null param becomes "", and the event goes through the show reporter as a tab
                // impression.
                json.put("content", param ?: "")

                json.put("track_id", "a1.b646.c691.showElement")

                TrackUtil.reportShowElementObject(
                    "bbs_ranking_tab_show"
                    , json
                )
            } catch (e: JSONException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }

        /**
         * 榜单（价值页）入口点击上报
         * bbs_ranking_value_mine_button
         */
        fun reportRankingValueMineButton(rankIndex: Int?) {
            val json = JSONObject()
            try {
                // Unlike reportCommentMineButton, which sends content and type, this value-page
                // entry sends only rankIndex.
                json.put("rankIndex", rankIndex ?: 0)

                json.put("track_id", "a1.b646.c694.d217.clickElement")

                TrackUtil.reportClickElementObject(
                    "bbs_ranking_value_mine_button"
                    , json
                )
            } catch (e: JSONException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }

        /**
         * 榜单（价值页）登录按钮点击上报
         * bbs_ranking_value_login_click
         */
        fun reportRankingValueLoginClick() {
            val json = JSONObject()
            try {
                // Paired with reportRankingValueLoginShow: both carry only a track_id, but this
                // one goes to the click reporter.
                json.put("track_id", "a1.b646.c694.d218.clickElement")

                TrackUtil.reportClickElementObject(
                    "bbs_ranking_value_login_click"
                    , json
                )
            } catch (e: JSONException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }

        /**
         * 榜单（价值页）登录入口展示上报
         * bbs_ranking_value_login_show
         */
        fun reportRankingValueLoginShow() {
            val json = JSONObject()
            try {
                // The show counterpart of the value-page login click, sent through the show
                // reporter.
                json.put("track_id", "a1.b646.c694.d218.showElement")

                TrackUtil.reportShowElementObject(
                    "bbs_ranking_value_login_show"
                    , json
                )
            } catch (e: JSONException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }

        /**
         * 榜单（价值页）我的排行去圈子上报
         * DTevent: bbs_ranking_value_mine_goCircle
         */
        fun reportRankingValueMineGoCircle(rankIndex: Int?) {
            val json = JSONObject()
            try {
                // Same payload shape as reportRankingMineGoCircle; only the track_id and the event
                // name differ.
                json.put("rankIndex", rankIndex ?: 0)

                json.put("track_id", "a1.b646.c694.d216.clickElement")

                TrackUtil.reportClickElementObject(
                    "bbs_ranking_value_mine_goCircle"
                    , json
                )
            } catch (e: JSONException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }

        /**
         * 榜单点击排名上报
         */
        fun reportRankingValueRankClick(riderCircleId: Int?, rankIndex: Int?, vehicleId: String?) {
            val json = JSONObject()
            try {
                // Applies the same riderCircleId rule as reportRankingRankClick (positive values
                // as text, anything else as ""), and adds vehicleId with null sent as "".
                json.put("riderCircleId", if (riderCircleId != null && riderCircleId > 0) riderCircleId.toString() else "")
                json.put("rankIndex", rankIndex ?: 0)
                json.put("vehicleId", vehicleId ?: "")

                json.put("track_id", "a1.b646.c694.clickElement")

                TrackUtil.reportClickElementObject(
                    "bbs_ranking_value_rank_click"
                    , json
                )
            } catch (e: JSONException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }

        /**
         * 排行榜分享面板上报
         * showSharePanel
         */
        fun shareRankingPanel(source: String?) {
            val json = JSONObject()
            try {
                // track_id is put before source here, and the object goes to EventTracker's
                // singleton track2 under "showSharePanel" instead of to TrackUtil.
                json.put("track_id", "a1.b646.c692.d466.showSharePanel")
                json.put("source", source ?: "")
                EventTracker.getInstance().track2("showSharePanel", json)
            } catch (e: JSONException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }
    }
}
