/*
 * Popup offering three topic tags. A click reports a numeric type and a fixed label to
 * mOnTopicTagClickListener, and a touch interceptor reports whether each touch falls in a small
 * region of the popup. With no listener set, clicks and touch reports are dropped.
 */
package cn.DorteMex.Activity.forum.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import cn.dortemex.util.DisplayUtil
import com.dortemex.android.bbs.R

class BBSCreateTopicTagPopWindow(context: Context) : PopupWindow(context),
	View.OnClickListener {
	private lateinit var llProblem: LinearLayout
	private lateinit var llSuggestion: LinearLayout
	private lateinit var llGoods: LinearLayout

	/**
	 * Set by the caller after construction; it receives both tag picks and touch-area reports.
	 */
	var mOnTopicTagClickListener: OnTopicTagClickListener? = null

	init {
		val view = LayoutInflater.from(context).inflate(R.layout.dialog_bbs_create_topic_tag_layout, null)
		contentView = view
		setBackgroundDrawable(BitmapDrawable())
		isOutsideTouchable = true
		llGoods = view.findViewById(R.id.ll_goods)
		llProblem = view.findViewById(R.id.ll_problem)
		llSuggestion = view.findViewById(R.id.ll_suggestion)

		llGoods!!.setOnClickListener(this)
		llProblem!!.setOnClickListener(this)
		llSuggestion!!.setOnClickListener(this)
		setTouchInterceptor(OutsideTouchListener(context,this))
	}

	override fun onClick(v: View) {
		if (v.id == R.id.ll_goods) {
			if (mOnTopicTagClickListener != null) {
				// The mapping is ll_goods to 1, ll_problem to 2 and ll_suggestion to 3, each
				// passing its label text as written.
				mOnTopicTagClickListener!!.onTagSelected(1, "商品问题")
			}
		} else if (v.id == R.id.ll_problem) {
			if (mOnTopicTagClickListener != null) {
				mOnTopicTagClickListener!!.onTagSelected(2, "故障描述")
			}

		} else if (v.id == R.id.ll_suggestion) {
			if (mOnTopicTagClickListener != null) {
				mOnTopicTagClickListener!!.onTagSelected(3, "意见征集")
			}
		}

	}


	interface OnTopicTagClickListener {
		fun onTagSelected(tagType: Int, tagText: String)
		fun onTouchArea(isTouchArea: Boolean)
	}

	/**
	 * Converts 40dp and 56dp on each touch. At density 2 these are 80px and 112px, so a touch at
	 * (50, 100) gives true and one at (200, 100) gives false. A true result consumes the event, so
	 * the popup's own touch handling skips it.
	 */
	class OutsideTouchListener(private val context: Context,private val window:BBSCreateTopicTagPopWindow) : View.OnTouchListener{
		override fun onTouch(v: View, event: MotionEvent): Boolean {
			val pop_height = DisplayUtil.dpToPx(context, 40.0f)
			val pop_width = DisplayUtil.dpToPx(context, 56f)
			var flag = false

			// Touch below the top 40dp and within the left 56dp counts as the touch area
			if (event.y >= pop_height && event.x <= pop_width) {
				flag = if (window!!.isShowing) {
					true
				} else {
					true
				}
			}
			// Called for every intercepted touch, with false outside the region.
			window!!.mOnTopicTagClickListener?.onTouchArea(flag)
			return flag
		}
	}
}
