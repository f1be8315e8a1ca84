/*
 * Click-tracking helpers that each build a JSONObject with the caller's track id and the
 * "/maintenance" path, then report it. Element clicks with an item list or a content string go
 * through TrackUtil.reportClickElementObject, and listing clicks go through EventTracker.track2 as
 * "clickListing".
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.ui.EventTracker
import cn.DorteMex.util.TrackUtil
import org.json.JSONArray
import org.json.JSONObject

internal fun trackElementItems(trackId: String, elementId: String, items: MutableList<String>) {
    JSONObject().apply {
        put("track_id", trackId)
        put("url", "/maintenance")
        put("items", JSONArray(items))
        TrackUtil.reportClickElementObject(elementId, this)
    }
}

internal fun trackListingClick(trackId: String, itemIdStr: String, clickArea: String) {
    JSONObject().apply {
        put("track_id", trackId)
        // Listing events put the path under "pageUrl", while the element helpers use "url".
        put("pageUrl", "/maintenance")
        put("itemIdStr", itemIdStr)
        put("clickArea", clickArea)
        EventTracker.getInstance().track2("clickListing", this)
    }
}

internal fun trackElementContent(trackId: String, elementId: String, content: String) {
    JSONObject().apply {
        put("track_id", trackId)
        put("url", "/maintenance")
        put("content", content)
        TrackUtil.reportClickElementObject(elementId, this)
    }
}
