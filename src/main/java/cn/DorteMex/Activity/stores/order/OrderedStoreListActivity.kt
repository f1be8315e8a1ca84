/*
 * Shows the store list for an order inside a one-page pager, with a left store tab and a right
 * home tab in the header. onCreate reads the order's intent extras, wires the click listener, then
 * builds the pager, so the list fragment exists before any click is handled. The right tab passes
 * through two gates in order: a hazardous-goods explanation dialog, then a login check that opens
 * the login route. Only after both does it load address data and move the tab indicator. The
 * single dialog reference is shared between the gate and onDestroy, which dismisses it.
 */
package cn.DorteMex.Activity.stores.order

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

import cn.DorteMex.Activity.Adapter.CommentFragmentAdapter
import cn.DorteMex.Activity.Address.CheckAddressFragment
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog
import cn.DorteMex.Activity.stores.order.fragment.OrderedStoreListFragment
import cn.DorteMex.android.R
import cn.DorteMex.domain.GoodsInfo
import cn.DorteMex.util.StatusBarUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums


import cn.dortemex.router.api.newapi.Router
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.Activity.stores.order.NoScrollViewPager
import cn.DorteMex.view.textview.IconFontTextView

class OrderedStoreListActivity : BaseRxActivity(), View.OnClickListener {

    /**
     * Each of these getters calls findViewById on every access instead of caching, so they return
     * views only after setContentView in onCreate has run.
     */
    private val iv_activity_order_store_back: IconFontTextView
        get() = findViewById<IconFontTextView>(R.id.iv_activity_order_store_back)

    private val iv_order_store_map: IconFontTextView
        get() = findViewById<IconFontTextView>(R.id.iv_order_store_map)

    private val ll_order_store_list_head_center: LinearLayout
        get() = findViewById<LinearLayout>(R.id.ll_order_store_list_head_center)

    private val rl_order_store_left_store: RelativeLayout
        get() = findViewById<RelativeLayout>(R.id.rl_order_store_left_store)

    private val rl_order_store_right_home: RelativeLayout
        get() = findViewById<RelativeLayout>(R.id.rl_order_store_right_home)

    private val tv_order_store_center_title: TextView
        get() = findViewById<TextView>(R.id.tv_order_store_center_title)

    private val tv_order_store_left_store: TextView
        get() = findViewById<TextView>(R.id.tv_order_store_left_store)

    private val tv_order_store_right_home: TextView
        get() = findViewById<TextView>(R.id.tv_order_store_right_home)

    private val view_order_store_left_store_red: View
        get() = findViewById<View>(R.id.view_order_store_left_store_red)

    private val view_order_store_right_home_red: View
        get() = findViewById<View>(R.id.view_order_store_right_home_red)

    private val view_pager_order_store_list: NoScrollViewPager
        get() = findViewById<NoScrollViewPager>(R.id.view_pager_order_store_list)

    /**
     * A missing or empty order number only raises a toast in initIntentData; the screen still
     * opens with a null or empty value here.
     */
    private var orderId: String? = null// 订单号
    private var lat: String? =
        null                            // 起点纬度
    private var lng: String? =
        null                            // 起点经度
    private var toLat: String? =
        null                          // 终点纬度
    private var toLng: String? =
        null                          // 终点经度

    /**
     * Created lazily on the first right-tab click, the only place it is read.
     */
    private val checkAddressFragment: CheckAddressFragment by lazy { CheckAddressFragment() }
    /**
     * Assigned in initFragments during onCreate, which finishes before any click is dispatched, so
     * onClick can read it without an initialization error.
     */
    private lateinit var orderedStoreListFragment: Fragment
    private var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_order_store_list)
        setStatusBar(Color.WHITE)
        StatusBarUtil.setStatusBarLightMode(this)
        currentRouter = FilterRouterAtivityEnums.changeShop.format
        init()
    }

    /**
     * initFragments must stay after setContentView, because the views it touches are looked up on
     * each access.
     */
    fun init() {
        initIntentData()
        initListener()
        initFragments()
    }

    /**
     * 获取传入的数据
     */
    fun initIntentData() {
        orderId = intent.getStringExtra("orderId")
        if (TextUtils.isEmpty(orderId))
            Toast.makeText(this@OrderedStoreListActivity, "订单号不能为空", Toast.LENGTH_LONG).show()
        lat = intent.getStringExtra("lat")
        lng = intent.getStringExtra("lng")
        toLat = intent.getStringExtra("toLat")
        toLng = intent.getStringExtra("toLng")
    }

    fun initListener() {
        rl_order_store_left_store.setOnClickListener(this)
        rl_order_store_right_home.setOnClickListener(this)
        iv_activity_order_store_back.setOnClickListener(this)
        iv_order_store_map.setOnClickListener(this)
    }

    /**
     * The adapter holds one page, so index 0 is the only valid current item. The header starts
     * with the plain title and no tab bar, and the map icon is hidden and not clickable until the
     * left tab is chosen.
     */
    private fun initFragments() {
        val fragments = ArrayList<Fragment>()
        tv_order_store_center_title.visibility = View.VISIBLE
        ll_order_store_list_head_center.visibility = View.GONE
        orderedStoreListFragment = OrderedStoreListFragment()
        fragments.add(orderedStoreListFragment)
        view_pager_order_store_list.adapter =
            CommentFragmentAdapter(supportFragmentManager, fragments)
        view_pager_order_store_list.currentItem = 0
        view_pager_order_store_list.visibility = View.VISIBLE
        iv_order_store_map.visibility = View.INVISIBLE
        iv_order_store_map.isClickable = false
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View?) {
        when (view?.id) {
            // 返回
            R.id.iv_activity_order_store_back -> {
                finish()
            }
            // 左边的门店列表
            R.id.rl_order_store_left_store -> {
                // Selecting the store tab is the only path that makes the map icon visible and
                // clickable. The title and left tab get the same highlight colour and the right
                // tab a neutral one.
                view_pager_order_store_list.currentItem = 0
                iv_order_store_map.visibility = View.VISIBLE
                iv_order_store_map.isClickable = true
                view_order_store_left_store_red.visibility = View.VISIBLE
                view_order_store_right_home_red.visibility = View.GONE
                tv_order_store_center_title.setTextColor(Color.parseColor("#df3348"))
                tv_order_store_left_store.setTextColor(Color.parseColor("#df3348"))
                tv_order_store_right_home.setTextColor(Color.parseColor("#333333"))
            }
            R.id.rl_order_store_right_home -> {
                // Returning here leaves the indicators and map icon unchanged, so the right tab
                // stays unselected while the dialog is up.
                if (isHazardousChemicalDialog())
                    return
                if (!UserUtil.getInstance().isLoggedIn) {
                    // A logged-out user is sent to the login route with a request code and the tab
                    // is not switched.
                    Router.fromUrl(FilterRouterAtivityEnums.login.format)
                        .requestCode(REQUEST_CODE_LOGIN_COLLECT)
                        .withAnimations(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                        .open(this@OrderedStoreListActivity)
                    return
                }
                checkAddressFragment.getHandlerData()
                view_order_store_left_store_red.visibility = View.GONE
                view_order_store_right_home_red.visibility = View.VISIBLE
                // Hiding the map icon again undoes what the left-tab branch enabled.
                iv_order_store_map.visibility = View.INVISIBLE
                iv_order_store_map.isClickable = false
            }
            // 地图
            R.id.iv_order_store_map -> {
                (orderedStoreListFragment as? OrderedStoreListFragment)?.jumpMap()
            }
        }
    }

    /**
     * 危化品弹框
     */
    private fun isHazardousChemicalDialog(): Boolean {
        // The goodsInfo extra must be a List of GoodsInfo, because it is cast directly below.
        // Returns true only when that list is present and non-empty and the isHazardousChemical
        // flag is true. For example, with the flag true and one item, the dialog is shown and true
        // is returned. If the flag is absent it defaults to false, so the method returns false and
        // the click proceeds.
        val orderInfo = intent?.getSerializableExtra("goodsInfo")
        orderInfo?.run {
            val isHazardousChemical =
                intent?.getBooleanExtra("isHazardousChemical", false)
            val gooodsLists = intent?.getSerializableExtra("goodsInfo")
            as List<GoodsInfo>
            if (isHazardousChemical == true && gooodsLists.isNotEmpty()) {
                // Any earlier dialog is dismissed before a new one is built, so repeated clicks
                // leave only one dialog open.
                dialog?.dismiss()
                val builder = ExplainSingleDialog.Builder(
                    this@OrderedStoreListActivity,
                    cn.dortemex.kf.R.style.MMTheme_DataSheet,
                    R.layout.explain_dialog_chemical
                )
                builder.goodsInfoList = gooodsLists
                dialog = builder.build()
                dialog?.show()
                return true
            }
        }
        return false
    }

    override fun onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving the activity window it
        // is attached to.
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    companion object {
        /**
         * Passed to the router as the request code for the login screen opened from the right tab.
         */
        private const val REQUEST_CODE_LOGIN_COLLECT = 0
    }
}
