package listener

import cn.DorteMex.Activity.forum.model.BBSCircleDetailData

/**
 * Callbacks from the components of the all-in-one topic editor to the editor fragment that hosts
 * them (subject list, keyboard state, submit button state).
 */
interface TopicAllEditProcessListener {

    /** The subject (#) button of the keyboard bar was clicked. */
    fun onProcessClickSubjectButton(hasClick: Boolean?)

    /** The edited text changed; shows or refreshes the subject search list. */
    fun onProcessSearchContent(content: String?, isInserted: Boolean, hasFocus: Boolean)

    /** A subject link with this circle id was deleted from the body. */
    fun onProcessDeleteSubjectContent(circleId: Int)

    /** The # that opened the subject list was deleted. */
    fun onProcessDeleteSharp()

    /** Title or body changed: re-evaluate the submit button. */
    fun onProcessEditStatus()

    /** A subject was picked from the search list (fromSearch) or the subject tabs. */
    fun onProcessSelectSubjectResult(fromSearch: Boolean, data: BBSCircleDetailData?)

    /** The soft keyboard opened (true) or closed (false). */
    fun onProcessKeyBoardStatus(isOpen: Boolean)

    /** The subject list was scrolled; needClose asks to close the keyboard. */
    fun onProcessScrollSubjectTab(needClose: Boolean?)
}
