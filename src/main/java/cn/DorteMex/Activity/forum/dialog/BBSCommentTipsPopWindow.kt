/*
 * Popup whose tv_desc view shows the desc string given to the constructor. The popup takes focus
 * and has a BitmapDrawable background.
 */
package cn.DorteMex.Activity.forum.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import cn.DorteMex.weidget.THDesignTextView
import com.dortemex.android.bbs.R

class BBSCommentTipsPopWindow(context: Context, desc: String) :
	PopupWindow(context) {
	private var tips: THDesignTextView? = null
	private var desc: String? = null

	init {
		val view = LayoutInflater.from(context).inflate(R.layout.layout_bbs_comment_level_tips_pop_window,  null)
		contentView = view
		setBackgroundDrawable(BitmapDrawable())
		isFocusable = true
		// desc is stored before initView reads it; a null value shows as empty text.
		this.desc = desc
		initView(view)
	}

	fun initView(view: View) {
		tips = view.findViewById(R.id.tv_desc)
		tips?.text =desc?:""
	}
}
