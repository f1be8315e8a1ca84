/*
 * Lets the user pick a store while placing an order. init runs three steps in order:
 * initIntentData copies the intent extras into fields, initFragments uses those fields to build
 * the pager pages and set the map-button state, and initListener wires the back and map buttons.
 * With ShowType 0 there are two pages, the store list and an address page, switched by two tabs.
 * With ShowType 1 the store list stands alone under a title that the fragment updates. Choosing
 * tab 1 can stop at a hazardous-chemical dialog or send a logged-out user to login. The login
 * result comes back through onActivityResult, which then moves the pager to page 1.
 * isStoreListFragment records whether the store-list page is the one showing.
 */
package cn.DorteMex.Activity.stores.order

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.DorteMex.Activity.Adapter.CommentFragmentAdapter
import cn.DorteMex.Activity.Address.CheckAddressRNFragment
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog
import cn.DorteMex.Activity.stores.order.fragment.OrderStoreListLuBanFragment
import cn.DorteMex.android.R
import cn.DorteMex.domain.GoodsInfo
import cn.DorteMex.util.StatusBarUtil
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.weidget.THDesignTabLayout
import cn.dortemex.annotation.lib_router_annotation.Router
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.util.DisplayUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.router3.Router2
import ui.tab.TabItem

/**
 * Both ShowType and showType are declared because initIntentData accepts either spelling, and
 * ShowType is checked first.
 */
@Router(
    value = ["/placeOrder/selectShop"],
    stringParams = ["defaultSortCode", "configChannel", "extendInfo", "businessChannel"],
    intParams = ["serviceType", "ShowType", "intoTypeIndex", "processType", "showType", "toChangeStorePage"],
    booleanParams = ["isSupportMap", "isStoreViewMap", "SelectResult", "filterTireStore", "isRemoveCheckBox", "isHazardousChemical"],
    interceptors = ["serveStoreRouter"]
)
class OrderStoreListLuBanActivity : BaseRxActivity(), View.OnClickListener {
    /**
     * 是否以地图展示
     */
    private var isStoreViewMap = false
    /**
     * 服务类型，2 为保养
     */
    private var mServiceType = 1

    /**
     * 0 gives the tabbed store-list-plus-address layout and 1 gives the single store list with a
     * centre title. Any other value leaves the pager with no pages and shows neither the title nor
     * the tabs.
     */
    private var mShowType = 0
    private var orderStoreListFragment: OrderStoreListLuBanFragment? = null
    private var checkAddressFragment: Fragment? = null
    private var lat: String? = null
    private var lng: String? = null
    private var toLat: String? = null
    private var toLng: String? = null
    /**
     * True while the store-list page is the current page. It is set at setup and again by the
     * pager's page-change listener.
     */
    private var isStoreListFragment = false
    /**
     * The page and tab to open first. A value of 1 in the tabbed layout opens the address page and
     * hides the map button there.
     */
    private var intoTypeIndex = 0
    /**
     * Builds the page list for the current mShowType and attaches it to the pager. It then applies
     * the map-button hide rules in sequence, and each rule can only hide the button, never show it
     * again. It must run after initIntentData, because every branch reads the fields that method
     * fills.
     */
    private fun initFragments() {
        val fragmentList = ArrayList<Fragment>()
        when (mShowType) {
            0 -> {
                findViewById<TextView>(R.id.tv_order_store_center_title).visibility = View.GONE
                findViewById<THDesignTabLayout>(R.id.ll_order_store_list).visibility =
                    View.VISIBLE
                // The map action belongs to the store list, so the button is hidden and made
                // unclickable when the first page is the address page.
                findViewById<IconFontTextView>(R.id.iv_order_store_map).visibility =
                    if (intoTypeIndex == 1) View.INVISIBLE else View.VISIBLE
                findViewById<IconFontTextView>(R.id.iv_order_store_map).isClickable =
                    intoTypeIndex != 1
                orderStoreListFragment = OrderStoreListLuBanFragment()
                fragmentList.add(orderStoreListFragment!!)
                // The extra must be put before intent.extras is read, because extras returns a
                // copy of the bundle; the address fragment only sees styleType if it is added
                // first.
                intent.putExtra("styleType", "OrderStore")
                checkAddressFragment = CheckAddressRNFragment.newInstance(intent.extras)
                fragmentList.add(checkAddressFragment!!)
                intTab()
                isStoreListFragment = intoTypeIndex != 1
            }

            1 -> {
                findViewById<TextView>(R.id.tv_order_store_center_title).visibility = View.VISIBLE
                findViewById<THDesignTabLayout>(R.id.ll_order_store_list).visibility = View.GONE
                findViewById<IconFontTextView>(R.id.iv_order_store_map).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.tv_order_store_center_title).text = "安装门店"
                orderStoreListFragment = OrderStoreListLuBanFragment()
                // The fragment pushes its own title text. runOnUiThread makes the TextView update
                // run on the main thread, whichever thread calls the listener.
                orderStoreListFragment?.setTitleChangeListener { title: String? ->
                    runOnUiThread {
                        findViewById<TextView>(R.id.tv_order_store_center_title).text =
                            title
                    }
                }
                fragmentList.add(orderStoreListFragment!!)

                // Only the store list exists in this layout, so the flag is set without checking
                // intoTypeIndex.
                isStoreListFragment = true
            }

            else -> {}
        }
        findViewById<IconFontTextView>(R.id.iv_order_store_map).text =
            context.resources.getString(cn.dortemex.kf.R.string.map_location_v1)
        findViewById<NoScrollViewPager>(R.id.view_pager_order_store_list).adapter =
            CommentFragmentAdapter(this.supportFragmentManager, fragmentList)
        // Falls back to page 0 when intoTypeIndex has no page to match. Example: ShowType 1 with
        // intoTypeIndex 1 gives size 1, and 1 <= 1, so page 0 is shown.
        findViewById<NoScrollViewPager>(R.id.view_pager_order_store_list).currentItem =
            if (fragmentList.size <= intoTypeIndex) 0 else intoTypeIndex
        findViewById<NoScrollViewPager>(R.id.view_pager_order_store_list).visibility =
            View.VISIBLE
        findViewById<NoScrollViewPager>(R.id.view_pager_order_store_list)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Keeps isStoreListFragment in step with the page the user is on, since the
                    // pager can also be moved from the tabs, the dialog or the login result.
                    setStoreListFragment(fragmentList[position] is OrderStoreListLuBanFragment)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        // 保养服务已带坐标或为地图展示时，隐藏地图入口
        if ((mServiceType == 2) && !maintenanceLatUseful() || isStoreViewMap) {
            findViewById<IconFontTextView>(R.id.iv_order_store_map).visibility =
                View.INVISIBLE
            findViewById<IconFontTextView>(R.id.iv_order_store_map).isClickable = false
        }
        if (10 == mServiceType) {
            findViewById<IconFontTextView>(R.id.iv_order_store_map).visibility =
                View.INVISIBLE
            findViewById<IconFontTextView>(R.id.iv_order_store_map).isClickable =
                false
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("orderId"))) {
            findViewById<IconFontTextView>(R.id.iv_order_store_map).visibility =
                View.INVISIBLE
            findViewById<IconFontTextView>(R.id.iv_order_store_map).isClickable =
                false
        }
        // The hasExtra check means a missing extra leaves the button as earlier rules set it; only
        // an explicit false hides it.
        if (intent.hasExtra("isSupportMap")) {
            if (!intent.getBooleanExtra("isSupportMap", true)) {
                findViewById<IconFontTextView>(R.id.iv_order_store_map).visibility =
                    View.INVISIBLE
                findViewById<IconFontTextView>(R.id.iv_order_store_map).isClickable =
                    false
            }
        }
    }

    /**
     * Sets up the two tabs used only by the ShowType 0 layout. Tab 0 maps to pager page 0 (store
     * list) and tab 1 to page 1 (address page).
     */
    private fun intTab() {
        val list = ArrayList<TabItem>()
        list.add(TabItem("配送到店"))
        list.add(TabItem("配送到家"))
        findViewById<THDesignTabLayout>(R.id.ll_order_store_list).setIndicatorSize(
            DisplayUtil.dpToPx(this, 24f),
            DisplayUtil.dpToPx(this, 4f)
        )
        findViewById<THDesignTabLayout>(R.id.ll_order_store_list).setTabList(
            list,
            intoTypeIndex
        )
        findViewById<THDesignTabLayout>(R.id.ll_order_store_list)
            .addOnTabSelectedListener(object :
                THDesignTabLayout.OnTabSelectedListener<THDesignTabLayout.TabEntity> {
                override fun onTabSelected(position: Int, tab: THDesignTabLayout.TabEntity?) {
                    when (position) {
                        0 -> {
                            findViewById<NoScrollViewPager>(R.id.view_pager_order_store_list).currentItem =
                                0
                            // Shows the map button again after tab 1 hid it, then applies the same
                            // hide rules used at setup.
                            findViewById<IconFontTextView>(R.id.iv_order_store_map).visibility =
                                View.VISIBLE
                            findViewById<IconFontTextView>(R.id.iv_order_store_map).isClickable =
                                true
                            // This repeats the setup hide rules in one expression. Leaving out
                            // hasExtra gives the same result, because a missing isSupportMap
                            // defaults to true and so does not hide the button.
                            if (((mServiceType == 2) && (!maintenanceLatUseful()) || isStoreViewMap) ||
                                10 == mServiceType ||
                                !TextUtils.isEmpty(intent.getStringExtra("orderId")) ||
                                !intent.getBooleanExtra("isSupportMap", true)
                            ) {
                                findViewById<IconFontTextView>(R.id.iv_order_store_map).visibility =
                                    View.INVISIBLE
                                findViewById<IconFontTextView>(R.id.iv_order_store_map).isClickable =
                                    false
                            }
                        }

                        1 -> {
                            // When the dialog is shown the handler stops before switching pages.
                            // Choosing an option in the dialog then moves both the tab and the
                            // pager back to 0.
                            if (isHazardousChemicalDialog()) return
                            findViewById<IconFontTextView>(R.id.iv_order_store_map).visibility =
                                View.INVISIBLE
                            findViewById<IconFontTextView>(R.id.iv_order_store_map).isClickable =
                                false
                            // Logged-out users go to login; the page switches once login
                            // succeeds.
                            if (!UserUtil.getInstance().isLoggedIn) {
                                Router2
                                    .fromUrl(FilterRouterAtivityEnums.login.getFormat())
                                    .requestCode(REQUEST_CODE_LOGIN_COLLECT)
                                    .withTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                                    .open(context)
                                return
                            }
                            // Only the ShowType 0 layout has a second page, so any other layout
                            // must not move the pager.
                            if (mShowType == 0) {
                                findViewById<NoScrollViewPager>(R.id.view_pager_order_store_list).currentItem =
                                    1
                            }
                        }

                        else -> {}
                    }
                }

                override fun onTabUnselected(position: Int, tab: THDesignTabLayout.TabEntity?) {
                }

                override fun onTabReselected(position: Int, tab: THDesignTabLayout.TabEntity?) {
                }
            })
    }

    /**
     * Kept in a field so a second tap can dismiss the earlier dialog and onDestroy can close
     * whichever one is open.
     */
    private var dialog: Dialog? = null
    /**
     * Returns true only when it showed the hazardous-chemical dialog, and the tab-1 handler then
     * aborts. The dialog appears only when goodsInfo is present, isHazardousChemical is true and
     * the goods list is non-empty.
     */
    private fun isHazardousChemicalDialog(): Boolean {
        if (intent == null || intent.getSerializableExtra("goodsInfo") == null) {
            return false
        }
        val isHazardousChemical = intent?.getBooleanExtra("isHazardousChemical", false)
        val goods: Any? = intent.getSerializableExtra("goodsInfo")
        // goodsInfo can arrive as a serializable list, filtered down to its GoodsInfo items, or as
        // a JSON string that is parsed. Any other type becomes an empty list, which leads to a
        // return of false.
        val goodsInfoList: List<GoodsInfo>? = if (goods is List<*>) {
            ArrayList(goods.filterIsInstance<GoodsInfo>())
        } else if (goods is String) {
            JsonUtil.parseList(goods, GoodsInfo::class.java)
        } else {
            ArrayList<GoodsInfo>()
        }
        if (isHazardousChemical != true || goodsInfoList!!.isEmpty()) {
            return false
        }
        // Closes a dialog left from an earlier tab-1 tap so two do not stack.
        dialog?.dismiss()
        val builder = ExplainSingleDialog.Builder(
            this@OrderStoreListLuBanActivity,
            cn.dortemex.kf.R.style.MMTheme_DataSheet, R.layout.explain_dialog_chemical
        )
        builder.goodsInfoList = goodsInfoList
        builder.canceledOnTouchOutside = false
        builder.optionCallback = object : ExplainSingleDialog.OptionCallback {
            override fun onOptionSelected(item: Any, position: Int) {
                // Choosing an option sends the user back to the store list, resetting both the
                // pager and the tab indicator to position 0.
                dialog!!.dismiss()
                findViewById<NoScrollViewPager>(R.id.view_pager_order_store_list).currentItem =
                    0
                findViewById<THDesignTabLayout>(R.id.ll_order_store_list).setSelectPosition(0)
            }

            override fun onCancel() {}
        }
        dialog = builder.build()
        dialog?.show()
        return true
    }

    // 用户坐标和门店坐标均为空时返回 true
    private fun maintenanceLatUseful(): Boolean =
        TextUtils.isEmpty(lat) && TextUtils.isEmpty(lng) && TextUtils.isEmpty(toLat) && TextUtils.isEmpty(
            toLng
        )

    /**
     * The order matters: initFragments reads the fields that initIntentData fills, and
     * initListener binds buttons whose visibility initFragments has already set.
     */
    fun init() {
        initIntentData()
        initFragments()
        initListener()
    }

    fun initIntentData() {
        // When the intent has both keys, ShowType wins. When it has neither, mShowType keeps its
        // default of 0.
        if (intent.hasExtra("ShowType")) {
            mShowType = intent.getIntExtra("ShowType", 0)
        } else if (intent.hasExtra("showType")) {
            mShowType = intent.getIntExtra("showType", 0)
        }
        intoTypeIndex = intent.getIntExtra("intoTypeIndex", 0)
        // A missing serviceType defaults to 1, which matches none of the special cases (2 or 10)
        // in the map-button rules.
        mServiceType = intent.getIntExtra("serviceType", 1)
        isStoreViewMap = intent.getBooleanExtra("isStoreViewMap", false)
        lat = intent.getStringExtra("lat")
        lng = intent.getStringExtra("lng")
        toLat = intent.getStringExtra("toLat")
        toLng = intent.getStringExtra("toLng")
    }

    fun initListener() {
        findViewById<IconFontTextView>(R.id.iv_activity_order_store_back).setOnClickListener(
            this
        )
        findViewById<IconFontTextView>(R.id.iv_order_store_map).setOnClickListener(this)
    }

    fun setStoreListFragment(isStoreListFragment: Boolean) {
        this.isStoreListFragment = isStoreListFragment
    }

    fun isStoreListFragment(): Boolean = isStoreListFragment

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code and the login state are both checked, and resultCode is not. The pager
        // moves to the address page only in the tabbed layout and only if the user is now logged
        // in.
        if (requestCode == REQUEST_CODE_LOGIN_COLLECT && mShowType == 0 && UserUtil.getInstance().isLoggedIn) {
            findViewById<NoScrollViewPager>(R.id.view_pager_order_store_list).currentItem = 1
        }
        // The address page may have started its own activities, so their results are passed on to
        // it. In ShowType 1 the field is null and nothing is forwarded.
        checkAddressFragment?.onActivityResult(requestCode, resultCode, data)
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_activity_order_store_back -> finish()
            // The map click always goes to the store-list fragment, whichever page is visible. The
            // hide rules stop the button from being clickable on the address page.
            R.id.iv_order_store_map -> if (orderStoreListFragment != null) {
                val currFragment: Any? = orderStoreListFragment
                if (currFragment is OrderStoreListLuBanFragment) {
                    currFragment.jumpMap()
                }
            }

            else -> {}
        }
        // The click is reported for tracking after any handled or ignored view, including the back
        // button just before the activity finishes.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_order_store_list)
        setStatusBar(Color.WHITE)
        StatusBarUtil.setLightMode(this)
        // currentRouter is assigned before init, so it is already set while the pages are built.
        currentRouter = FilterRouterAtivityEnums.selectShop.format
        init()
    }

    override fun onDestroy() {
        // Dismissing here stops an open dialog from outliving its activity window.
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    companion object {
        /**
         * Marks the login request started from tab 1, so onActivityResult can tell its result
         * apart from results meant for the address page.
         */
        private const val REQUEST_CODE_LOGIN_COLLECT = 1
    }
}
