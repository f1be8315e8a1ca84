package cn.DorteMex.Activity.forum.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import cn.dortemex.util.DisplayUtil

/**
 * The bubble shown under the add-circle button of a car circle, inviting the user to join it.
 * Its text is not in the tree beyond the button's own name ("加入车圈"), so that is what it shows.
 */
class AddCircleTipsPopWindow(private var activity: Activity?) : PopupWindow(activity) {

	init {
		val context = activity!!
		val padH = DisplayUtil.dpToPx(context, 10f)
		val padV = DisplayUtil.dpToPx(context, 6f)
		val view = TextView(context)
		view.text = "加入车圈"
		view.setTextColor(Color.WHITE)
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
		view.gravity = Gravity.CENTER
		view.setPadding(padH, padV, padH, padV)
		view.setBackgroundColor(Color.parseColor("#CC000000"))
		contentView = view
		width = ViewGroup.LayoutParams.WRAP_CONTENT
		height = ViewGroup.LayoutParams.WRAP_CONTENT
		// A non-null background lets the popup close on an outside touch or on back.
		setBackgroundDrawable(BitmapDrawable())
		isOutsideTouchable = true
	}

	/**
	 * Releases the popup: dismisses it while its activity is still alive and drops the activity,
	 * so a page or view that goes away does not leave it attached.
	 */
	fun onClear() {
		val host = activity
		if (isShowing && host != null && !host.isFinishing) {
			dismiss()
		}
		activity = null
	}
}
