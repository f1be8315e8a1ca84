package cn.DorteMex.Activity.forum.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import cn.DorteMex.android.R

/**
 * The small-tiger bubble shown under the tab of the car circle the user has just collected;
 * it shows the tiger icon only (no text for it is in the tree).
 */
class SmallTigerTipsPopWindow(context: Context) : PopupWindow(context) {

	init {
		val view = ImageView(context)
		view.setImageResource(R.mipmap.icon_tiger)
		contentView = view
		width = ViewGroup.LayoutParams.WRAP_CONTENT
		height = ViewGroup.LayoutParams.WRAP_CONTENT
		// A non-null background lets the popup close on an outside touch or on back.
		setBackgroundDrawable(BitmapDrawable())
		isOutsideTouchable = true
	}
}
