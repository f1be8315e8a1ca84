/*
 * Renders the home-page header card for the user's current car and, through a view flipper, lets
 * the user page to neighbouring header cards. setHomeCarInfo is the main entry: it stores the
 * tracking id and type id, calls getCar to read the current car from ModelsManager and fill the
 * car texts and exposure data, then picks CMS cells by position to style the card, the car image
 * and the weather area. mCarModel is the shared state: onClick decides where to navigate from it.
 * setQuestionnaire reads trackId, so it gives the questionnaire a tracking id only when
 * setHomeCarInfo has run before it.
 */
package cn.DorteMex.Activity.home.cms.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.Activity.home.business.track.HomeTrackHelper
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo
import cn.DorteMex.Activity.home.business.track.HomeTracker
import cn.DorteMex.Activity.home.cms.module.HomeHeadMergerModule
import cn.DorteMex.Activity.anywhere.ActivityJumpHelper
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.home.QuestionnaireInfo
import cn.DorteMex.ui.AppGlobals
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.SpUtil
import cn.DorteMex.util.StringUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.DorteMex.util.LogUtil

import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.cell.BaseCell
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.DorteMex.Activity.home.cms.view.HomeEvCarView
import cn.DorteMex.Activity.home.cms.view.HomeQuestionnaireView
import cn.DorteMex.widget.textview.TuhuBoldTextView
import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.splitview.AeView


/**
 * Implements View.OnClickListener itself, so every clickable child registered in initView is
 * routed through the single onClick switch on view id.
 */
class HomeCarView : HomeHeaderBaseView, View.OnClickListener {

    /**
     * Each child view property is a getter that calls findViewById on every access rather than
     * caching the result, so it works only after initView has inflated the layout into this view.
     */
    private val v_root: ConstraintLayout
        get() = findViewById<ConstraintLayout>(R.id.v_root)

    private val ae_weather: AeView
        get() = findViewById<AeView>(R.id.ae_weather)

    private val iv_bg: ImageView
        get() = findViewById<ImageView>(R.id.iv_bg)

    private val iv_car_logo: ImageView
        get() = findViewById<ImageView>(R.id.iv_car_logo)

    private val iv_weather: ImageView
        get() = findViewById<ImageView>(R.id.iv_weather)

    private val layout_car_info: RelativeLayout
        get() = findViewById<RelativeLayout>(R.id.layout_car_info)

    private val layout_car_info_no: RelativeLayout
        get() = findViewById<RelativeLayout>(R.id.layout_car_info_no)

    private val layout_car_km: LinearLayout
        get() = findViewById<LinearLayout>(R.id.layout_car_km)

    private val layout_welfare: RelativeLayout
        get() = findViewById<RelativeLayout>(R.id.layout_welfare)

    private val tv_car_big_title: TuhuBoldTextView
        get() = findViewById<TuhuBoldTextView>(R.id.tv_car_big_title)

    private val tv_car_km: TextView
        get() = findViewById<TextView>(R.id.tv_car_km)

    private val tv_car_num: TextView
        get() = findViewById<TextView>(R.id.tv_car_num)

    private val tv_change_mileage: IconFontTextView
        get() = findViewById<IconFontTextView>(R.id.tv_change_mileage)

    private val tv_no_car_title: TuhuBoldTextView
        get() = findViewById<TuhuBoldTextView>(R.id.tv_no_car_title)

    private val tv_sub_title: TextView
        get() = findViewById<TextView>(R.id.tv_sub_title)

    private val tv_weather: TextView
        get() = findViewById<TextView>(R.id.tv_weather)

    private val v_left_tag: View
        get() = findViewById<View>(R.id.v_left_tag)

    private val v_questionnaire: HomeQuestionnaireView
        get() = findViewById<HomeQuestionnaireView>(R.id.v_questionnaire)

    private val v_right_tag: View
        get() = findViewById<View>(R.id.v_right_tag)

    private val view_ev_car_card: HomeEvCarView
        get() = findViewById<HomeEvCarView>(R.id.view_ev_car_card)
    /**
     * The car last read by getCar; null means the user has no current car, and a car with an empty
     * tid is treated as placeholder car info.
     */
    private var mCarModel: PriviRaDetailModel? = null

    /**
     * Set from the chosen CMS cell's clickUrl in setHomeCarInfo; it stays null when no cell was
     * chosen, for example when there is no car.
     */
    var aeClickUrl: String? = null

    var uri: String? = null

    /**
     * When this equals 61, setHomeCarInfo shows the separate EV car card instead of the normal car
     * layout; getCar also writes it as a string into exposeCell.stringType.
     */
    var moduleTypeId: Int? = 0

    /**
     * Passed to every car-page navigation and to the questionnaire, so it should be set by
     * setHomeCarInfo before the user can click.
     */
    var trackId: String? = ""

    /**
     * Every constructor runs initView before initData, because initData toggles layouts that exist
     * only after the layout has been inflated.
     */
    constructor(context: Context) : super(context) {
        initView()
        initData()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
        initData()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
        initData()
    }

    companion object {
        /**
         * Mutable through setTag, so getTag returns whatever tag was last assigned rather than
         * always the class name.
         */
        private var TAG = HomeCarView::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        fun setTag(tag: String) {
            TAG = tag
        }

        /**
         * Shown as the subtitle when no CMS cell supplies a main title, which includes every
         * no-car case because no cell is chosen then.
         */
        const val defaultNoTidStr = "补全车型信息 获取适配推荐"

        const val defaultNoDistanceStr = "添加行驶里程 免费智能检测"
    }

    private fun initData() {
        // Starts in the no-car state until getCar loads a real car.
        mCarModel = null
        setHasCarVisible(false)
    }

    /**
     * 初始化
     */
    private fun initView() {
        // Inflates with this view as parent, so the layout's views become children of this view
        // and the findViewById getters can resolve them.
        LayoutInflater.from(context).inflate(R.layout.item_home_car, this)
        v_root.setOnClickListener(this)
        v_root.contentDescription = "首页车型主体"
        v_left_tag.setOnClickListener(this)
        v_left_tag.contentDescription = "首页车型左侧切换按钮"
        v_right_tag.setOnClickListener(this)
        v_right_tag.contentDescription = "首页车型右侧切换按钮"
        // The empty failure listener means a failed weather animation load simply leaves the view
        // as it is.
        ae_weather.setFailureListener { }
    }

    /**
     * 设置车型图片
     */
    private fun setCarImg() {
        // With a car that has a picture, the picture is loaded with the default car drawable as
        // placeholder; a car without a picture, or no car at all, gets the default drawable
        // directly.
        mCarModel?.apply {
            if (!StringUtil.isEmpty(modelPicture)) {
                ImageLoader.getInstance(context)
                    .loadWithPlaceholder(R.drawable.carmodel, mCarModel?.modelPicture, iv_car_logo)
            } else {
                iv_car_logo.setImageResource(R.drawable.carmodel)
            }
        } ?: apply {
            iv_car_logo.setImageResource(R.drawable.carmodel)
        }
    }

    /**
     * 设置有车/没车 界面
     * true 有车
     */
    private fun setHasCarVisible(isHasCar: Boolean) {
        // The two car layouts are mutually exclusive: exactly one of them is visible after each
        // call.
        if (isHasCar) {
            layout_car_info.visibility = View.VISIBLE
            layout_car_info_no.visibility = View.GONE
        } else {
            layout_car_info.visibility = View.GONE
            layout_car_info_no.visibility = View.VISIBLE
        }
    }

    /**
     * 设置天气数据
     */
    private fun setWeatherInfo(cmsWeatherItem: BaseCMSCell<*>?) {
        // With no weather cell, the background falls back to a fixed placeholder image and all
        // three weather views are hidden.
        if (cmsWeatherItem == null) {
            ImageLoader.getInstance(context)
                .loadWithPlaceholder(
                    R.drawable.lable_zhanwei,
                    "https://img.example/placeholder/weather_bg.png",
                    iv_bg
                )
            ae_weather.visibility = View.GONE
            tv_weather.visibility = View.GONE
            iv_weather.visibility = View.GONE
        } else {
            tv_weather.apply {
                visibility = View.VISIBLE
                // Builds the temperature text from the global temperature and the cell title, e.g.
                // temperature 25 and title "晴" give "25°晴"; a null title adds nothing after the
                // degree sign.
                text = "${AppGlobals.temperature}°${cmsWeatherItem.mainTitle ?: ""}"
                setTextColor(
                    ColorUtil.getColorOr(
                        cmsWeatherItem.mainTitleColor,
                        context.resources.getColor(R.color.color4B5466)
                    )
                )
            }
            if (cmsWeatherItem.cellIconImage.isNullOrEmpty()) {
                iv_weather.visibility = View.GONE
            } else {
                iv_weather.visibility = View.VISIBLE
                ImageLoader.getInstance(context)
                    .load(cmsWeatherItem.cellIconImage, iv_weather)
            }
            if (cmsWeatherItem.cellBackgroundImage.isNullOrEmpty()) {
                ImageLoader.getInstance(context)
                    .loadWithPlaceholder(
                        R.drawable.lable_zhanwei,
                        "https://img.example/placeholder/weather_bg.png",
                        iv_bg
                    )
            } else {
                ImageLoader.getInstance(context)
                    .load(cmsWeatherItem.cellBackgroundImage, iv_bg)
            }
            // The animation URL comes from the cell's "PROSPECT" AE image; when it is empty the
            // animation view is hidden and nothing is played.
            if (cmsWeatherItem.getCellAEImage("PROSPECT").isNullOrEmpty()) {
                ae_weather.visibility = View.GONE
            } else {
                ae_weather.visibility = View.VISIBLE
                // 无限循环播放
                ae_weather.repeatCount = -1
                ae_weather.setAnimationFromUrl(cmsWeatherItem.getCellAEImage("PROSPECT"))
                ae_weather.playAnimation()
            }
        }
    }

    /**
     * 切换爱车信息
     */
    fun getCar() {
        // These locals shadow the uri property; only the local values are written into exposeCell,
        // and the uri property is not changed here.
        val click: String
        val uri: String
        // Re-reads the current car each time, so calling this again after the user changes car
        // updates the card.
        mCarModel = ModelsManager.getInstance().getCurrentCar()
        if (mCarModel == null) {//无车
            setHasCarVisible(false)
            uri = HomeTracker.addJaldaTiaLabel
            click = FilterRouterAtivityEnums.CarBrandActivity.format
        } else {//有车
            setHasCarVisible(true)
            uri = HomeTracker.myJaldaTiaLabel
            click = FilterRouterAtivityEnums.MyJaldaTiaActivity.format
            // 大标题
            tv_car_big_title.text =
                ModelsManager.getInstance().getDisplayName(mCarModel)
            // 行驶里程
            val distance = mCarModel?.tripDistance
            // 是否是替换的信息
            val isDefaultCar = StringUtil.isEmpty(mCarModel?.tid)
            // 是否需要显示公里，绑定了一些输入上去的里程
            val showKMTripDistance = !StringUtil.isEmpty(distance)

            // A placeholder car (empty tid) always shows the welfare layout even if it has a trip
            // distance; only a real car with a non-empty distance shows the km text.
            if (isDefaultCar) {
                layout_welfare.visibility = View.VISIBLE
                layout_car_km.visibility = View.GONE
            } else {
                if (showKMTripDistance) {
                    layout_welfare.visibility = View.GONE
                    layout_car_km.visibility = View.VISIBLE
                    // Appends the unit to the raw distance string, e.g. "12000" becomes "12000km".
                    tv_car_km.text = "$distance" + "km"
                } else {
                    layout_welfare.visibility = View.VISIBLE
                    layout_car_km.visibility = View.GONE
                }
            }
            // 里程修改
            if ((mCarModel?.estimateDistance
                    ?: 0) - StringUtil.parseDistance(distance) > 2500
            ) {
                // The mileage prompt appears when the estimated distance exceeds the parsed trip
                // distance by more than 2500, e.g. estimate 10000 and trip "7000" give 3000, so it
                // shows; a null estimate counts as 0.
                tv_change_mileage.visibility = View.VISIBLE
            } else {
                tv_change_mileage.visibility = View.GONE
            }

            // 车牌号
            if (ModelsManager.getInstance()
                    .getCarNumber(mCarModel).isNullOrEmpty()
            ) {
                tv_car_num.visibility = View.GONE
            } else {
                tv_car_num.visibility = View.VISIBLE
                // 车牌号
                tv_car_num.text = ModelsManager.getInstance().getCarNumber(mCarModel)
            }
        }
        // The exposure cell receives the type id, the label chosen by car state and the route
        // format, so exposure tracking matches whichever branch ran above.
        exposeCell.stringType = moduleTypeId.toString()
        exposeCell.uri = uri
        exposeCell.clickUrl = click
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The left tag moves to the previous card and the right tag to the next, each with its
            // own animation; nothing happens when there is no view flipper.
            R.id.v_left_tag -> {
                viewFlipper?.apply {
                    setAnimRightIn()
                    showPrevious()
                }
            }
            R.id.v_right_tag -> {
                viewFlipper?.apply {
                    setAnimLeftIn()
                    showNext()
                }
            }
            R.id.v_root -> {
                LogUtil.log(HomeHeadMergerModule.prefix + "  点击添加爱车")
                // Each branch casts context to Activity, so this view must be hosted directly in
                // an Activity or the cast throws.
                if (null == mCarModel) {
                    HomeTrackHelper.openCarPage(context as Activity, false, trackId)
                } else {
                    if (StringUtil.isEmpty(mCarModel?.tid)) {//是否是默认车信息
                        HomeTrackHelper.openCarPage(
                            context as Activity,
                            mCarModel != null, trackId
                        )
                    } else {

                        // A real car without a trip distance, or with the mileage prompt showing,
                        // opens the car page with a flag asking it to pop up the mileage input
                        // dialog; otherwise the car page opens normally.
                        if (StringUtil.isEmpty(mCarModel?.tripDistance)
                            || tv_change_mileage.visibility == View.VISIBLE
                        ) {
                            // 进入里程输入弹框
                            HomeTrackHelper.trackClick(
                                HomeTrackInfo(
                                    HomeTracker.myJaldaTiaLabel,
                                    FilterRouterAtivityEnums.MyJaldaTiaActivity.format,
                                    trackId
                                )
                            )
                            val bundle = Bundle().apply {
                                putBoolean("isPopupMilInputDialog", true)
                            }
                            ActivityJumpHelper.getInstance()
                                .routeWithBundle(context as Activity,
                                    HomeTracker.myJaldaTiaLabel,
                                    FilterRouterAtivityEnums.MyJaldaTiaActivity.format,
                                    bundle);
                        } else {
                            HomeTrackHelper.openCarPage(
                                context as Activity,
                                true, trackId
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置 车型 左右切换缓存数据
     */
    fun setHomeCarInfo(
        typeId: Int?,
        carItemsInfoList: MutableList<out BaseCell<Any, View>>?,
        trackId: String?
    ) {
        // Stores trackId first and calls getCar before choosing cells, because the cell choice
        // below depends on the freshly read mCarModel.
        this.trackId = trackId
        LogUtil.log(HomeHeadMergerModule.prefix + "  获取cms配置，开始设置数据")
        moduleTypeId = typeId
        getCar()
        var carBean: BaseCMSCell<*>? = null
        // In this mode the EV card gets the local car data, and only the first CMS cell is used
        // for its no-mileage text and colours; the cast to BaseCMSCell is unchecked, so a cell of
        // another type would throw here.
        if (moduleTypeId == 61) {
            view_ev_car_card.visibility = View.VISIBLE
            layout_car_info.visibility = View.GONE
            tv_left_tag.setBackgroundResource(R.drawable.bg_shape_radius_8_white_d9_right_tr40)
            tv_right_tag.setBackgroundResource(R.drawable.bg_shape_radius_8_white_d9_left_tr40)

            view_ev_car_card.setCarInfo(mCarModel)//设置本地数据
            view_ev_car_card.setTrackId(trackId)
            if ((carItemsInfoList?.size ?: 0) > 0) {
                carBean = carItemsInfoList?.get(0) as BaseCMSCell<*>?
                view_ev_car_card.setNoMileageText(carBean?.subTitle)
                view_ev_car_card.setViewColor(
                    carBean?.mainTitleColor,
                    carBean?.subTitleColor,
                    carBean?.mainTitleBgColor
                )//设置缓存数据
            }
        } else {
            view_ev_car_card.visibility = View.GONE
            // Reapplied here because the EV branch hides the car info layout, so the normal layout
            // must be restored by car state.
            setHasCarVisible(mCarModel != null)
            tv_left_tag.setBackgroundResource(R.drawable.bg_shape_radius_8_white_d9_right)
            tv_right_tag.setBackgroundResource(R.drawable.bg_shape_radius_8_white_d9_left)

            // The list is read by position: 0 holds the no-car title, 1 the placeholder-car cell,
            // 2 the no-mileage cell, 3 the cell for a car with mileage, and 4 the weather cell; a
            // missing position gives a null cell.
            if (carItemsInfoList != null && carItemsInfoList.isNotEmpty()) {
                if (mCarModel == null) {
                    val noCarBean = carItemsInfoList[0] as? BaseCMSCell<*>
                    if (StringUtil.isEmpty(noCarBean?.mainTitle)) {
                        // When the first cell has no main title, a fixed default no-car title is
                        // used.
                        tv_no_car_title.text = "添加爱车 立享服务"
                    } else {
                        tv_no_car_title.text = noCarBean?.mainTitle
                    }
                } else if (StringUtil.isEmpty(mCarModel?.tid)) {//如果有车
                    carBean = carItemsInfoList.getOrNull(1) as? BaseCMSCell<*>
                } else if (StringUtil.isEmpty(mCarModel?.tripDistance)) {//如果没有里程
                    carBean = carItemsInfoList.getOrNull(2) as? BaseCMSCell<*>
                } else {
                    carBean = carItemsInfoList.getOrNull(3) as? BaseCMSCell<*>
                }
                // The car image and weather area are only refreshed when the list is non-empty;
                // with a null or empty list they keep whatever they showed before.
                setCarImg()
                val cmsWeatherItem: BaseCMSCell<*>? =
                    carItemsInfoList.getOrNull(4) as? BaseCMSCell<*>
                setWeatherInfo(cmsWeatherItem)
            }
        }

        // The subtitle falls back to defaultNoTidStr whenever the chosen cell is null or has an
        // empty main title.
        val sub = if (StringUtil.isEmpty(carBean?.mainTitle)) {
            defaultNoTidStr
        } else {
            carBean?.mainTitle
        }

        aeClickUrl = carBean?.clickUrl

        tv_sub_title.text = sub
    }

    //设置问卷缓存数据
    fun setQuestionnaire(questionnaireInfo: QuestionnaireInfo?) {
        // A null questionnaire simply hides the questionnaire view.
        if (questionnaireInfo == null) {
            v_questionnaire.visibility = View.GONE
        } else {
            // A questionnaire stays hidden once the preference flag for its id is true, so each
            // questionnaire id is tracked separately; when no flag is stored it counts as false
            // and the questionnaire shows.
            if (SpUtil.getBoolean(
                    context,
                    "HOME_QUESTIONNAIRE_TAG" + questionnaireInfo.id,
                    false
                )
            ) {
                v_questionnaire.visibility = View.GONE
            } else {
                // Copies the tracking id stored by setHomeCarInfo onto the questionnaire before
                // the view is filled, so the view receives it with the data.
                questionnaireInfo.localTrackId = trackId
                v_questionnaire.visibility = View.VISIBLE
                v_questionnaire.initData(questionnaireInfo)
            }
        }
    }
}
