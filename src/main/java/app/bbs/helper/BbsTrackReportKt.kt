/*
 * Builds analytics payloads for forum screens and passes each one to the tracking layer. Each
 * function creates a new JSONObject from its arguments, adds a fixed or flag-chosen track_id, and
 * sends it with an element name. Most go to TrackUtil.reportClickElementObject or
 * reportShowElementObject, and three go to EventTracker.trackEvent. Nothing is shared between
 * calls, so the functions need no call order. Nullable arguments are either sent as "" or left
 * out, and that choice differs from function to function. Exceptions caught inside a function are
 * passed to DTReportAPI.reportError and printed, not rethrown, so for those cases the event is
 * just dropped. The JvmName annotation makes Java callers see these top-level functions on a class
 * named BbsTrackReportKt.
 */
@file:JvmName("BbsTrackReportKt")

package app.bbs.helper

import android.text.TextUtils
import cn.DorteMex.Activity.forum.model.BBSUser
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo
import cn.DorteMex.Activity.forum.model.BBSUsersInfoData
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.TrackUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Reports a click on the topic-create save control with the fixed track_id.
 */
fun trackTopicCreateSave(type: String?) {
    try {
        TrackUtil.reportClickElementObject(
            "bbs_topic_create_save",
            JSONObject().apply {
                // Unlike the publish functions below, a null or blank type leaves the "type" key
                // out rather than sending "". For example, type "  " gives a payload with only
                // track_id.
                if (!type.isNullOrBlank()) {
                    put("type", type)
                }
                put("track_id", "a1.b54.c243.clickElement655")
            })
    } catch (e: JSONException) {
        // This catch pattern is repeated in every function here: the error is forwarded to
        // DTReportAPI with a null second argument and printed, and the function returns normally.
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}

/**
 * Picks both the element name and the track_id from isDetailPage, so one call site can serve the
 * circle detail page and the tab page.
 */
fun trackDisadvantageClick(isDetailPage: Boolean) {
    val jsonObject = JSONObject()
    // This is the same fixed content text that trackAdvantageClick sends, so the two events differ
    // only by element name and track_id.
    jsonObject.put("content", "领取任务 进行中")
    try {
        TrackUtil.reportClickElementObject(
            if (isDetailPage) "bbs_carcommunity_disadvantage_click" else "bbs_tabcarcommunity_disadvantage_click",
            jsonObject.apply {
                put(
                    "track_id",
                    if (isDetailPage) "a1.b436.c387.d153.clickElement" else "a1.b435.c389.d151.clickElement"
                )
            }
        )
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}

/**
 * Mirror of trackDisadvantageClick. It has the same flag-driven choice of element name and
 * track_id and the same fixed content, with different constants.
 */
fun trackAdvantageClick(isDetailPage: Boolean) {
    val jsonObject = JSONObject()
    jsonObject.put("content", "领取任务 进行中")
    try {
        TrackUtil.reportClickElementObject(
            if (isDetailPage) "bbs_carcommunity_advantage_click" else "bbs_tabcarcommunity_advantage_click",
            jsonObject.apply {
                put(
                    "track_id",
                    if (isDetailPage) "a1.b436.c387.d152.clickElement" else "a1.b435.c389.d148.clickElement"
                )
            }
        )
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}

/**
 * Sends both type and action every time, with "" standing in for null, so the receiver always gets
 * the same three keys.
 */
fun trackTopicPublishBottomClick(
    type: String?,
    action: String?
) {
    try {
        TrackUtil.reportClickElementObject(
            "bbs_topic_create_publish_bottom",
            JSONObject().apply {
                put("type", type ?: "")
                put("action", action ?: "")
                put("track_id", "a1.b54.c375.clickElement")
            }
        )
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}

/**
 * Keyboard counterpart of trackTopicPublishBottomClick. A null type becomes "", and the key is
 * always present.
 */
fun trackTopicPublishKeyboardClick(type: String?) {
    try {
        TrackUtil.reportClickElementObject(
            "bbs_topic_create_publish_keyboard",
            JSONObject().apply {
                put("type", type ?: "")
                put("track_id", "a1.b54.c376.clickElement")
            }
        )
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_refresh */
fun trackRefresh(
    pageType: Int,
    sourceType: Int
) {
    try {
        // Maps pageType 1 to 4 onto four fixed track ids, and any other value gives "". For
        // example, pageType 2 with sourceType 3 sends track_id "a1.b435.c418.clickElement" and
        // sourceElement "pulldown".
        val trackId: String = when (pageType) {
            1 -> "a1.b269.c417.clickElement"
            2 -> "a1.b435.c418.clickElement"
            3 -> "a1.b436.c419.clickElement"
            4 -> "a1.b299.c420.clickElement"
            else -> ""
        }
        // The source code becomes a label: 1 is tab, 2 is channel and 3 is pulldown. An unknown
        // code such as 0 is still reported, but with an empty sourceElement.
        val sourceElement: String = when (sourceType) {
            1 -> "tab"
            2 -> "channel"
            3 -> "pulldown"
            else -> ""
        }
        TrackUtil.reportClickElementObject(
            "bbs_refresh",
            JSONObject().apply {
                put("track_id", trackId)
                put("sourceElement", sourceElement)
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}

/**
 * Extension on a nullable receiver, so it can be called directly on a null user and then returns
 * "".
 */
fun BBSUser?.identityTypesOf() = this?.identityTypes ?: ""

/**
 * Same null-to-empty rule as the BBSUser version, but it reads the identity_types property of
 * BBSUsersInfoData.
 */
fun BBSUsersInfoData?.identityTypesOf() = this?.identity_types ?: ""

/**
 * Reports a show event for the upload toast, with each text argument passed through
 * TextUtil.nullToEmpty before it is stored.
 */
fun showUploadToast(
    content: String?,
    result: String?,
    moduleType: String?
) {
    try {
        TrackUtil.reportShowElementObject(
            "bbs_topic_upload_toast",
            JSONObject().apply {
                put("content", TextUtil.nullToEmpty(content))
                put("result", TextUtil.nullToEmpty(result))
                put("moduleType", TextUtil.nullToEmpty(moduleType))
                put("track_id", "a1.b54.c376.showElement")
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}

/**
 * Generic click report in which the caller supplies the element id itself. No track_id is added,
 * so the payload holds only elementContent.
 */
fun trackCustomElementClick(elementId: String, elementContent: String) {
    try {
        TrackUtil.reportClickElementObject(
            elementId,
            JSONObject().apply {
                put("elementContent", elementContent)
            }
        )
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** topic_leadbar_button click */
fun trackLeadbarClick(topicId: String?) {
    try {
        TrackUtil.reportClickElementObject(
            "topic_leadbar_button",
            JSONObject().apply {
                // toInt() here throws NumberFormatException for non-numeric text such as "12a",
                // which the second catch below handles, so nothing is reported for that click. A
                // blank or null id is sent as 0.
                put("topicId", if (!topicId.isNullOrBlank()) topicId.toInt() else 0)
                // This line is reached only if the toInt above succeeded, because a throw there
                // abandons the whole payload.
                put("track_id", "a1.b229.c635.clickElement")
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    } catch (e: NumberFormatException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** topic_leadbar_button show */
fun trackLeadbarShow(topicId: String?) {
    try {
        TrackUtil.reportShowElementObject(
            "topic_leadbar_button",
            JSONObject().apply {
                // Same rule as the click variant: a non-numeric topicId throws
                // NumberFormatException, caught below so nothing is reported, while a null or
                // blank id is reported as 0.
                put("topicId", if (!topicId.isNullOrBlank()) topicId.toInt() else 0)
                put("track_id", "a1.b229.c635.showElement")
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    } catch (e: NumberFormatException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** a1.b229.c241.d98.clickElement */
fun trackUserIdentityClick(data: BBSUsersInfoData?) {
    // The click is reported under the same element name as trackUserIdentityShow. The two differ
    // only in which TrackUtil method is called and in the track_id suffix.
    try {
        TrackUtil.reportClickElementObject(
            "bbs_contentdetail_useridentity_show",
            JSONObject().apply {
                // userauthtypes is always a one-element array holding the whole identityTypes
                // value. When data is null the array is [""], not empty.
                put("userauthtypes", JSONArray().apply { put(data.identityTypesOf()) })
                // Here objId keeps the type of data.id as it is, while trackUserIdentityShow
                // converts it to a string first. Receivers may see different JSON types for the
                // same key.
                put("objId", data?.id ?: "")
                put("track_id", "a1.b229.c241.d98.clickElement")
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** a1.b229.c241.d98.showElement */
fun trackUserIdentityShow(data: BBSUsersInfoData?) {
    try {
        TrackUtil.reportShowElementObject(
            "bbs_contentdetail_useridentity_show",
            JSONObject().apply {
                put("userauthtypes", JSONArray().apply { put(data.identityTypesOf()) })
                // The id is converted with toString, so objId is a JSON string, or "" when data or
                // its id is null.
                put("objId", data?.id?.toString() ?: "")
                put("track_id", "a1.b229.c241.d98.showElement")
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}

/**
 * Reports the share panel appearing under the event name showSharePanel. A null source is sent as
 * "".
 */
fun trackSharePanelShow(source: String?) {
    try {
        // This goes through EventTracker with its own event name rather than through
        // TrackEventReporter.
        EventTracker.getInstance().trackEvent("showSharePanel",
            JSONObject().apply {
                put("track_id", "a1.b436.c893.d464.showSharePanel")
                put("source", source ?: "")
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}

fun trackCircleTopbarShareClick(riderCircleId: Int?) {
    try {
        TrackUtil.reportClickElementObject(
            "bbs_carcommunity_topbar_share",
            JSONObject().apply {
                put("track_id", "a1.b436.c893.d463.clickElement")
                // Only a positive id is sent, as a JSON number. Null, 0 or a negative id becomes
                // the string "", so the key's type depends on the value.
                put("riderCircleId", if (riderCircleId != null && riderCircleId > 0) riderCircleId else "")
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_topic_bottom */
fun trackTopicBottomClick(content: String, topicId: Int) {
    // Reports a click on the topic bottom bar. track_id and topicId are always present.
    try {
        TrackUtil.reportClickElementObject(
            "bbs_topic_bottom",
            JSONObject().apply {
                put("track_id", "a1.b229.c353.clickElement")
                // TextUtils.isEmpty only skips a zero-length content, so a content of spaces is
                // still sent.
                if (!TextUtils.isEmpty(content)) {
                    put("content", content)
                }
                // topicId is sent as a number even when it is 0, because it is a non-null Int with
                // no guard.
                put("topicId", topicId)
            }
        )
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_topic_rider_circle_enter */
fun trackRiderCircleEnterClick(riderCircleId: Int?, topicId: Int?) {
    try {
        TrackUtil.reportClickElementObject(
            "bbs_topic_rider_circle_enter",
            JSONObject().apply {
                // A null id is sent as the string "", and a present id as a number. The key is
                // always there, but its JSON type varies.
                put("riderCircleId", riderCircleId ?: "")
                put("topicId", topicId ?: "")
                put("track_id", "a1.b229.c240.clickElement")
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_topic_rider_circle_enter show */
fun trackRiderCircleEnterShow(riderCircleId: Int?, topicId: Int?) {
    try {
        TrackUtil.reportShowElementObject(
            "bbs_topic_rider_circle_enter",
            JSONObject().apply {
                // The show variant uses the same null-to-"" rule for both ids as the click
                // variant, and differs only by API and track_id.
                put("riderCircleId", riderCircleId ?: "")
                put("topicId", topicId ?: "")
                put("track_id", "a1.b229.c240.showElement")
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}

/**
 * Reports a click on the topic comment alert. A null content is sent as "".
 */
fun trackTopicCommentAlertClick(content: String?) {
    try {
        TrackUtil.reportClickElementObject(
            "topic_comment_alert_click",
            JSONObject().apply {
                put("content", content ?: "")
                put("track_id", "a1.b229.c385.d105.clickElement")
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}

fun trackListingItemClick(
    pageUrl: String?,
    action: String?,
    clickArea: String?,
    itemIdStr: String?,
    data: BBSUsersInfoData?
) {
    try {
        // This goes to EventTracker under the event name clickListing rather than through
        // TrackUtil. Every nullable text field is turned into "", so all seven keys are always
        // present.
        EventTracker.getInstance().trackEvent("clickListing",
            JSONObject().apply {
                put("itemIdStr", itemIdStr ?: "")
                put("pageUrl", pageUrl ?: "")
                put("clickArea", clickArea ?: "")
                // objId is sent as a string here, or "" when data or its id is null.
                put("objId", data?.id?.toString() ?: "")
                put("userauthtypes", JSONArray().apply { put(data.identityTypesOf()) })
                put("action", action ?: "")
                put("track_id", "a1.b229.c385.clickListing")
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** topic_content_tag */
fun trackTopicContentTagClick(content: String?) {
    // Click counterpart of trackTopicContentTagShow. It sends the single tag text, with null
    // becoming "".
    try {
        TrackUtil.reportClickElementObject(
            "topic_content_tag",
            JSONObject().apply {
                put("content", content ?: "")
                put("track_id", "a1.b229.c529.clickElement")
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** topic_content_tag */
fun trackTopicContentTagShow(
    list: List<BBSCircleDetailData>?,
    url: String?
) {
    try {
        TrackUtil.reportShowElementObject(
            "topic_content_tag",
            JSONObject().apply {
                // Joins the non-blank circle names with commas. For example, names "A", null, " "
                // and "B" append "A," and "B,", giving "A,B" after the trim below. A null or empty
                // list gives "".
                put("content", if (null != list && list.isNotEmpty()) StringBuffer().let {
                    for (data in list) {
                        if (!data.circleName.isNullOrBlank()) {
                            it.append(data.circleName + ",")
                        }
                    }
                    // drop the trailing comma, if any name was appended
                    if (it.isNotEmpty()) {
                        // If every name was blank the buffer stays empty, and this step is skipped
                        // by the check above, so content becomes "".
                        it.deleteCharAt(it.length - 1)
                    }
                    it.toString()
                } else "")
                put("url", url ?: "")
                put("track_id", "a1.b229.c529.showElement")
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_topic_report */
fun trackTopicReportClick(objId: Int?, topicId: Int?) {
    try {
        TrackUtil.reportClickElementObject(
            "bbs_topic_report",
            JSONObject().apply {
                // objId is turned into a string, but topicId keeps its number type. A null value
                // for either one becomes "".
                put("objId", if (null != objId) objId.toString() else "")
                put("topicId", topicId ?: "")
                put("track_id", "a1.b229.c241.d10.clickElement")
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_topic_top_bar_more */
fun trackTopicTopBarMoreClick(source: String?, topicId: String?) {
    // track_id and source are put before topicId. A NumberFormatException from toInt still
    // discards the whole payload, so nothing is reported for that click.
    try {
        TrackUtil.reportClickElementObject(
            "bbs_topic_top_bar_more",
            JSONObject().apply {
                put("track_id", "a1.b229.c241.clickElement")
                put("source", source ?: "")
                if (!topicId.isNullOrBlank()) {
                    // A null or blank topicId leaves the key out rather than sending 0, unlike the
                    // leadbar functions. A value such as "12a" throws and is caught below.
                    put("topicId", topicId.toInt())
                }
            }
        )
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    } catch (e: NumberFormatException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_release_tag */
fun trackReleaseTagClick(action: String?, content: String?, type: String?) {
    // Reports a release-tag click. action, content and type are each sent as "" when null.
    try {
        TrackUtil.reportClickElementObject(
            "bbs_release_tag",
            JSONObject().apply {
                put("action", action ?: "")
                put("content", content ?: "")
                put("type", type ?: "")
                put("track_id", "a1.b54.c530.clickElement")
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_carcommunity_topbar_backtohome */
fun trackCircleBackHomeShow(riderCircleId: String?) {
    // Show event for the circle top bar back-to-home control. The id is passed through as text,
    // with null becoming "".
    try {
        TrackUtil.reportShowElementObject(
            "bbs_carcommunity_topbar_backtohome",
            JSONObject().apply {
                put("riderCircleId", riderCircleId ?: "")
                put("track_id", "a1.b436.c893.d344.showElement")
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_community_select */
fun trackCommunitySelectClick(
    riderCircleId: String?,
    elementContent: String?
) {
    // Reports a community selection with the circle id and the chosen element text, with null
    // values becoming "".
    try {
        TrackUtil.reportClickElementObject(
            "bbs_community_select",
            JSONObject().apply {
                put("riderCircleId", riderCircleId ?: "")
                put("elementContent", elementContent ?: "")
                put("track_id", "a1.b436.c407.clickElement")
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_community_select */
fun trackCommunitySelectShow(riderCircleId: String?) {
    // Show counterpart of trackCommunitySelectClick. It carries only the circle id and a fixed
    // track_id.
    try {
        TrackUtil.reportShowElementObject(
            "bbs_community_select",
            JSONObject().apply {
                put("riderCircleId", riderCircleId ?: "")
                put("track_id", "a1.b436.c407.showElement")
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_create_bubble_click */
fun trackCreateBubbleClick(
    track_id: String,
    activityId: String?,
    circletype: String?
) {
    // Unlike most functions here, the caller supplies track_id, so the same element name can carry
    // whatever id the call site passes.
    try {
        TrackUtil.reportClickElementObject(
            "bbs_create_bubble_click",
            JSONObject().apply {
                put("track_id", track_id)
                put("activityId", activityId ?: "")
                put("circletype", circletype ?: "")
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_create_bubble_show */
fun trackCreateBubbleShow(
    track_id: String,
    activityId: String?,
    circletype: String?
) {
    // Show counterpart of trackCreateBubbleClick, again using the track_id given by the caller.
    try {
        TrackUtil.reportShowElementObject(
            "bbs_create_bubble_show",
            JSONObject().apply {
                put("track_id", track_id)
                put("activityId", activityId ?: "")
                put("circletype", circletype ?: "")
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_carcommunity_GroupChat_click */
fun trackGroupChatClick(
    isDetailPage: Boolean,
    riderCircleId: String?
) {
    // The element name is fixed, and only the track_id switches on isDetailPage between the
    // detail-page and tab-page values.
    try {
        TrackUtil.reportClickElementObject(
            "bbs_carcommunity_GroupChat_click",
            JSONObject().apply {
                put("riderCircleId", riderCircleId ?: "")
                if (isDetailPage) {
                    put("track_id", "a1.b436.c235.d207.clickElement")
                } else {
                    put("track_id", "a1.b435.c244.d205.clickElement")
                }
            }
        )
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_carcommunity_GroupChat_show */
fun trackGroupChatShow(
    isDetailPage: Boolean,
    riderCircleId: String?
) {
    // Same flag-driven track_id choice as the click variant, reported through the show API.
    try {
        TrackUtil.reportShowElementObject(
            "bbs_carcommunity_GroupChat_show",
            JSONObject().apply {
                put("riderCircleId", riderCircleId ?: "")
                if (isDetailPage) {
                    put("track_id", "a1.b436.c235.d207.showElement")
                } else {
                    put("track_id", "a1.b435.c244.d205.showElement")
                }
            }
        )
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_carcommunity_rider_circle */
fun trackRiderCircleClick(isDetailPage: Boolean, riderCircleId: Int?, action: String?) {
    // riderCircleId is sent as a string, with null becoming "". Compare
    // trackRiderCircleEnterClick, which sends the Int as a number.
    try {
        TrackUtil.reportClickElementObject(
            "bbs_carcommunity_rider_circle",
            JSONObject().apply {
                put("riderCircleId", riderCircleId?.toString() ?: "")
                put("action", action ?: "")
                if (isDetailPage) {
                    put("track_id", "a1.b436.c235.clickElement")
                } else {
                    put("track_id", "a1.b435.c244.clickElement")
                }
            }
        )
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_community_all_rider_circle */
fun trackAllRiderCirclesClick() {
    // Sends a payload containing only the fixed track_id.
    try {
        TrackUtil.reportClickElementObject(
            "bbs_community_all_rider_circle",
            JSONObject().apply {
                put("track_id", "a1.b269.c231.clickElement")
            }
        )
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_carcommunity_commentdata_seemore_click */
fun trackCommentSeeMoreClick(
    isDetailPage: Boolean,
    riderCircleId: String?
) {
    // Both the element name and the track_id switch on isDetailPage. The tab version gets the
    // tabcarcommunity name prefix.
    try {
        TrackUtil.reportClickElementObject(
            if (isDetailPage) "bbs_carcommunity_commentdata_seemore_click" else "bbs_tabcarcommunity_commentdata_seemore_click",
            JSONObject().apply {
                put("riderCircleId", riderCircleId ?: "")
                if (isDetailPage) {
                    put("track_id", "a1.b436.c387.clickElement")
                } else {
                    put("track_id", "a1.b435.c389.clickElement")
                }
            }
        )
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_carcommunity_commentdata_seemore */
fun trackCommentSeeMoreShow(
    isDetailPage: Boolean,
    riderCircleId: String?
) {
    // Same two-way switch as trackCommentSeeMoreClick, reported as a show event with _show element
    // names.
    try {
        TrackUtil.reportShowElementObject(
            if (isDetailPage) "bbs_carcommunity_commentdata_seemore_show" else "bbs_tabcarcommunity_commentdata_seemore_show",
            JSONObject().apply {
                put("riderCircleId", riderCircleId ?: "")
                if (isDetailPage) {
                    put("track_id", "a1.b436.c387.showElement")
                } else {
                    put("track_id", "a1.b435.c389.showElement")
                }
            }
        )
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_carcommunity_commentdata_blank_click */
fun trackCommentBlankClick(
    isDetailPage: Boolean,
    riderCircleId: String?
) {
    // Unlike the see-more pair, the element name stays the same for both pages, and only the
    // track_id follows isDetailPage.
    try {
        TrackUtil.reportClickElementObject(
            "bbs_carcommunity_commentdata_blank_click",
            JSONObject().apply {
                put("riderCircleId", riderCircleId ?: "")
                if (isDetailPage) {
                    put("track_id", "a1.b436.c387.d201.clickElement")
                } else {
                    put("track_id", "a1.b435.c389.d200.clickElement")
                }
            }
        )
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_carcommunity_commentdata_blank */
fun trackCommentBlankShow(
    isDetailPage: Boolean,
    riderCircleId: String?
) {
    // Show variant of the blank-comment element, with the same fixed name and flag-chosen track_id
    // as the click variant.
    try {
        TrackUtil.reportShowElementObject(
            "bbs_carcommunity_commentdata_blank_show",
            JSONObject().apply {
                put("riderCircleId", riderCircleId ?: "")
                if (isDetailPage) {
                    put("track_id", "a1.b436.c387.d201.showElement")
                } else {
                    put("track_id", "a1.b435.c389.d200.showElement")
                }
            }
        )
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_create_content */
fun trackCreateContentClick(content: String?, type: String) {
    // type is non-null and stored as given, while content falls back to "".
    try {
        TrackUtil.reportClickElementObject(
            "bbs_create_content",
            JSONObject().apply {
                put("content", content ?: "")
                put("type", type)
                put("track_id", "a1.b269.c234.clickElement")
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}

fun trackContentTypeSelectClick(
    elementContent: String?
) {
    // A null or blank elementContent leaves the key out, so the payload can be just the track_id.
    try {
        TrackUtil.reportClickElementObject(
            "bbs_create_content_type_select",
            JSONObject().apply {
                if (!elementContent.isNullOrBlank()) {
                    put("elementContent", elementContent)
                }
                put("track_id", "a1.b269.c234.d7.clickElement")
            }
        )
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** a1.b436.c893.d344.clickElement */
fun trackCircleTopbarBackHomeClick() {
    // Click counterpart of trackCircleBackHomeShow. It sends no circle id, only the fixed
    // track_id.
    try {
        TrackUtil.reportClickElementObject(
            "bbs_carcommunity_topbar_backtohome",
            JSONObject().apply {
                put("track_id", "a1.b436.c893.d344.clickElement")
            }
        )
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** a1.b436.c893.clickElement */
fun trackCircleTopbarSearchClick() {
    // Reports a click on the circle top bar search control with only a fixed track_id.
    try {
        TrackUtil.reportClickElementObject(
            "bbs_carcommunity_topbar_search",
            JSONObject().apply {
                put("track_id", "a1.b436.c893.clickElement")
            }
        )
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_carcommunity_inviteCard */
fun trackInviteCardClick(
    isCircleDetailPage: Boolean,
    riderCircleId: Int?
) {
    // riderCircleId follows the same positive-or-"" rule as the share click.
    try {
        TrackUtil.reportClickElementObject(
            "bbs_carcommunity_inviteCard",
            JSONObject().apply {
                put("riderCircleId", if (riderCircleId != null && riderCircleId > 0) riderCircleId else "")
                // track_id is added only on the circle detail page. When isCircleDetailPage is
                // false, the payload has no track_id key at all.
                if (isCircleDetailPage) put("track_id", "a1.b436.c237.d182.clickElement")
            }
        )
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_carcommunity_inviteCard show */
fun trackInviteCardShow(
    isCircleDetailPage: Boolean,
    riderCircleId: Int?
) {
    try {
        TrackUtil.reportShowElementObject(
            "bbs_carcommunity_inviteCard",
            JSONObject().apply {
                // Same rules as trackInviteCardClick: the id is positive or "", and track_id
                // appears only when the flag is true.
                put("riderCircleId", if (riderCircleId != null && riderCircleId > 0) riderCircleId else "")
                if (isCircleDetailPage) put("track_id", "a1.b436.c237.d182.showElement")
            }
        )
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_carcommunity_moderatorfigure_click */
fun trackModeratorFigureClick(
    isDetailPage: Boolean,
    riderCircleId: String?
) {
    // Fixed element name with a track_id chosen by isDetailPage. The circle id text is passed
    // through, with null becoming "".
    try {
        TrackUtil.reportClickElementObject(
            "bbs_carcommunity_moderatorfigure_click",
            JSONObject().apply {
                put("riderCircleId", riderCircleId ?: "")
                if (isDetailPage) {
                    put("track_id", "a1.b436.c235.d206.clickElement")
                } else {
                    put("track_id", "a1.b435.c244.d204.clickElement")
                }
            }
        )
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_carcommunity_moderatorfigure_show */
fun trackModeratorFigureShow(
    isDetailPage: Boolean,
    riderCircleId: String?
) {
    // Show counterpart of trackModeratorFigureClick, with the same flag-driven track_id.
    try {
        TrackUtil.reportShowElementObject(
            "bbs_carcommunity_moderatorfigure_show",
            JSONObject().apply {
                put("riderCircleId", riderCircleId ?: "")
                if (isDetailPage) {
                    put("track_id", "a1.b436.c235.d206.showElement")
                } else {
                    put("track_id", "a1.b435.c244.d204.showElement")
                }
            }
        )
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_topic_create_publish */
fun trackTopicPublishClick(
    type: String?,
    info: BBSEventBusInfo?,
    sourceElement: String?,
    activityId: String?
) {
    // Reports a publish click, with circle id, source and activity details.
    try {
        TrackUtil.reportClickElementObject(
            "bbs_topic_create_publish",
            JSONObject().apply {
                put("type", type ?: "")
                // The circle id comes from info.boardId and is kept only when info is present and
                // boardId is positive. For example, boardId 42 gives "42", and boardId 0 gives "".
                put("riderCircleId", if (null != info && info.boardId > 0) info.boardId.toString() else "")
                // A null sourceElement is sent as "0a" rather than "", unlike every other null
                // fallback in this function.
                put("sourceElement", sourceElement ?: "0a")
                put("activityId", activityId ?: "")
                put("track_id", "a1.b54.c243.clickElement656")
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}

fun trackPlaceListingClick(
    placeId: Int,
    itemIndex: Int,
    pageUrl: String?,
    modulesName: String?
) {
    try {
        // Sent through EventTracker as clickPlaceListing. placeId goes out as a string under
        // placeIdStr, while itemIndex stays a number.
        EventTracker.getInstance().trackEvent("clickPlaceListing",
            JSONObject().apply {
                put("track_id", "a1.b269.c231.clickPlaceListing")
                put("pageUrl", pageUrl ?: "")
                put("placeIdStr", placeId.toString())
                put("modulesName", modulesName ?: "")
                put("itemIndex", itemIndex)
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}

fun trackFeedTabClick(
    isDetailPage: Boolean,
    elementContent: String?
) {
    // A null or blank elementContent leaves the key out, and track_id switches between the
    // detail-page and tab-page values.
    try {
        TrackUtil.reportClickElementObject(
            "bbs_carcommunity_feed_tab",
            JSONObject().apply {
                if (!elementContent.isNullOrBlank()) {
                    put("elementContent", elementContent)
                }
                if (isDetailPage) {
                    put("track_id", "a1.b436.c237.d8.clickElement")
                } else {
                    put("track_id", "a1.b435.c245.d11.clickElement")
                }
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_carcommunity_Feed_select */
fun trackFeedSelectClick(
    isDetailPage: Boolean,
    content: String?,
    riderCircleId: String?
) {
    // Both text fields fall back to "", and track_id follows isDetailPage.
    try {
        TrackUtil.reportClickElementObject(
            "bbs_carcommunity_Feed_select_click",
            JSONObject().apply {
                put("content", content ?: "")
                put("riderCircleId", riderCircleId ?: "")
                if (isDetailPage) {
                    put("track_id", "a1.b436.c237.d203.clickElement")
                } else {
                    put("track_id", "a1.b435.c245.d202.clickElement")
                }
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
/** bbs_carcommunity_comment_tab */
fun trackCommentTabShow(isDetailPage: Boolean, riderCircleId: Int, sourceFlag: Boolean) {
    // Shares its track_id values with trackFeedTabClick, with only the suffix differing, while
    // reporting under its own element name through the show API.
    try {
        TrackUtil.reportShowElementObject(
            "bbs_carcommunity_comment_tab_show",
            JSONObject().apply {
                // The boolean is sent as the string "1" or "0", not as a JSON boolean.
                put("source", if (sourceFlag) "1" else "0")
                // Only exactly 0 is turned into "". Any other value, including a negative one, is
                // sent as its decimal string. For example, 17 gives "17".
                put("riderCircleId", if (riderCircleId != 0) riderCircleId.toString() else "")
                if (isDetailPage) {
                    put("track_id", "a1.b436.c237.d8.showElement")
                } else {
                    put("track_id", "a1.b435.c245.d11.showElement")
                }
            })
    } catch (e: JSONException) {
        DTReportAPI.reportError(e, null)
        e.printStackTrace()
    }
}
