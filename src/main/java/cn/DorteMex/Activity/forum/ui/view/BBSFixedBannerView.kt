/*
 * A FrameLayout that inflates one banner layout into itself and fills it from a BBSBannerData.
 * initView looks up the child views once, during construction. bindData loads the sticky image and
 * then picks which labels to show from the data's type string: imageLink, subject, koubei or
 * liveRoom. For liveRoom, a second choice on roomStatus decides the status badge and the viewer or
 * time text. A type that matches none of these leaves every label as the last binding left it.
 */
package cn.DorteMex.Activity.forum.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.DorteMex.Activity.forum.model.BBSBannerData
import cn.DorteMex.util.GlideRoundTransform
import cn.DorteMex.android.R
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.StringUtils
import cn.DorteMex.util.CarTextUtils
import com.airbnb.lottie.LottieAnimationView

/**
 * 广场banner的sticky轮播图
 */
class BBSFixedBannerView(context: Context) : FrameLayout(context) {

    private var itemView : View? = null

    private var txt_name : TextView? = null
    private var txt_subject : TextView? = null

    private var img_bg : ImageView? = null
    private var img_banner : ImageView? = null

    private var lyt_live_status : LinearLayout? = null
    private var iv_room_status : LottieAnimationView? = null
    private var tv_room_status : TextView? = null
    private var tv_live_look_num : TextView? = null
    private var tv_live_praise_num : TextView? = null
    private var parent : ConstraintLayout?=null


    /**
     * Runs initView during construction, so the view fields are set before any bindData call.
     */
    init {
        initView()
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        // Because the layout is attached to this view, the returned view is this FrameLayout. The
        // lookups below search its inflated children.
        val inflate: View = inflate(
                context,
                R.layout.layout_bbs_banner_module,
                this
        )
        // The ids come from two different R classes, so each view must be looked up with the R
        // class that declares it.
        parent = inflate.findViewById(cn.dortemex.kf.R.id.parent)
        img_banner = inflate.findViewById(R.id.img_banner)
        img_bg = inflate.findViewById(cn.dortemex.kf.R.id.img_bg)

        txt_subject = inflate.findViewById(R.id.txt_subject)

        lyt_live_status = inflate.findViewById(R.id.lyt_live_status)
        iv_room_status = inflate.findViewById(R.id.iv_room_status)
        tv_room_status = inflate.findViewById(R.id.tv_room_status)
        tv_live_look_num = inflate.findViewById(R.id.tv_live_look_num)

        txt_name = inflate.findViewById(R.id.txt_name)
        tv_live_praise_num = inflate.findViewById(R.id.tv_live_praise_num)
    }




    /**
     * The view can be bound more than once. For that reason each branch sets the visibility of
     * every label it uses. Null data returns early and changes nothing.
     */
    fun bindData(data : BBSBannerData?){

        if (data==null){
            return
        }
        // Loads stickyImage with rounded corners on all sides. The same placeholder drawable is
        // used while loading and on error.
        ImageLoader.getInstance(context).loadWithRoundAndError(
            R.drawable.zhanwei_banner,
            R.drawable.zhanwei_banner,
            data.stickyImage,
            img_banner,
            0,
            8,
            GlideRoundTransform.CornerType.ALL
        )
        // For a plain image link, only the banner image is left showing.
        if (TextUtils.equals("imageLink",data.type)){
            txt_subject?.visibility = View.GONE
            lyt_live_status?.visibility = View.GONE
            txt_name?.visibility = View.GONE
            tv_live_praise_num?.visibility = View.GONE
        }else if (TextUtils.equals("subject",data.type)){
            txt_subject?.visibility = View.VISIBLE
            txt_subject?.setText("话题")
            lyt_live_status?.visibility = View.GONE
            txt_name?.visibility = View.VISIBLE
            tv_live_praise_num?.visibility = View.GONE
            txt_name?.setText(data.content)
        }else if (TextUtils.equals("koubei",data.type)){
            txt_subject?.setText("口碑榜")
            txt_subject?.visibility = View.VISIBLE
            lyt_live_status?.visibility = View.GONE
            txt_name?.visibility = View.VISIBLE
            tv_live_praise_num?.visibility = View.GONE
            txt_name?.setText(data.content)
        }else if (TextUtils.equals("liveRoom",data.type)){
            txt_subject?.visibility = View.GONE
            lyt_live_status?.visibility = View.VISIBLE
            txt_name?.visibility = View.VISIBLE
            tv_live_praise_num?.visibility = View.VISIBLE
            // The string concatenation turns the count into text for the view.
            tv_live_praise_num?.setText("" + data.roomLikeCount)
            txt_name?.setText(data.roomTitle)
            //WAIT 预告
            //LIVING 开播
            //TERMINATION 回放
            tv_room_status?.visibility = View.GONE
            // Both badges are hidden before the roomStatus check, so an unknown status shows
            // neither badge.
            iv_room_status?.visibility = View.GONE
            if (TextUtils.equals("WAIT",data.roomStatus)){
                tv_room_status?.visibility = View.VISIBLE
                tv_room_status?.setText("预告")
                tv_room_status?.setBackgroundResource(cn.dortemex.kf.R.drawable.live_rect_blue)
                // WAIT shows a text badge and a time range: the start as a short date-time and the
                // end as hour:minute.
                tv_live_look_num?.setText(CarTextUtils.formatShortDateTime(data.roomStartTime) + "-" + CarTextUtils.formatHourMinute(data.roomEndTime))
            }else if (TextUtils.equals("LIVING",data.roomStatus)){
                iv_room_status?.visibility = View.VISIBLE
                // LIVING shows the animated icon instead of a text badge, plus the audience count.
                tv_live_look_num?.setText(String.format("%s人 观看",data.roomAudienceCount))

            }else if (TextUtils.equals("TERMINATION",data.roomStatus)){
                // TERMINATION shows a text badge on a darker background, with the audience count
                // and a different suffix.
                tv_room_status?.visibility = View.VISIBLE
                tv_room_status?.setText("回放")
                tv_room_status?.setBackgroundResource(R.drawable.live_rect_blue_dark)
                tv_live_look_num?.setText(String.format("%s人 已看",data.roomAudienceCount))

            }
        }
    }
}
