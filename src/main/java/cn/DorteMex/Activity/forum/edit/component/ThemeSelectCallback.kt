/*
 * Handles a theme picked in the select-theme dialog: it closes the dialog, stores the choice on
 * the component's event info, sends a tracking event, then calls setRelevantTheme on the
 * component.
 */
package cn.DorteMex.Activity.forum.edit.component

import app.bbs.helper.trackReleaseTagClick
import cn.DorteMex.Activity.forum.adapter.BBSSelectThemeAdapter
import cn.DorteMex.Activity.forum.dialog.BBSSelectThemeDialog
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData

/** 选择发帖来源主题回调  */
internal class ThemeSelectCallback(
    private val dialog: BBSSelectThemeDialog,
    private val component: TopicEditOtherComponent
) : BBSSelectThemeAdapter.OnSelectThemeListener {

    override fun onThemeSelected(data: BBSCircleDetailData?) {
        dialog.dismiss()
        // When bbsEventBusInfo is null, nothing is stored and the tracked circle name falls back
        // to an empty string.
        component.bbsEventBusInfo?.themeData = data
        trackReleaseTagClick(
            "选主题",
            component.bbsEventBusInfo?.themeData?.circleName ?: "",
            component.mEditorTypeStr
        )
        component.setRelevantTheme()
    }
}
