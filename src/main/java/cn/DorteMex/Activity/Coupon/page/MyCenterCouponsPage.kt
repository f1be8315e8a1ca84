/*
 * Drives a coupon list screen: it registers two modules, feeds filter values to a
 * CouponRefreshListener, and lets the user switch between three coupon states and redeem exchange
 * codes. The page and its modules talk through dataCenter LiveData keys. Switching a state fetches
 * the tag enums, then both loads per-tag counts (which rebuild the tab header) and posts a
 * CouponListRequestBean; an observer copies that bean's values into the presenter. Redeeming posts
 * the code and may escalate to a voice-code dialog whose resend link is locked by a 60-second
 * countdown. Views are bound in onViewCreated, and the popups and dialog are built there before
 * any click can reach them.
 */
package cn.DorteMex.Activity.Coupon.page

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.car.util.CouponTracker
import cn.DorteMex.Activity.Coupon.CouponRefreshListener
import cn.DorteMex.Activity.Coupon.MyCouponService
import cn.DorteMex.Activity.Coupon.model.BizTagEnum
import cn.DorteMex.Activity.Coupon.model.CouponCountBean
import cn.DorteMex.Activity.Coupon.model.CouponEnumDataBean
import cn.DorteMex.Activity.Coupon.model.CouponListRequestBean
import cn.DorteMex.Activity.Coupon.module.CouponDropModule
import cn.DorteMex.Activity.Coupon.module.CouponListModule
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil
import cn.DorteMex.Activity.QuanHelpActivity
import cn.DorteMex.android.R
import cn.DorteMex.domain.Response
import cn.DorteMex.util.AppConfig
import cn.DorteMex.util.StringUtils
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.DeviceUtil
import cn.DorteMex.util.EncryptUtil
import cn.DorteMex.util.HttpRequestHelper
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.tabIndicator.content.CommonNavigator
import cn.DorteMex.util.tabIndicator.view.PageTabIndicator
import cn.DorteMex.view.WeizhangCheckKeyboard
import cn.DorteMex.view.dialog.DialogBase
import cn.dortemex.baseutility.util.JsonUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.ui.component.core.BaseModulePage
import com.dortemex.ui.component.core.ModuleConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.http.AjaxParams
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Acts as its own click listener for the header views, the exchange popup and the voice dialog,
 * and routes each click by view id in onClick.
 */
class MyCenterCouponsPage(
    activity: FragmentActivity,
    owner: LifecycleOwner,
    initData: Bundle?,
    pageUrl: String,
) : BaseModulePage(activity, owner, initData, pageUrl), View.OnClickListener {
    /**
     * 获取列表容器
     */
    override fun getContainerView(): ViewGroup = mRecyclerView
    /**
     * Returns the inflated page layout; onViewCreated later looks up the list, header and tab
     * views inside it.
     */
    override fun createView(parent: ViewGroup?): View = LayoutInflater.from(context).inflate(R.layout.activity_my_center_coupons_page, parent, false)
    /**
     * Only assigned in onViewCreated, so getContainerView must not be called before the view
     * exists.
     */
    private lateinit var mRecyclerView: RecyclerView
    lateinit var mPageTabIndicator: PageTabIndicator
    private lateinit var mTvCouponExchange: View
    private lateinit var tvCouponClose: TextView
    private lateinit var mTvCouponQuestion: TextView
    private lateinit var edExchange: EditText
    private lateinit var mTvCouponTitle: TextView
    private lateinit var popExchangeBg: View
    private lateinit var mLlPageHead: LinearLayout
    private lateinit var tvConfirmCoupon: View
    private lateinit var mTvImageArrow: TextView
    /**
     * Rebuilt on each opening by showCouponTypePopup; null until the first opening.
     */
    private var couponTypePopup: PopupWindow? = null
    /**
     * Tag list from the last enum response. switchCouponType, selectTabByBizTag and
     * loadCouponCounts read it, and each does nothing tag-related while it is null.
     */
    private var bizTagEnums: List<BizTagEnum>? = null
    /**
     * Created on first use and then reused, unlike the coupon type popup.
     */
    private var exchangePopup: PopupWindow? = null

    /**
     * 防止重复提交
     */
    private var requesting = false
    /**
     * Content view of the coupon type popup, inflated once in initCouponPopup and reused by every
     * PopupWindow that showCouponTypePopup creates.
     */
    private lateinit var popView: View
    /**
     * Counts down the wait before the voice code can be requested again; it is started on a Status
     * -1 answer and cancelled when the dialog closes or the page is destroyed.
     */
    private var voiceCodeTimer: VoiceCodeTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both module classes are registered here, and the configs below refer to them by simple
        // class name.
        registerModule(CouponDropModule::class.java)
        registerModule(CouponListModule::class.java)
        val list = arrayListOf<ModuleConfig>()
        // The last argument reads list.size before each add, so the drop module gets position 0
        // and the list module gets position 1.
        list.add(
            ModuleConfig(
                CouponDropModule::class.java.simpleName,
                "0",
                "CouponDropModule",
                list.size,
            )
        )

        list.add(
            ModuleConfig(
                CouponListModule::class.java.simpleName,
                "1",
                "CouponListModule",
                list.size,
            )
        )
        setModuleConfigs(list)
        // The presenter must exist before the observers below run, because they only reach it
        // through a safe call.
        couponFilterPresenter = CouponRefreshListener()
        setPageDataAdapter(couponFilterPresenter)
        // Starts the first load on the available state with tab 0.
        requestCouponEnumData("availableCoupon")

        with(dataCenter) {
            // Another party can post a bean to this key; the bean's tag key picks the tab, and the
            // list is refreshed.
            getLiveData(COUPON_COUNT_PROOF_EVENT, CouponListRequestBean::class.java).observe(
                lifecycleOwner
            ) {
                //标签切换
                selectTabByBizTag(it)

            }
            // switchCouponType posts here. All four filter values are copied into the presenter,
            // but no refresh is triggered from this observer.
            getLiveData(SELECT_COUPON_TYPE_EVENT, CouponListRequestBean::class.java).observe(
                lifecycleOwner
            ) {
                // Values missing from the bean (for example the order and type keys on the used or
                // expired states) are passed on as they are.
                couponFilterPresenter?.setSelectCouponTypeValue(it.selectCouponTypeValue)
                couponFilterPresenter?.setBizTagEnumValue(it.bizTagEnumValue)
                couponFilterPresenter?.setPageOrderByEnumValue(it.pageOrderByEnumValue)
                couponFilterPresenter?.setCouponTypeEnumValue(it.couponTypeEnumValue)

            }

            // A change of sort order or coupon type from a module replaces that one value and
            // reloads the list right away.
            getLiveData("page_order_by_enum_value", String::class.java).observe(
                lifecycleOwner
            ) {
                couponFilterPresenter?.setPageOrderByEnumValue(it)
                couponFilterPresenter?.refresh()
            }

            getLiveData("coupon_type_enum__value", String::class.java).observe(
                lifecycleOwner
            ) {
                couponFilterPresenter?.setCouponTypeEnumValue(it)
                couponFilterPresenter?.refresh()
            }

            // Every index posted is appended, repeats included, and the whole accumulated list is
            // handed to the presenter each time.
            getLiveData("coupon_list_track_index", Int::class.java).observe(
                lifecycleOwner
            ) {
                trackIndexes.add(it)
                couponFilterPresenter?.setTrackIndexes(trackIndexes)
            }
            // Example: title is available, event false, showDayFlag true, so the note shows; the
            // same with showDayFlag false, so it hides; title is used and event false, so it
            // shows; any title with event true, so it hides.
            getLiveData(HIDE_BOTTOM_DAY_VIEW_EVENT, Boolean::class.java).observe(
                lifecycleOwner
            ) {
                if (TextUtils.equals(mTvCouponTitle.text, "可使用优惠券") && !it && showDayFlag) {
                    tvDay.visibility = View.VISIBLE
                } else if (it || TextUtils.equals(mTvCouponTitle.text, "可使用优惠券")) {
                    tvDay.visibility = View.GONE
                } else {
                    tvDay.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * 检验兑换码是否合法
     */
    private val isExchangeCodeValid: Boolean
        /**
         * Shows a toast on each failure, so it is only read right before a submit.
         */
        private get() {
            // An empty code gets its own prompt. A non-empty code must be ASCII letters and digits
            // only, so "AB12" passes while "AB 12" or "AB-12" fails.
            if (!TextUtils.isEmpty(exchangeCode)) {
                val s = exchangeCode
                val regex = "^[A-Za-z0-9]+\$".toRegex()
                if (regex.matches(s)) {
                    return true
                }
                NotifyMsgHelper.showToastText(context, "兑换码格式有误", false)
                return false
            }
            NotifyMsgHelper.showToastText(context, "请输入兑换码", false)
            return false
        }

    /**
     * 验证码弹窗关闭，清空数据
     */
    private fun dismissVerifyDialog() {
        // Clears the typed code and hides the cursor and keyboard, so the next Status -1 opens a
        // blank dialog.
        etVerifyCode.setText("")
        etVerifyCode.clearFocus()
        etVerifyCode.isCursorVisible = false
        val manager = context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(etVerifyCode.windowToken, 0)
        // Cancelling stops further onTick calls, so the label keeps whatever text it showed last.
        if (voiceCodeTimer != null) {
            voiceCodeTimer?.cancel()
        }
        dialogBase.dismiss()
    }

    /**
     * 兑换优惠券
     */
    private fun requestExchange(params: AjaxParams) {
        // The flag is set before the request starts and cleared only inside the callback, so a
        // second tap while a request is pending is ignored.
        if (requesting) return
        requesting = true
        val w1 = HttpRequestHelper(activity)
        // The common fields are added to whatever params the caller passed: an empty set from the
        // confirm button or resend link, or one holding the encrypted voiceCode from the verify
        // button.
        params.put("userId", MyCenterUtil.getUserId(activity))
        params.put("code", exchangeCode)
        params.put("deviceId", DeviceUtil.getInstance().deviceId)
        params.put("phone", UserUtil.getInstance().getPhoneOrEmpty(activity))
        w1.setParamsAndUrl(params, "/Active/ConvertFreePromotionCode")
        w1.setUsePost(true)
        w1.setShowDialog(true)
        // The result is ignored once the activity is finishing, which also leaves the flag set.
        w1.setTaskCallback({ res ->
            if (context != null && !(context as Activity).isFinishing) {
                requesting = false
                if (res != null && res.isSuccessful()) {
                    // A response with a Status key is a step of the verification flow; one without
                    // it counts as a successful redemption.
                    val b1Status = res.hasKey("Status")
                    if (b1Status) {
                        // -1 需要语音验证
                        when (res.getInt("Status")) {
                            -2 -> {
                                // A toast is shown only when the response has no Message key.
                                if (!res.hasKey("Message")) {
                                    NotifyMsgHelper.showToastText(context, "验证失败", false)
                                }
                            }
                            -1 -> {
                                // Status -1 starts the resend countdown and opens the voice dialog
                                // if it is not already open, so a repeated -1 only restarts the
                                // timer.
                                voiceCodeTimer?.start()
                                if (!dialogBase.isShowing) {
                                    dialogBase.show()
                                }

                            }
                            else -> {}
                        }
                    } else {
                        //兑换成功
                        if (dialogBase.isShowing) {
                            // After a redemption that went through the voice dialog, the dialog is
                            // closed and its input and timer are reset.
                            dismissVerifyDialog()
                        }
                        if (!res.hasKey("Message")) {
                            NotifyMsgHelper.showToastText(context, "兑换成功", false)
                        }
                        // Only the available view is reloaded, so that a newly redeemed coupon
                        // appears; the tab is reset to 0.
                        if (TextUtils.equals(mTvCouponTitle.text,"可使用优惠券")){
                            switchCouponType("availableCoupon", 0)
                        }

                    }
                    // Every successful response closes the exchange popup, including Status -1,
                    // where the voice dialog then takes over.
                    exchangePopup?.dismiss()
                }
            }
        })
        w1.getWithDefaultPrefix()
    }

    /**
     * 语音验证码弹窗
     */
    private fun initVoiceVerifyDialog() {
        // Builds the dialog once in onViewCreated; show and dismiss reuse it.
        dialogBase = DialogBase(context, R.layout.dialog_voice_verify)
        val dialog: Dialog = dialogBase as Dialog
        val window = dialog.window
        val lps = window!!.attributes
        // The dialog takes 280/360 of the screen width, multiplied before dividing to keep integer
        // precision; for example, 1080 px gives 840 px.
        lps.width = 280 * AppConfig.screenWidth / 360
        window.attributes = lps
        val vDialogView = dialogBase.view
        //关闭按钮
        vDialogView.findViewById<View>(R.id.imgClose)
            .setOnClickListener { v ->
                dismissVerifyDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        // Closing is left to the close button, which also resets the input and timer.
        dialogBase.setCanceledOnTouchOutside(false)
        etVerifyCode = vDialogView.findViewById(R.id.etVerifyCode)
        btnVerify = vDialogView.findViewById(R.id.btnVerify)
        tvTimeGray = vDialogView.findViewById(R.id.tvTimeGray)
        tvClickBlue = vDialogView.findViewById(R.id.tvClickBlue)
        // The cursor stays hidden until the field is tapped, and dismissVerifyDialog hides it
        // again.
        etVerifyCode.isCursorVisible = false
        etVerifyCode.setOnClickListener { v ->
            etVerifyCode.isCursorVisible = true
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Both of these go through onClick: verify sends the typed code, and the blue link sends
        // the request again without one.
        btnVerify.setOnClickListener(this)
        tvClickBlue.setOnClickListener(this)
    }
    /**
     * Mirror of the exchange field's text, updated after each edit; validation and the request
     * read this value rather than the field.
     */
    private var exchangeCode: String = ""

    /**
     * 优惠券兑换弹窗
     */
    private fun initExchangePopup() {
        popExchangeView = LayoutInflater.from(context).inflate(R.layout.pop_exchange_coupon, null)
        popExchangeBg = popExchangeView.findViewById(R.id.ll_pop_exchange_bg)
        tvCouponClose = popExchangeView.findViewById(R.id.tv_coupon_close)
        tvConfirmCoupon = popExchangeView.findViewById(R.id.tv_confirm_coupon)
        edExchange = popExchangeView.findViewById(R.id.ed_exchange)
        edExchange.setTransformationMethod(WeizhangCheckKeyboard.InputTransformationMethod())
        // The clear button shows only while the field has text, and every edit is copied into
        // exchangeCode.
        edExchange.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tvCouponClose.visibility =
                    if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
                exchangeCode = s.toString()
            }
        })
        // Gaining focus, including the requestFocus in showExchangePopup, asks for the soft
        // keyboard.
        edExchange.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    showExchangeKeyboard()
                }
            }
        popExchangeBg.setOnClickListener(this)
        tvCouponClose.setOnClickListener(this)
        tvConfirmCoupon.setOnClickListener(this)
    }

    /**
     * Grows for the life of the page and is never cleared.
     */
    private var trackIndexes: ArrayList<Int> = arrayListOf()
    /**
     * Parameter b is the coupon state key and c is the tab to select after the header is rebuilt.
     */
    fun loadCouponCounts(b: String, c: Int) {
        val param = hashMapOf<String, Any?>()
        param["selectCouponTypeEnumKey"] = b
        val user = hashMapOf<String, String?>()
        user["deviceNo"] = DeviceUtil.getInstance().deviceId
        // Phone and user id are sent only when logged in; otherwise only the device number goes in
        // the user object.
        if (UserUtil.getInstance().isLoggedIn) {
            user["mobilePhoneNo"] = UserUtil.getInstance().getUserPhone(context)
            user["userId"] = UserUtil.getInstance().getUserId(context)
        }
        param["user"] = user
        // Serialises the map as a JSON request body, sent to the count endpoint on RetrofitManager
        // instance 13.
        val body = JsonUtil.toJson(param).toRequestBody("application/json; charset=utf-8".toMediaType())
        RetrofitManager.getInstance(13)
            .createService(
                MyCouponService::class.java,
            )
            .getCountCouponProof(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                BaseObserver<Response<CouponCountBean>>() {
                override fun onResponse(
                    isSuccess: Boolean,
                    response: Response<CouponCountBean>?,
                ) {
                    // Failed, empty or data-less responses leave the current header untouched.
                    if (isSuccess && response != null && response.data != null && response.data.data.isNullOrEmpty().not()) {
                        val data = response.data.data
                        data?.let { b1 ->
                            bizTagEnums?.let { enums ->
                                val list: MutableList<String> = ArrayList()
                                for (i in enums.indices) {
                                    // Every enum and count pair where the enum key contains the
                                    // count key adds one label. Example: enum key "all" with value
                                    // "All" and count key "all" with count 3 gives "All(3)". One
                                    // enum can therefore add several labels.
                                    for (j in b1.indices) {
                                        //标签字符串包含
                                        if (enums.get(i).key?.contains(b1.get(j).key.toString()) == true) {
                                            list.add(enums.get(i).value + "(" + b1.get(j).count + ")")
                                        }
                                    }
                                }
                                // With no tag enums loaded, the let block is skipped and the
                                // header is not rebuilt.
                                setupTitle(list, b, c)
                            }
                        }

                    }
                }
            })
    }

    /**
     * 获取券选项
     */
    private fun requestCouponEnumData(b: String) {
        // Fetches the filter enums, then drives both the header and the list for state b.
        RetrofitManager.getInstance(13)
            .createService(
                MyCouponService::class.java,
            )
            .getCouponEnumData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                BaseObserver<Response<CouponEnumDataBean>>() {
                override fun onResponse(
                    isSuccess: Boolean,
                    response: Response<CouponEnumDataBean>?,
                ) {
                    if (isSuccess && response != null && response.data != null) {
                        // bizTagEnums must be stored first, because both calls below read it.
                        bizTagEnums = response.data.bizTagEnum
                        // Both calls use tab 0, so every state change starts on the first tag.
                        loadCouponCounts(b, 0)
                        switchCouponType(b, 0)
                    }
                }
            })
    }

    /**
     * 设置头部
     *
     */
    fun setupTitle(title: List<String>, selectCouponType: String,tabPosition: Int) {
        // An empty label list keeps the previous navigator.
        if (title.isEmpty()) return
        // A new navigator is built on each call, with adjust mode set, 72 dp text width and a 4 dp
        // bottom padding on the indicator.
        val navigator = CommonNavigator(context)
        navigator.setLayoutTextWidth(DensityUtil2.dpToPx(context, 72f))
        navigator.setBottomIndicatorPadding(0, 0, 0, DensityUtil2.dpToPx(context, 4f))
        navigator.isAdjustMode = true
        // The adapter receives this page and the current state key.
        navigator.setAdapter(CouponTitleAdapter(title, this,selectCouponType))
        mPageTabIndicator.setNavigator(navigator)
        // Highlights the requested tab without any list request.
        mPageTabIndicator.onPageSelected(tabPosition)
    }

    /**
     * 通过标签选择
     */
    private fun selectTabByBizTag(it: CouponListRequestBean?) {
        if (it != null) {
            // Finds the first tag whose key equals the bean's tag key and rebuilds the header with
            // that index selected; with no match the header stays as it is.
            bizTagEnums?.let { tags ->
                for ((index, value) in tags.withIndex()) {
                    if (TextUtils.equals(value.key, it.bizTagEnumKey
                        )
                    ) {
                        loadCouponCounts(it.selectCouponTypeEnumKey.toString(), index)
                        break
                    }
                }
            }
            // The list is refreshed even when no tag matched.
            refreshListener()
        }
    }

    private fun refreshListener() {
        couponFilterPresenter?.refresh()
    }

    private lateinit var tvCanUse: TextView
    private lateinit var tvHasUsed: TextView
    private lateinit var tvHasDated: TextView
    private lateinit var imgChoose1: View
    private lateinit var imgChoose2: View
    private lateinit var imgChoose3: View
    /**
     * Holds the filter values set by the observers and switchCouponType, and reloads the list on
     * refresh.
     */
    var couponFilterPresenter: CouponRefreshListener? = null
    /**
     * Only read by the day-note observer; it lets that note show on the available state.
     */
    var showDayFlag = false

    /**
     * 点击事件
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_activity_coupon_list_back -> activity.finish()
            // Opening is ignored while the popup is already showing, so these taps never close it.
            R.id.tv_coupon_title, R.id.tv_image_arrow -> showCouponTypePopup()
            R.id.popBg -> couponTypePopup?.dismiss()
            R.id.tv_coupon_exchange -> {
                showExchangePopup()
                CouponTracker.trackExchangeClick(v)
            }
            R.id.ll_pop_exchange_bg -> exchangePopup?.dismiss()
            // Clearing the text also hides the clear button through the text watcher.
            R.id.tv_coupon_close -> edExchange.setText(null)
            R.id.tv_coupon_question -> {
                val intent = Intent(activity, QuanHelpActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
                CouponTracker.trackQaClick(v)
            }
            // The getter shows its own toast when it fails, so no request is sent and no other
            // message is needed.
            R.id.tv_confirm_coupon -> if (isExchangeCodeValid) requestExchange(AjaxParams())
            R.id.btnVerify -> {
                // 去掉两端的空格
                val code = etVerifyCode.text.toString().trim { it <= ' ' }
                if (!TextUtils.isEmpty(code)) {
                    // The trimmed code is encrypted before it is sent as voiceCode.
                    requestExchange(AjaxParams("voiceCode", EncryptUtil.encrypt(code)))
                } else {
                    NotifyMsgHelper.showToastText(context, "请填写语音验证码！", false)
                }
            }
            // Sends the code again without a voice code.
            R.id.tvClickBlue -> requestExchange(AjaxParams())
            else -> {}
        }
        // Every click is tracked once at the end, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 切换券类型
     *
     * @param couponType 券类型
     * @param tabPosition Tab标签位置
     */
    fun switchCouponType(couponType: String, tabPosition: Int) {
        // Also called from outside the page with a tab position, since it is public.
        val bean = CouponListRequestBean()
        bean.selectCouponTypeEnumKey = couponType
        // Any key other than the used and expired keys maps to the available title.
        bean.selectCouponTypeValue = when (couponType) {
            "usedCoupon" -> {
                "已使用优惠券"
            }
            "expiredCoupon" -> {
                "已过期优惠券"
            }
            else ->
                "可使用优惠券"
        }
        // Tag fields are filled only when the enums are loaded and tabPosition is within range;
        // otherwise the bean carries only the state fields and no detail event is posted.
        bizTagEnums?.let {
            if (it.size > tabPosition) {
                bean.bizTagEnumKey = it[tabPosition]?.key
                bean.bizTagEnumValue = it[tabPosition]?.value
                // Only the available state gets a default sort order and coupon type, each the
                // first entry of the tag's children lists.
                if (TextUtils.equals(
                        couponType,
                        "availableCoupon",
                    )
                ) {
                    if (it[tabPosition]
                            ?.children?.pageOrderByEnum.isNullOrEmpty().not()
                    ) {
                        bean.pageOrderByEnumKey =
                            it[tabPosition]?.children?.pageOrderByEnum?.get(0)?.key
                        bean.pageOrderByEnumValue =
                            it[tabPosition]?.children?.pageOrderByEnum?.get(0)?.value
                    }
                    if (it[tabPosition]?.children?.couponTypeEnum.isNullOrEmpty().not()) {
                        bean.couponTypeEnumKey =
                            it[tabPosition]?.children?.couponTypeEnum?.get(0)?.key
                        bean.couponTypeEnumValue =
                            it[tabPosition]?.children?.couponTypeEnum?.get(0)?.value
                    }
                    // Modules listening for the tag detail get the selected tag on the available
                    // state.
                    dataCenter.getLiveData(COUPON_TYPE_DETAIL_EVENT, BizTagEnum::class.java).postValue(it[tabPosition])

                } else {
                    // Null tells those listeners that no tag detail applies on the used or expired
                    // states.
                    dataCenter.getLiveData(COUPON_TYPE_DETAIL_EVENT, BizTagEnum::class.java).postValue(null)
                }
            }
        }

        // postValue delivers on the main thread later. The onCreate observer then copies the
        // values into the presenter; no refresh happens there.
        dataCenter.getLiveData(SELECT_COUPON_TYPE_EVENT, CouponListRequestBean::class.java).postValue(bean)
    }

    /**
     * 初始化券类型弹窗
     *
     */
    private fun initCouponPopup() {
        // Inflated once; each option row gets a listener bound to its position 0, 1 or 2.
        popView = LayoutInflater.from(context).inflate(R.layout.pop_up_coupon, null)
        val popuBg = popView.findViewById<View>(R.id.popBg)
        popuBg.setOnClickListener(this)
        tvCanUse = popView.findViewById(R.id.tvCanUse)
        tvHasUsed = popView.findViewById(R.id.tvHasUsed)
        tvHasDated = popView.findViewById(R.id.tvHasDated)
        imgChoose1 = popView.findViewById(R.id.imgChoose1)
        imgChoose2 = popView.findViewById(R.id.imgChoose2)
        imgChoose3 = popView.findViewById(R.id.imgChoose3)
        val layout1 = popView.findViewById<RelativeLayout>(R.id.layoutChoose1)
        val layout2 = popView.findViewById<RelativeLayout>(R.id.layoutChoose2)
        val layout3 = popView.findViewById<RelativeLayout>(R.id.layoutChoose3)
        layout1.setOnClickListener(MyOnClickListener(0))
        layout2.setOnClickListener(MyOnClickListener(1))
        layout3.setOnClickListener(MyOnClickListener(2))
    }

    /**
     * 点击更改优惠券类别
     */
    inner class MyOnClickListener(private val position: Int) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View) {
            // A fast repeat click is dropped but still tracked.
            if (StringUtils.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            // All three rows are reset to the plain colour and hidden tick before the chosen row
            // is highlighted.
            tvCanUse.setTextColor(Color.parseColor("#333333"))
            tvHasUsed.setTextColor(Color.parseColor("#333333"))
            tvHasDated.setTextColor(Color.parseColor("#333333"))
            imgChoose1.visibility = View.GONE
            imgChoose2.visibility = View.GONE
            imgChoose3.visibility = View.GONE
            // Example: position 1 highlights the second row, sets the used title, shows the 30-day
            // note and starts the enum request for the used state.
            when (position) {
                0 -> {
                    tvCanUse.setTextColor(Color.parseColor("#ff270a"))
                    imgChoose1.visibility = View.VISIBLE
                    mTvCouponTitle.text = "可使用优惠券"
                    // The enum request is asynchronous, so the title changes before the new tags
                    // arrive.
                    requestCouponEnumData("availableCoupon")
                    tvDay.visibility = View.GONE
                }
                1 -> {
                    tvHasUsed.setTextColor(Color.parseColor("#ff270a"))
                    imgChoose2.visibility = View.VISIBLE
                    mTvCouponTitle.text = "已使用优惠券"
                    requestCouponEnumData("usedCoupon")
                    tvDay.visibility = View.VISIBLE
                    tvDay.text = "— 仅显示30天内已使用优惠券 —"
                }
                2 -> {
                    tvHasDated.setTextColor(Color.parseColor("#ff270a"))
                    imgChoose3.visibility = View.VISIBLE
                    mTvCouponTitle.text = "已过期优惠券"
                    requestCouponEnumData("expiredCoupon")
                    tvDay.visibility = View.VISIBLE
                    tvDay.text = "— 仅显示14天内过期优惠券 —"
                }
                else -> {}
            }
            // This refresh runs at once, before the new state's bean is posted.
            couponFilterPresenter?.refresh()
            CouponTracker.trackCouponStatClick(v, mTvCouponTitle.text.toString())
            if (couponTypePopup != null) {
                couponTypePopup!!.dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
    private lateinit var popExchangeView: View
    /**
     * Pops the exchange input under the header bar, then focuses the field so its focus listener
     * raises the keyboard.
     */
    private fun showExchangePopup() {
        // The popup is created once; later openings reuse the same window and view.
        if (exchangePopup == null) {
            exchangePopup = PopupWindow(
                popExchangeView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        exchangePopup?.let { popupWindow ->
            if (popupWindow.isShowing) {
                // Opening again while shown is ignored.
                return
            }
            // Focusable is required so the EditText inside can receive input.
            popupWindow.isFocusable = true
            popupWindow.isOutsideTouchable = false
            popupWindow.showAsDropDown(mLlPageHead)
            popupWindow.update()
            edExchange.let {
                it.isFocusable = true
                it.isFocusableInTouchMode = true
                it.requestFocus()
                it.findFocus()
            }

        }

    }

    /**
     * toggleSoftInput flips the keyboard state, so it shows the keyboard only while it is hidden.
     */
    private fun showExchangeKeyboard() {
        val inputMethodManager =
            edExchange.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.toggleSoftInput(
            InputMethodManager.SHOW_IMPLICIT,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    /**
     * Turns the arrow from -180 back to 0 degrees around its centre in 200 ms; fillAfter keeps the
     * final angle.
     */
    private fun animateArrowUp() {
        val animation = RotateAnimation(
            -180f,
            0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animation.duration = 200
        animation.fillAfter = true
        mTvImageArrow.startAnimation(animation)
    }

    /**
     * A new PopupWindow around the same popView is built whenever none is showing.
     */
    private fun showCouponTypePopup() {
        // The popup is dismissed from outside touches, the background view or a row selection, and
        // each dismissal runs the dismiss listener that restores the arrow.
        if (couponTypePopup == null || !couponTypePopup!!.isShowing) {
            animateArrowDown()
            couponTypePopup = PopupWindow(
                popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            couponTypePopup?.isFocusable = true
            // A background drawable is set so that outside touches can dismiss the popup.
            couponTypePopup?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            couponTypePopup?.isOutsideTouchable = true
            couponTypePopup?.setOnDismissListener {
                animateArrowUp()
            }
            couponTypePopup?.showAsDropDown(mLlPageHead)
            couponTypePopup?.update()
        }
    }

    /**
     * The opposite turn to animateArrowUp, from 0 to -180 degrees, and kept at its end angle.
     */
    private fun animateArrowDown() {
        val animation = RotateAnimation(
            0f,
            -180f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animation.duration = 200
        animation.fillAfter = true
        mTvImageArrow.startAnimation(animation)
    }

    /**
     * All lateinit views and popups are bound here, so click handlers and observers that use them
     * depend on this having run.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        mRecyclerView = view.findViewById(R.id.rv_coupon)
        mPageTabIndicator = view.findViewById(R.id.page_tab_indicator)
        mTvCouponExchange = view.findViewById(R.id.tv_coupon_exchange)
        mTvCouponQuestion = view.findViewById(R.id.tv_coupon_question)
        mTvCouponTitle = view.findViewById(R.id.tv_coupon_title)
        mLlPageHead = view.findViewById(R.id.ll_page_head)
        mTvImageArrow = view.findViewById(R.id.tv_image_arrow)
        tvDay = view.findViewById(R.id.tv_day)
        // Both popups are built before listeners are attached, since onClick uses their fields.
        initCouponPopup()
        initExchangePopup()
        mTvCouponExchange.setOnClickListener(this)
        mTvCouponTitle.setOnClickListener(this)
        mTvImageArrow.setOnClickListener(this)
        mTvCouponQuestion.setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_activity_coupon_list_back)
            .setOnClickListener(this)
        // 60 seconds in 1 second steps.
        voiceCodeTimer = VoiceCodeTimer(60 * 1000, 1000)
        //语音验证码
        initVoiceVerifyDialog()
    }

    private lateinit var dialogBase: DialogBase
    private lateinit var etVerifyCode: EditText
    private lateinit var btnVerify: Button
    private lateinit var tvTimeGray: TextView
    private lateinit var tvClickBlue: TextView
    /**
     * Note under the list; its visibility is set by the state rows and by the hide event observer.
     */
    lateinit var tvDay: TextView

    /**
     * 获取验证码的倒计时
     */
    inner class VoiceCodeTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Hides the resend link while counting. Example: 45000 ms left gives 45 in the label,
         * since integer division drops the remainder.
         */
        override fun onTick(millisUntilFinished: Long) {
            tvClickBlue.visibility = View.GONE
            tvTimeGray.text = (millisUntilFinished / 1000).toString() + "秒后可重新验证"
        }

        /**
         * When the countdown ends, the resend link shows again and the label switches to the
         * missed-call prompt.
         */
        override fun onFinish() {
            tvClickBlue.visibility = View.VISIBLE
            tvTimeGray.text = "没接到来电?"
        }
    }

    /**
     * Cancels the countdown so that no tick touches the dialog views after the page is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (voiceCodeTimer != null) {
            voiceCodeTimer?.cancel()
        }
    }

    /**
     * Keys shared with the modules through dataCenter; the sort, type and index keys above are
     * written as plain strings instead.
     */
    companion object {
        const val COUPON_TYPE_DETAIL_EVENT = "coupon_type_detail"
        const val SELECT_COUPON_TYPE_EVENT = "select_coupon_type_enum_key"
        const val COUPON_COUNT_PROOF_EVENT = "coupon_type_refresh_count_coupon_proof"
        const val HIDE_BOTTOM_DAY_VIEW_EVENT = "hide_bottom_day_view"
    }
}
