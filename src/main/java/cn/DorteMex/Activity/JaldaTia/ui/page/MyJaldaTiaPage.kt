/*
 * Builds the "my car" screen as a module page: onCreate registers the module classes, wires
 * LiveData observers on the page's data center, and installs the full module list loaded from a
 * bundled JSON config. Module code talks back to the page through string keys (the companion
 * constants) to stop pull-to-refresh, show or hide the loading dialog, swap between the full list
 * and a single empty-state module, pick the header background, and trigger a one-time guidance
 * overlay. onViewCreated binds the header views and a scroll listener that fades the status-bar
 * background in. A loading dialog is created and shown as soon as the page is constructed, and is
 * dismissed by the loading event or on destroy.
 */
package cn.DorteMex.Activity.JaldaTia.ui.page

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.JaldaTia.CompareUserCarDataTest
import cn.DorteMex.Activity.JaldaTia.ui.module.CarInfoBannerModule
import cn.DorteMex.Activity.JaldaTia.ui.module.CarSmartCheckModule
import cn.DorteMex.Activity.JaldaTia.ui.module.CarToolsModule
import cn.DorteMex.Activity.JaldaTia.ui.module.ContentAreaModule
import cn.DorteMex.Activity.JaldaTia.ui.module.JaldaTiaEmptyModule
import cn.DorteMex.Activity.JaldaTia.ui.module.JaldaTiaFooterModule
import cn.DorteMex.abtest.ABResultDao
import cn.DorteMex.abtest.ABTestCode
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.cms.CMSListData
import cn.DorteMex.ui.TuHuApplication
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.LoadingDialogUtil
import cn.DorteMex.util.LogUtil2
import cn.DorteMex.util.StatusBarUtil2
import cn.dortemex.baseutility.util.AssetUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterNavigator

import com.core.android.widget.iconfont.IconFontTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ModuleConfig

import app.core.support.AppContextHolder

/**
 * Handles its own clicks for the back arrow and the garage entry; the debug-only comparison button
 * uses its own listener instead.
 */
class MyJaldaTiaPage(fragment: Fragment, initData: Bundle?) : BasePage(fragment, initData), View.OnClickListener {

    private lateinit var recyclerView: RecyclerView
    lateinit var title: TextView
    lateinit var rightTitle: TextView
    lateinit var tvRightTest: TextView
    lateinit var leftBackArrow: IconFontTextView
    lateinit var imgBg: ImageView
    lateinit var viewStatusBarBg: View
    private var milInputDialogShown = false
    var dialogShown = false
    lateinit var guidanceInfo: RelativeLayout
    var guidanceShown = false
    lateinit var currentCar: LinearLayout
    lateinit var switchRule: TextView
    lateinit var instructionInfo: TextView
    var firstIn = false

    /**
     * Running sum of vertical scroll deltas, reset to 0 whenever a scroll callback reports dy ==
     * 0; it drives the status-bar background alpha.
     */
    private var scrollY = 0
    /**
     * Filled from the A/B test result in onViewCreated and read in onCreate to decide whether the
     * guidance observer is registered at all.
     */
    private var jaldaTiaSwitchEnabled = false

    /**
     * Stays null only if LoadingDialogUtil returns null; every use checks for null first.
     */
    private var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil2.initStatusBar(getActivity())
        registerModule(CarInfoBannerModule::class.java)
        registerModule(JaldaTiaFooterModule::class.java)
        registerModule(ContentAreaModule::class.java)
        registerModule(CarSmartCheckModule::class.java)
        registerModule(CarToolsModule::class.java)
        registerModule(JaldaTiaEmptyModule::class.java)
        // Copies the launch flag from the initial bundle into LiveData so registered modules can
        // observe it instead of reading the bundle; it defaults to false when the key is absent.
        milInputDialogShown = getDataCenter().getBundle().getBoolean("isPopupMilInputDialog", false)
        getDataCenter().getLiveData("isPopupMilInputDialog",Boolean::class.java).setValue(milInputDialogShown)

        // A null value would fail the Boolean check here, so only an explicit true finishes the
        // refresh.
        getDataCenter().getLiveData(FINISH_PULL_REFRESH_EVENT,Boolean::class.java).observe(getLifecycleOwner()) {
            if (it) {
                finishRefresh()
            }
        }
        // Despite the key's name, the posted value is passed straight through: true shows the
        // dialog and false dismisses it.
        getDataCenter().getLiveData(FINISH_DIALOG_LOADING_EVENT,Boolean::class.java).observe(getLifecycleOwner()) {
            updateLoadingDialog(it)
        }
        // Dismisses the dialog when the lifecycle owner is destroyed so it does not outlive the
        // page's window.
        getLifecycleOwner().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                updateLoadingDialog(false)
            }
        })
        // true selects the new-energy header background and false the fuel one; a null value
        // leaves the header unchanged.
        getDataCenter().getLiveData(CarInfoBannerModule.LOVE_CAR_STYLE, Boolean::class.java).observe(getLifecycleOwner()) {

            it?.let {
                val resId =
                    if (it) cn.DorteMex.android.R.drawable.bg_love_car_top_energy else cn.DorteMex.android.R.drawable.bg_love_car_top_oil
                imgBg.visibility = View.VISIBLE
                imgBg.background =
                    context.resources.getDrawable(
                        resId
                    )
            }
        }

        // These observers are only registered when jaldaTiaSwitchEnabled is already true at this
        // point. Otherwise the guidance overlay is simply hidden.
        if (jaldaTiaSwitchEnabled) {
            // Fired with the number of cars in the user's list; the guidance only appears on first
            // entry when there is more than one car.
            getDataCenter().getLiveData(LOVE_CAR_LIST_SIZE_EVENT,Int::class.java).observe(getLifecycleOwner()) {
                val p = activity.getSharedPreferences("ifFirstInJaldaTia", Context.MODE_PRIVATE)
                firstIn = p.getBoolean("isFirstIn", true)
                it?.let {
                    // For example, a size of 2 on first entry shows the overlay, while a size of
                    // 1, or any size once the preference is false, does nothing.
                    if (firstIn && it.toInt() > 1) {
                        val textShow =
                            SpannableString("当您拥有多辆车时，可滑动切换设置当前爱车，切换后云驰将为您推荐适配的商品和服务～")
                        // Both spans color fixed character ranges, [10, 14) and [31, 39), of the
                        // literal above, so the offsets must change whenever that text changes.
                        textShow.setSpan(
                            ForegroundColorSpan(activity.resources.getColor(cn.DorteMex.android.R.color.colorFF270A)),
                            10,
                            14,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        textShow.setSpan(
                            ForegroundColorSpan(activity.resources.getColor(cn.DorteMex.android.R.color.colorFF270A)),
                            31,
                            39,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        instructionInfo.text = textShow
                        // Pushes the current-car card below the status bar: top = status bar
                        // height + 61dp, right = 20dp, and the existing left margin is reused for
                        // the bottom.
                        val statusBarHeight = CarTextUtils.getStatusBarHeight(context)
                        (currentCar.layoutParams as RelativeLayout.LayoutParams).setMargins(
                            (currentCar.layoutParams as RelativeLayout.LayoutParams).leftMargin,
                            statusBarHeight + DensityUtil2.dp2px(
                                activity,
                                61f
                            ),
                            DensityUtil2.dp2px(activity, 20f), (currentCar.layoutParams as RelativeLayout.LayoutParams).leftMargin
                        )
                        guidanceInfo.visibility = View.VISIBLE
                        switchRule.setOnClickListener(View.OnClickListener {
                            guidanceInfo.visibility = View.GONE
                        })
                        // The flag is written as soon as the overlay is shown, not when it is
                        // dismissed, so it appears at most once per stored preferences; commit()
                        // writes synchronously on the main thread.
                        val editor = p.edit()
                        editor.putBoolean("isFirstIn", false)
                        editor.commit()
                    }
                }
            }
        } else {
            guidanceInfo.visibility = View.GONE
        }

        // Toggles between the empty state (true) and the full module list (false), rebuilding the
        // list each time.
        getDataCenter().getLiveData(LOAD_EMPTY_CONFIG_EVENT,Boolean::class.java).observe(getLifecycleOwner()) {
            LogUtil2.info("----空态和列表----" + "是否展示空白：" + it)
            getDataCenter().getLiveData("love_car_list_data",MutableList::class.java)
            // Empty state: hides the garage entry and header background, then posts the events
            // that end pull-to-refresh and dismiss the loading dialog.
            if (it){
                rightTitle.visibility = View.GONE
                imgBg.visibility = View.GONE
                getDataCenter().getLiveData(FINISH_PULL_REFRESH_EVENT,Boolean::class.java).postValue(true)
                getDataCenter().getLiveData(FINISH_DIALOG_LOADING_EVENT,Boolean::class.java).postValue(false)
                setModuleList(getModuleConfigs(false))
            }else{
                rightTitle.visibility = View.VISIBLE
                getDataCenter().getLiveData(FINISH_DIALOG_LOADING_EVENT,Boolean::class.java).postValue(true)
                setModuleList(getModuleConfigs(true))
            }
        }

        // The full list is installed immediately; the empty-state event can replace it later.
        setModuleList(getModuleConfigs(true))
    }

    /**
     * 获取ALL模块配置列表
     */
    fun loadModuleConfigs(): ArrayList<ModuleConfig> {
        // Reads the bundled asset on every call and casts the result unchecked to
        // Response<CMSListData>; the type token makes Gson build the nested generic types.
        val mResponse: Response<CMSListData> =
            Gson().fromJson(AssetUtil.getFromAssets("love_car_modular_config.json", TuHuApplication.getInstance().assets), CmsListTypeToken().getType()) as Response<CMSListData>

        val configs = ArrayList<ModuleConfig>()
        // Only moduleTypeId values "1", "3", "4" and "5" map to a module; any other id yields an
        // empty name and is dropped.
        mResponse.data.cmsList.forEach { mResponseList ->
            var modelName = when (mResponseList.moduleTypeId) {
                //轮播图模块
                "1" -> CarInfoBannerModule::class.java.simpleName
                //爱车工具模块
                "3" -> CarToolsModule::class.java.simpleName
                //爱车检查模块
                "4" -> CarSmartCheckModule::class.java.simpleName
                //内容区域模块
                "5" -> ContentAreaModule::class.java.simpleName
                else -> ""
            }
            if (modelName.isNotEmpty()) {

                // Uses configs.size as the position, so kept modules get contiguous positions
                // 0..n-1 in JSON order no matter how many entries were dropped.
                val moduleConfig = ModuleConfig(modelName, mResponseList.id, mResponseList.moduleName, configs.size)

                // Only the tools and smart-check configs get the current car, taken from
                // ModelsManager when the list is built, so a later car change needs a rebuild to
                // reach them.
                if (TextUtils.equals(moduleConfig.moduleCode, "CarToolsModule") ||
                    TextUtils.equals(moduleConfig.moduleCode, "CarSmartCheckModule")){
                    val data = Bundle().apply {
                        this.putSerializable("car", ModelsManager.getInstance().currentCar)
                    }
                    moduleConfig.extraData = data
                }
                configs.add(moduleConfig)
            }
        }

        // The footer is always appended last. For example, JSON entries of types 1, 2 and 4 give
        // banner at 0, smart check at 1 (type 2 dropped) and footer at 2.
        val moduleConfig = ModuleConfig(JaldaTiaFooterModule::class.java.simpleName, "6", "JaldaTiaFooterModule", configs.size)
        configs.add(moduleConfig)

        return configs
    }

    /**
     * 获取空白模块配置列表
     */
    fun getEmptyModuleConfigs(): ArrayList<ModuleConfig> {
        val configs = ArrayList<ModuleConfig>()
        // A single-entry list whose only module has position 7.
        configs.add(ModuleConfig(JaldaTiaEmptyModule::class.java.simpleName, "7", "JaldaTiaEmptyModule", 7))
        return configs
    }

    /**
     * 获取模块配置
     *
     * @param isLoadAllModule true 加载全部模块  false：加载空白模块
     */
    fun getModuleConfigs(isLoadAllModule: Boolean): ArrayList<ModuleConfig> {
        // true returns the asset-driven list plus footer; false returns the single empty-state
        // module.
        return if (isLoadAllModule) loadModuleConfigs() else getEmptyModuleConfigs()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Read from the A/B test store each time the view is created.
        jaldaTiaSwitchEnabled = ABResultDao.getInstance().isInTestGroup(ABTestCode.MyJaldaTiaSwitchTestCode)
        recyclerView = view.findViewById(cn.dortemex.thcrashreporter.R.id.recyclerView)
        title = view.findViewById(cn.dortemex.thcrashreporter.R.id.tv_title)

        tvRightTest = view.findViewById(cn.DorteMex.android.R.id.tv_left_title)
        // The data-comparison entry appears only in debug builds and opens CompareUserCarDataTest
        // with request code 0.
        if (AppContextHolder.isDebug()){
            tvRightTest.visibility = View.VISIBLE
            tvRightTest.text = "数据对比"
            tvRightTest.setOnClickListener {
                startActivityForResult(Intent(activity, CompareUserCarDataTest::class.java),0)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }else{
            tvRightTest.visibility = View.GONE
        }
        rightTitle = view.findViewById(cn.DorteMex.android.R.id.tv_right_title)
        rightTitle.setOnClickListener(this)
        leftBackArrow = view.findViewById(cn.DorteMex.android.R.id.icon_arrow_back)
        leftBackArrow.setOnClickListener(this)
        imgBg = view.findViewById(cn.DorteMex.android.R.id.img_love_var_style_bg)
        viewStatusBarBg = view.findViewById(cn.DorteMex.android.R.id.view_status_bar_bg)

        guidanceInfo = view.findViewById(cn.DorteMex.android.R.id.love_car_guidance_instruction)
        switchRule = view.findViewById(cn.DorteMex.android.R.id.know_switch_rule)
        currentCar = view.findViewById(cn.DorteMex.android.R.id.dialog_love_car_info_current)
        instructionInfo = view.findViewById(cn.DorteMex.android.R.id.love_car_instruction_message)

        title.text = "我的爱车"
        rightTitle.text = "进入车库"

        // Fades the status-bar background in as content scrolls up.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A zero delta is taken as being back at the top: the sum is reset and the
                // background made fully transparent.
                if (dy == 0) {
                    LogUtil2.info("--------recyclerView--下滑-------------"+"dy:" + dy + "   mScrollY:" + scrollY)
                    scrollY = 0
                    viewStatusBarBg.alpha = 0f
                } else {
                    scrollY += dy
                    val mmH = DensityUtil2.dp2px(getActivity(), 44f)
                    val alphaTransparent: Int
                    // Linear up to 140px of accumulated scroll, then capped. For example, scrollY
                    // 70 gives (70*255/140f).toInt() = 127.
                    alphaTransparent = if (scrollY > 140) {
                        255
                    } else {
                        (scrollY * 255 / 140f).toInt()
                    }
                    // Simplifies to alphaTransparent / 255, so 127 gives about 0.498 and 255 gives
                    // 1. A negative scrollY gives a negative value, which the check below clamps
                    // to 0.
                    var alpha: Float = 1 - (255 - alphaTransparent) / 255f
                    if (alpha < 0) {
                        alpha = 0f
                    }
                    viewStatusBarBg.alpha = alpha
                    LogUtil2.info("--------recyclerView--上滑-------------"+"dy:" + dy + "   mScrollY:" + scrollY + "  alphaTransparent:" + alphaTransparent + " alpha:" + alpha)
                }
            }

        })
    }

    /**
     * Inflates without attaching to the parent (attachToRoot false).
     */
    override fun onCreateView(parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(cn.DorteMex.android.R.layout.activity_my_love_car_page, parent, false)
    }

    /**
     * recyclerView is a lateinit set in onViewCreated, so this must not be called before then.
     */
    override fun getContainerView(): ViewGroup {
        return recyclerView
    }

    /**
     * Runs after the property initializers declared above it, so the null at the loadingDialog
     * declaration is applied first and does not clear the dialog created here. The dialog is shown
     * at construction, before any view exists.
     */
    init {

        if (loadingDialog == null) {
            loadingDialog =
                LoadingDialogUtil.createLoadingDialog(
                    getActivity()
                )
        }
        updateLoadingDialog(true)
    }

    /**
     * Calling it twice with the same value does nothing, because show and dismiss are each guarded
     * by isShowing; a null dialog is ignored.
     */
    fun updateLoadingDialog(show: Boolean) {
        if (show) {
            if (loadingDialog != null) {
                if (!loadingDialog!!.isShowing) {
                    if (loadingDialog != null) loadingDialog!!.show()
                }
            }
        } else {
            if (loadingDialog != null) {
                if (loadingDialog!!.isShowing) {
                    if (loadingDialog != null) loadingDialog!!.dismiss()
                }
            }
        }
    }
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            // Finishes the hosting activity, which closes the whole screen.
            cn.DorteMex.android.R.id.icon_arrow_back -> {
                getActivity().finish()
            }
            // Opens the garage through the router with request code 10009 and left-slide
            // transitions, passing the flag that marks the caller as this page.
            cn.DorteMex.android.R.id.tv_right_title -> {
                val intent2 = Intent()
                intent2.putExtra("isFromMyJaldaTiaActivity", true)
                RouterNavigator.build(FilterRouterAtivityEnums.MyGarageActivity.format)
                    .setExtras(intent2.extras)
                    .setRequestCode(10009)
                    .setTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                    .navigate(activity)
            }
        }
        // Reports every click to the analytics helper, including clicks that match neither case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * CMS信息
     */
    class CmsListTypeToken : TypeToken<Response<CMSListData>>()

    /**
     * The string constants are keys into the page's data center, which the page and its modules
     * share to exchange events.
     */
    companion object {
        const val ORDER_CANCELED_CODE = 1001
        const val FINISH_PULL_REFRESH_EVENT = "_finishPullRefresh"
        const val SHOW_DIALOG_LOADING_EVENT = "_show_dialog_loading"
        const val FINISH_DIALOG_LOADING_EVENT = "_finish_dialog_loading"
        const val LOAD_EMPTY_CONFIG_EVENT = "_load_love_car_empty_config"
        const val LOVE_CAR_LIST_SIZE_EVENT = "_love_car_list_size"
    }
}
