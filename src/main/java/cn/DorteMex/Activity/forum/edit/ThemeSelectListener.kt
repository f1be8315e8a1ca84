/*
 * Handles a theme chosen in the select-theme dialog by closing the dialog, storing the choice on
 * the fragment's eventBusInfo, sending a tracking event and then redrawing the fragment's theme
 * view.
 */
package cn.DorteMex.Activity.forum.edit

import cn.DorteMex.Activity.forum.adapter.BBSSelectThemeAdapter
import cn.DorteMex.Activity.forum.dialog.BBSSelectThemeDialog
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import app.bbs.helper.trackReleaseTagClick

class ThemeSelectListener(
    private val dialog: BBSSelectThemeDialog,
    private val fragment: TopicEditorBaseFragment,
) : BBSSelectThemeAdapter.OnSelectThemeListener {

    override fun onThemeSelected(data: BBSCircleDetailData?) {
        dialog.dismiss()
        // When eventBusInfo is null, nothing is stored and the tracked circle name falls back to
        // an empty string.
        fragment.eventBusInfo?.themeData = data
        trackReleaseTagClick(
            "选主题",
            fragment.eventBusInfo?.themeData?.circleName ?: "",
            fragment.getModeName()
        )
        fragment.refreshThemeView()
    }
}
