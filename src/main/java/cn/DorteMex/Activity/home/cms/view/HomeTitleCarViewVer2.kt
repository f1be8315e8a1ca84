/*
 * A custom RelativeLayout builds the home page header: a car card, a search box with rotating hot
 * words, the city picker, the message badge, a welfare icon and an optional promotion card.
 * setTitleViewColorData feeds it a CMS module, from which it takes colors, the background, a head
 * item and a weather item. The same call rebuilds the exposure lists and decides which promotion
 * card to show, while getCar refreshes the car label and images. As the page scrolls,
 * setChildAlpha turns the tall car card into a compact bar by resizing and fading children, and
 * the popup state kept by setPopupView picks which children take part. City data flows from
 * requestLocation, onResult and a sticky EventBus event into LocationPrefs and the city text,
 * while onResume, onPause and onDestroy handle refreshing, exposure reporting and teardown.
 */
package cn.DorteMex.Activity.home.cms.view

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import callback.DisclaimerListener
import cn.DorteMex.Activity.Adapter.MyBaseAdapter
import cn.DorteMex.Activity.MessageManage.entity.MessageNumEntity
import cn.DorteMex.Activity.choicecity.ChoiceCityActivity
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.business.track.HomeTrackHelper
import cn.DorteMex.Activity.home.business.track.HomeTracker
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo
import cn.DorteMex.Activity.home.entity.RollingWords
import cn.DorteMex.Activity.home.view.MessageUtil
import cn.DorteMex.Activity.home.view.VerticalBanner
import cn.DorteMex.abtest.ABTestCode
import com.dortemex.ab.ABTuhuManager
import cn.DorteMex.android.R
import cn.DorteMex.annotation.QuestionnaireInfoType
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.home.CmsItemsInfo
import cn.DorteMex.domain.home.ItemMaterialsInfo
import cn.DorteMex.domain.home.QuestionnaireInfo
import cn.DorteMex.domain.store.ChangeStoreLocation
import app.location.LocationPrefs
import cn.DorteMex.location.LocationCallback
import cn.DorteMex.location.CityLocationManager
import cn.DorteMex.location.LocationRequest
import cn.DorteMex.location.LocationTip
import cn.DorteMex.ui.TuHuStateManager
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.TuHuApplication
import cn.DorteMex.util.ActivityAnimUtil
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.util.AnimUtil
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.DateUtil
import cn.DorteMex.util.EventBusUtil
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.LogUtil
import cn.DorteMex.util.SpUtil
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.StatusBarUtil
import cn.DorteMex.util.StringUtils
import cn.DorteMex.util.keyboard.KeyboardUtil
import cn.DorteMex.util.permission.PermissionHelper
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.widget.LocationDialogManager
import cn.DorteMex.widget.popup.CustomBubblePopup
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.baseutility.util.LocationHelper
import cn.dortemex.kf.R as KfR
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.DorteMex.util.DensityUtil
import cn.DorteMex.util.NetworkUtil
import cn.dortemex.util.ThreadUtil

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.android.tuhukefu.KeFuSessionManager
import com.core.android.widget.iconfont.IconFontDrawable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dortemex.android.models.ModelsManager
import com.dortemex.splitview.AeView

import darkmode.DarkModeHelper
import event.SessionEvent
import app.location2.LocationStatusListener as LocationOKStatusListener
import navigation.HomeNavigator

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import tracking.tool.ItemExposeHomeOneTimeTracker

class HomeTitleCarViewVer2 : RelativeLayout, View.OnClickListener, HomeCmsView {

  constructor(context: Context?) : super(context)

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,
      defStyleAttr)

  val TAG = "HomeTitleCarView"
  /**
   * Current car from ModelsManager; null means the user has no car, which switches names, images,
   * label widths, sub title text and click targets across the class.
   */
  private var mCarModel: PriviRaDetailModel? = null
  /**
   * Set when the message center is opened so that the next onResume refreshes the badge once and
   * then clears it.
   */
  private var isRegetMessageNum = false
  /**
   * Stops onLocationError from opening the city chooser more than once between two onResume calls;
   * onResume resets it to false.
   */
  private var isStartLocationActivity = false
  /**
   * Counts onLocationOK calls made while the page is shown and a title city already exists; only
   * counts that are multiples of three can prompt, and onResult resets it to 0.
   */
  private var mRequestLocationCount = 0
  /**
   * The location permission bubble, kept so it can be dismissed from its own buttons, from a later
   * permission check and from onDestroy.
   */
  private var locationPopupWindow: PopupWindow? = null
  /**
   * Written only through setIsShow; passed into the locate request and required before the city
   * mismatch dialog may appear.
   */
  private var isShow = false
  /**
   * Taken from the CMS entity in setTitleViewColorData and sent with every navigation and click
   * report in this class.
   */
  private var trackId: String? = ""
  /**
   * When false, setTitleViewColor falls back to defaultStyle and setCarImg tints the car arrow
   * with the default color instead of the CMS title color.
   */
  private var isOnTopTheme = true
  /**
   * When false, setChildAlpha returns at once and both promotion cards refuse to show.
   */
  var isNewStyle = true

  /**
   * Stores the style flag, makes the divider, car background and location block visible, and
   * resets rl_title to 44dp high with no side margins; setChildAlpha later rewrites those margins.
   */
  fun setTitleBarStyle(isNewStyle: Boolean) {
    this.isNewStyle = isNewStyle
    findViewById<View>(R.id.v_car).visibility = View.VISIBLE
    findViewById<RelativeLayout>(R.id.v_car_all).visibility = View.VISIBLE
    findViewById<LinearLayout>(R.id.hometitle_location_layout).visibility = View.VISIBLE
    findViewById<RelativeLayout>(R.id.rl_title).run {
      val params = layoutParams as RelativeLayout.LayoutParams
      params.height = DensityUtil.dip2px(context, 44f)
      params.leftMargin = 0
      params.rightMargin = 0
      layoutParams = params
    }
  }

  /**
   * 设置子view的透明度
   */
  override fun setChildAlpha(scrollY: Int) {
    // Scroll-driven calls pass isChange true so the repeated-collapse guard applies; setPopupView
    // and onResume call the two-argument form with false to force a redraw.
    setChildAlpha(scrollY, true)
  }

  /**
   * 设置子view的透明度
   */
  fun setChildAlpha(scrollY: Int, isChange: Boolean) {
    if (!isNewStyle) return
    // The first 6dp of scroll are ignored and negative values clamp to 0, so a 4dp scroll still
    // draws the fully expanded card.
    val currentScrollY = Math.max(scrollY - DensityUtil.dip2px(context, 6f), 0)
    // Once both the new and the stored scroll are past titleHeight the card is already fully
    // collapsed, so scroll calls skip the layout work; forced calls with isChange false still run.
    if (isChange && (currentScrollY > titleHeight && this.currentScrollY > titleHeight)) {
      // 超过最大下拉距离后不重复执行相同动画
      return
    }
    // Stored so showCarTitle, setPopupView and onResume can replay the same state later.
    this.currentScrollY = currentScrollY
    // percent is 1 at the top and falls linearly to 0 at titleHeight; with titleHeight 126px a
    // scroll of 63px gives scrollYRatio 127.5 and percent 0.5, and any scroll past titleHeight
    // pins percent at 0.
    val scrollYRatio =
        if (currentScrollY <= titleHeight) currentScrollY * 255f / titleHeight else 255f
    var percent = 1 - scrollYRatio / 255f
    if (percent > 1) {
      percent = 1f
    }
    // 0 到 1 的线性进度，carTypeFloat 为其三次方
    val carTypeRatio = Math.max((percent - 0.7f) / 0.3f, 0f)
    val carTypeFloat = Math.pow(carTypeRatio.toDouble(), 3.0).toFloat()
    // seconde grows only in the last 5% of percent. Worked values: percent 0.85 gives carTypeRatio
    // 0.5, carTypeFloat 0.125, seconde 0; percent 0.975 gives about 0.917, 0.770 and 0.5; percent
    // 1 gives about 1 for all three.
    val seconde = Math.max((percent - 0.95f) / 0.050000012f, 0f)
    // changeTitleXml records which half of the range percent is in, flipping at 0.5 and being
    // written only when the half changes.
    if (percent < 0.5) {
      if (changeTitleXml) {
        changeTitleXml = false
      }
    } else {
      if (!changeTitleXml) {
        changeTitleXml = true
      }
    }

    // Compact label width in dp: 94 with no car, 114 when StringUtils.charWidth of the short name
    // is 8 or more, 96 when it is exactly 6, and 80 otherwise; setPopupView holds the same table,
    // so change both together.
    val carTypeMaxWidth = when {
      mCarModel == null -> {
        // 添加爱车 立刻试用
        94f
      }
      StringUtils.charWidth(carShortName) >= 8 -> {
        114f
      }
      StringUtils.charWidth(carShortName) == 6 -> {
        96f
      }
      else -> {
        80f
      }
    }
    // 渐变准备工作完成

    // 修改分割线
    findViewById<View>(R.id.v_car).run {
      // The divider loses one pixel of height per pixel scrolled, starting from 58dp and stopping
      // at 0; a 20dp scroll leaves 38dp.
      val linearParams = layoutParams as RelativeLayout.LayoutParams
      linearParams.height =
          if (currentScrollY > DensityUtil.dip2px(context, 58f)) 0 else DensityUtil.dip2px(context,
              58f) - currentScrollY
      layoutParams = linearParams
    }

    // 修改背景线
    findViewById<RelativeLayout>(R.id.v_car_all).run {
      val rl_linear_params = layoutParams
      // The car background follows carTypeRatio linearly, from 38dp when collapsed up to 58dp at
      // the top.
      rl_linear_params.height = DensityUtil.dip2px(context, 58f) - (DensityUtil.dip2px(context,
          20f) * (1 - carTypeRatio)).toInt()
      layoutParams = rl_linear_params
    }

    // 修改车头像图
    findViewById<LinearLayout>(R.id.ll_car_info).run {
      val linearParams = layoutParams as ViewGroup.MarginLayoutParams
      val rightParams =
          this@HomeTitleCarViewVer2.findViewById<LinearLayout>(
              R.id.rl_right).layoutParams as ViewGroup.MarginLayoutParams
      // The cubic carTypeFloat is used here so the car info row stays near 38dp until close to the
      // top and only then grows to 50dp; rl_right copies the height to stay aligned with it.
      linearParams.height = DensityUtil.dip2px(context, 50f) - (DensityUtil.dip2px(context,
          12f) * (1 - carTypeFloat)).toInt()
      rightParams.height = linearParams.height
      layoutParams = linearParams
      this@HomeTitleCarViewVer2.findViewById<LinearLayout>(R.id.rl_right).layoutParams = rightParams
    }

    // 搜索框的圆角描边背景
    val drawable =
        findViewById<RelativeLayout>(R.id.rl_home_search).background as GradientDrawable
    // In the upper half of carTypeRatio the weather item's CMS colors apply and the title bar
    // image fades in with seconde; below it the default palette is used and the image is hidden.
    if (carTypeRatio > 0.5) {
      findViewById<ImageView>(R.id.iv_title_bar).alpha = seconde
      //修改定位的iftv图标颜色
      findViewById<IconFontTextView>(R.id.iftv_location).setTextColor(
          ColorUtil.parseColorOrDefault(
              weatherCmsInfo?.mainTitleColor,
              ContextCompat.getColor(context,
                  KfR.color.ued_blackblue9)
          ))
      findViewById<THDesignTextView>(R.id.hometitle_location_text).setTextColor(
          ColorUtil.parseColorOrDefault(
              weatherCmsInfo?.mainTitleColor,
              ContextCompat.getColor(context,
                  KfR.color.ued_blackblue9)
          ))
      // The 1dp stroke and fill here match what setTitleViewColor applies, so the expanded search
      // box looks the same either way.
      drawable.setStroke(DensityUtil.dip2px(context, 1f), ColorUtil.parseColorOrDefault(
          weatherCmsInfo?.subTitleColor,
          ContextCompat.getColor(context,
              KfR.color.ued_blackblue6)
      ))
      drawable.setColor(ColorUtil.parseColorOrDefault(weatherCmsInfo?.subTitleBgColor,
          ContextCompat.getColor(context,
              KfR.color.transparent)))
    } else {
      findViewById<ImageView>(R.id.iv_title_bar).alpha = 0f
      findViewById<IconFontTextView>(R.id.iftv_location).setTextColor(resources.getColor(
          KfR.color.ued_blackblue9))
      findViewById<THDesignTextView>(R.id.hometitle_location_text).setTextColor(resources.getColor(
          KfR.color.ued_blackblue9))
      drawable.setStroke(DensityUtil.dip2px(context, 1f),
          ContextCompat.getColor(context, KfR.color.ued_blackblue6))
      drawable.setColor(ContextCompat.getColor(context, KfR.color.transparent))
    }

    // With the promotion card showing, the card slides up 58dp and fades as the page scrolls while
    // the car label fades by carTypeRatio; without it the large car picture slides in from the
    // left and the sub title drops in.
    if (showPopupView) {
      // 卡片
      findViewById<LinearLayout>(R.id.ll_popup).run {
        alpha = seconde
        translationY = DensityUtil.dip2px(context, -58f) * (1 - carTypeRatio)
      }
      // 车小图 16
      findViewById<ImageView>(R.id.iv_car_head).let {
        // As seconde goes from 0 to 1 the small logo shrinks from 20dp wide to 0 and its 4dp
        // margin to 0, so at the top only the large picture shows.
        it.alpha = 1 - seconde
        val linearParams = it.layoutParams as LinearLayout.LayoutParams
        linearParams.width = (DensityUtil.dip2px(context, 20f) * (1 - seconde)).toInt()
        linearParams.rightMargin = (DensityUtil.dip2px(context, 4f) * (1 - seconde)).toInt()
        it.layoutParams = linearParams
      }

      // 车加号
      findViewById<IconFontTextView>(R.id.tv_car_circle_add).let {
        it.alpha = 1 - seconde
        val linearParams = it.layoutParams as LinearLayout.LayoutParams
        // The plus icon only gets a fixed width once carTypeFloat passes 0.8, shrinking from 16dp
        // to 0; below that it wraps its content, while its text size falls from 15 to 0
        // throughout.
        linearParams.width = if (carTypeFloat > 0.8f) (DensityUtil.dip2px(context,
            16f) * (1 - seconde)).toInt() else
          LinearLayout.LayoutParams.WRAP_CONTENT
        linearParams.rightMargin = (DensityUtil.dip2px(context, 4f) * (1 - seconde)).toInt()
        it.layoutParams = linearParams
        it.textSize = 15 * (1 - seconde)
      }

      // 修改文案布局
      findViewById<LinearLayout>(R.id.ll_car_info).run {
        val rl_linear_params = layoutParams as RelativeLayout.LayoutParams
        // The left margin runs from 12dp when collapsed to 116dp at the top to leave room for the
        // car picture; carTypeFloat 0.125 gives 13dp plus 12dp, or 25dp.
        rl_linear_params.leftMargin =
            (DensityUtil.dip2px(context, 104f) * carTypeFloat).toInt() + DensityUtil.dip2px(context,
                12f)
        // The full name only shows when carTypeFloat is above 0.8, and then the sub title row
        // copies the visibility showSubTitle gave tv_sub_title1; otherwise the short name is shown
        // at the table width with no sub title.
        if (carTypeFloat > 0.8) {
          rl_linear_params.width = ViewGroup.LayoutParams.WRAP_CONTENT
          this@HomeTitleCarViewVer2.findViewById<THDesignTextView>(R.id.tv_car_name).text = carName
          this@HomeTitleCarViewVer2.findViewById<RelativeLayout>(R.id.rl_sub_title).visibility =
              this@HomeTitleCarViewVer2.findViewById<THDesignTextView>(R.id.tv_sub_title1).visibility
        } else {
          rl_linear_params.width = DensityUtil.dip2px(context, carTypeMaxWidth)
          this@HomeTitleCarViewVer2.findViewById<THDesignTextView>(
              R.id.tv_car_name).text = carShortName
          this@HomeTitleCarViewVer2.findViewById<RelativeLayout>(
              R.id.rl_sub_title).visibility = View.GONE
        }
        layoutParams = rl_linear_params
        // In the upper half of carTypeRatio the car label is hidden because the promotion card
        // occupies that space; below it the label fades in as 1 minus the ratio.
        if (carTypeRatio > 0.5) {
          alpha = 0f
        } else {
          alpha = 1 - carTypeRatio
        }
      }
    } else {
      // 赛车图片
      findViewById<ImageView>(R.id.iv_car_model).let {
        it.alpha = seconde
        // The large car picture slides from 99dp off to the left into place as seconde reaches 1.
        it.translationX = -(DensityUtil.dip2px(context, 99f).toFloat() * (1 - seconde))
      }

      // 车小图 16
      findViewById<ImageView>(R.id.iv_car_head).let {
        it.alpha = 1 - seconde
        val linearParams = it.layoutParams as LinearLayout.LayoutParams
        linearParams.width = (DensityUtil.dip2px(context, 20f) * (1 - seconde)).toInt()
        linearParams.rightMargin = (DensityUtil.dip2px(context, 4f) * (1 - seconde)).toInt()
        it.layoutParams = linearParams
      }

      // 车加号
      findViewById<IconFontTextView>(R.id.tv_car_circle_add).let {
        it.alpha = 1 - seconde
        val linearParams = it.layoutParams as LinearLayout.LayoutParams
        linearParams.width = if (carTypeFloat > 0.8f) (DensityUtil.dip2px(context,
            16f) * (1 - seconde)).toInt() else
          LinearLayout.LayoutParams.WRAP_CONTENT
        linearParams.rightMargin = (DensityUtil.dip2px(context, 4f) * (1 - seconde)).toInt()
        it.layoutParams = linearParams
        it.textSize = 15 * (1 - seconde)
      }

      // 修改文案布局
      findViewById<LinearLayout>(R.id.ll_car_info).run {
        val rl_linear_params = layoutParams as RelativeLayout.LayoutParams
        rl_linear_params.leftMargin =
            (DensityUtil.dip2px(context, 104f) * carTypeFloat).toInt() + DensityUtil.dip2px(context,
                12f)
        if (carTypeFloat > 0.8) {
          rl_linear_params.width = ViewGroup.LayoutParams.WRAP_CONTENT
          this@HomeTitleCarViewVer2.findViewById<THDesignTextView>(R.id.tv_car_name).text = carName
          this@HomeTitleCarViewVer2.findViewById<RelativeLayout>(R.id.rl_sub_title).visibility =
              this@HomeTitleCarViewVer2.findViewById<THDesignTextView>(R.id.tv_sub_title1).visibility
        } else {
          rl_linear_params.width = DensityUtil.dip2px(context, carTypeMaxWidth)
          this@HomeTitleCarViewVer2.findViewById<THDesignTextView>(
              R.id.tv_car_name).text = carShortName
          this@HomeTitleCarViewVer2.findViewById<RelativeLayout>(
              R.id.rl_sub_title).visibility = View.GONE
        }
        layoutParams = rl_linear_params
      }

      // 副标题
      findViewById<RelativeLayout>(R.id.rl_sub_title).run {
        // The sub title rises 16dp into place while it fades in.
        alpha = seconde
        translationY = DensityUtil.dip2px(context, 16f) * (1 - seconde)
      }
    }
    val rl_title_linear_params = findViewById<RelativeLayout>(
        R.id.rl_title).layoutParams as RelativeLayout.LayoutParams
    // Collapsed, the left margin equals the label width and the right margin 80dp, so the search
    // box sits between the car label and the right icons; at the top both margins are 0. A short
    // name of width 6 gives a 96dp left margin.
    rl_title_linear_params.leftMargin = (DensityUtil.dip2px(context,
        carTypeMaxWidth) * (1 - carTypeFloat)).toInt()
    rl_title_linear_params.rightMargin = (DensityUtil.dip2px(context,
        80f) * (1 - carTypeFloat)).toInt()
    findViewById<RelativeLayout>(R.id.rl_title).layoutParams = rl_title_linear_params

    // 盒子里的定位文字和箭头
    findViewById<LinearLayout>(R.id.hometitle_location_layout).run {
      val rl_linear_params = layoutParams as RelativeLayout.LayoutParams
      // The location block opens from 0 to 72dp wide only in the last 5% of percent, together with
      // its fade.
      rl_linear_params.width = (DensityUtil.dip2px(context, 72f) * seconde).toInt()
      alpha = seconde
      layoutParams = rl_linear_params
    }
  }
  /**
   * Kept so closePopup can cancel an appear animation that is still running.
   */
  private var appearAnimatorSet: AnimatorSet? = null

  /**
   * 点击消失
   */
  internal fun closePopup(showDisappearAnim: Boolean? = true) {
    // Cancelling an AnimatorSet also fires onAnimationEnd, whose listener calls
    // setPopupView(true); setPopupView(false) runs after it and so decides the final state. A null
    // argument counts as no animation, since only true starts one.
    appearAnimatorSet?.run {
      if (isRunning) {
        cancel()
      }
    }
    appearAnimatorSet = null
    setPopupView(false)
    if (showDisappearAnim == true) {
      showPopupDisappearAnim()
    }
  }

  /**
   * 显示消失的动画
   */
  private fun showPopupDisappearAnim() {
    val alphaAnimator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.ll_popup),
        "alpha", 1f, 0f)
    alphaAnimator.duration = 300
    val scaleXAnimator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.ll_popup),
        "scaleX", 1f, 0.8f)
    scaleXAnimator.duration = 300
    val scaleYAnimator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.ll_popup),
        "scaleY", 1f, 0.8f)
    scaleYAnimator.duration = 300

    // v_car_all is made transparent at once so it cannot show before its fade-in. The popup then
    // fades and shrinks to 0.8 over 300ms, after which v_car_all fades in over 300ms, and the
    // popup goes GONE at the end so the invisible card no longer takes layout space.
    findViewById<RelativeLayout>(R.id.v_car_all).alpha = 0F
    val carAllAlphaAnimator = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.v_car_all),
        "alpha", 0F, 1f)
    carAllAlphaAnimator.duration = 300

    // The set is built and started in a posted runnable, so it begins only after the current call
    // returns to the UI thread.
    post {
      val animatorSet = AnimatorSet()
      animatorSet.interpolator = LinearInterpolator()
      animatorSet.play(alphaAnimator)
          .with(scaleXAnimator)
          .with(scaleYAnimator)
          .before(carAllAlphaAnimator)
      animatorSet.addListener(object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
          //动画结束隐藏这个view
          findViewById<LinearLayout>(R.id.ll_popup).visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }

      })
      animatorSet.start()
    }
  }

  /**
   * 展示爱车
   */
  override fun getCar() {
    // Re-reads the current car, fills both names and the vehicleId and tid tracking fields, then
    // refreshes title text, images and sub title in that order.
    mCarModel = ModelsManager.getInstance().getCurrentCar()
    if (mCarModel == null) {
      // With no car both tracking fields are written as empty strings so ids from an earlier car
      // are not reported.
      carName = "添加爱车 立享服务"
      carShortName = "添加爱车"
      tackObj.put("vehicleId", "")
      tackObj.put("tid", "")
    } else {
      // Falls back to the add-car placeholders when the show name or car name is null.
      carName = ModelsManager.getInstance().getCarShowNameNew(mCarModel)
          ?: "添加爱车 立享服务"
      carShortName = mCarModel?.carName ?: "添加爱车"
      tackObj.put("vehicleId", StringUtils.nullToEmpty(mCarModel!!.vehicleID))
      tackObj.put("tid", StringUtils.nullToEmpty(mCarModel!!.tid))
    }

    // The names must be set before this call because showCarTitle reads them.
    showCarTitle()
    setCarImg()
    showSubTitle()
  }

  /**
   * 展示标题内容
   */
  private fun showCarTitle() {
    // A titleHeight of 0 means no scroll range yet, so the full name is used; otherwise the same
    // cubic as setChildAlpha is rebuilt from the stored scroll. carTypeFloat above 0.8 needs a
    // linear ratio above about 0.928, which means percent above about 0.978.
    if (titleHeight == 0) {
      findViewById<THDesignTextView>(R.id.tv_car_name).text = carName
    } else {
      val scrollYRatio =
          if (currentScrollY <= titleHeight) currentScrollY * 255f / titleHeight else 255f
      var seconde = 1 - scrollYRatio / 255f
      seconde = if (seconde > 1) 1f else seconde
      val carTypeFloat = Math.pow(Math.max((seconde - 0.7f) / 0.3f, 0f).toDouble(), 3.0).toFloat()
      if (carTypeFloat > 0.8f) {
        findViewById<THDesignTextView>(R.id.tv_car_name).text = carName
      } else {
        findViewById<THDesignTextView>(R.id.tv_car_name).text = carShortName
      }
    }
  }

  /**
   * 展示副标题内容
   */
  private fun showSubTitle() {
    // Three cases: no car shows a fixed recommendation line; a car without a tid shows a warning
    // text with an icon; any other car shows the head item's CMS sub title.
    val iftvSubTitle = findViewById<IconFontTextView>(R.id.iftv_sub_title1)
    when {
      mCarModel == null -> {
        iftvSubTitle.visibility = View.GONE

        findViewById<THDesignTextView>(R.id.tv_sub_title1).run {
          text = "推荐爱车专属保养"
          setTextColor(ColorUtil.parseColorOrDefault(headViewCmsInfo?.subTitleColor,
              ContextCompat.getColor(context, KfR.color.ued_blackblue6)))
        }

      }
      StringUtils.isEmpty(mCarModel?.tid) -> {
        iftvSubTitle.visibility = View.VISIBLE
        findViewById<THDesignTextView>(R.id.tv_sub_title1).run {
          text = "车型信息待完善"
          // The warning text and its icon both use the head item's mainTitleBgcolor, falling back
          // to the red palette color.
          setTextColor(ColorUtil.parseColorOrDefault(headViewCmsInfo?.mainTitleBgcolor,
              ContextCompat.getColor(context, KfR.color.ued_red6)))
        }
        iftvSubTitle.setTextColor(ColorUtil.parseColorOrDefault(
            headViewCmsInfo?.mainTitleBgcolor,
            ContextCompat.getColor(context, KfR.color.ued_red6)))
      }
      else -> {
        iftvSubTitle.visibility = View.GONE
        findViewById<THDesignTextView>(R.id.tv_sub_title1).run {
          // A null or empty CMS sub title leaves the text empty, which the visibility step below
          // then hides.
          text = headViewCmsInfo?.subTitle
          setTextColor(ColorUtil.parseColorOrDefault(headViewCmsInfo?.subTitleColor,
              ContextCompat.getColor(context, KfR.color.ued_blackblue6)))
        }
      }
    }
    // Visibility always follows the final text, so an empty text hides the line in any case;
    // setChildAlpha copies this visibility onto rl_sub_title.
    findViewById<THDesignTextView>(R.id.tv_sub_title1).visibility =
        if (findViewById<THDesignTextView>(
                R.id.tv_sub_title1).text.isNullOrEmpty()) View.GONE else View.VISIBLE
    val subTitleShow = findViewById<THDesignTextView>(R.id.tv_sub_title1).visibility
  }

  fun getMessageNum() {
    // Returns quietly when the badge view is not in the inflated layout.
    if (findViewById<TextView>(R.id.home_message_tip) == null) return
    MessageUtil.updateMessageBadge(context as Activity, findViewById(R.id.home_message_tip))
  }

  fun init() {
    // Registers for events first, clears any earlier layout so repeated calls do not stack copies,
    // and runs initView before getCar so titleHeight is set when showCarTitle reads it.
    registerEvent()
    removeAllViews()
    LayoutInflater.from(context).inflate(R.layout.view_home_title_and_car_ver2, this, true)
    mCarModel = null
    initView()
    getCar()
  }

  /**
   * The synchronized check of registerOnce means only the first call registers with EventBus,
   * however often init runs.
   */
  @Synchronized
  private fun registerEvent() {
    if (registerOnce) return
    registerOnce = true
    EventBusUtil.register(this)
  }

  fun initView() {
    findViewById<ImageView>(R.id.iv_car_model).setOnClickListener(this)
    findViewById<LinearLayout>(R.id.ll_car_info).setOnClickListener(this)
    LocationPrefs.getTitleCity(context, "定位中")
    // Shows the cached title city, or the default placeholder text when none is stored.
    findViewById<THDesignTextView>(R.id.hometitle_location_text).text =
        LocationPrefs.getTitleCity(context, "定位中")
    val statusBarHeight = KeyboardUtil.getStatusBarHeight(context)
    // titleHeight, 102dp plus the status bar, is the scroll range of the card morph;
    // titleStickyHeight, 44dp plus the status bar, is only reported through getTitleStickyHeight.
    titleHeight = DensityUtil.dip2px(context, 102f) + statusBarHeight
    val statusBarHeight1 = KeyboardUtil.getStatusBarHeight(context)
    titleStickyHeight = DensityUtil.dip2px(context, 44f) + statusBarHeight1
    findViewById<LinearLayout>(R.id.hometitle_location_layout).setOnClickListener(object :
        View.OnClickListener {
      override fun onClick(v: View?) {
        HomeTrackHelper.trackEvent(HomeTrackInfo("手动定位",
            FilterRouterAtivityEnums.selectCity.format, StringUtils.nullToEmpty(trackId)))
        val bundle = Bundle()
        bundle.putString("intoType", "home_title")
        // Request code 999 is the same one onLocationError uses when it opens the city chooser.
        HomeNavigator.getInstance()
            .navigateForResult(context as Activity, "手动定位", FilterRouterAtivityEnums.selectCity.format,
                bundle, 999)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
    })
    findViewById<LottieAnimationView>(R.id.iv_fuli).run {
      // ValueAnimator.INFINITE keeps the welfare animation looping.
      repeatCount = ValueAnimator.INFINITE
      playAnimation()
      setOnClickListener { view ->
        if (ClickUtil.isFastClick()) {
          SensorsDataAutoTrackHelper.trackViewOnClick(view)
          return@setOnClickListener
        }
        // Without CMS head info the default welfare label and a fixed web view link are used; with
        // it, a missing link becomes an empty string.
        val eventId = headViewCmsInfo?.uri ?: HomeTracker.welfareLabel
        val link = if (headViewCmsInfo == null) {
          "myapp:///enhancedWebView?navHidden=1&url=welfare"
        } else {
          headViewCmsInfo?.itemMaterials?.link ?: ""
        }

        HomeNavigator.getInstance().navigateWithTrack(context as Activity, HomeTrackInfo(eventId,
            link,
            StringUtils.nullToEmpty(trackId)))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
      }
    }

    // 监听消息中心
    findViewById<IconFontTextView>(R.id.home_message).setOnClickListener { view ->
      HomeTrackHelper.trackEvent(HomeTrackInfo("消息中心",
          FilterRouterAtivityEnums.messageCenter.format, StringUtils.nullToEmpty(trackId)))
      // Makes the next onResume refresh the badge after the user returns from the message center.
      isRegetMessageNum = true
      val bundle = Bundle()
      bundle.putString("key", "我的消息")
      HomeNavigator.getInstance()
          .navigate(context as Activity, "消息中心", FilterRouterAtivityEnums.messageCenter.format,
              bundle)
      SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // Fills the badge once at start; later changes come from onResume and the two EventBus
    // subscribers.
    MessageUtil.updateMessageBadge(context as Activity,
        findViewById<TextView>(R.id.home_message_tip))

    // showAeSlogan is true unless the date stored under HOME_SHOW_AE_SLOGAN equals today, and
    // setDefaultSearchWord writes today when it shows the slogan, so it appears at most once a
    // day.
    aeSloganOnceDay = SpUtil.getString(context, "HOME_SHOW_AE_SLOGAN", "")
    showAeSlogan = aeSloganOnceDay != DateUtil.getToday()
  }

  fun setPopupView(show: Boolean) {
    // Stores the flag that setChildAlpha and initPopup read, then lays out the car label for the
    // chosen mode before redrawing.
    showPopupView = show
    if (show) {
      // 其他功能按钮隐藏
      findViewById<ImageView>(R.id.iv_car_model).visibility = View.INVISIBLE

      val carTypeMaxWidth = when {
        mCarModel == null -> {
          // 添加爱车 立刻试用
          94f
        }
        StringUtils.charWidth(carShortName) >= 8 -> {
          114f
        }
        StringUtils.charWidth(carShortName) == 6 -> {
          96f
        }
        else -> {
          80f
        }
      }
      // With the card showing, the car label gets a fixed compact layout: 12dp left margin, the
      // table width and 44dp high, with the short name and no sub title.
      findViewById<RelativeLayout>(R.id.rl_sub_title).visibility = View.GONE
      findViewById<THDesignTextView>(R.id.tv_car_name).text = carShortName
      findViewById<LinearLayout>(R.id.ll_car_info).run {
        val rl_linear_params = layoutParams as RelativeLayout.LayoutParams
        rl_linear_params.leftMargin = DensityUtil.dip2px(context, 12f)
        rl_linear_params.width = DensityUtil.dip2px(context, carTypeMaxWidth)
        rl_linear_params.height = DensityUtil.dip2px(context, 44f)
        layoutParams = rl_linear_params
      }
      findViewById<RelativeLayout>(R.id.rl_sub_title).alpha = 0f
    } else {
      // 功能按钮显示
      findViewById<ImageView>(R.id.iv_car_model).visibility = View.VISIBLE
      // 修改分割线
      findViewById<LinearLayout>(R.id.ll_car_info).alpha = 1f
      // 修改渐变的卡片
      findViewById<LinearLayout>(R.id.ll_popup).run {
        alpha = 0f
        translationY = 0f
      }
    }
    // Passing false makes sure the redraw runs even when the page is already scrolled past
    // titleHeight.
    setChildAlpha(currentScrollY, false)

  }

  override fun setRollingControl(isStart: Boolean) {
  }

  override fun clickCity() {
    // performClick runs the location listener set in initView, including its tracking report.
    findViewById<LinearLayout>(R.id.hometitle_location_layout).performClick()
  }

  override fun netStatusChanged() {
    // Retries only when the last requestLocation stopped because there was no network.
    if (!isConnectNetwork) {
      requestLocation()
    }
  }

  override fun showOpenLocationPopup() {
    // With fine location already granted the shared isLocationPopupShowing flag is cleared and any
    // open bubble is dismissed; without it the bubble is built only if no other is marked as
    // showing.
    if (PermissionHelper.hasPermission(TuHuApplication.getInstance(),
            Manifest.permission.ACCESS_FINE_LOCATION)) {
      TuHuStateManager.isLocationPopupShowing = false
      locationPopupWindow?.dismiss()
      return
    }
    if (TuHuStateManager.isLocationPopupShowing) return
    LocationTip.helper.show(context as Activity)
    TrackUtil.reportShowUrlElement("a1.b5.c2259.showElement", "home_location_float", "/home")
    TuHuStateManager.isLocationPopupShowing = true

    val floatView = CustomBubblePopup.Builder(context as Activity)
        .setMessage("开启定位服务，为您推荐\n优质内容")
        .setShowCloseIcon(true)
        .setButtonText("开启")
        .setShowButton(true)
        .setArrowEnabled(true)
        .setArrowOffset(DensityUtil.dip2px(context, 30f))
        .setListener(object : CustomBubblePopup.Listener {
          override fun onDismiss() {
          }

          override fun onConfirm() {//开启
            locationPopupWindow?.dismiss()
            // Request code 3 is passed to PermissionHelper together with a null third argument.
            PermissionHelper.requestPermission(context as Activity, 3, null)
            val data = JSONObject()
            try {
              data.put("action", "开启")
            } catch (e: JSONException) {
              DTReportAPI.reportException(e, null)
              e.printStackTrace()
            }
            TrackUtil.reportClickTrackObject(data, "home_location_float",
                "a1.b5.c2259.showElement")
          }

          override fun onClose() {//关闭
            locationPopupWindow?.dismiss()
            val data = JSONObject()
            try {
              data.put("action", "关闭")
            } catch (e: JSONException) {
              DTReportAPI.reportException(e, null)
              e.printStackTrace()
            }
            TrackUtil.reportClickTrackObject(data, "home_location_float",
                "a1.b5.c2259.showElement")
          }
        })
        .build()
    // The window is focusable, and the touch interceptor returns false so touches go on to normal
    // dispatch; dismissing it clears the shared flag and stores the current time under
    // openLocationPopup.
    val popupWindow = PopupWindow(floatView, ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true).apply {
      isTouchable = true
      setTouchInterceptor { view, event -> false }
      setOnDismissListener {
        TuHuStateManager.isLocationPopupShowing = false
        SpUtil.putLong("openLocationPopup", System.currentTimeMillis())
      }
    }
    // The bubble hangs below the city text, moved 26dp to the left and 5dp down.
    popupWindow.showAsDropDown(findViewById<THDesignTextView>(R.id.hometitle_location_text),
        DensityUtil.dip2px(context, -26f),
        DensityUtil.dip2px(context, 5f))
    locationPopupWindow = popupWindow
  }

  private fun initHomeData() {
    // Tells the registered listener to reload with the value 0; with no listener set nothing
    // happens.
    mIgetOneInt?.onResult(0)
  }

  override fun onResume() {
    // Cleared here so that a later onLocationError may open the city chooser once again.
    isStartLocationActivity = false
    if (isRegetMessageNum) {
      getMessageNum()
      isRegetMessageNum = false
    }
    requestLocation()
    getCar()
    // Forced redraw with isChange false, so the restored scroll state applies even when it is past
    // titleHeight.
    setChildAlpha(currentScrollY, false)
  }

  override fun onPause() {
    val locationManager = CityLocationManager.getInstance()
    locationManager.onPageLeave(context as Activity, "/home")
    // exposeTrackObj is the same object as tackObj, armed by setTitleViewColor, and it is nulled
    // at the end so each arming sends one report.
    exposeTrackObj?.run {
      // The lists are copied through their JSON text, so adding the car item here does not grow
      // the stored lists on every pause.
      val mutableItemList = JSONArray(itemUriList.toString())
      val mutableItemClickList = JSONArray(itemClickUrlList.toString())
      when {
        mCarModel == null -> {
          mutableItemList.put(HomeTrackHelper.ADD_CAR_ITEM)
          mutableItemClickList.put(FilterRouterAtivityEnums.CarBrandActivity.format)
        }
        else -> {
          mutableItemList.put(HomeTrackHelper.MY_CAR_ITEM)
          mutableItemClickList.put(FilterRouterAtivityEnums.MyJaldaTiaActivity.format)
        }
      }
      // Each item gets one "net" or "cache" source and the index "-1"; five CMS items plus the car
      // item give six entries in each array.
      val dataSource = JSONArray()
      val itemIndex = JSONArray()
      val size = mutableItemList.length()
      for (i in 0 until size) {
        dataSource.put(if (ItemExposeHomeOneTimeTracker.IS_NET) "net" else "cache")
        itemIndex.put("-1")
      }
      put("items", mutableItemList)
      put("itemCount", mutableItemList.length())
      put("clickUrlList", mutableItemClickList)
      put("isNRTU", true)
      put("pageUrl", "/home")
      put("itemIndexs", itemIndex)
      put("listStyle", ItemExposeHomeOneTimeTracker.LIST_STYLE)
      put("dataSources", dataSource)
      put("isValid", ItemExposeHomeOneTimeTracker.IS_NET || ItemExposeHomeOneTimeTracker.IS_VALID)
      EventTracker.getInstance().track("placeListing", this)
      exposeTrackObj = null
    }
    exposeRollingWords?.let {
      if (!it.isNullOrEmpty()) {
        // The words are copied and the shared list cleared before the payload is built, so each
        // word is reported once; the field is then set to null.
        val list: ArrayList<RollingWords> = ArrayList(it)
        it.clear()
        val mutableTypes = JSONArray()
        val mutableItemList = JSONArray()
        val mutableItemClickList = JSONArray()
        val mutableItemIndexList = JSONArray()
        list.forEach {
          mutableTypes.put(it.type ?: "")
          mutableItemList.put(it.word ?: "")
          mutableItemClickList.put(it.link ?: "")
          mutableItemIndexList.put(it.index)
        }
        val transportMap = JSONObject()
        transportMap.put("items", mutableItemList)
        transportMap.put("itemCount", mutableItemList.length())
        transportMap.put("clickUrlList", mutableItemClickList)
        transportMap.put("itemIndexs", mutableItemIndexList)
        transportMap.put("types", mutableTypes)
        transportMap.put("isNRTU", true)
        transportMap.put("pageUrl", "/home")
        transportMap.put("listStyle", ItemExposeHomeOneTimeTracker.LIST_STYLE)
        transportMap.put("keyWordSource", "默认关键词")
        transportMap.put("track_id", "a1.b5.c946.d910.placeListing")
        EventTracker.getInstance().track("placeListing", transportMap)
        exposeRollingWords = null
      }
    }
  }

  override fun onDestroy() {
    // Dismisses the bubble, unregisters from EventBus to match registerEvent, and releases the
    // location manager for the home page.
    locationPopupWindow?.dismiss()
    locationPopupWindow = null
    EventBus.getDefault().unregister(this)
    val locationManager = CityLocationManager.getInstance()
    locationManager.release(context as Activity, "/home")
    LocationDialogManager.getInstance().dismiss()
  }

  override fun setIsShow(isShow: Boolean) {
    this.isShow = isShow
  }

  internal fun skipToSearch(hotWord: String, hotWordLink: String) {
    // A fast repeat click is dropped without any report.
    if (ClickUtil.isFastClick()) return
    HomeTrackHelper.trackEvent(HomeTrackInfo("搜索",
        FilterRouterAtivityEnums.search.format, StringUtils.nullToEmpty(trackId)))
    val bundle = Bundle()
    bundle.putString("homeHotWord", hotWord)
    bundle.putString("homeHotWordLinks", hotWordLink)
    HomeNavigator.getInstance()
        .navigate(context as Activity, "搜索", FilterRouterAtivityEnums.search.format, bundle)
  }

  override fun requestLocation() {
    // A view that is GONE never starts locating; without network the flag is cleared so
    // netStatusChanged can retry later.
    if (visibility == View.GONE) return
    if (!NetworkUtil.isNetworkConnected(
            context)) {
      isConnectNetwork = false
      return
    }
    isConnectNetwork = true

    val newLocationManager = CityLocationManager.getInstance()
    // Asks for a home page location at level P2, passing whether the page is showing.
    newLocationManager.startLocate((context as Activity),
        LocationRequest("/home").setLevel("P2").setPageShowing(isShow).setEnable(true),
        object : LocationCallback {
          override fun onLocating() {
            locationOKStatusListener?.locationOK(false)
          }

          override fun onLocationFailed(isLocated: Boolean, errMsg: String?) {
            // Failures marked NO_PERMISSION do not call onLocationError, so the shown city is left
            // as it is.
            if (errMsg != "NO_PERMISSION") {
              onLocationError()
            }
          }

          override fun onLocationSuccess(isLocated: Boolean, status: String?,
              locationBundle: MutableMap<String, Any>?) {
            if (isLocated) {
              // The listener is told the location is ready only for the two choice-city statuses.
              if (status == "CHANGE_CHOICE_CITY" || status == "NOT_CHANGE_CHOICE_CITY") {
                if (locationOKStatusListener != null) {
                  locationOKStatusListener?.locationOK(true)
                }
              }

              val locationCity = LocationHelper.getCity()
              //区
              val locationDistrict = LocationHelper.getAddress()

              val oldCity = LocationPrefs.getTitleCity(context, "")
              val showCity = generateTitleCity(locationDistrict, locationCity)
              // Only fills in a city when no title city is stored yet, so a city the user already
              // has is kept; the last setTitleCity call, with showCity, is the value later reads
              // see.
              if (oldCity == "") {
                if (!TextUtils.isEmpty(locationCity)) {
                  // The text update goes through ThreadUtil's post, while the preferences are
                  // written straight away.
                  ThreadUtil.getInstance().post(Runnable {
                    findViewById<THDesignTextView>(R.id.hometitle_location_text)?.text = showCity
                  })
                  LocationPrefs.setTitleCity(context, locationCity)
                  LocationPrefs.setCity(context, locationCity)
                  LocationPrefs.setProvince(context, LocationHelper.getProvince())
                  LocationPrefs.setDistrict(context, locationDistrict)
                  LocationPrefs.setTitleCity(context, showCity)
                  LocationPrefs.setCityId(context, LocationHelper.getDistrict())
                  LocationPrefs.setProvinceId(context, LocationHelper.getDetailAddress())
                  LocationPrefs.reportLocationChange(true, "定位", "")
                  initHomeData()
                }
              }
            } else {
              // When the result is not marked as located, the current LocationHelper values go to
              // onLocationOK, which handles empty or mismatching cities.
              val city = LocationHelper.getCity()
              val province = LocationHelper.getProvince()
              val district = LocationHelper.getAddress()
              onLocationOK(city, province, district, LocationHelper.getDistrict(),
                  LocationHelper.getDetailAddress())
            }
          }
        })

  }

  override fun getTitleHeight(): Int {
    return titleHeight
  }

  override fun getTitleStickyHeight(): Int {
    return titleStickyHeight
  }

  override fun setIgetOneInt(iGetOneInt: DisclaimerListener?) {
    mIgetOneInt = iGetOneInt
  }

  /**
   * 通过区和市，判断地区应该显示的名称
   */
  private fun generateTitleCity(province: String?, cityName: String?): String? {
    // The first argument receives the district. It wins when it is non-empty and contains 县, 市 or
    // 旗, so district 昆山市 with city 苏州市 gives 昆山市, while district 姑苏区 gives the city.
    if ((!TextUtils.isEmpty(province)) && (province!!.contains("县") || province.contains("市") || province.contains(
            "旗"))) {
      return province
    }
    return cityName
  }

  fun onLocationOK(newCity: String, newProvince: String, district: String, cityId: String?, provinceId: String?) {
    // An empty province is handled as a location error.
    if (newProvince == "") {
      onLocationError()
      return
    }

    val oldCity = LocationPrefs.getTitleCity(context, "")
    val newTitleCity = generateTitleCity(district, newCity)
    // With no stored title city, an empty city is an error; otherwise every location preference is
    // written and the home data reloads.
    if (oldCity == "") {
      if (TextUtils.isEmpty(newCity)) {
        onLocationError()
        return
      } else {
        ThreadUtil.getInstance().post(Runnable {
          findViewById<THDesignTextView>(R.id.hometitle_location_text)?.text = newTitleCity
        })

        LocationPrefs.setTitleCity(context, newCity)
        LocationPrefs.setCity(context, newCity)
        LocationPrefs.setProvince(context, newProvince)
        LocationPrefs.setDistrict(context, district)
        LocationPrefs.setTitleCity(context, newTitleCity)
        LocationPrefs.setCityId(context, cityId)
        LocationPrefs.setProvinceId(context, provinceId)
        LocationPrefs.reportLocationChange(true, "定位", "")
        //重置所有数据
        initHomeData()
      }
    } else if (isShow) {
      // 定位城市与所选城市不同时，每三次定位提示一次
      if (mRequestLocationCount % 3 == 0 && LocationPrefs.getCity(context, "") != newCity) {
        ThreadUtil.getInstance().post(Runnable {
          LocationDialogManager.getInstance().showDialog(context as Activity) { dialog ->
            locationOKStatusListener?.locationOK(true)
          }
          // The listener is told false as the dialog opens, and the dialog callback reports true
          // later.
          locationOKStatusListener?.locationOK(false)
        })
      }
      mRequestLocationCount++
    }
  }

  fun onLocationError() {
    // The listener is released first so a failure never leaves it waiting.
    locationOKStatusListener?.locationOK(true)

    val oldCity = LocationPrefs.getTitleCity(context, "")
    if (oldCity == "") {
      ThreadUtil.getInstance().post(Runnable {
        findViewById<THDesignTextView>(R.id.hometitle_location_text).text = "未知"
        LocationPrefs.setTitleCity(context, "未知")

        // The chooser opens only when location is enabled and it has not been opened since the
        // last onResume; the flag is set either way, so later errors before a resume just show the
        // placeholder text.
        if (ScreenUtil.isLocationEnabled && !isStartLocationActivity) {
          val intents = Intent(context, ChoiceCityActivity::class.java)
          intents.putExtra("intoType", "home_title")
          intents.putExtra("ISRESTURN", false)
          ActivityAnimUtil.overrideAnim(KfR.anim.push_left_in, KfR.anim.push_left_out)
          (context as Activity).startActivityForResult(intents, 999)
        }
        isStartLocationActivity = true
      })
    } else {
      ThreadUtil.getInstance().post(Runnable {
        // With a stored title city, the text is simply put back to that city.
        findViewById<THDesignTextView>(R.id.hometitle_location_text).text = oldCity
        LocationPrefs.setTitleCity(context, oldCity)
      })
    }
  }


  override fun onResult(data: Intent) {
    // Resetting the counter means the next city mismatch after a manual choice prompts at once.
    mRequestLocationCount = 0
    val district = data.getStringExtra("district")
    val newCity = data.getStringExtra("region")
    val newProvince = data.getStringExtra("belong")
    val cityId = data.getStringExtra("CityId")
    val provinceId = data.getStringExtra("ProvinceId")
    val oldCity = LocationPrefs.getTitleCity(context, "")
    val newTitleCity = generateTitleCity(district, newCity)
    // Preferences are rewritten and the home data reloads only when the computed title city
    // differs from the stored one; the text and title city are set in either case.
    if (oldCity != newTitleCity) {
      LocationPrefs.setCity(context, newCity)
      LocationPrefs.setProvince(context, newProvince)
      LocationPrefs.setDistrict(context, district)
      LocationPrefs.setCityId(context, cityId)
      LocationPrefs.setProvinceId(context, provinceId)
      LocationPrefs.setTitleCity(context, newTitleCity)
      initHomeData()
    }
    findViewById<THDesignTextView>(R.id.hometitle_location_text).text = newTitleCity
    LocationPrefs.setTitleCity(context, newTitleCity)
  }

  /**
   * Sticky delivery also hands over the last posted event when the view registers, on the main
   * thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun receiveEventMessage(location: ChangeStoreLocation) {
    if (!location.isrefreshhome) {
      return
    }
    // The event is ignored while the view is GONE or when the city text view is missing.
    if (visibility != View.GONE && findViewById<THDesignTextView>(
            R.id.hometitle_location_text) != null) {
      val titleCity = generateTitleCity(location.district, location.city)
      LocationPrefs.setTitleCity(TuHuApplication.getInstance(), titleCity)
      LocationPrefs.setDistrict(TuHuApplication.getInstance(), location.district)
      findViewById<THDesignTextView>(R.id.hometitle_location_text).text = titleCity
      initHomeData()
    }
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.iv_car_model -> {
        if (mCarModel != null) {
          // The car picture's target depends on the AB group: groups 0 and any unknown group open
          // the car page, group 1 opens the car model page, and group 2 opens the maintenance
          // record web view.
          when (ABTuhuManager.getInstance().getGroupId(ABTestCode.homeTitleCarAB.value)) {
            0 -> {
              HomeTrackHelper.navigateToCar(context as Activity, true, trackId, false)
            }
            1 -> {
              HomeTrackHelper.navigatePage(context as Activity, trackId, HomeTrackHelper.CAR_MODEL_PAGE)
            }
            2 -> {
              HomeNavigator.getInstance().navigateWithTrack(context as Activity, HomeTrackInfo(
                  HomeTrackHelper.MAINTENANCE_RECORD,
                  "myapp:///enhancedWebView?url=newMaintenanceRecord&navHidden=1&fullScreen=1&routerType=3&needLogin=1&carLevel=5",
                  trackId))
            }
            else -> {
              HomeTrackHelper.navigateToCar(context as Activity, true, trackId, false)
            }
          }
        } else {
          // With no car the picture leads to the car page with false as its second argument.
          HomeTrackHelper.navigateToCar(context as Activity, false, trackId, false)
        }
      }
      KfR.id.ll_car_info -> {
        // With a car the car info row opens the car info page; without one it opens the car page
        // with the last argument true.
        if (mCarModel != null) {
          HomeTrackHelper.navigatePage(context as Activity, trackId, HomeTrackHelper.CAR_INFO_PAGE)
        } else {
          HomeTrackHelper.navigateToCar(context as Activity, false, trackId, true)
        }
      }
    }
    // Every click handled here is reported to the analytics helper, even when no branch matched.
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }

  override fun setVisibility(visibility: Int) {
    // The framework visibility change runs first, then a cached city is copied back into the text
    // when the view becomes visible.
    super.setVisibility(visibility)
    val cacheCity = LocationPrefs.getTitleCity(context, "")
    if (visibility == View.VISIBLE && !TextUtils.isEmpty(cacheCity)) {
      findViewById<THDesignTextView>(R.id.hometitle_location_text).text = cacheCity
    }
  }

  override fun setDefaultSearchWord(keywordList: List<RollingWords>?) {
    // Stored so the search button reads the current list at click time, not the list it was set up
    // with.
    this.keywordList = keywordList
    if (keywordList.isNullOrEmpty()) {
      findViewById<VerticalBanner>(R.id.home_switcher_banner).visibility = View.GONE
      findViewById<ImageView>(R.id.img_search_slogan).visibility = View.VISIBLE
      findViewById<TextView>(R.id.hometitle_edit_search).hint = ""
    } else {
      findViewById<VerticalBanner>(R.id.home_switcher_banner).visibility = View.VISIBLE
      findViewById<TextView>(R.id.hometitle_edit_search).hint = ""
      // The slogan is shown once a day; showing it writes today's date and clears the flag, so a
      // second call the same day goes straight to the banner.
      if (showAeSlogan) {
        findViewById<ImageView>(R.id.img_search_slogan).setOnClickListener { v ->
          skipToSearch(StringUtils.nullToEmpty(
              aeSloganSearchWords), "")
          SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // 记录当天已经展示过
        SpUtil.putString("HOME_SHOW_AE_SLOGAN", DateUtil.getToday())
        showAeSlogan = false
        findViewById<ImageView>(R.id.img_search_slogan).visibility = View.VISIBLE
        // After 500ms the slogan slides up by homeTitleTransY over homeTitleDuration and only then
        // is the banner filled, so the two do not start together.
        postDelayed({
          findViewById<ImageView>(R.id.img_search_slogan).run {
            animate().translationY(-homeTitleTransY.toFloat()).setDuration(homeTitleDuration).start()
          }
          initSwitcherData(keywordList)
        }, 500)
      } else {
        findViewById<ImageView>(R.id.img_search_slogan).visibility = View.GONE
        initSwitcherData(keywordList)
      }

    }
    // 设置搜索按钮的点击事件
    findViewById<THDesignButtonView>(R.id.btn_search).setOnClickListener { v ->
      val keywordList = this.keywordList

      var showingItem = 0
      var hotBean: RollingWords? = null
      if (keywordList != null && keywordList.isNotEmpty()) {
        // The banner's showing item is bounds-checked; an index outside the list becomes 0 with no
        // word picked.
        showingItem = findViewById<VerticalBanner>(R.id.home_switcher_banner).getShowingItem()
        if (showingItem in keywordList.indices) {
          hotBean = keywordList[showingItem]
        } else {
          showingItem = 0
        }
      }

      // With no word or a word without a link the search page opens with the word, if any; a word
      // with a link navigates straight to that link.
      if (hotBean == null || TextUtils.isEmpty(hotBean.link)) {
        val bundle = Bundle()
        bundle.putString("homeHotWord", hotBean?.word ?: "")
        bundle.putString("homeHotWordLinks", hotBean?.link ?: "")
        HomeNavigator.getInstance()
            .navigate(context as Activity, "搜索", FilterRouterAtivityEnums.search.format, bundle)
      } else {
        HomeNavigator.getInstance()
            .navigate(context as Activity, "搜索", hotBean.link, null)
      }

      trackSearchBtnClick(hotBean, showingItem)
      SensorsDataAutoTrackHelper.trackViewOnClick(v)

    }

  }

  private fun initSwitcherData(list: List<RollingWords>?) {
    // Returns without touching the banner for a null or empty list.
    if (list.isNullOrEmpty()) {
      return
    }
    findViewById<VerticalBanner>(R.id.home_switcher_banner).setIntervalSecond(5000L, 3000L)
    findViewById<VerticalBanner>(R.id.home_switcher_banner).setBannerListener(
        RollingWordsListener(list, this))
    val adapter: MyBaseAdapter = HotNewsBannerAdaptor(context)
    adapter.setData(list)
    findViewById<VerticalBanner>(R.id.home_switcher_banner).initData(adapter)
  }

  private fun trackSearchBtnClick(rollingWord: RollingWords?, index: Int) {
    try {
      // Missing fields get defaults, so the report always has keyword, source, index and type
      // keys; a JSONException is reported instead of thrown.
      val searchWord = if (rollingWord != null) {
        rollingWord.word ?: "请输入搜索词"
      } else "请输入搜索词"
      val clickItemUrl = if (rollingWord != null) {
        rollingWord.link ?: ""
      } else ""
      val itemType = if (rollingWord != null) {
        rollingWord.type ?: ""
      } else ""
      val trackInfo = HomeTrackInfo("搜索按钮", clickItemUrl, trackId)
      val trackObj = JSONObject()
      trackObj.put("keyword", searchWord)
      trackObj.put("keyWordSource", "默认关键词")
      trackObj.put("hotIndex", index)
      trackObj.put("type", itemType)
      trackInfo.trackObject = trackObj
      HomeTrackHelper.trackEvent(trackInfo)
    } catch (e: JSONException) {
      DTReportAPI.reportException(e, null)
    }
  }

  private fun setStatusColorWithHomeTitleColor() {
    // A light CMS background gets dark status bar text and a dark one gets light text.
    if (ColorUtil.isLightColor(ColorUtil.getColor(context, cmsBgColor))) {
      StatusBarUtil.setStatusBarTextDark(context as Activity)
    } else {
      StatusBarUtil.setStatusBarTextLight(context as Activity)
    }
  }

  private fun setBgImg(url: String?) {
    // An empty url hides the title bar image instead of loading.
    if (StringUtils.isEmpty(url)) {
      findViewById<ImageView>(R.id.iv_title_bar).visibility = View.GONE
    } else {
      findViewById<ImageView>(R.id.iv_title_bar).visibility = View.VISIBLE
      ImageLoader.getRequestManager(context).setCrossFade(true).load(url, findViewById<ImageView>(
          R.id.iv_title_bar))
    }
  }

  private fun setCarImg() {
    // The model picture loads with the default car image as placeholder, and that default is used
    // directly when there is no picture or no car.
    if (mCarModel != null && !StringUtils.isEmpty(mCarModel!!.modelPicture)) {
      ImageLoader.getRequestManager(context).loadWithPlaceholder(R.drawable.default_car_model,
          mCarModel!!.modelPicture, findViewById<ImageView>(R.id.iv_car_model))
    } else {
      findViewById<ImageView>(R.id.iv_car_model).setImageResource(R.drawable.default_car_model)
    }
    // The small logo shows at 20dp only when the car has a vehicleLogin url.
    if (mCarModel != null && !StringUtils.isEmpty(mCarModel!!.vehicleLogin)) {
      findViewById<ImageView>(R.id.iv_car_head).visibility = View.VISIBLE
      ImageLoader.getRequestManager(context).loadSized(mCarModel!!.vehicleLogin,
          findViewById<ImageView>(R.id.iv_car_head), DensityUtil.dip2px(context, 20f),
          DensityUtil.dip2px(context, 20f))
    } else {
      findViewById<ImageView>(R.id.iv_car_head).visibility = View.GONE
    }
    if (mCarModel == null) {
      findViewById<IconFontTextView>(R.id.tv_car_circle_add).visibility = View.VISIBLE
    } else {
      findViewById<IconFontTextView>(R.id.tv_car_circle_add).visibility = View.GONE
    }
    if (mCarModel == null) {
      findViewById<THDesignTextView>(R.id.tv_car_name).setCompoundDrawables(null, null,
          null, null)
    } else {
      // On the top theme the arrow takes the CMS title color when one is set; otherwise, or off
      // the top theme, the default dark color is used.
      if (isOnTopTheme) {
        if (TextUtils.isEmpty(cmsTitleColor)) {
          setCarNextDrawable(ContextCompat.getColor(context, KfR.color.ued_blackblue9))
        } else {
          setCarNextDrawable(ColorUtil.parseColorOrDefault(cmsTitleColor,
              ContextCompat.getColor(context, KfR.color.ued_blackblue9)))
        }
      } else {
        setCarNextDrawable(ContextCompat.getColor(context, KfR.color.ued_blackblue9))
      }
    }
  }

  private fun setCarNextDrawable(color: Int) {
    val drawable = IconFontDrawable.create(context, R.xml.icon_font_home_car_title_arrow_down)
    // setCompoundDrawables uses the drawable's own bounds, so they are set to its intrinsic size
    // first or the arrow would not be drawn.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    drawable.setIconColor(color)
    findViewById<THDesignTextView>(R.id.tv_car_name).run {
      compoundDrawablePadding = DensityUtil.dip2px(context, 2f)
      setCompoundDrawables(null, null, drawable, null)
    }
  }

  override fun showTuHuView(isTuHuPage: Boolean) {
    // Stores the theme flag and reapplies all header colors for it.
    isOnTopTheme = isTuHuPage
    setTitleViewColor()
  }

  private fun defaultStyle() {
    // Default look: dark status bar text, white background, no smile animation, and dark message,
    // car name and arrow colors.
    StatusBarUtil.setStatusBarTextDark(context as Activity)
    setBackgroundColor(Color.parseColor("#ffffff"))
    setSmileAE(null)
    (findViewById<TextView>(R.id.home_message))?.apply {
      setTextColor(resources.getColor(KfR.color.black_ued))
    }
    findViewById<THDesignTextView>(R.id.tv_car_name).run {
      setTextColor(ContextCompat.getColor(context, KfR.color.ued_blackblue9))
    }
    if (mCarModel == null) {
      findViewById<THDesignTextView>(R.id.tv_car_name).setCompoundDrawables(null, null,
          null, null)
    } else {
      setCarNextDrawable(ContextCompat.getColor(context, KfR.color.ued_blackblue9))
    }
  }

  private fun setSmileAE(item: ItemMaterialsInfo?) {
    // The smile animation shows only when the item has a local BACKGROUND url; a load failure is
    // reported with the url and the exception.
    if (item == null) {
      findViewById<AeView>(R.id.ae_smile).visibility = View.GONE
    } else {
      val url = item.getLocalAEUrl("BACKGROUND")
      if (url.isNullOrEmpty()) {
        findViewById<AeView>(R.id.ae_smile).visibility = View.GONE
      } else {
        findViewById<AeView>(R.id.ae_smile).run {
          visibility = View.VISIBLE
          setRepeatCount(-1)
          setFailureListener { e ->
            TrackUtil.reportKeyNodeResult("头部卡片笑脸AE资源获取失败", "",
                item.getLocalAEUrl("BACKGROUND"),
                e.javaClass.name + ":" + e.message)
          }
          setAnimationFromUrl(item.getLocalAEUrl("BACKGROUND"))
          playAnimation()
        }
      }
    }
  }

  override fun setTitleViewColor() {
    // 默认的样式
    if (isOnTopTheme) {
      // Arms the exposure report so the next onPause sends tackObj once.
      exposeTrackObj = tackObj
      // Without a head item the default look and welfare icon are used; otherwise status bar,
      // background, smile, message icon, location, search box, car name and arrow all take CMS
      // colors.
      if (headViewCmsInfo == null) {
        setBgImg(null)
        defaultStyle()
        setFuliIcon(null)
      } else {
        setStatusColorWithHomeTitleColor()
        setBgImg(cmsBgImgUrl)
        setBackgroundColor(
            ColorUtil.parseColorOrDefault(cmsBgColor, Color.parseColor("#ffffff")))

        setSmileAE(headViewCmsInfo?.itemMaterials)

        (findViewById<IconFontTextView>(R.id.home_message))?.apply {
          setTextColor(
              ColorUtil.parseColorOrDefault(headViewCmsInfo?.subTitleBgColor,
                  resources.getColor(KfR.color.black_ued)))
        }

        findViewById<IconFontTextView>(R.id.iftv_location).run {
          setTextColor(ColorUtil.parseColorOrDefault(
              weatherCmsInfo?.mainTitleColor,
              ContextCompat.getColor(context, KfR.color.ued_blackblue9)))
        }

        findViewById<THDesignTextView>(R.id.hometitle_location_text).run {
          setTextColor(ColorUtil.parseColorOrDefault(
              weatherCmsInfo?.mainTitleColor,
              ContextCompat.getColor(context, KfR.color.ued_blackblue9)))
        }
        // 搜索框的圆角描边背景
        val drawable =
            findViewById<RelativeLayout>(R.id.rl_home_search).background as GradientDrawable
        drawable.setStroke(DensityUtil.dip2px(context, 1f), ColorUtil.parseColorOrDefault(
            weatherCmsInfo?.subTitleColor,
            ContextCompat.getColor(context, KfR.color.ued_blackblue6)))
        drawable.setColor(ColorUtil.parseColorOrDefault(weatherCmsInfo?.subTitleBgColor,
            ContextCompat.getColor(context, KfR.color.transparent)))
        findViewById<THDesignTextView>(R.id.tv_car_name).run {
          setTextColor(ColorUtil.parseColorOrDefault(cmsTitleColor,
              ContextCompat.getColor(context, KfR.color.ued_blackblue9)))
        }
        setCarNextDrawable(ColorUtil.parseColorOrDefault(cmsTitleColor,
            ContextCompat.getColor(context, KfR.color.ued_blackblue9)))
        setFuliIcon(headViewCmsInfo?.itemMaterials)
      }
    } else {
      defaultStyle()
    }
  }

  private fun setFuliIcon(item: ItemMaterialsInfo?) {
    // The welfare icon prefers a PROSPECT animation loaded from its url, then the localProspect1
    // image, then the bundled icon; an animation load failure is reported.
    if (item == null) {
      findViewById<LottieAnimationView>(R.id.iv_fuli).setImageResource(
          R.drawable.ic_fuli)
    } else {
      val localAEUrl = item.getLocalAEUrl("PROSPECT")
      if (!TextUtils.isEmpty(localAEUrl)) {
        findViewById<LottieAnimationView>(R.id.iv_fuli).visibility = View.VISIBLE
        LottieCompositionFactory.fromUrl(TuHuApplication.getInstance(), localAEUrl).addFailureListener { e: Throwable ->
          TrackUtil.reportKeyNodeResult(
              "首页头部福利中心AE资源获取失败", "", localAEUrl, e.javaClass.name + ":" + e.message)
        }.addListener { aeResult: LottieComposition? ->
          aeResult?.apply {
            findViewById<LottieAnimationView>(R.id.iv_fuli).setComposition(aeResult)
            findViewById<LottieAnimationView>(R.id.iv_fuli).playAnimation()
          }
        }
      } else {
        if (!TextUtils.isEmpty(item.localProspect1)) {
          ImageLoader.getLottieRequestManager(context).loadWithPlaceholder(R.drawable.ic_fuli,
              item.localProspect1, findViewById<LottieAnimationView>(R.id.iv_fuli))
        } else {
          findViewById<LottieAnimationView>(R.id.iv_fuli).setImageResource(R.drawable.ic_fuli)
        }
      }
    }
  }

  fun setAE(aeUrl: String?, imgUrl: String?) {
    // With neither url the price text shows and the animation view hides; otherwise the animation
    // view replaces it.
    if (TextUtils.isEmpty(aeUrl) && TextUtils.isEmpty(imgUrl)) {
      findViewById<THDesignTextView>(R.id.iv_check_price).visibility = View.VISIBLE
      findViewById<LottieAnimationView>(R.id.btn_img_ae).visibility = View.GONE
      return
    }
    findViewById<THDesignTextView>(R.id.iv_check_price).visibility = View.GONE
    findViewById<LottieAnimationView>(R.id.btn_img_ae).visibility = View.VISIBLE
    //优先加载AE，其次加载图片
    if (TextUtils.isEmpty(aeUrl)) {
      ImageLoader.getLottieRequestManager(context).load(imgUrl,
          findViewById<LottieAnimationView>(R.id.btn_img_ae))
    } else {
      var needLoadAE = true
      // The last requested animation url is kept in the view tag, so asking again for the same url
      // does nothing.
      val ltag = findViewById<LottieAnimationView>(R.id.btn_img_ae).getTag(R.id.ae_tag_id)
      if (ltag is String) {
        // 本次AE地址与上次AE地址相同，不再重复加载
        if (TextUtils.equals(aeUrl, ltag as String)) {
          needLoadAE = false
        }
      }

      if (!needLoadAE) {
        return
      }
      findViewById<LottieAnimationView>(R.id.btn_img_ae).setTag(
          R.id.ae_tag_id, aeUrl)
      // The old drawable is cleared before the load starts; a failure or a null result falls back
      // to the image url and is logged.
      findViewById<LottieAnimationView>(R.id.btn_img_ae).setImageDrawable(null)

      LottieCompositionFactory.fromUrl(context, aeUrl).addFailureListener { e ->
        ImageLoader.getLottieRequestManager(context).load(imgUrl,
            findViewById<LottieAnimationView>(R.id.btn_img_ae))
        LogUtil.logError(aeUrl, "二手车按钮AE")
      }.addListener { aeResult: LottieComposition? ->
        // 拿到AE
        if (aeResult != null) {
          findViewById<LottieAnimationView>(R.id.btn_img_ae)?.setComposition(aeResult)
        } else {
          // 加载图片
          if (findViewById<LottieAnimationView>(R.id.btn_img_ae) != null) {
            ImageLoader.getLottieRequestManager(context).load(imgUrl,
                findViewById<LottieAnimationView>(R.id.btn_img_ae))
          }
          // 上报异常
          LogUtil.logError(aeUrl, "二手车按钮AE")
        }
      }
    }
  }

  override fun setLocationOKStatusListener(locationOKStatusListener: LocationOKStatusListener?) {
    this.locationOKStatusListener = locationOKStatusListener
  }

  override fun setTitleViewColorData(
      entity: CMSModuleEntity?,
      requestId: String?,
      pageInstanceId: String?,
      isPreview: Boolean,
  ) {
    // A module with the same hashCode only refreshes the sub title; two nulls count as equal, so a
    // null module after a null one does nothing else either.
    if (TextUtils.equals(moduleEntity?.hashCode, entity?.hashCode)) {
      showSubTitle()
      return
    }
    this.moduleEntity = entity
    cmsBgColor = entity?.bgColor
    cmsBgImgUrl = entity?.bgImgUrl
    trackId = entity?.trackId
    val monochromeMode = entity?.isMonochromeMode
    // Dark mode is applied whenever the stored flag differs from the entity's value, a null value
    // counting as different, and it is stored as true only for true.
    if(isDarkMode != monochromeMode){
      isDarkMode = monochromeMode == true
      DarkModeHelper.applyDarkModeIfSupport(this, isDarkMode)
    }
    setStatusColorWithHomeTitleColor()
    // The first parsed item becomes the head info and the second the weather info; missing items
    // leave them null.
    val cmsItemList = JsonUtil.parseList(entity?.items.toString(), CmsItemsInfo::class.java)
    headViewCmsInfo = if (cmsItemList != null && cmsItemList.isNotEmpty()) {
      cmsItemList[0]
    } else {
      null
    }

    weatherCmsInfo = if (cmsItemList != null && cmsItemList.size >= 2) {
      cmsItemList[1]
    } else {
      null
    }
    cmsTitleColor = headViewCmsInfo?.mainTitleColor
    aeSloganSearchWords = headViewCmsInfo?.subTitle
    // The exposure lists are reset before getCar and initPopup because initPopup appends the
    // card's uri and link, which therefore come first in the list.
    itemUriList = JSONArray()
    itemClickUrlList = JSONArray()
    getCar()
    initPopup(entity?.questionnaireForC, isPreview)
    headViewCmsInfo?.let {
      val eventId = it.uri ?: HomeTracker.welfareLabel
      val link = it.itemMaterials?.link ?: ""
      itemUriList.put(eventId)
      itemClickUrlList.put(link)
    } ?: itemUriList.run {
      put(HomeTracker.welfareLabel)
      itemClickUrlList.put("myapp:///enhancedWebView?navHidden=1&url=welfare")
    }
    itemUriList.put("消息中心")
    itemClickUrlList.put(FilterRouterAtivityEnums.messageCenter.format)
    itemUriList.put("搜索")
    itemClickUrlList.put(FilterRouterAtivityEnums.search.format)
    itemUriList.put("搜索按钮")
    itemClickUrlList.put(FilterRouterAtivityEnums.search.format)
    itemUriList.put("手动定位")
    itemClickUrlList.put(FilterRouterAtivityEnums.selectCity.format)
    // Each tracking field is only overwritten when the new value is non-empty.
    if (!StringUtils.isEmpty(trackId)) {
      tackObj.put("track_id", "$trackId.placeListing")
    }
    if (!TextUtils.isEmpty(requestId)) {
      tackObj.put("request_id", requestId)
    }
    if (!TextUtils.isEmpty(pageInstanceId)) {
      tackObj.put("pageInstanceId", pageInstanceId)
    }
  }

  /**
   * True once the promotion card has finished appearing; setChildAlpha reads it to choose its
   * branch.
   */
  var showPopupView = false

  private fun initPopup(entity: QuestionnaireInfo?, isPreview: Boolean) {
    // The card type picks its content: the code type goes to the charging guide and any other type
    // to the car card; each path hides the other card's view.
    if (entity == null) {
      findViewById<LinearLayout>(R.id.ll_popup).visibility = View.GONE
      findViewById<View>(R.id.ll_car_used).visibility = View.GONE
      findViewById<View>(R.id.ll_electrict_tip).visibility = View.GONE
    } else {
      if (entity.type == QuestionnaireInfoType.code) {
        findViewById<View>(R.id.ll_car_used).visibility = View.GONE
        if (initElectricGuide(entity, isPreview) == true) {
          findViewById<LinearLayout>(R.id.ll_popup).visibility = View.VISIBLE
        } else {
          findViewById<LinearLayout>(R.id.ll_popup).visibility = View.GONE
        }
      } else {
        findViewById<View>(R.id.ll_electrict_tip).visibility = View.GONE
        // 选车卡可能存在不展示的情况
        if (initUsedCar(entity, isPreview) == true) {
          findViewById<LinearLayout>(R.id.ll_popup).visibility = View.VISIBLE
        } else {
          findViewById<LinearLayout>(R.id.ll_popup).visibility = View.GONE
        }
      }
    }
    // A visible card animates in only if it is not already marked as shown; a hidden one closes
    // without animation.
    if (findViewById<LinearLayout>(R.id.ll_popup).visibility == View.VISIBLE) {
      if (!showPopupView) {
        showPopupAppearAnim()
      }
    } else {
      closePopup(false)
    }
  }

  /**
   * 充电提示卡片样式
   * @return 是否展示
   */
  private fun initElectricGuide(entity: QuestionnaireInfo?, isPreview: Boolean): Boolean? {
    // Closing the card stores a flag under its id, which hides it for good, except in preview
    // where the flag is ignored; the old style never shows it.
    val hasCLose =
        if (isPreview) false else SpUtil.getBoolean(context, "HOME_ELECTRIC_GUIDE_TAG" + entity?.id,
            false)
    if (!isNewStyle || hasCLose) {
      findViewById<View>(R.id.ll_electrict_tip).visibility = View.GONE
      return false
    }
    findViewById<View>(R.id.ll_electrict_tip).visibility = View.VISIBLE
    // A missing id becomes 0 and is used for both the stored flag and the tracking reports.
    val questionnaireid: Int = entity?.id ?: 0
    val ae = entity?.prospectAeUri
    if (ae.isNullOrEmpty()) {
      findViewById<LottieAnimationView>(R.id.ae_fg).visibility = View.GONE
      findViewById<ImageView>(R.id.img_bg).run {
        visibility = View.VISIBLE
        ImageLoader.getRequestManager(context).setCrossFade(true)
            .load(entity?.imageUrl,
                findViewById(R.id.img_bg))
      }
    } else {
      findViewById<LottieAnimationView>(R.id.ae_fg).visibility = View.VISIBLE
      var needLoadAE = true
      val ltag =
          findViewById<LottieAnimationView>(R.id.ae_fg).getTag(R.id.ae_tag_id)
      if (ltag is String) {
        // 本次AE地址与上次AE地址相同，不再重复加载
        if (TextUtils.equals(ae, ltag as String)) {
          needLoadAE = false
        }
      }
      // Only a new animation url starts a load; a failure or null result hides the animation,
      // clears the tag so a later call retries, logs the error and shows the static image.
      if (needLoadAE) {
        findViewById<LottieAnimationView>(R.id.ae_fg).setTag(
            R.id.ae_tag_id, ae)
        findViewById<LottieAnimationView>(R.id.ae_fg).setImageDrawable(null)
        LottieCompositionFactory.fromUrl(context, ae).addFailureListener { e ->
          findViewById<View>(R.id.ae_fg).visibility = View.GONE
          findViewById<LottieAnimationView>(R.id.ae_fg).setTag(R.id.ae_tag_id,
              null)
          LogUtil.logError(ae, "充电权益引导AE加载失败")
          findViewById<ImageView>(R.id.img_bg).run {
            visibility = View.VISIBLE
            ImageLoader.getRequestManager(context).setCrossFade(true)
                .load(entity?.imageUrl,
                    findViewById(R.id.img_bg))
          }
        }.addListener { aeResult: LottieComposition? ->
          // 拿到AE
          if (aeResult != null) {
            findViewById<LottieAnimationView>(R.id.ae_fg)?.setComposition(aeResult)
            // INVISIBLE keeps the image's space so the card size stays fixed under the animation.
            findViewById<ImageView>(R.id.img_bg).visibility = View.INVISIBLE
          } else {
            findViewById<View>(R.id.ae_fg).visibility = View.GONE
            findViewById<LottieAnimationView>(R.id.ae_fg).setTag(
                R.id.ae_tag_id, null)
            LogUtil.logError(ae, "充电权益引导AE加载失败")
            findViewById<ImageView>(R.id.img_bg).run {
              visibility = View.VISIBLE
              ImageLoader.getRequestManager(context).setCrossFade(true)
                  .load(entity?.imageUrl,
                      findViewById(R.id.img_bg))
            }
          }
        }
      }

    }
    // Tapping the card closes it with animation, reports the click, stores the id and its closed
    // flag, then opens the card's jump url.
    findViewById<View>(R.id.ll_electrict_tip).setOnClickListener { v ->
      closePopup()
      HomeTrackHelper.trackClick("领取", entity?.type, "$questionnaireid",
          entity?.text, entity?.jumpUrl)
      SpUtil.putString("carHeadPopupId", "$questionnaireid")
      SpUtil.putBoolean("HOME_ELECTRIC_GUIDE_TAG" + "$questionnaireid", true)
      val link = StringUtils.nullToEmpty(entity?.jumpUrl)
      HomeNavigator.getInstance().navigateWithTrack(
          context as Activity, HomeTrackInfo(StringUtils.nullToEmpty(entity?.uri), link,
          StringUtils.nullToEmpty(trackId)))
      SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
    findViewById<com.core.android.widget.iconfont.IconFontTextView>(R.id.tv_eletric_close).setOnClickListener { v ->
      closePopup()
      HomeTrackHelper.trackClick("关闭", entity?.type, "$questionnaireid",
          entity?.text, entity?.jumpUrl)
      SpUtil.putString("carHeadPopupId", "$questionnaireid")
      SpUtil.putBoolean("HOME_ELECTRIC_GUIDE_TAG" + "$questionnaireid", true)
      SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
    // Exposure is reported on every successful setup, and the card's uri and jump url join the
    // placeListing lists.
    HomeTrackHelper.trackExpose(entity?.type, "$questionnaireid", "", entity?.jumpUrl)
    itemUriList.put(entity?.uri ?: "")
    itemClickUrlList.put(entity?.jumpUrl ?: "")
    if (entity?.autoClose == true) {
      // When autoClose is set, the auto-close block is launched on the main dispatcher with this
      // view and the id.
      CoroutineScope(Dispatchers.Main).launch(
          block = HomeTitleCarViewVer2ElectricGuideAutoClose(entity, this, questionnaireid))
    }
    return true

  }

  fun initUsedCar(entity: QuestionnaireInfo?, isPreview: Boolean): Boolean? {
    // The car card only shows for the value type with a non-null other payload, and the closed
    // flag is stored per id except in preview.
    val other = if (entity?.type == QuestionnaireInfoType.value) {
      entity?.other
    } else {
      null
    }
    val hasCLose =
        if (isPreview) false else SpUtil.getBoolean(context, "HOME_QUESTIONNAIRE_TAG" + entity?.id,
            false)
    if (!isNewStyle || other == null || hasCLose) {
      findViewById<View>(R.id.ll_car_used).visibility = View.GONE
      return false
    }
    findViewById<View>(R.id.ll_car_used).visibility = View.VISIBLE
    if (mCarModel == null || StringUtils.isEmpty(mCarModel!!.modelPicture)) {
      findViewById<ImageView>(R.id.iv_car_logo).setImageResource(
          R.drawable.default_car_model)
    } else {
      ImageLoader.getRequestManager(context).loadWithPlaceholder(R.drawable.default_car_model,
          mCarModel!!.modelPicture, findViewById<ImageView>(R.id.iv_car_logo))
    }
    // A null high price shows as empty text; the button image or animation comes from setAE.
    findViewById<THDesignTextView>(R.id.tv_price).text = other.highPrice
        ?: ""
    findViewById<THDesignTextView>(R.id.tv_car_desc).text = other.description
    val questionnaireid = entity?.id ?: 0
    setAE(other.aeUrl, other.imgUrl)
    // Tapping closes the card, reports, stores the closed flag and opens other.url, while the
    // tracking report uses the entity's jumpUrl.
    findViewById<View>(R.id.ll_car_used).setOnClickListener { v ->
      closePopup()
      HomeTrackHelper.trackClick("点击", entity?.type, "$questionnaireid",
          entity?.text, entity?.jumpUrl)
      SpUtil.putString("carHeadPopupId", "$questionnaireid")
      SpUtil.putBoolean("HOME_QUESTIONNAIRE_TAG" + "$questionnaireid", true)
      val link = StringUtils.nullToEmpty(other.url)
      HomeNavigator.getInstance().navigateWithTrack(
          context as Activity, HomeTrackInfo(StringUtils.nullToEmpty(entity?.uri), link,
          StringUtils.nullToEmpty(trackId)))
      SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
    findViewById<com.core.android.widget.iconfont.IconFontTextView>(R.id.tv_close).setOnClickListener { v ->
      closePopup()
      HomeTrackHelper.trackClick("关闭", entity?.type, "$questionnaireid",
          entity?.text, entity?.jumpUrl)
      SpUtil.putString("carHeadPopupId", "$questionnaireid")
      SpUtil.putBoolean("HOME_QUESTIONNAIRE_TAG" + "$questionnaireid", true)
      SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
    HomeTrackHelper.trackExpose(entity?.type, "$questionnaireid", "", entity?.jumpUrl)
    itemUriList.put(entity?.uri ?: "")
    itemClickUrlList.put(entity?.jumpUrl ?: "")
    if (entity?.autoClose == true) {
      CoroutineScope(Dispatchers.Main).launch(
          block = HomeTitleCarViewVer2UsedCarAutoClose(entity, this, questionnaireid))
    }
    return true
  }

  private fun showPopupAppearAnim() {
    findViewById<LinearLayout>(R.id.ll_popup).alpha = 0F
    val alphaAnimator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.ll_popup),
        "alpha", 0f, 1f)
    alphaAnimator.duration = 300

    val scaleXAnimator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.ll_popup),
        "scaleX", 0.8f, 1f)
    scaleXAnimator.duration = 300
    val scaleYAnimator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.ll_popup),
        "scaleY", 0.8f, 1f)
    scaleYAnimator.duration = 300
    val carAllAlphaAnimator = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.v_car_all),
        "alpha", 1F, 0f)
    carAllAlphaAnimator.duration = 300
    appearAnimatorSet = AnimatorSet()
    appearAnimatorSet?.interpolator = LinearInterpolator()
    // v_car_all fades out over 300ms first; only then does the popup fade in and grow from 0.8 to
    // full size.
    appearAnimatorSet
        ?.play(alphaAnimator)
        ?.with(scaleXAnimator)
        ?.with(scaleYAnimator)
        ?.after(carAllAlphaAnimator)
    appearAnimatorSet?.addListener(object : Animator.AnimatorListener {
      override fun onAnimationRepeat(animation: Animator) {
      }

      // On end v_car_all is made opaque again and the popup state is set, which relays out the car
      // label and redraws.
      override fun onAnimationEnd(animation: Animator) {
        findViewById<RelativeLayout>(R.id.v_car_all).alpha = 1F
        setPopupView(true)
      }

      override fun onAnimationCancel(animation: Animator) {
        findViewById<RelativeLayout>(R.id.v_car_all).alpha = 1F
      }

      override fun onAnimationStart(animation: Animator) {

      }

    })
    // Started in a posted runnable after v_car_all is set transparent; a set nulled by closePopup
    // before the runnable runs is skipped.
    post {
      appearAnimatorSet?.apply {
        findViewById<RelativeLayout>(R.id.v_car_all).alpha = 0f
        start()
      }
    }

  }

  /**
   * 刷新顶部通知栏的数量
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun updateMessageNum(
      resetMessageNum: MessageNumEntity,
  ) {
    // Trims the count text before animating it into the badge.
    AnimUtil.setText(findViewById(R.id.home_message_tip), resetMessageNum.num.trim().toString())
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun updateSessionList(event: SessionEvent?) {
    // Counts of 99 or more are left as they are.
    if (MessageUtil.latestCount >= 99) {
      return
    }
    val unreadMsgCount = KeFuSessionManager.getInstance().getUnreadMsgCount()
    // A latestCount of -1 means only the unread session count is used; otherwise the two add up,
    // so 5 and 2 show 7.
    var messageCount = MessageUtil.latestCount
    if (messageCount != -1) {
      messageCount += unreadMsgCount
    } else {
      messageCount = unreadMsgCount
    }
    val entity = MessageNumEntity(messageCount.toString() + "")
    updateMessageNum(entity)
  }

  /**
   * Last scroll value used by setChildAlpha, kept for replaying the same state.
   */
  var currentScrollY = 0
  internal var exposeRollingWords: MutableList<RollingWords>? = null
  private var exposeTrackObj: JSONObject? = null
  var keywordList: List<RollingWords>? = null
  private var isDarkMode = false
  private var moduleEntity: CMSModuleEntity? = null
  /**
   * Tracking object filled by getCar and setTitleViewColorData and sent as-is by onPause through
   * exposeTrackObj.
   */
  private val tackObj = JSONObject()
  private var itemUriList = JSONArray()
  private var itemClickUrlList = JSONArray()
  private var titleHeight = 0
  private var titleStickyHeight = 0
  private var isConnectNetwork = true
  var carShortName = ""
  var carName = ""
  var cmsBgColor: String? = null
  var aeSloganSearchWords: String? = null
  var cmsTitleColor: String? = null
  var cmsBgImgUrl: String? = null

  var showAeSlogan = false
  var changeTitleXml = true
  var aeSloganOnceDay = ""
  var headViewCmsInfo: CmsItemsInfo? = null
  var weatherCmsInfo: CmsItemsInfo? = null
  private var locationOKStatusListener: LocationOKStatusListener? = null
  private var mIgetOneInt: DisclaimerListener? = null
  private var registerOnce = false
  /**
   * Computed with the application instance at property initialization, before any layout exists.
   */
  var homeTitleTransY = DensityUtil.dip2px(TuHuApplication.getInstance(), 36f)
  var homeTitleDuration = 500L

  // 所有属性初始化完成后再加载布局
  init {
    // Runs after every property initializer above, so init and getCar find tackObj, the lists and
    // the flags already set.
    init()
  }

  companion object {
    private const val MaxCount = 3
  }

}
