/*
 * Shows a dialog after the user joins a circle. onCreateView places the window near the top of the
 * screen, and onViewCreated runs initView and then initData. initView looks up every view into
 * nullable fields, and initData fills them from the BBSCircleDetailData bundle argument, the saved
 * username and the head image URL. Three decorative images load whether or not that argument is
 * present. A tap on the body or on the close icon dismisses the dialog.
 */
package cn.DorteMex.Activity.forum.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import config.AppConfig
import cn.DorteMex.Activity.Adapter.ConcatTextUtil
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.view.RandomTextView
import cn.DorteMex.util.AppState
import cn.DorteMex.util.ImageLoader2
import cn.DorteMex.util.TextUtil
import cn.dortemex.util.DisplayUtil
import com.dortemex.android.bbs.R
import app.imageutil.StatusBarUtil

class BBSAddCircleSuccessDialog : BaseRxV4DialogFragment() {
	private var iconClose: TextView? = null
	private var titleUserName: TextView? = null
	private var tvDesc: TextView? = null
	private var tvDescNum: RandomTextView? = null
	private var llBody: RelativeLayout? = null

	private var llCircleBottomTabGroup: ImageView? = null
	private var llCircleTopTabGroup: RelativeLayout? = null
	private var tvCircleTabName: TextView? = null
	private var mImgHead: ImageView? = null
	private var data: BBSCircleDetailData? = null

	private var imgTiger: ImageView? = null
	private var imgDialogBg: ImageView? = null
	private var imgStarBg: ImageView? = null

	/**
	 * Needs initView to have run first: every view field is nullable, so before then the ?. and
	 * null checks would skip each assignment without any error.
	 */
	private fun initData() {
		ImageLoader2.withContext(context)
				.loadWithPlaceholderRes(
						R.drawable.lable_zhanwei,
						"https://img3.imagecdn.example/orgrimmar/7926/upkkeQyGJWBF0PDpMi8HkA_w447_h576.png", imgTiger)
		ImageLoader2.createForContext(context)
				.loadWithPlaceholderRes(
						R.drawable.lable_zhanwei,
						"https://img2.imagecdn.example/orgrimmar/7995/q2J-ePXCac-LzjD8jFF3Yg_w600_h510.png", imgDialogBg)
		ImageLoader2.createForContext(context)
			.loadWithPlaceholderRes(
				R.drawable.lable_zhanwei,
				"https://img3.imagecdn.example/orgrimmar/8631/pjw7lLDmh-JzWFHuDxGtaA_w600_h528.png", imgStarBg)
		// The cast is safe, so a bundle without "Circle_Info" leaves data null and every text
		// below stays unset.
		if (arguments != null) {
			data = arguments!!.getSerializable("Circle_Info") as? BBSCircleDetailData
		}
		if (data != null) {
			val user = UserUtil.getInstance()
					.getUserPref(context, "username")
			// A blank stored username shows the default name string; otherwise ConcatTextUtil
			// joins "hello!" with the name into the view.
			if (TextUtil.isBlankText(user)) {
				titleUserName?.text = getString(R.string.txt_default_name)
			} else {
				titleUserName?.let { ConcatTextUtil.concatAndSet("hello!", user, it) }
			}
			if (tvDesc != null) {
				// The circle name goes inside a red font tag, and Html.fromHtml renders that
				// colour; a null name leaves the tag empty.
				tvDesc!!.text = Html.fromHtml(StringBuilder("欢迎成为<font color=\"#FF270A\">")
						.append(if (data!!.circleName != null) data!!.circleName else "")
						.append("车圈</font>")
						.toString())
			}
			// A null fakeFollowCount shows 1. The digit string's length sets how many speeds are
			// built, so a count of 305 gives three entries.
			val count =
					(if (data!!.fakeFollowCount != null) data!!.fakeFollowCount else 1).toString()
			// Rolling speed per digit, alternating between a fast and a slow range
			val durs = IntArray(count.length)
			for (i in count.indices) {
				if (i % 2 == 0) {
					// floor(random*6) is 0 to 5, so even positions get 10 to 15; the odd branch
					// gives 4 to 6. For "1234", digits 1 and 3 take the first range and 2 and 4
					// the second.
					durs[i] = (Math.floor(Math.random() * 6) + 10).toInt()
				} else {
					durs[i] = (Math.floor(Math.random() * 3) + 4).toInt()
				}
			}
			tvDescNum?.text = count
			tvDescNum?.setSpeeds(durs)
			tvDescNum?.start()
			if (tvCircleTabName != null){
				// The tab label is the circle name cut by TextUtil.truncateByWidth with a limit of
				// 10, or empty when the name is null.
				tvCircleTabName!!.text = TextUtil.truncateByWidth(
					if (data!!.circleName != null) data!!.circleName else "",
					10
				)
			}


			// Exactly one of the two tab previews is visible, chosen by AppConfig.circleTabOnTop.
			if (AppConfig.circleTabOnTop) {
				llCircleBottomTabGroup?.visibility = View.GONE
				llCircleTopTabGroup?.visibility = View.VISIBLE
			} else {
				llCircleBottomTabGroup?.visibility = View.VISIBLE
				llCircleTopTabGroup?.visibility = View.GONE

			}

			val tUrl = UserUtil.Companion.getHeadImgUrl(context)
			// A null or blank URL sets the default picture directly; otherwise that picture is the
			// placeholder for the circular load.
			if (tUrl == null || tUrl.isBlank()) {
				mImgHead?.setImageResource(R.drawable.mycenter_default_pic)
			} else {
				ImageLoader2.createForContext(context)
						.loadCircleImage(R.drawable.mycenter_default_pic, tUrl, mImgHead)
			}
		}
	}

	/**
	 * The as casts throw if either id is missing or is of another type. The two click listeners
	 * route to onClick.
	 */
	private fun initView() {
		llBody = mView.findViewById<View>(R.id.ll_body) as RelativeLayout
		llBody!!.setOnClickListener(this)
		iconClose = mView.findViewById<View>(R.id.icon_close) as TextView
		iconClose!!.setOnClickListener(this)
		titleUserName = mView.findViewById(R.id.tv_add_name)
		tvDesc = mView.findViewById(R.id.tv_add_desc)
		tvDescNum = mView.findViewById(R.id.tv_add_num)
		llCircleBottomTabGroup = mView.findViewById(R.id.ll_circle_bottom_tab_group)
		llCircleTopTabGroup = mView.findViewById(R.id.ll_circle_top_tab_group)
		tvCircleTabName = mView.findViewById(R.id.tv_tab_circle_name)
		mImgHead = mView.findViewById(R.id.img_head)
		imgTiger = mView.findViewById(R.id.img_bbs_bg_add_circle_tiger)
		imgDialogBg = mView.findViewById(R.id.img_bg)
		imgStarBg = mView.findViewById(R.id.img_star_bg)
	}

	override fun onClick(v: View) {
		val i = v.id
		// A tap anywhere on the body closes the dialog as well, not only the close icon.
		if (i == R.id.ll_body || i == R.id.icon_close) {
			dismiss()
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// The window feature is requested here, before the dialog's content view is set.
		dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
		dialog?.setCanceledOnTouchOutside(true)
		dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		val lp = dialog?.window?.attributes

		lp?.gravity = Gravity.TOP
		val bottomHeight = AppState.screenHeight
		val ivHeight = DisplayUtil.dpToPx(context, 255f).toInt()
		val margin = DisplayUtil.dpToPx(context, 125f).toInt()
		val statusBar = StatusBarUtil.getStatusBarHeight(
			context
		) / 2
		// Offset from the top so the dialog sits above the vertical center
		val y = (bottomHeight - ivHeight) / 2 - margin - statusBar
		lp?.y = y
		lp?.windowAnimations = com.core.android.R.style.ActionSheetDialogAnimation
		dialog?.window?.attributes = lp
		return inflater.inflate(R.layout.dialog_bbs_add_circle_layout, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// initView runs before initData, which reads the fields it fills.
		initView()
		initData()
	}
}
