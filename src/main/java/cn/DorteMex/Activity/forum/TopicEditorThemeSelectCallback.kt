/*
 * Handles a theme picked in the select-theme dialog by closing the dialog, storing the choice on
 * the fragment's event-bus info, reporting the click with the circle name and then refreshing the
 * fragment's theme view.
 */
package cn.DorteMex.Activity.forum

import cn.DorteMex.Activity.forum.adapter.BBSSelectThemeAdapter
import cn.DorteMex.Activity.forum.dialog.BBSSelectThemeDialog
import cn.DorteMex.Activity.forum.kotlin.ForumTrackUtil
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData

class TopicEditorThemeSelectCallback(
    private val dialog: BBSSelectThemeDialog,
    private val fragment: TopicEditorBaseFragment
) : BBSSelectThemeAdapter.OnSelectThemeListener {
    override fun onThemeSelected(data: BBSCircleDetailData?) {
        dialog.dismiss()
        // If getEventBusInfo returns null, the choice is not stored.
        fragment.getEventBusInfo()?.themeData = data
        // A null selection or missing info yields an empty circle name for tracking.
        val circleName = fragment.getEventBusInfo()?.themeData?.circleName ?: ""
        // Report the theme selection before refreshing the editor.
        ForumTrackUtil.trackEditorClick("选主题", circleName, fragment.getTrackSource())
        fragment.updateThemeView()
    }
}
