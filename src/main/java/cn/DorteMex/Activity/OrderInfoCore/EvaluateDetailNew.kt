/*
 * Runs the order review screen. It reads the order ids from the intent, asks the server for the
 * review detail, and builds star-rating rows for the store, its technician and the ordered
 * products. It also provides a text box that takes #label# tags and lets the user attach up to
 * five media items. All loaded and entered state lives in fields of the activity. The loaded
 * EvaluateDetailInfoBean is both the model the rating views write scores into and, after
 * getSubmitData fills it in, the submit request itself. The CheckoutView object in
 * evaluateDetailEventListener serves as a set of entry points: hideLoading, onRetry and onDismiss
 * build the sections once data arrives, and isValid recomputes whether the form can be submitted
 * after every score change. Submitting uploads the local media first when there is any, turns the
 * returned links into selectedPhotoList and selectedVideoList, then posts the request and opens
 * the success screen.
 */
package cn.DorteMex.Activity.OrderInfoCore

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil
import cn.DorteMex.Activity.OrderInfoCore.Adapter.ContentImageAdapter
import cn.DorteMex.Activity.OrderInfoCore.View.CommentRateItemView
import cn.DorteMex.Activity.OrderInfoCore.View.EvaluateProductItemView
import cn.DorteMex.Activity.OrderInfoCore.model.SubmitEvaluationResponseInfo
import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.CommentLabelBean
import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.CommentProductItemBean
import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.EvaluateDetailInfoBean
import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.EvaluateVideos
import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.SubmitEvaluateReqBean
import cn.DorteMex.Activity.evaluation.EvaluateSuccessActivityNew
import cn.DorteMex.authoriztion.bean.AuthorPathLinks
import cn.DorteMex.authoriztion.parameters.UploadParameters
import cn.DorteMex.camera.activity.CameraRecordingActivity
import cn.DorteMex.domain.Response
import cn.DorteMex.mediaComponent.entity.MediaItem
import cn.DorteMex.mediaComponent.ui.MediaSelectActivity
import cn.DorteMex.ui.APIConfigEnum
import cn.DorteMex.ui.ApiConfigCache
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.PreferenceUtil
import cn.DorteMex.util.ToastDialogWithoutMaxLine
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.AppState
import cn.DorteMex.util.permission.PermissionCallback
import cn.DorteMex.util.permission.PermissionCallback2
import cn.DorteMex.util.permission.PermissionHelper
import cn.DorteMex.util.permission.PermissionResultListener
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.router.AppRouter
import cn.DorteMex.util.StatusBarUtil
import cn.DorteMex.weidget.THDesignButtonView
import cn.dortemex.annotation.lib_router_annotation.Router
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.kf.R
import cn.dortemex.util.DisplayUtil

import com.airbnb.lottie.LottieAnimationView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.trello.rxlifecycle2.android.ActivityEvent

import app.image2.MediaFileUtil
import app.dialog.FileUploader
import upload2.UploadDialogHelper
import app.file.FileSizeUtils
import app.net.JsonUtils
import app.checkout.view.CheckoutView
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.cancel.KeyboardListener
import upload2.callback.UploadCallback
import uploadcallback.JavaUploadCallback
import upload.model.UploadPathLinks
import track.EvaluateTrackHelper
import app.scheduler.MainScheduler
import schedulers.RxSchedulers
import kotlin.text.Regex

import net.tsz.afinal.common.customConvert.CustomApiException
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.CustomFunction
import net.tsz.afinal.common.service.CommentSuccessService
import net.tsz.afinal.http.RetrofitManager

/**
 * Routed as /comment behind the EVALUATE_AB interceptor. The router passes ShopID and
 * ShopCommentStatus as ints and the order ids as strings, and renames an orderId parameter to
 * OrderId. Of these, initIntentDate reads only OrderId and OrderDetailID.
 */
@Router(interceptors = ["EVALUATE_AB"], intParams = ["ShopID", "ShopCommentStatus"], stringParams = ["OrderId", "OrderListId", "OrderDetailID"], transfer = ["orderId=>OrderId"], value = ["/comment"])
class EvaluateDetailNew : BaseRxActivity() {
    private lateinit var rlHeader: ViewGroup
    private lateinit var btnBack: View

    private lateinit var btnSubmit: THDesignButtonView
    private lateinit var rlJi: View
    private lateinit var tvJlLeft: TextView
    private lateinit var tvJlRight: TextView
    private lateinit var llJlDetail: View
    private lateinit var tvJlDetail: TextView
    private lateinit var llStore: ViewGroup
    private lateinit var ivStore: ImageView
    private lateinit var tvStore: TextView
    private lateinit var llStoreRate: ViewGroup
    private lateinit var crivOuter: CommentRateItemView
    private lateinit var ivEmployee: ImageView
    private lateinit var tvEmployee: TextView
    private lateinit var llEmployee: ViewGroup
    private lateinit var crivEmployee: CommentRateItemView
    private lateinit var llProduct: ViewGroup
    private lateinit var llOneKey: ViewGroup
    private lateinit var tvOneKey: View
    private lateinit var llProductList: ViewGroup
    private lateinit var llShowAllProduct: ViewGroup
    private lateinit var tvShowAll: TextView
    private lateinit var llProductNameMenu: ViewGroup
    private lateinit var svProductNameMenu: HorizontalScrollView
    private lateinit var llProductName: LinearLayout
    private lateinit var tvJlHint: TextView
    /**
     * Stays null until the detail request succeeds. While it is null, submitDataCheck returns 0.
     * The rating listeners write scores straight into its nested beans, and getSubmitData later
     * fills it in place to build the request.
     */
    private var evaluateDetailInfo: EvaluateDetailInfoBean? = null
    private lateinit var etContent: EditText
    private lateinit var tvEditHint: TextView
    private lateinit var rvImage: RecyclerView
    private lateinit var llProductEmployeeItem: ViewGroup
    private lateinit var tvProductEmployee: TextView
    private lateinit var ivProductEmployee: ImageView
    private lateinit var llProductEmployeeRate: ViewGroup
    private lateinit var crivProductEmployeeOuter: CommentRateItemView

    private lateinit var contentImageAdapter: ContentImageAdapter
    /**
     * Defaults that initIntentDate overwrites from integer resources. The values are handed as
     * Double size limits to both uploaders and as maxImageSize/maxVideoSize to the media picker.
     */
    private var imageMaxSize = 10
    private var videoMaxSize = 20
    /**
     * Set to true in initJl when any product item has isHavePlayReward. When it is set, the back
     * button and submit() each show showContinueReviewDialog one time before doing their normal
     * work.
     */
    private var hasJl = false
    /**
     * Set inside showContinueReviewDialog. Together with hasShowJlDialog, it limits each dialog
     * variant (1 = back, 2 = submit) to one appearance per activity instance.
     */
    private var hasShowBackDialog = false
    private var hasShowJlDialog = false
    /**
     * Copied from the product items in initJl. When several items are flagged, the last flagged
     * item's values win.
     */
    private var jlName: String = ""
    private var jlValue: String = ""
    private var defaultRewardHint: String = ""
    private lateinit var llRule: ViewGroup
    /**
     * Becomes true in onDismiss when the loaded productLabelList has entries. The keyboard
     * callback then shows the label menu whenever the keyboard opens.
     */
    var hasProductLabel //评论是否带有有 对应的产品标签
            = false
    /**
     * 评论内容是否满足条件
     * 0-未完成
     * 1-不能发帖
     * 2-可以提交
     */
    private var dataStatus = 0


    /**
     * 是否显示需要多少字的提示
     */
    private var textCount = 0
    /**
     * Minimum image count, taken from bean.imageSize; textCount is taken from bean.wordSize. A
     * value of 0 means there is no requirement, both in setJlTextHint and in the submit() gate.
     */
    private var imageCount = 0

    /**
     * Created in initListener. Its visibility callback is only registered in onDismiss, so
     * keyboard-driven layout changes start after the detail data has loaded.
     */
    private lateinit var keyboardListener: KeyboardListener
    /**
     * Re-entrancy guard for onTextChanged. It is set to true just before the text is replaced with
     * recoloured labels, so the nested callback fired by setText returns at once. It goes back to
     * false at the end of the outer call.
     */
    var resetContent = false
    /**
     * Tracks whether the keyboard is up. It is restored from saved state. When it is false and the
     * keyboard opens, the page scrolls to the bottom and focuses the input, which happens once per
     * opening.
     */
    var keyBoardVisibility = false
    /**
     * A CheckoutView used as a set of named hooks. isValid maps submitDataCheck to dataStatus and
     * the button state. hideLoading fills the store section, onRetry the product section, and
     * onDismiss the label chips and keyboard handling. onSuccess refreshes the image strip, and
     * showError inserts a #label# into the text.
     */
    private lateinit var evaluateDetailEventListener: CheckoutView
    private lateinit var sv: ScrollView

    /**
     * Only one of the two uploaders is created per upload, chosen by the JavaUploadSwitch config
     * in uploadGoodsImages. Only javaImageUpload is reset in onDestroy.
     */
    private var imageUpload: UploadDialogHelper? = null  //上传图片类
    private var javaImageUpload: FileUploader? = null  //上传图片类
    /**
     * Holds the remote photo URLs returned by the last successful upload, not the local picks.
     * convertUri rebuilds it, and it is cleared whenever an upload or the submit request fails.
     */
    private var selectedPhotoList = ArrayList<Uri>() // 选中的图片
    /**
     * Holds the remote videos from the last upload. getSubmitData assigns this same list to the
     * shop model and to every product item.
     */
    private var selectedVideoList = ArrayList<EvaluateVideos>() //选中的视频

    private lateinit var tvCheckRule: TextView
    private lateinit var llAddImages: ViewGroup
    private lateinit var viewBottom: View
    private lateinit var btnAddImages: View
    /**
     * Local media chosen by the user, at most five. onSuccess hides the add tile at exactly 5, and
     * the V2 picker is asked for 5 minus the current size. This list decides whether submit()
     * uploads before posting.
     */
    private val imagePathList = java.util.ArrayList<Uri>()
    /**
     * From the OrderId extra. If it is empty, onCreate stops before any view is bound. It is sent
     * with the detail request and with every tracking call.
     */
    private var orderId: String = ""
    private var commentType: String = ""
    /**
     * Created in initView with a Lottie animation. showLoadingDialog and dismissLoadingDialog
     * toggle it, and both check isShowing.
     */
    private lateinit var mLoadingDialog: Dialog
    /**
     * Comes from the needUseNewMediaSelectStyle config, which defaults to "1". When true, the add
     * button opens MediaSelectActivity directly. When false, it first requests camera and then
     * audio permission, and the final step still checks this flag to choose between the two
     * pickers.
     */
    private var needUseNewComponent = true

    /**
     * Setup order matters. The layout and window flags come first, then saved state, then the
     * extras. initView must run before initListener, and both must run before the request, because
     * the response handler uses the views and evaluateDetailEventListener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(cn.DorteMex.android.R.layout.activity_evaluate_detail_new)
        StatusBarUtil.setStatusBarColor(this, Color.parseColor(""), 0)
        StatusBarUtil.setLightMode(this)
        // The keyboard starts hidden. Resize mode shrinks the window around the keyboard, so the
        // scroll view can later be scrolled down to the input.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        // Restores whether the keyboard was up, so the scroll-to-bottom on keyboard show does not
        // repeat after the activity is recreated.
        if (savedInstanceState != null) {
            keyBoardVisibility = savedInstanceState.getBoolean("keyBoardVisibility", false)
        }
        initIntentDate()
        // With no order id, only a toast is shown. No view lookup, listener or request happens
        // after this return.
        if (TextUtils.isEmpty(orderId)) {
            NotifyMsgHelper.showToast(this, "订单ID不能为空")
            return
        }
        initView()
        initListener()
        // All data-dependent sections are built from the response handler of this call. Until it
        // succeeds, evaluateDetailInfo is null and the form counts as incomplete.
        getOrderCommentsInfo(this, orderId, orderListId)
    }

    /**
     * 初始化页面默认数据
     */
    private fun initIntentDate() {
        val intent = intent
        if (intent != null) {
            val b = intent.extras
            if (b != null) {
                // The OrderDetailID extra becomes orderListId. The OrderListId extra named in the
                // router annotation is not read here.
                orderId = b.getString("OrderId", "")
                orderListId = b.getString("OrderDetailID", "")
            }
        }
        // Any value other than "1" selects the permission-first flow for adding media. A missing
        // config entry counts as "1".
        val needValue = ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.needUseNewMediaSelectStyle, "1")
        needUseNewComponent = TextUtils.equals("1", needValue)
        // Resource values replace the field defaults of 10 and 20 before any picker or uploader
        // reads them.
        imageMaxSize = resources.getInteger(cn.DorteMex.android.R.integer.media_component_image_size)
        videoMaxSize = resources.getInteger(cn.DorteMex.android.R.integer.media_component_video_size)
    }

    /**
     * 初始化View
     */
    fun initView() {
        // Review rule link from config. When it is empty, the rule row is hidden and tapping rlJi
        // does nothing unless hasJl is set.
        val rule = ApiConfigCache.getInstance()
            .getValue(APIConfigEnum.KEY_EVALUATION_RULE_LINK)
        // The loading dialog must exist before getOrderCommentsInfo runs, because that call shows
        // it first.
        mLoadingDialog = createLoadingDialog(this@EvaluateDetailNew, "")
        sv = findViewById(cn.DorteMex.android.R.id.sv_page)
        rlHeader = findViewById(R.id.rl_header)
        btnBack = findViewById(cn.DorteMex.android.R.id.rl_activity_back)
        // If a jl banner is active and the back dialog has not yet appeared, back opens dialog 1,
        // whose direct button finishes the activity. Because onBackPressed is empty, this button
        // is the only back path on the page.
        btnBack.setOnClickListener { v: View? ->
            if (hasJl && !hasShowBackDialog) {
                showContinueReviewDialog(1)
            } else {
                finish()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        btnSubmit = findViewById(R.id.btn_submit)

        rlJi = findViewById(cn.DorteMex.android.R.id.rl_jl)
        rlJi.setOnClickListener { v ->
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            // With jl active, the banner opens the fixed URL passed inline. Otherwise it opens the
            // rule link, but only when one is configured.
            if (hasJl) {
                //解释
                AppRouter.openUrl(this, "")
            } else {
                //规则Url
                if (!TextUtils.isEmpty(rule)) {
                    EvaluateTrackHelper.trackRuleClick()
                    AppRouter.openUrl(this, rule)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        tvJlLeft = findViewById(cn.DorteMex.android.R.id.tv_jl_left)
        tvJlRight = findViewById(cn.DorteMex.android.R.id.tv_jl_right)
        tvJlHint = findViewById(cn.DorteMex.android.R.id.tv_jl_hint)
        llJlDetail = findViewById(cn.DorteMex.android.R.id.ll_jl_detail)
        tvJlDetail = findViewById(cn.DorteMex.android.R.id.tv_jl_detail)
        tvCheckRule = findViewById(cn.DorteMex.android.R.id.tv_check_rule)
        //选择门店
        llStore = findViewById(cn.DorteMex.android.R.id.ll_store_root)
        ivStore = findViewById(cn.DorteMex.android.R.id.iv_store)
        tvStore = findViewById(cn.DorteMex.android.R.id.tv_store)
        llStoreRate = findViewById(cn.DorteMex.android.R.id.ll_store_rate)
        crivOuter = findViewById(cn.DorteMex.android.R.id.criv_outer)

        //产品关联技师
        ivProductEmployee = findViewById(cn.DorteMex.android.R.id.iv_product_employee)
        tvProductEmployee = findViewById(cn.DorteMex.android.R.id.tv_product_employee)
        llProductEmployeeItem = findViewById(cn.DorteMex.android.R.id.ll_product_employee_item)
        llProductEmployeeRate = findViewById(cn.DorteMex.android.R.id.ll_product_employee_rate)
        crivProductEmployeeOuter = findViewById(cn.DorteMex.android.R.id.criv_product_employee_outer)
        ivEmployee = findViewById(cn.DorteMex.android.R.id.iv_employee)
        tvEmployee = findViewById(cn.DorteMex.android.R.id.tv_employee)
        llEmployee = findViewById(cn.DorteMex.android.R.id.ll_employee)
        crivEmployee = findViewById(cn.DorteMex.android.R.id.criv_employee)

        //选择商品列表
        llProduct = findViewById(cn.DorteMex.android.R.id.ll_product_root)
        llOneKey = findViewById(cn.DorteMex.android.R.id.ll_one_key)
        tvOneKey = findViewById(cn.DorteMex.android.R.id.tv_one_key)
        llProductList = findViewById(R.id.ll_product_list)
        llShowAllProduct = findViewById(cn.DorteMex.android.R.id.ll_show_all)
        tvShowAll = findViewById(cn.DorteMex.android.R.id.tv_show_all)
        llProductNameMenu = findViewById(cn.DorteMex.android.R.id.ll_product_name_menu)
        svProductNameMenu = findViewById(cn.DorteMex.android.R.id.sv_product_name_menu)
        llProductName = findViewById(cn.DorteMex.android.R.id.ll_product_name)
        tvJlHint = findViewById(cn.DorteMex.android.R.id.tv_jl_hint)
        etContent = findViewById(cn.DorteMex.android.R.id.et_content)
        tvEditHint = findViewById(R.id.tv_edit_hint)
        llAddImages = findViewById(cn.DorteMex.android.R.id.ll_add_images)
        viewBottom = findViewById(cn.DorteMex.android.R.id.view_bottom)
        btnAddImages = findViewById(cn.DorteMex.android.R.id.btn_add_images)
        // With the new component, the picker opens straight away. Otherwise the camera-then-audio
        // permission chain runs first, and the picker opens when the audio permission is granted.
        btnAddImages.setOnClickListener { v: View? ->
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            if (needUseNewComponent) {
                startPhotoCameraV2()
            } else {
                checkPhotoPermission()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Makes the add tile a square one fifth of the usable width. For example, a 1080 px screen
        // at 3x density loses 40 dp = 120 px, so each side is 960 / 5 = 192 px.
        val params = llAddImages!!.layoutParams
        params.height = imageItemWidth
        params.width = imageItemWidth
        llAddImages!!.layoutParams = params
        rvImage = findViewById(cn.DorteMex.android.R.id.rv_image)
        rvImage.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        contentImageAdapter = ContentImageAdapter(this)
        // Tapping a thumbnail removes that entry from imagePathList after a bounds check.
        // onSuccess then refreshes the adapter, the add tile and the jl hint.
        contentImageAdapter!!.setItemClickListener(object : ContentImageAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                if (!imagePathList!!.isEmpty() && imagePathList!!.size > position) {
                    imagePathList!!.removeAt(position)
                    evaluateDetailEventListener!!.onSuccess()
                }
            }
        })
        rvImage.adapter = contentImageAdapter

        llRule = findViewById(R.id.ll_rule)
        // The rule row and its exposure tracking appear only when the rule link is configured.
        if (!TextUtils.isEmpty(rule)) {
            EvaluateTrackHelper.trackRuleExposure()
            llRule!!.visibility = View.VISIBLE
            llRule!!.setOnClickListener { v ->
                if (!ClickUtil.isFastClick()) {
                    EvaluateTrackHelper.trackRuleClick()
                    AppRouter.openUrl(this@EvaluateDetailNew, rule)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        } else {
            llRule!!.visibility = View.GONE
        }
    }

    /**
     * 图片宽度
     * @return
     */
    private val imageItemWidth: Int
        get() = (AppState.screenWidth - DisplayUtil.dp2px(this, 40f)) / 5

    /**
     * 按钮、标签点击监听
     */
    @SuppressLint("ClickableViewAccessibility")
    fun initListener() {
        keyboardListener = KeyboardListener(this)
        // View.setOnScrollChangeListener needs API 23. Below that, the header keeps its initial
        // background while scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sv!!.setOnScrollChangeListener(ScrollChangeListener())
        }
        // On press, the cursor is made visible again. Asking the parent not to intercept keeps the
        // ScrollView from taking vertical drags that start inside the text box. Returning false
        // lets the EditText handle the touch as usual.
        etContent!!.setOnTouchListener { v: View, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                etContent!!.isCursorVisible = true // 再次点击显示光标
            }
            v.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
        // Deletes a whole #label# tag with one delete press when the collapsed cursor sits inside
        // the tag or right after it. Returning true consumes the key so no single character is
        // removed as well. Any other case returns false and deletion is left to the EditText.
        etContent!!.setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_DEL) { //监听删除键
                val edit = etContent!!.text
                val cursor = etContent!!.selectionStart
                //光标都是每次点击都只能是选中最后一个点击位置,当使用长安选中时,两个选中位置一直会是一起的 ,选中删除是动作一起的
                val cursor01 = etContent!!.selectionEnd
                // MotionEvent.ACTION_DOWN and KeyEvent.ACTION_DOWN are both 0, so this reacts only
                // to key-down. Equal start and end means nothing is selected.
                if (event.action == MotionEvent.ACTION_DOWN && cursor == cursor01) {
                    if (evaluateDetailInfo != null && evaluateDetailInfo!!.productLabelList != null
                        && !TextUtils.isEmpty(edit) && edit.toString().contains("#")
                    ) {
                        val productLabelList = evaluateDetailInfo!!.productLabelList
                        for (productLabel in productLabelList) {
                            //循环当前输入框所有内容是否包含当前标签内容
                            if (edit.contains("#$productLabel#")) {
                                // Searching from the cursor minus the tag length, clamped at 0,
                                // finds the tag occurrence that could contain the cursor. Example:
                                // for text ab#X#cd with the cursor at 5 and tag #X# of length 3,
                                // the search starts at 2 and finds 2. Since 5 > 2 and 5 <= 5, the
                                // text becomes abcd with the cursor at 2.
                                val indext =
                                    edit.indexOf("#$productLabel#", if (cursor - ("#$productLabel#".length) > 0) cursor - ("#$productLabel#".length) else 0)
                                //当前点击位置关闭是包含标签内容使用的                           //点击位置尾坐标在标签尾坐和头坐标间
                                if (indext > -1 && cursor > indext && cursor <= indext + ("#$productLabel#".length)) {
                                    val sForCommetn01 = edit.subSequence(0, indext).toString() // 截止到包含当前梁总的前面一段字符串
                                    val sForComment =
                                        edit.subSequence(0, indext).toString() + edit.subSequence((indext + ("#$productLabel#".length)), edit.length)
                                    etContent!!.setText(sForComment)
                                    etContent!!.setSelection(sForCommetn01.length)
                                    return@setOnKeyListener true
                                }
                            }
                        }
                    }
                }
            }
            false
        }
        etContent!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Updates the counter and recolours labels. It returns early while resetContent is
            // set, so the setText call below does not recurse into the same work.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (resetContent) {
                    return
                }
                // Empty text shows 0 out of MAX_CONTENT_SIZE (500).
                if (s == null || TextUtils.isEmpty(s)) {
                    tvEditHint.text = "0/$MAX_CONTENT_SIZE"
                } else {
                    val occupy = s.toString()
                    val otherNum = occupy.replace("".toRegex(), "").length
                    // Below 500, a formatted counter is shown. At 500 or more, a red 500/500 and a
                    // toast appear. The text itself is not cut here.
                    if (otherNum < MAX_CONTENT_SIZE) {
                        tvEditHint.text = String.format("", otherNum, MAX_CONTENT_SIZE)
                    } else {
                        tvEditHint.text = Html.fromHtml("<font color='#FF270A'>500</font><font color='#98A2B3'>/500</font>")
                        NotifyMsgHelper.showToast(this@EvaluateDetailNew, "字数超出可输入范围", false, Gravity.CENTER)
                    }
                    // Each #label# found in the text is wrapped in a grey font tag, and the text
                    // is set again through Html.fromHtml. setText is called only when at least one
                    // label matched, which is also when resetContent was set to true.
                    if (evaluateDetailInfo != null && evaluateDetailInfo!!.productLabelList != null) {
                        val productLabelList = evaluateDetailInfo!!.productLabelList
                        if (!TextUtils.isEmpty(s) && s.toString().contains("#")) {
                            var sForComment = s.toString()
                            //修改竞品关联名称颜色
                            //记录编辑前位置
                            val selectionStart = etContent!!.selectionStart
                            val selectionEnd = etContent!!.selectionEnd
                            for (productLabel in productLabelList) {
                                //循环当前输入框所有内容是否包含当前标签内容
                                if (sForComment.contains("#$productLabel#")) {
                                    resetContent = true
                                    sForComment = sForComment.replace("#$productLabel#".toRegex(), "<font color='#98A2B3'>#$productLabel#</font>")
                                }
                            }
                            if (resetContent) {
                                etContent!!.setText(Html.fromHtml(sForComment))
                                // Puts back the selection recorded before setText, moving the
                                // cursor to the end when the old positions no longer fit inside
                                // the new text.
                                if (selectionStart < etContent!!.text.length) {
                                    if (selectionEnd < etContent!!.text.length) {
                                        etContent!!.setSelection(selectionStart, selectionEnd)
                                    } else {
                                        etContent!!.setSelection(etContent!!.text.length)
                                    }
                                } else {
                                    etContent!!.setSelection(etContent!!.text.length)
                                }
                            }
                        }
                    }
                }
                // Clears the guard after the outer call, including after any nested call made by
                // setText above.
                resetContent = false
            }

            // The remaining word and image counts in the jl hint follow every edit.
            override fun afterTextChanged(s: Editable?) {
                setJlTextHint(false)
            }
        })

        evaluateDetailEventListener = object : CheckoutView {

            // Turns the 0/1/2 result of submitDataCheck into dataStatus and the button state: 1
            // for incomplete, 0 for the other two. Every caller in this class ignores the false it
            // returns.
            override fun isValid(): Boolean {
                val check = submitDataCheck()
                if (check == 0) {
                    //不满足提交
                    dataStatus = 0
                    btnSubmit!!.setState(1)
                } else if (check == 1) {
                    //可调接口 但是不能发帖
                    dataStatus = 1
                    btnSubmit!!.setState(0)
                } else if (check == 2) {
                    //可以提交
                    dataStatus = 2
                    btnSubmit!!.setState(0)
                }
                return false
            }

            override fun showLoading() {}

            // Builds the product section. An empty or missing list hides it. With more than one
            // item, the one-key and show-all controls are wired. The first item is always added
            // collapsed.
            override fun onRetry() {
                if (evaluateDetailInfo?.productItemModelList == null || evaluateDetailInfo!!.productItemModelList
                        .isEmpty()
                ) {
                    //未查询到待评论列表
                    llProduct!!.visibility = View.GONE
                } else {
                    llProduct!!.visibility = View.VISIBLE
                    if (evaluateDetailInfo != null && evaluateDetailInfo!!.productItemModelList != null) {
                        val productItemModelList = evaluateDetailInfo!!.productItemModelList
                        if (productItemModelList.size > 1) {
                            llOneKey!!.visibility = View.VISIBLE
                            EvaluateTrackHelper.trackOneKeyExposure(orderId)
                            // One-key rating writes score 5 into every product's label model
                            // before rebuilding, so each rebuilt EvaluateProductItemView starts at
                            // five stars. The form is then checked again.
                            tvOneKey!!.setOnClickListener { v: View? ->
                                if (ClickUtil.isFastClick()) {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                                    return@setOnClickListener
                                }
                                llProductList!!.removeAllViews()
                                var positon = 0
                                for (productItemBean in productItemModelList) {
                                    // Writes into the shared bean, so submitDataCheck and
                                    // getSubmitData see the 5 without any further input.
                                    productItemBean.commentLabelListModel.score = 5
                                    llProductList!!.addView(
                                        getProductItemView(
                                            productItemBean,
                                            false, positon == 0, positon == productItemModelList.size - 1
                                        ) { score: Int ->
                                            evaluateDetailEventListener.isValid()
                                        }
                                    )
                                    positon++
                                }
                                llShowAllProduct!!.visibility = View.GONE
                                evaluateDetailEventListener?.isValid()
                                EvaluateTrackHelper.trackOneKeyClick(orderId)
                                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                            }
                            llShowAllProduct!!.visibility = View.VISIBLE
                            EvaluateTrackHelper.trackShowAllExposure(orderId)
                            // Shows the product count on the show-all row.
                            tvShowAll!!.text = "" + productItemModelList.size + ""
                            // Show-all rebuilds every product row from the same beans, so scores
                            // already given remain, and then hides itself.
                            llShowAllProduct!!.setOnClickListener { v: View? ->
                                if (ClickUtil.isFastClick()) {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                                    return@setOnClickListener
                                }
                                //查看全部按钮展开全部产品评价
                                llProductList!!.removeAllViews()
                                var positon = 0
                                for (productItemBean in productItemModelList) {
                                    llProductList!!.addView(
                                        getProductItemView(
                                            productItemBean,
                                            false, positon == 0, positon == productItemModelList.size - 1
                                        ) { score: Int ->
                                            evaluateDetailEventListener?.isValid()
                                        }
                                    )
                                    positon++
                                }
                                llShowAllProduct!!.visibility = View.GONE
                                EvaluateTrackHelper.trackShowAllClick(orderId)
                                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                            }
                        } else {
                            llOneKey!!.visibility = View.GONE
                            llShowAllProduct!!.visibility = View.GONE
                        }
                        // isSingleItem is true only when there is exactly one product. The first
                        // row is marked first but not bottom.
                        llProductList!!.addView(
                            getProductItemView(productItemModelList[0],
                                productItemModelList.size == 1, true, false
                            ) { score: Int ->
                                // 首个商品打分后展开全部商品
                                if (productItemModelList.size > 1) {
                                    llProductList!!.removeAllViews()
                                    var position = 0
                                    for (productItemBean in productItemModelList) {
                                        llProductList!!.addView(
                                            getProductItemView(
                                                productItemBean,
                                                false, position == 0, position == productItemModelList.size - 1
                                            ) { score: Int ->
                                                evaluateDetailEventListener.isValid()
                                            }
                                        )
                                        llShowAllProduct!!.visibility = View.GONE
                                        position++
                                    }
                                }
                                evaluateDetailEventListener?.isValid()
                            }
                        )
                        // The product technician row comes from the first product only. It stays
                        // hidden when that product has no productEmployee.
                        if (productItemModelList.size > 0 && productItemModelList[0] != null
                            && productItemModelList[0].productEmployee != null
                        ) {
                            llProductEmployeeItem!!.visibility = View.VISIBLE
                            if (!TextUtils.isEmpty(productItemModelList[0].productEmployee.technicianShowName)) tvProductEmployee!!.text =
                                productItemModelList[0].productEmployee.technicianShowName
                            if (!TextUtils.isEmpty(productItemModelList[0].productEmployee.employeeNameImage)) GlideImageLoader.createForActivity(this@EvaluateDetailNew).loadRounded(
                                cn.DorteMex.android.R.drawable.evaluate_technician_default_head_portrait,
                                cn.DorteMex.android.R.drawable.evaluate_technician_default_head_portrait,
                                productItemModelList[0].productEmployee.employeeNameImage
                                , ivProductEmployee, 4f)
                            val commentLabelBean = CommentLabelBean()
                            commentLabelBean.name = ""
                            // The overall technician rating acts as a trigger. The first score
                            // above 0 hides it and adds one rating row per label of the first
                            // product's technician, each preset to that score. The first row gets
                            // no top margin and the rest get 8 dp.
                            crivProductEmployeeOuter!!.init(this@EvaluateDetailNew, commentLabelBean, false)
                            crivProductEmployeeOuter!!.setRateChangeListener { score: Int ->
                                if (score > 0) {
                                    crivProductEmployeeOuter!!.visibility = View.GONE
                                    var position = 0

                                    // 默认填充第一个List<CommentLabelBean>
                                    val bean = productItemModelList[0].productEmployee.commentLabelListModelList
                                    if (!bean.isNullOrEmpty()) {
                                        for (labelBean in productItemModelList[0].productEmployee.commentLabelListModelList) {
                                            labelBean.score = score
                                            val itemView = CommentRateItemView(this@EvaluateDetailNew).apply {
                                                init(this@EvaluateDetailNew, labelBean, true)
                                                setRateChangeListener { score: Int ->
                                                    labelBean.score = score
                                                    evaluateDetailEventListener.isValid()
                                                }
                                            }
                                            val box =
                                                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                                    topMargin = DisplayUtil.dp2px(this@EvaluateDetailNew, if (position == 0) 0f else 8f)
                                                }
                                            llProductEmployeeRate!!.addView(itemView, box)
                                            position++
                                        }
                                    }
                                    evaluateDetailEventListener?.isValid()
                                }
                            }
                        } else {
                            llProductEmployeeItem!!.visibility = View.GONE
                        }
                    }
                }
            }

            // The add tile is hidden only at exactly five items. Any other count, including zero,
            // shows it.
            override fun onSuccess() {
                if (imagePathList!!.isEmpty()) {
                    llAddImages!!.visibility = View.VISIBLE
                } else {
                    if (imagePathList!!.size == 5) {
                        llAddImages!!.visibility = View.GONE
                    } else {
                        llAddImages!!.visibility = View.VISIBLE
                    }
                }
                contentImageAdapter!!.setData(imagePathList)
                setJlTextHint(false)
            }

            // Adds a chip for each non-empty label and then registers the keyboard callback.
            // Calling this a second time would add a second set of chips.
            override fun onDismiss() {
                if (evaluateDetailInfo != null && evaluateDetailInfo!!.productLabelList != null) {
                    val productLabelList = evaluateDetailInfo!!.productLabelList
                    if (productLabelList != null && !productLabelList.isEmpty()) {
                        hasProductLabel = true
                        viewBottom!!.visibility = View.VISIBLE
                        for (productLabel in productLabelList) {
                            if (!TextUtils.isEmpty(productLabel)) llProductName!!.addView(getProductLabelView(productLabel))
                        }
                    }
                }
                // When the keyboard opens, the label menu appears if there are labels. The first
                // opening since it was hidden also scrolls the page to the bottom and focuses the
                // input. When the keyboard closes, the menu and the spacer are hidden.
                keyboardListener.setKeyboardListener { isVisibility: Boolean, keyboardHeight: Int ->
                    if (isVisibility) { //弹出键盘
                        if (hasProductLabel) { //有竞品评论
                            llProductNameMenu!!.visibility = View.VISIBLE
                            viewBottom!!.visibility = View.VISIBLE
                            EvaluateTrackHelper.trackProductLabelExposure(orderId)
                        } else {
                            viewBottom!!.visibility = View.GONE
                        }
                        if (!keyBoardVisibility) {
                            // Posted so the scroll runs after the layout has resized around the
                            // keyboard.
                            sv?.post {
                                sv!!.fullScroll(ScrollView.FOCUS_DOWN) //ScrollView滚动到底部
                                etContent!!.requestFocus() //二次点击获取焦点
                            }
                        }
                        keyBoardVisibility = true
                    } else { //隐藏键盘
                        keyBoardVisibility = false
                        llProductNameMenu!!.visibility = View.GONE
                        viewBottom!!.visibility = View.GONE
                    }
                }
            }

            // Builds the store section only when shopCommentModel is present. The technician row
            // is filled here but stays hidden until the store gets its first score.
            override fun hideLoading() {
                //门店评分
                if (evaluateDetailInfo != null && evaluateDetailInfo!!.shopCommentModel != null) {
                    val shopCommentBean = evaluateDetailInfo!!.shopCommentModel
                    llStore!!.visibility = View.VISIBLE
                    GlideImageLoader
                        .createForActivity(this@EvaluateDetailNew)
                        .loadRounded(
                            cn.DorteMex.android.R.drawable.change_product_none,
                            cn.DorteMex.android.R.drawable.change_product_none,
                            shopCommentBean.shopImage, ivStore, 4f
                        )
                    tvStore!!.text = shopCommentBean.installShopName
                    val commentLabelBean = CommentLabelBean()
                    // The overall store rating row shows shopCommentScoreDesc as its label, or an
                    // empty label when there is none.
                    commentLabelBean.name =
                        if (TextUtils.isEmpty(shopCommentBean.shopCommentScoreDesc)) "" else shopCommentBean.shopCommentScoreDesc
                    crivOuter!!.init(this@EvaluateDetailNew, commentLabelBean, false)
                    // The first store score above 0 hides the overall row and adds one row per
                    // store label, each preset to that score. It also reveals the technician row
                    // when there is one. Each later row change writes only its own label's score.
                    crivOuter!!.setRateChangeListener { score: Int ->
                        if (score > 0) {
                            crivOuter!!.visibility = View.GONE
                            if (shopCommentBean.commentLabelListModelList != null) {
                                var position = 0
                                for (labelBean in shopCommentBean.commentLabelListModelList) {
                                    labelBean.score = score
                                    val itemView = CommentRateItemView(this@EvaluateDetailNew).apply {
                                        init(this@EvaluateDetailNew, labelBean, true)
                                        setRateChangeListener { score: Int ->
                                            labelBean.score = score
                                            evaluateDetailEventListener?.isValid()
                                        }
                                    }
                                    val box =
                                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                            topMargin = DisplayUtil.dp2px(this@EvaluateDetailNew, if (position == 0) 0f else 8f)
                                        }
                                    llStoreRate!!.addView(itemView, box)
                                    position++
                                }
                            }
                            if (shopCommentBean.shopEmployee != null) {
                                llEmployee!!.visibility = View.VISIBLE
                            }
                            evaluateDetailEventListener?.isValid()
                        }
                    }
                    //技师评分
                    if (shopCommentBean.shopEmployee != null) {
                        val shopEmployeeBean = shopCommentBean.shopEmployee
                        GlideImageLoader
                            .createForActivity(this@EvaluateDetailNew)
                            .loadRounded(
                                cn.DorteMex.android.R.drawable.technician_default_head_portrait,
                                cn.DorteMex.android.R.drawable.technician_default_head_portrait,
                                shopEmployeeBean.employeeNameImage, ivEmployee, 4f)
                        tvEmployee!!.text = "" + shopEmployeeBean.employeeName
                        if (shopEmployeeBean.commentLabelListModel != null) {
                            crivEmployee!!.visibility = View.VISIBLE
                            crivEmployee!!.init(this@EvaluateDetailNew, shopEmployeeBean.commentLabelListModel, true)
                            // Passes each technician score to shopEmployeeBean.setScore, then the
                            // form is checked again.
                            crivEmployee!!.setRateChangeListener { score: Int ->
                                shopEmployeeBean.setScore(score)
                                evaluateDetailEventListener?.isValid()
                            }
                        } else {
                            crivEmployee!!.visibility = View.GONE
                        }
                    }
                }
            }

            // Inserts the tapped label as #label#, replacing the current selection. It is refused
            // with a toast when the current length plus the label plus two hash marks would go
            // over 500. For example, 495 characters plus ABC gives 500 and is allowed, while 496
            // gives 501 and is refused.
            override fun showError(error: String) {
                val index = etContent!!.selectionStart
                val selectionEnd = etContent!!.selectionEnd
                //判断标签信息是否已经超出限制
                val editable = etContent!!.text
                if (editable != null && editable.length + error.length + 2 > MAX_CONTENT_SIZE) {
                    NotifyMsgHelper.showToast(this@EvaluateDetailNew, "字数超出可输入范围", false, Gravity.CENTER)
                    return
                }
                if (TextUtils.isEmpty(editable)) {
                    //为空直接拼了
                    etContent!!.setText("#$error#")
                } else {
                    // Keeps the text before the selection start and after the selection end, so
                    // any selected text is replaced by the tag.
                    val sForComment = editable.subSequence(0, index).toString() + "#" + error + "#" + editable.subSequence(selectionEnd, editable.length)
                    etContent!!.setText(sForComment)
                }
                //避免光标为空时没有做判断都做了
                if (!TextUtils.isEmpty(etContent!!.text)) {
                    val cursor = index + ("#" + error + "#").length
                    //插入只能在字符串中间或者前面 不能后边
                    if (cursor < etContent!!.text.length) {
                        etContent!!.setSelection(cursor)
                        EvaluateTrackHelper.trackProductLabelClick(error, orderId)
                        return
                    }
                }
                etContent!!.setSelection(etContent!!.text.length)
                EvaluateTrackHelper.trackProductLabelClick(error, orderId)
            }
        }
        // Only dataStatus 1, meaning some score is below limitScore, gets special handling. With
        // blank text it shows limitScoreToast, scrolls down, focuses the input and opens the
        // keyboard instead of submitting. Every other status, and status 1 with text, goes to
        // submit().
        btnSubmit!!.setOnClickListener { v: View? ->
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            if (dataStatus == 1) {
                //低分评论
                val edit = etContent!!.text
                if (TextUtils.isEmpty(edit.trim())) {
                    NotifyMsgHelper.showToast(
                        this, if (TextUtils.isEmpty(evaluateDetailInfo?.limitScoreToast)) ""
                        else evaluateDetailInfo?.limitScoreToast, false, Gravity.CENTER
                    )
                    EvaluateTrackHelper.trackSubmitClick(commentType, orderId, if (TextUtils.isEmpty(evaluateDetailInfo?.limitScoreToast)) "" else evaluateDetailInfo?.limitScoreToast)
                    sv?.post {
                        sv?.fullScroll(View.FOCUS_DOWN) //ScrollView滚动到底部
                    }
                    //二次点击获取焦点
                    etContent!!.requestFocus()
                    if (!keyBoardVisibility) {
                        keyboardListener.showKeyboard(btnSubmit)
                    }
                } else {
                    EvaluateTrackHelper.trackSubmitClick(commentType, orderId, "")
                    submit()
                }
            } else {
                EvaluateTrackHelper.trackSubmitClick(commentType, orderId, "")
                submit()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * 提交评价详情
     */
    fun submit() {
        // One-time jl gate. When the raw text length is below textCount or there are fewer images
        // than imageCount, dialog 2 opens instead. Its direct button calls submit() again, and by
        // then hasShowJlDialog is set, so the gate is skipped.
        if (hasJl && !hasShowJlDialog) {
            if (etContent!!.text.length < textCount
                || imagePathList!!.size < imageCount
            ) {
                showContinueReviewDialog(2)
                return
            }
        }
        // Local media must be uploaded first. The upload callbacks call submitEvaluateDetail once
        // the remote links have been stored.
        if (imagePathList!!.size > 0) {
            uploadGoodsImages()
        } else {
            submitEvaluateDetail()
        }
    }

    /**
     * 初始化激励相关数据
     * @param bodyBean
     */
    fun initJl(bodyBean: EvaluateDetailInfoBean) {
        //产品列表评分相关
        if (bodyBean.productItemModelList != null) {
            // Every product flagged with isHavePlayReward sets hasJl and copies the name, the
            // value and the bean-wide counts and hint. When several are flagged, the last one's
            // name and value are kept.
            for (productItem in bodyBean.productItemModelList) {
                if (productItem.isHavePlayReward) {
                    hasJl = true
                    jlName = productItem.playRewardName
                    jlValue = productItem.playRewardValue
                    textCount = bodyBean.wordSize
                    imageCount = bodyBean.imageSize
                    defaultRewardHint = bodyBean.defaultRewardHint
                }
            }
        }
        //激励相关
        if (hasJl) {
            rlJi!!.visibility = View.VISIBLE
            tvJlDetail!!.visibility = View.VISIBLE
            tvCheckRule!!.visibility = View.VISIBLE
            tvJlRight!!.visibility = View.VISIBLE
            tvJlHint!!.visibility = View.VISIBLE
            tvJlLeft!!.text = jlName
            tvJlRight!!.text = jlValue
            tvJlHint!!.text = defaultRewardHint
        } else {
            if (!TextUtils.isEmpty(bodyBean.remark)) {
                rlJi!!.visibility = View.VISIBLE
                tvJlDetail!!.visibility = View.INVISIBLE
                tvCheckRule!!.visibility = View.INVISIBLE
                tvJlLeft!!.text = Html.fromHtml(bodyBean.remark)
                tvJlRight!!.visibility = View.GONE
                tvJlHint!!.visibility = View.GONE
            } else {
                rlJi!!.visibility = View.GONE
                tvJlDetail!!.visibility = View.INVISIBLE
                tvCheckRule!!.visibility = View.INVISIBLE
            }
        }
        // Runs the hint once with isInit set to true, so the rule link is styled and wired before
        // the first edit.
        setJlTextHint(true)
    }

    /**
     * 激励文字相关
     */
    @SuppressLint("")
    fun setJlTextHint(isInit: Boolean) {
        // The underline and click handler are set only on the first call, not on every edit that
        // refreshes the hint.
        if (isInit) {
            tvCheckRule!!.paintFlags = tvCheckRule!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            tvCheckRule!!.setOnClickListener { v ->
                AppRouter.openUrl(this@EvaluateDetailNew, "")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
        // The hint appears only when there is a word or image requirement. Example: with textCount
        // 15, imageCount 2, 10 counted characters and 1 image, firstStr is 1图 and secondStr is 5字,
        // giving prefix + 5字+1图 + the reward suffix.
        if (textCount > 0 || imageCount > 0) {
            tvJlDetail!!.visibility = View.VISIBLE
            val tempMContent = etContent!!.text.toString().trim()
            val currentTextLength = tempMContent.replace("".toRegex(), "").length // 当前评论文字长度
            val currentImageCount = imagePathList!!.size //当前图片数量
            var firstStr = ""
            var secondStr = ""
            if (imageCount > 0 && imageCount - currentImageCount > 0) {
                firstStr = "" + (imageCount - currentImageCount) + "图"
            }
            if (textCount > 0 && textCount - currentTextLength > 0) {
                secondStr = "" + (textCount - currentTextLength) + "字"
            }
            val prefix = if (currentTextLength == 0 && currentImageCount == 0) {
                ""
            } else if (!TextUtils.isEmpty(secondStr)) {
                ""
            } else {
                ""
            }
            //整体三个条件有其中不满足的,且都是相对初始值有变化
            if (imageCount - currentImageCount <= 0 && textCount - currentTextLength <= 0) {
                tvJlDetail!!.text = "现在发布，优质评价可得奖励"
            } else {
                if (TextUtils.isEmpty(firstStr)) {
                    tvJlDetail!!.text = prefix + secondStr + "，优质评价可得奖励"
                } else if (TextUtils.isEmpty(secondStr)) {
                    tvJlDetail!!.text = prefix + firstStr + "，优质评价可得奖励"
                } else {
                    tvJlDetail!!.text = prefix + secondStr + "+" + firstStr + "，优质评价可得奖励"
                }
            }
        } else {
            tvJlDetail!!.text = ""
            tvJlDetail!!.visibility = View.GONE
        }
    }

    /**
     * 初始化产品评价数据
     * @param productItem 产品评价数据
     * @return 返回产品评价view
     */
    fun getProductItemView(
        productItem: CommentProductItemBean,
        isSingleItem: Boolean, isFirst: Boolean, isBottomItem: Boolean,
        listener: EvaluateProductItemView.ProductItemListener
    ): View {
        // Only the first product row gets an 8 dp top margin. isFirst controls just that margin
        // and is not passed to the view.
        val evaluateProductItemView: View =
            EvaluateProductItemView(this, productItem, isSingleItem, isBottomItem, listener)
        val box = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (isFirst) {
            box.topMargin = DisplayUtil.dp2px(this, 8f)
        } else {
            box.topMargin = DisplayUtil.dp2px(this, 0f)
        }
        evaluateProductItemView.layoutParams = box
        return evaluateProductItemView
    }

    /**
     * 获取竞品名称
     * @param label
     * @return 返回竞品名称view
     */
    fun getProductLabelView(label: String): View {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(cn.DorteMex.android.R.layout.evaluate_product_label, null)
        val tvRemark = view.findViewById<TextView>(R.id.tv_remark)
        tvRemark.text = label
        // Tapping a chip inserts #label# into the text box through showError, which also applies
        // the length limit.
        view.setOnClickListener { v: View ->
            evaluateDetailEventListener?.showError(label)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        //设置距离右侧的间距
        val box =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A 12 dp right margin spaces the chips in the horizontal label menu.
        box.rightMargin = DisplayUtil.dp2px(this, 12f)
        tvRemark.layoutParams = box
        return tvRemark
    }

    /**
     * 返回当前评论的值
     * @return 返回当前评论参数包装类
     */
    private fun getSubmitData(): SubmitEvaluateReqBean {
        // Builds the request by changing evaluateDetailInfo in place. The same text, uploaded
        // photo URLs and video list go to the shop model and to every product item. Each tagList
        // is cleared and rebuilt, so repeated submits do not add duplicates.
        val submitData = SubmitEvaluateReqBean()
        val nickname = UserUtil.getInstance().getUserInfo(this, "username")
        submitData.nickName = nickname
        evaluateDetailInfo?.shopCommentModel?.commentContent = etContent!!.text.toString()
        //清空所有图片,再遍历添加当前图片
        evaluateDetailInfo?.shopCommentModel?.images?.clear()
        if (!selectedPhotoList.isNullOrEmpty()) {
            for (uri in selectedPhotoList) {
                if (!TextUtils.isEmpty(uri.toString())) {
                    evaluateDetailInfo?.shopCommentModel?.images?.add(uri.toString())
                }
            }
        }
        evaluateDetailInfo?.shopCommentModel?.videos = selectedVideoList
        // starArray holds one label row per star level. Only the checked labels in the row at
        // index score - 1 become tags. For example, a score of 3 takes the checked labels from
        // starArray[2], and a score of 0 takes none.
        evaluateDetailInfo?.shopCommentModel?.commentLabelListModelList?.forEach { item ->
            item.tagList.clear()
            //遍历当前评级数据
            item.starArray?.onEachIndexed { index, starArray ->
                if (index + 1 == item.score) {
                    //已打分
                    starArray.forEach { label ->
                        if (label.isCheck) {
                            item.tagList.add(label)
                        }
                    }
                }
            }
        }
        // Same tag rebuild for the store technician's single label model.
        evaluateDetailInfo?.shopCommentModel?.shopEmployee?.commentLabelListModel?.let { employeeItem ->
            employeeItem.tagList.clear()
            employeeItem.starArray?.onEachIndexed { index, starArray ->
                if (index + 1 == employeeItem.score) {
                    //已打分
                    starArray.forEach { label ->
                        if (label.isCheck) {
                            employeeItem.tagList.add(label)
                        }
                    }
                }
            }
        }
        //当前保存数据
        submitData.submitShopCommentAggRequest = evaluateDetailInfo?.shopCommentModel

        //获取待评论产品列表
        evaluateDetailInfo?.productItemModelList?.forEach { productItem ->
            productItem.commentContent = etContent!!.text.toString()
            //清空所有图片,再遍历添加当前图片
            productItem.images?.clear()
            if (!selectedPhotoList.isNullOrEmpty()) {
                for (uri in selectedPhotoList) {
                    if (!TextUtils.isEmpty(uri.toString())) {
                        productItem.images?.add(uri.toString())
                    }
                }
            }
            productItem.videos = selectedVideoList
            // Same tag rebuild for each product's label model. The product technician's labels are
            // not rebuilt here.
            productItem.commentLabelListModel?.let { productLabel ->
                productLabel.tagList.clear()
                productLabel.starArray?.onEachIndexed { index, starArray ->
                    if (index + 1 == productLabel.score) {
                        //已打分
                        starArray.forEach { label ->
                            if (label.isCheck) {
                                productLabel.tagList.add(label)
                            }
                        }
                    }
                }
            }
        }
        submitData.submitProductCommentRequestList = evaluateDetailInfo?.productItemModelList
        return submitData
    }

    /**
     * 检验提交前表单验证
     * @return
     */
    fun submitDataCheck(): Int {
        // Returns 0 when any required score is still 0. Those are the store labels, the store
        // technician, each product, and the first product's technician labels. It returns 1 when a
        // store label, the store technician or a product scores below limitScore, and 2 otherwise.
        // Example: with limitScore 3, all scores 5 and one product at 2, the result is 1.
        if (evaluateDetailInfo == null) {
            return 0
        }
        //评分是否完整
        //门店评分是否完整
        if (evaluateDetailInfo?.shopCommentModel != null) {
            // The store label scores stay 0 until the overall store rating copies its score into
            // them, so an unrated store keeps the form at 0.
            val commentLabelListModels = evaluateDetailInfo!!.shopCommentModel.commentLabelListModelList
            if (commentLabelListModels != null) {
                for (commentLabelBean in commentLabelListModels) {
                    if (commentLabelBean.score == 0) {
                        return 0
                    }
                }
            }
        }
        if (evaluateDetailInfo?.shopCommentModel?.shopEmployee != null) {
            val label = evaluateDetailInfo!!.shopCommentModel.shopEmployee.commentLabelListModel
            if (label != null && label.score == 0) {
                return 0
            }
        }
        if (evaluateDetailInfo?.productItemModelList != null) {
            for (labelBean in evaluateDetailInfo!!.productItemModelList) {
                if (labelBean != null && labelBean.commentLabelListModel != null) {
                    if (labelBean.commentLabelListModel.score == 0) {
                        return 0
                    }
                }
            }
            if (!evaluateDetailInfo?.productItemModelList.isNullOrEmpty()) {
                val productEmployee = evaluateDetailInfo?.productItemModelList?.get(0)
                if (productEmployee != null) {
                    val commentLabelListModelList = productEmployee.productEmployee?.commentLabelListModelList
                    if (commentLabelListModelList != null) {
                        for (commentLabelBean in commentLabelListModelList) {
                            if (commentLabelBean.score == 0) {
                                return 0
                            }
                        }
                    }
                }
            }
        }

        //低分点评论
        if (evaluateDetailInfo?.shopCommentModel != null) {
            // Below-limit checks run only after every score is non-zero. Product technician labels
            // are not part of this pass.
            val commentLabelListModels = evaluateDetailInfo!!.shopCommentModel.commentLabelListModelList
            if (commentLabelListModels != null) {
                for (commentLabelBean in commentLabelListModels) {
                    if (commentLabelBean.score < evaluateDetailInfo!!.limitScore) {
                        //默认情况下表单不满足条件不允许调用submit
                        return 1
                    }
                }
            }
        }
        if (evaluateDetailInfo?.shopCommentModel?.shopEmployee != null) {
            val label = evaluateDetailInfo!!.shopCommentModel.shopEmployee.commentLabelListModel
            if (label != null && label.score < evaluateDetailInfo!!.limitScore) {
                //提示打分
                return 1
            }
        }
        if (evaluateDetailInfo?.productItemModelList != null) {
            for (labelBean in evaluateDetailInfo!!.productItemModelList) {
                if (labelBean != null && labelBean.commentLabelListModel != null) {
                    if (labelBean.commentLabelListModel.score < evaluateDetailInfo!!.limitScore) {
                        //默认情况下表单不满足条件不允许调用submit
                        return 1
                    }
                }
            }
        }
        return 2
    }

    /**
     * 满足提交条件，用户未修改激励评论文字或者图片满足要求
     */
    private fun showContinueReviewDialog(mCode: Int) {
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(cn.DorteMex.android.R.layout.dialog_evaluate_detail_new_jl, null)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(true)
            .create()
        // Touching outside and pressing back are both disabled, so the dialog closes only through
        // its two buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val tvTitle = dialogView.findViewById<TextView>(R.id.tv_dialog_title)
        val tvMessage = dialogView.findViewById<TextView>(cn.DorteMex.android.R.id.tv_dialog_message)
        val btnSubmitDirect = dialogView.findViewById<THDesignButtonView>(cn.DorteMex.android.R.id.btn_submit_direct)
        val btnContinueReview = dialogView.findViewById<THDesignButtonView>(cn.DorteMex.android.R.id.btn_continue_review)
        val firstStr: String
        var secondStr: CharSequence = ""
        var btnTwoStr: CharSequence = ""
        val twoStr: String
        if (mCode == 1) {
            hasShowBackDialog = true
            firstStr = jlValue
            secondStr = "您的意见很宝贵，写" + textCount + "" + imageCount + "图评价，即有机会当选优质评价获取奖励"
            twoStr = ""
            btnTwoStr = ""
        } else {
            hasShowJlDialog = true
            firstStr = jlValue
            // Remaining counts are worked out as in setJlTextHint. A requirement of 0, or one
            // already met, leaves its part of the message empty.
            val currentTextLength = etContent!!.text.toString().trim().replace("".toRegex(), "").length // 当前评论文字长度
            val currentImageCount = imagePathList!!.size //当前图片数量
            var remainTextLength = ""
            remainTextLength = if (textCount > 0) {
                val temp = textCount - currentTextLength
                if (temp > 0) {
                    "" + (textCount - currentTextLength) + "字"
                } else {
                    ""
                }
            } else {
                ""
            }
            var remainImageCount = ""
            if (imageCount > 0) {
                val temp = imageCount - currentImageCount
                if (temp > 0) {
                    remainImageCount = "" + (imageCount - imagePathList!!.size) + ""
                }
            }
            val prefix = if (currentTextLength == 0 && currentImageCount == 0) {
                ""
            } else if (!TextUtils.isEmpty(remainTextLength)) {
                ""
            } else {
                ""
            }
            //满足其中一个就弹出文字
            secondStr =
                if (TextUtils.isEmpty(remainImageCount)) {
                    prefix + remainTextLength + "有机会当选优质评价获取奖励"
                } else {
                    if (TextUtils.isEmpty(remainTextLength)) {
                        prefix + remainImageCount + "有机会当选优质评价获取奖励"
                    } else {
                        prefix + remainTextLength + "+" + remainImageCount + "有机会当选优质评价获取奖励"
                    }
                }
            twoStr = ""
            btnTwoStr = ""
        }
        val style = SpannableString(twoStr + firstStr)
        style.setSpan(ForegroundColorSpan(Color.parseColor("")), 0, twoStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTitle.text = style
        tvMessage.text = secondStr
        btnSubmitDirect.setText(btnTwoStr)
        btnSubmitDirect.setOnClickListener { v: View? ->
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            dialog.dismiss()
            if (mCode == 1) {
                finish()
            } else {
                submit()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        btnContinueReview.setOnClickListener { v: View? ->
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Shown first, then given a transparent window background and a 300 dp width.
        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(DisplayUtil.dp2px(this, 300f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * 显示上传提交loading框
     */
    private fun showLoadingDialog() {
        // Runs through runOnUiThread so the upload callbacks can call it. The isShowing check
        // keeps repeated progress events from restarting the animation.
        runOnUiThread {
            if (!mLoadingDialog.isShowing) {
                mLoadingDialog.show()
                val aeLoading = mLoadingDialog.findViewById<View>(R.id.aeLoading) as LottieAnimationView
                aeLoading.playAnimation()
            }
        }
    }

    /**
     * 取消loading
     */
    private fun dismissLoadingDialog() {
        // Safe to call when the dialog is already closed, because of the isShowing check.
        runOnUiThread {
            if (mLoadingDialog.isShowing) {
                mLoadingDialog.dismiss()
            }
        }
    }

    /**
     * 上传图片
     * 上传前检查权限
     */
    private fun checkPhotoPermission() {
        // First step of the old flow. When camera permission is already granted, it moves on to
        // the audio request. A grant that arrives later is routed through
        // onRequestPermissionsResult with request code 2.
        val helper = PermissionHelper(this)
        helper.requestCode = PERMISSION_REQUEST_CODE_TAKE_PHOTO
        helper.permissions = arrayOf(Manifest.permission.CAMERA)
        helper.callback = object : PermissionCallback2 {
            override fun permissionReady(permission: Array<String>?) {
                requestRecordAudioPermission()
            }

            override fun onCancel(permission: Array<String>) {}
        }
        helper.rationaleMessage = getString(R.string.permissions_common_camera)
        helper.request()
    }

    /**
     * 拍照回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 replaces imagePathList with the full list the camera screen returns. Code
        // 4 adds the picker's new items. Code 3 means the success screen has closed, so this
        // screen returns 130 and finishes. resultCode is not checked.
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_TAKE_PHOTO -> if (data != null) {
                val extras = data.extras
                val pathList = extras?.getParcelableArrayList<Uri>("pathList")
                pathList?.let {
                    imagePathList.clear()
                    imagePathList.addAll(it)
                    evaluateDetailEventListener?.onSuccess()
                }
            }
            REQUEST_CODE_TAKE_PHOTO_V2 -> data?.let { it ->
                it.extras?.let { b ->
                    val json = b.getString("photoPath", "")
                    // An empty or unparsable picker result leaves the list untouched and skips the
                    // refresh.
                    if (TextUtil.isEmpty(json)) {
                        return
                    }
                    val tempList = JsonUtil.parseArray(json, MediaItem::class.java)
                    if (tempList.isNullOrEmpty()) {
                        return
                    }
                    // Picker items with a blank localPath are skipped. The rest are added as URIs
                    // parsed from their local path.
                    tempList.forEachIndexed mo@{ _, i ->
                        val l: String? = i?.localPath
                        if (l.isNullOrBlank()) {
                            return@mo
                        }
                        val d = Uri.parse(l)
                        imagePathList.add(d)
                    }
                    evaluateDetailEventListener.onSuccess()
                }
            }
            START_EVALUATE_RESULT_CODE -> {
                setResult(START_RESULT_CODE)
                finish()
            }
        }
    }

    /**
     * 打开照相机界面
     */
    @SuppressLint("WrongConstant")
    private fun startPhotoCamera() {
        // Passes the current selection, so the old camera screen can return the complete new list.
        // The features flag sent depends on whether any current entry has a video extension.
        val intent = Intent(this@EvaluateDetailNew, CameraRecordingActivity::class.java)
        var isContainVideo = false
        for (i in imagePathList.indices) {
            val format = imagePathList[i].path
            val match = MediaFileUtil.isVideo(FileSizeUtils.getFileExtension(format))
            if (match) {
                isContainVideo = true
                break
            }
        }
        intent.putExtra("pathList", imagePathList)
        intent.putExtra("features", if (isContainVideo) 257 else 259)
        intent.putExtra("sort", true)
        intent.putExtra("maxNum", 5)
        intent.putExtra("isImage", true)
        intent.putExtra("code", 1)
        startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO)
    }

    /**
     * 打开照相机界面V2
     */
    @SuppressLint("WrongConstant")
    private fun startPhotoCameraV2() {
        // The picker mode also depends on whether a video is already selected. maxNum is what
        // remains of the five slots: with 3 selected, 2 more can be picked.
        val intent = Intent(this, MediaSelectActivity::class.java)
        var isContainVideo = false
        for (i in imagePathList.indices) {
            val format = imagePathList[i].path
            val match = MediaFileUtil.isVideo(FileSizeUtils.getFileExtension(format))
            if (match) {
                isContainVideo = true
                break
            }
        }
        intent.putExtra("model", if (isContainVideo) 2 else 4)
        intent.putExtra("maxVideoSize", videoMaxSize)
        intent.putExtra("maxImageSize", imageMaxSize)
        // 无门店时按安装类型决定默认选中的标签页
        if (evaluateDetailInfo?.installShopId == null || evaluateDetailInfo?.installShopId == 0L) {
            if (TextUtils.equals("3NoInstall", evaluateDetailInfo?.installType)) {
                intent.putExtra("selectTabIndex", 1)
            }
        }
        intent.putExtra("maxNum", 5 - imagePathList.size)
        startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO_V2)
    }

    /**
     * 上传图片封装
     */
    private fun uploadGoodsImages() {
        // Sends the paths of the local URIs. A URI without a path is skipped. The JavaUploadSwitch
        // config, defaulting to "1", chooses FileUploader over UploadDialogHelper.
        if (imagePathList.isNullOrEmpty()) return
        val list = ArrayList<String>()
        for (uri in imagePathList) {
            val path = uri.path
            path?.let {
                list.add(it)
            }
        }
        if ("1" == ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.JavaUploadSwitch, "1")) {
            javaImageUpload = FileUploader()
            javaImageUpload?.also { uploader ->
                uploader.imageSizeLimit = imageMaxSize.toDouble()
                uploader.videoSizeLimit = videoMaxSize.toDouble()
                uploader.uploadFilesSimple(this, list, false, object : JavaUploadCallback {
                    // Every progress tick requests the loading dialog, and showLoadingDialog
                    // ignores repeats.
                    override fun onUploadProcess(progress: Int) {
                        showLoadingDialog()
                    }

                    // Runs only while the activity is alive. It stores the returned links as
                    // photos and videos, submits the review, then resets the uploader.
                    override fun onUploadSuccess(linksList: ArrayList<UploadPathLinks>) {
                        if (!isFinishing && !isDestroyed) {
                            dismissLoadingDialog()
                            convertUri(convertJavaPathLinks(linksList))
                            submitEvaluateDetail()
                            uploader.reset()
                        }
                    }

                    override fun onUploadFinish() {
                        dismissLoadingDialog()
                    }

                    // Cancelling the upload closes the whole review screen.
                    override fun onUploadCancel() {
                        finish()
                    }

                    // A failure clears any remote links from an earlier upload and shows the
                    // error.
                    override fun onUploadFailed(msg: String) {
                        if (!isFinishing && !isDestroyed) {
                            selectedPhotoList.clear()
                            selectedVideoList.clear()
                            uploadImageFailed(msg)
                        }
                    }
                })?.startUpload()
            }
        } else {
            imageUpload = UploadDialogHelper()
            imageUpload?.also { helper ->
                helper.setMaxImageSize(imageMaxSize.toDouble())
                helper.setMaxVideoSize(videoMaxSize.toDouble())
                val params = UploadParameters()
                // Tags the upload with the comment field id for the older uploader.
                params.fieldId = "comment"
                imageUpload?.builderWithParams(
                    this@EvaluateDetailNew, list, params, false,
                    object : UploadCallback {

                        override fun onUploadProcess(progress: Int) {
                            showLoadingDialog()
                        }

                        // Same success path as the Java uploader, without the reset call.
                        override fun onUploadSuccess(linksList: ArrayList<AuthorPathLinks>) {
                            if (!isFinishing && !isDestroyed) {
                                dismissLoadingDialog()
                                convertUri(linksList)
                                submitEvaluateDetail()
                            }
                        }

                        override fun onConfirm() {
                            dismissLoadingDialog()
                        }

                        override fun onCancel() {
                            finish()
                        }

                        override fun onUploadError(msg: String) {
                            if (!isFinishing && !isDestroyed) {
                                selectedPhotoList.clear()
                                selectedVideoList.clear()
                                uploadImageFailed(msg)
                            }
                        }
                    }
                )?.start()
            }
        }
    }

    /**
     * Splits uploaded links into videos, which carry a thumbnail and duration, and photos. Both
     * lists are cleared first, so they hold only this upload's results. A photo whose parsed URI
     * has no path is dropped.
     */
    private fun convertUri(linkList: ArrayList<AuthorPathLinks>) {
        selectedPhotoList.clear()
        selectedVideoList.clear()
        for (link in linkList) {
            if (MediaFileUtil.isVideo(link.imgVideoUrl)) {
                val model = EvaluateVideos(
                    link.imgVideoUrl,
                    link.videoThumbnailUrl, link.duration
                )
                selectedVideoList.add(model)
            } else {
                val uri = Uri.parse(link.imgVideoUrl)
                if (uri != null && !MyCenterUtil.isEmpty(uri.path)) {
                    selectedPhotoList.add(Uri.parse(link.imgVideoUrl))
                }
            }
        }
    }

    /**
     * Copies the URL, thumbnail and duration from each Java uploader link, keeping their order, so
     * convertUri can take either uploader's output.
     */
    private fun convertJavaPathLinks(pathList: ArrayList<UploadPathLinks>): ArrayList<AuthorPathLinks> {
        val list = ArrayList<AuthorPathLinks>()
        for (p in pathList) {
            val item = AuthorPathLinks()
            item.imgVideoUrl = p.imgVideoUrl
            item.videoThumbnailUrl = p.videoThumbnailUrl
            item.duration = p.duration
            list.add(item)
        }
        return list
    }

    /**
     * 图片上传异常提示
     * @param msg
     */
    private fun uploadImageFailed(msg: String) {
        // The UI work runs on the main thread. The tracking call runs on the calling thread with
        // the same fallback message.
        runOnUiThread {
            dismissLoadingDialog()
            NotifyMsgHelper.showTip(
                this, if (TextUtils.isEmpty(msg)) getString(cn.DorteMex.android.R.string.upload_photo_failed_please_try_again) else msg,
                false
            )
        }
        EvaluateTrackHelper.trackSubmitResult("", if (TextUtils.isEmpty(msg)) getString(cn.DorteMex.android.R.string.upload_photo_failed_please_try_again) else msg, orderId)
    }

    /**
     * 请求录音权限
     */
    private fun requestRecordAudioPermission() {
        // Second step of the old flow. Once audio permission is ready, it opens the picker chosen
        // by needUseNewComponent.
        val helper = PermissionHelper(this)
        helper.requestCode = PERMISSION_REQUEST_CODE_RECORD_AUDIO
        helper.permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
        helper.callback = object : PermissionCallback2 {
            override fun permissionReady(permission: Array<String>?) {
                if (needUseNewComponent) {
                    startPhotoCameraV2()
                } else {
                    startPhotoCamera()
                }
            }

            override fun onCancel(permission: Array<String>) {}
        }
        helper.rationaleMessage = getString(R.string.permissions_common_record_audio)
        helper.request()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Continues the permission chain for grants made in the system dialog. Code 2 leads to the
        // audio request and code 5 opens the picker. A denial shows the settings dialog with the
        // camera or audio text.
        PermissionHelper.dispatchResult(
            this, requestCode, permissions, grantResults,
            object : PermissionResultListener {
                override fun onSuccess(requestCode: Int) {
                    when (requestCode) {
                        PERMISSION_REQUEST_CODE_TAKE_PHOTO -> requestRecordAudioPermission()
                        PERMISSION_REQUEST_CODE_RECORD_AUDIO -> if (needUseNewComponent) {
                            startPhotoCameraV2()
                        } else {
                            startPhotoCamera()
                        }
                    }
                }

                override fun onFailed(requestCode: Int) {
                    val msg: String
                    if (requestCode == PERMISSION_REQUEST_CODE_TAKE_PHOTO) {
                        msg = getString(R.string.permissions_up_camera)
                    } else {
                        msg = getString(R.string.permissions_up_audio)
                    }
                    PermissionHelper.showSettingsDialog(this@EvaluateDetailNew, "", msg)
                }
            })
    }

    /**
     * 提交评价
     * 信息填充
     */
    @SuppressLint("AutoDispose")
    fun submitEvaluateDetail() {
        // Builds the request body just before posting, so it reflects the current text, scores and
        // uploaded links. The subscription is bound to DESTROY, so it is dropped once the activity
        // is destroyed.
        showLoadingDialog()
        val submitData = getSubmitData()
        RetrofitManager.getInstance(9)
            .createService(CommentSuccessService::class.java)
            .submitEvaluateDetail(JsonUtils.toRequestBody(submitData))
            .subscribeOn(RxSchedulers.io())
            .replay(CustomFunction(this))
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(MainScheduler.mainThread())
            .subscribe(object : BaseObserver<Response<SubmitEvaluationResponseInfo>>() {
                override fun onResponse(isSuccess: Boolean, response: Response<SubmitEvaluationResponseInfo>) {
                    dismissLoadingDialog()
                    // On success, the success screen opens after a 1000 ms delay. It receives the
                    // shop comment id, only the first product comment id, and the typed text, and
                    // returns through request code 3.
                    if (isSuccess && response.data != null) {
                        EvaluateTrackHelper.trackSubmitResult("", "", orderId)
                        val handler = Handler()
                        handler.postDelayed({
                            val intent = Intent(
                                this@EvaluateDetailNew,
                                EvaluateSuccessActivityNew::class.java
                            )
                            intent.putExtra("shopCommentId", response.data.shopCommentId)
                            if (response.data.productCommentIdList != null) {
                                val productCommentIdList = response.data.productCommentIdList
                                if (!productCommentIdList.isNullOrEmpty()) {
                                    intent.putExtra("productCommentId", productCommentIdList[0])
                                }
                            }
                            intent.putExtra("orderId", orderId)
                            intent.putExtra("Title", "" + response.data.title)
                            intent.putExtra("Content", "" + response.data.content)
                            intent.putExtra("Display", false)
                            intent.putExtra("SubmitContent", etContent.text?.toString())
                            intent.putExtra("StoreComment", true)
                            startActivityForResult(
                                intent,
                                START_EVALUATE_RESULT_CODE
                            )
                        }, 1000)
                        // Records the submission both in preferences under actfirst and in
                        // AppState.commentSubmitted.
                        PreferenceUtil.putBoolean(this@EvaluateDetailNew, "actfirst", true, PreferenceUtil.SP_KEY.TH_LOC)
                        AppState.commentSubmitted = true
                    } else {
                        // A failed submit drops the remote links, so a retry uploads the local
                        // media again.
                        selectedPhotoList.clear()
                        selectedVideoList.clear()
                        EvaluateTrackHelper.trackSubmitResult(response.code.toString(), response.message, orderId)
                    }

                }

                // Network and parse errors only hide the loading dialog. Only CustomApiException
                // is tracked with its code and message.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (!isFinishing && !isDestroyed) {
                        dismissLoadingDialog()
                    }
                    if (e is CustomApiException) {
                        EvaluateTrackHelper.trackSubmitResult(e.code, e.message, orderId)
                    }
                }
            })
    }

    /**
     * 保存状态
     * @param outState
     * @param outPersistentState
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // Both save overloads store keyBoardVisibility, which onCreate reads back.
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putBoolean("keyBoardVisibility", keyBoardVisibility)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("keyBoardVisibility", keyBoardVisibility)
    }

    /**
     * 屏蔽系统返回键
     */
    override fun onBackPressed() {}

    /**
     * Releases the Java uploader, so a callback arriving after destroy has no uploader left to
     * reset.
     */
    override fun onDestroy() {
        javaImageUpload?.reset()
        javaImageUpload = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 获取getOrderCommentsInfo 信息
     * @param activity
     * @param orderId
     * @param orderListId
     */
    @SuppressLint("AutoDispose")
    fun getOrderCommentsInfo(activity: BaseRxActivity, orderId: String, orderListId: String) {
        // Sends orderId and orderListId as a JSON body.
        showLoadingDialog()
        val params: MutableMap<String, String?> = HashMap()
        params["orderId"] = orderId
        params["orderListId"] = orderListId
        RetrofitManager.getInstance(9)
            .createService(CommentSuccessService::class.java)
            .getEvaluateDetail(JsonUtils.toRequestBody(params))
            .subscribeOn(RxSchedulers.io())
            .replay(CustomFunction(activity))
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(MainScheduler.mainThread())
            .subscribe(object : BaseObserver<Response<EvaluateDetailInfoBean>>() {
                // On success the page becomes visible and the data is stored. After that the
                // banner is set up, then the store section, the product section, and finally the
                // labels and keyboard are built, in that order.
                override fun onResponse(isSuccess: Boolean, bean: Response<EvaluateDetailInfoBean>) {
                    dismissLoadingDialog()
                    if (isSuccess && bean.data != null) {
                        sv.visibility = View.VISIBLE
                        evaluateDetailInfo = bean.data
                        if (!TextUtils.isEmpty(evaluateDetailInfo?.aggOrderToast)) {
                            ToastDialogWithoutMaxLine.show(
                                this@EvaluateDetailNew,
                                evaluateDetailInfo?.aggOrderToast, 2000
                            )
                            EvaluateTrackHelper.trackAggOrderToast(evaluateDetailInfo?.aggOrderToast, orderId)
                        }
                        //设置当前输入框默认文案
                        if (!TextUtils.isEmpty(evaluateDetailInfo?.bottomGuideDesc)) {
                            etContent!!.hint = evaluateDetailInfo?.bottomGuideDesc
                        }
                        initJl(bean.data)
                        //加载门店评分
                        evaluateDetailEventListener.hideLoading()
                        evaluateDetailEventListener.onRetry()
                        evaluateDetailEventListener.onDismiss()
                        commentType = ""
                        if (bean.data.shopCommentModel == null) {
                            commentType = ""
                        }
                    }
                    // Page-show tracking fires for failed responses too, with whatever commentType
                    // holds at that point.
                    EvaluateTrackHelper.trackPageShow(commentType, orderId)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (!isFinishing && !isDestroyed) {
                        dismissLoadingDialog()
                    }
                }
            })
    }

    /**
     * 编辑窗口滚动
     */
    private inner class ScrollChangeListener : ViewTreeObserver.OnScrollChangedListener,
        View.OnScrollChangeListener {
        /**
         * At the top, the header and status bar use the background colour. After any downward
         * scroll, both turn white.
         */
        override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            val y = sv!!.scrollY
            if (y > 0) {
                rlHeader!!.background = getDrawable(R.color.white)
                StatusBarUtil.setStatusBarColor(this@EvaluateDetailNew, Color.WHITE, 0)
            } else {
                rlHeader!!.background = getDrawable(R.color.background)
                StatusBarUtil.setStatusBarColor(this@EvaluateDetailNew, resources.getColor(R.color.background), 0)
            }
        }

        /**
         * Does nothing. Only the View.OnScrollChangeListener form is registered in initListener.
         */
        override fun onScrollChanged() {}
    }

    /**
     * Request codes 1 and 4 are the old camera and the picker, 2 and 5 are the camera and audio
     * permissions, and 3 is the success screen. 130 is the result returned to the caller after a
     * successful review. MAX_CONTENT_SIZE limits the review text.
     */
    companion object {
        const val IMAGE_PATH_LIST = "IMAGE_PATH_LIST" //路径传输
        const val EVENT_ON_PHOTO_DELETE_CLICK = "EVENT_ON_PHOTO_DELETE_CLICK"
        const val EVENT_ON_ADD_PHOTO_BTN_CLICK = "EVENT_ON_ADD_PHOTO_BTN_CLICK"
        const val REQUEST_CODE_TAKE_PHOTO = 1
        const val START_EVALUATE_RESULT_CODE = 3
        const val PERMISSION_REQUEST_CODE_TAKE_PHOTO = 2
        const val REQUEST_CODE_TAKE_PHOTO_V2 = 4
        const val PERMISSION_REQUEST_CODE_RECORD_AUDIO = 5
        const val MAX_CONTENT_SIZE = 500

        const val START_RESULT_CODE = 130

        const val ROUTER_LINK = ""
    }

    /**
     * Set from the OrderDetailID extra and sent as orderListId in the detail request. Like the
     * other property initializers, it runs before onCreate.
     */
    private var orderListId: String = ""
}
