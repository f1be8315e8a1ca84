package cn.DorteMex.Activity.forum.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import callback.CircleActionCallback
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.tools.addcircle.BBSAddCircleProcess
import com.dortemex.ui.component.core.DataCenter

/**
 * The join / leave button of the car circle page's title bar. A tap goes through
 * BBSAddCircleProcess (login check, leave confirmation, request, success dialog); the page shows
 * the new state through setStatus. Its labels are not in the tree beyond "加入车圈" (the join
 * button's name); the joined state reads "已加入".
 */
class BBSAddCircleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val label: TextView = TextView(context)

    private var followed: Boolean = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        label.gravity = Gravity.CENTER
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setStatus(false, null)
    }

    /** Shows whether the user is a member of the circle. */
    fun setStatus(isFollowed: Boolean, detail: BBSCircleDetailData?) {
        followed = isFollowed
        label.text = if (isFollowed) "已加入" else "加入车圈"
        label.setTextColor(if (isFollowed) Color.parseColor("#475467") else Color.parseColor("#FF270A"))
        isSelected = isFollowed
    }

    fun isFollowed(): Boolean = followed

    /** Joins the circle, or leaves it after confirmation; the callback gets the refreshed detail. */
    fun addOrExitCircle(
        callback: CircleActionCallback?,
        activity: FragmentActivity?,
        center: DataCenter?,
        detail: BBSCircleDetailData?
    ) {
        val host = activity ?: (context as? FragmentActivity) ?: return
        BBSAddCircleProcess.handleFollowClick(callback, host, center, detail)
    }
}
