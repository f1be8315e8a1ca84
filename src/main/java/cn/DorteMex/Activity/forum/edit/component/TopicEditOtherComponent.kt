/*
 * A FrameLayout that inflates and drives the extra-info panel of a post editor: an associated
 * circle row, a theme row, a shop/product card, a horizontal subject list and an entry to an AI
 * toggle dialog. Its state lives in bbsEventBusInfo (boardId, boardName, themeData), mCardInfo,
 * disableSwitchShopOrGood and aISwitch. Each setter writes into that state and then calls
 * setRelevantCircle, setRelevantTheme or setShopOrGoodsInfo to redraw the matching row.
 * Construction runs initView before initData, so the lateinit views exist before anything is
 * drawn. The host feeds in server and draft data, calls onResume after the circle selector
 * returns, and receives subject and keyboard events through mTopicAllEditProcessListener.
 */
package cn.DorteMex.Activity.forum.edit.component

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.util.ClickUtil

import cn.DorteMex.ui.HomeState

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.forum.dialog.BBSEditContentAIDialog
import cn.DorteMex.Activity.forum.dialog.BBSSelectThemeDialog
import cn.DorteMex.Activity.forum.edit.adapter.TopicSubjectAdapter
import cn.DorteMex.Activity.forum.interface4bbs.EwOrNaUrlGlobalConfig
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo
import cn.DorteMex.Activity.forum.model.BBSSubjectData
import cn.DorteMex.Activity.forum.model.BaseBBST
import cn.DorteMex.Activity.forum.model.TagInfo
import cn.DorteMex.Activity.forum.model.TopicDetailInfo
import cn.DorteMex.Activity.forum.newBBS.BBSZhongCaoTagListFM
import cn.DorteMex.Activity.forum.view.MarginItemDecoration
import cn.DorteMex.util.GlideRoundTransform
import cn.DorteMex.android.R
import cn.DorteMex.domain.CircleInfoBodyData
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil
import cn.dortemex.util.Util

import com.core.android.widget.iconfont.IconFontTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import listener.SubjectClickListener
import listener.TopicAllEditProcessListener

import app.router3.Router2

import app.bbs.helper.trackReleaseTagClick
import app.bbs.helper.trackTopicPublishBottomClick

/**
 * 帖子编辑 -电子台额外信息:
 * 1.帖子发布关联列表 【目前包含选车圈 + 关联外部感兴趣的主题】
 * 2.话题列表(加了下样式) --mSubjectRecyclerView
 */
class TopicEditOtherComponent(
    private val context: Context,
    private val isDraftEdit: Boolean,
    var mEditorTypeStr: String?,
    private var mEditorType: Int?,
    var bbsEventBusInfo: BBSEventBusInfo?,
    private var interestsId: Int = -1,
    private val sourceType: Int? = 0,
    var mCardInfo: TagInfo? = null,
    private val reEditPublishedTopic: Int = 0,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private lateinit var mShopGroup: RelativeLayout
    private lateinit var llShopTag: RelativeLayout
    /**
     * mShopGroupDelete and mIconShopDelete are both looked up with R.id.icon_delete on the same
     * root, so they hold the same view. Hiding one hides the delete button that onClick handles.
     */
    private lateinit var mShopGroupDelete: IconFontTextView
    private lateinit var mShopImg: ImageView
    private lateinit var mShopTitle: THDesignTextView
    private lateinit var mShopTitleAddress: TextView
    private lateinit var mShopTitleGroup: LinearLayout
    private lateinit var mIconShopDelete: IconFontTextView
    private lateinit var mTvEdtShopTitle: TextView
    private lateinit var mIconEdtShopTitle: TextView
    private lateinit var mTvEdtShopArrow: IconFontTextView
    private lateinit var mLayoutSubjectGroup: LinearLayout

    /**
     * Last checked state of the AI option. It is passed to BBSEditContentAIDialog as "checkStatus"
     * and overwritten by that dialog's onCheckChanged callback. It starts as false.
     */
    var aISwitch = false
    /**
     * 电子台支持的话题列表
     */
    private lateinit var mSubjectRecyclerView: RecyclerView

    /**
     * 电子台的revyAdapter
     */
    var subjectAdapter: TopicSubjectAdapter? = null
    /**
     * 选车圈的选择结果
     */
    private val TOPIC_SELECT_CIRCLE_RESULT = 3


    /**
     * The circle row. Clicking it opens the circle selector; its text, arrow and delete group are
     * redrawn only by setRelevantCircle().
     */
    private lateinit var mLayoutCircleGroup: LinearLayout

    private lateinit var mTvCircle: TextView

    private lateinit var mArrowCircle: IconFontTextView

    /**
     * Visible only while bbsEventBusInfo has a non-empty boardName. mArrowCircle is shown in the
     * opposite case.
     */
    private lateinit var mDeleteCircleGroup: LinearLayout

    private lateinit var mDeleteCircle: IconFontTextView

    private lateinit var mLayoutInterestGroup: LinearLayout

    private lateinit var mIconInterestEditDelete: TextView

    private lateinit var mTvInterestEditInfo: TextView

    private lateinit var mArrowInterestCircle: IconFontTextView

    /**
     * Clicking this group does not select anything itself; it forwards
     * onProcessClickSubjectButton(true) to the listener.
     */
    private lateinit var mllEditorSubjectGroup: LinearLayout

    private lateinit var mAIGroup: LinearLayout

    /**
     * Every call on this listener is null-safe, so with no listener set, subject clicks, subject
     * selections and keyboard events are silently dropped.
     */
    var mTopicAllEditProcessListener: TopicAllEditProcessListener? = null
    // 是否禁止用户切换商品/门店[ 目前跳转指定商品发帖 存在这种情况 ]
    private var disableSwitchShopOrGood: Boolean = false

    // 门店商品 门店标识
    val CARD_SHOP = 2

    // 门店商品 商品标识
    val CARD_PRODUCT = 1

    // 门店商品  添加新卡片弹出的dialog
    var mSelectShopOrGoods: BBSZhongCaoTagListFM? = null

    /**
     * Tab index handed to the shop/product selector. setShopOrGoodsInfo sets it to 0 after showing
     * a shop card and to CARD_PRODUCT in every other case.
     */
    var showGoodsOrShopTab = CARD_PRODUCT

    /**
     * The order matters: initData dereferences the lateinit views, so initView must run first or
     * an UninitializedPropertyAccessException is thrown.
     */
    init {
        initView()
        initListener()
        initData()
    }

    private fun initView() {
        // Inflated with attachToRoot false and then added explicitly. Every later lookup goes
        // through this inflated child.
        val view = LayoutInflater.from(context).inflate(
            R.layout.bbs_editor_topic_all_goods_message_layout,
            this,
            false
        )
        addView(view)
        mLayoutCircleGroup = view.findViewById(R.id.layout_circle_group)
        mTvCircle = view.findViewById(R.id.tv_editor_circle)
        mDeleteCircleGroup = view.findViewById(R.id.delete_editor_circle_group)
        mArrowCircle = view.findViewById(R.id.arrow_editor_circle)
        mDeleteCircle = view.findViewById(R.id.delete_editor_circle)
        mLayoutInterestGroup = view.findViewById(R.id.layout_interest_group)
        mLayoutSubjectGroup = view.findViewById(R.id.layout_subject_group)
        mTvInterestEditInfo = view.findViewById(R.id.tv_delete_editor_interest_info)
        mIconInterestEditDelete = view.findViewById(R.id.delete_editor_interest)
        mArrowInterestCircle = view.findViewById(R.id.arrow_editor_interest)
        // 门店
        mShopGroup = view.findViewById(R.id.layout_store_group)
        // The same id is used again at mIconShopDelete below, so both fields refer to one view.
        mShopGroupDelete = view.findViewById(R.id.icon_delete)
        mShopImg = view.findViewById(R.id.img_goods)
        mShopTitle = view.findViewById(R.id.tv_editor_store_title)
        mShopTitleAddress = view.findViewById(R.id.tv_editor_store_address)
        mShopTitleGroup = view.findViewById(R.id.layout_editor_store)
        mIconShopDelete = view.findViewById(R.id.icon_delete)
        // 商品
        llShopTag = view.findViewById(R.id.ll_goods_tag)
        mTvEdtShopTitle = view.findViewById(R.id.tv_editor_goods)
        mTvEdtShopArrow = view.findViewById(R.id.arrow_editor_goods)
        mIconEdtShopTitle = view.findViewById(R.id.icon_editor_goods)

        // Horizontal subject list. Its adapter is set in initData and filled by setSubjectTheme.
        mSubjectRecyclerView = view.findViewById(R.id.recyclerview_subject)
        mllEditorSubjectGroup = view.findViewById(R.id.ll_editor_subject_group)
        mAIGroup = view.findViewById(R.id.layout_ai_group)

        // 点击事件
        llShopTag.setOnClickListener(this)
        // Every clickable view registers this component as its listener, and onClick dispatches on
        // view.id.
        mDeleteCircle.setOnClickListener(this)
        mIconShopDelete.setOnClickListener(this)
        mIconInterestEditDelete.setOnClickListener(this)
        mLayoutCircleGroup.setOnClickListener(this)
        mLayoutInterestGroup.setOnClickListener(this)
        mllEditorSubjectGroup.setOnClickListener(this)
        mShopGroup.setOnClickListener(this)
        mAIGroup.setOnClickListener(this)
    }

    /**
     * 判断 显示商品还是门店图片的模块
     */
    private fun setShopOrGoodsInfo(info: TagInfo?) {
        // The tab is reset first, so a cleared or invalid card never keeps the shop tab from an
        // earlier shop card.
        showGoodsOrShopTab = CARD_PRODUCT
        // The card is shown only when both name and tagImg are non-blank. For example, name "A"
        // with a blank tagImg takes the else branch: the card is hidden and the header reads
        // "提到的商品/门店".
        if (info != null && !info.name.isNullOrBlank() && !info.tagImg.isNullOrBlank()) {
            mShopGroup.visibility = View.VISIBLE
            GlideImageLoader.withContext(context).loadRoundedNoPlaceholder(
                info.tagImg, mShopImg,
                4, GlideRoundTransform.CornerType.ALL
            )
            // Only type CARD_SHOP (2) is drawn as a shop. Type 1, null or any other value falls to
            // the product layout.
            if (info.type == CARD_SHOP) {// 门店
                showGoodsOrShopTab = 0
                mTvEdtShopTitle.text = "提到的门店"
                mIconEdtShopTitle.text = context.resources.getString(cn.dortemex.kf.R.string.icon_shop_old)
                // A shop title is a single line with 14dp line height plus an address line. A
                // product title allows two lines at 22dp and hides the address.
                mShopTitle.setLineHeightDp(14)
                mShopTitle.maxLines = 1
                mShopTitle.text = info.name ?: ""
                mShopTitle.setTextColor(resources.getColor(cn.dortemex.kf.R.color.gray33))
                mShopTitleAddress.visibility = View.VISIBLE
                mShopTitleAddress.text = info.shopAddress ?: ""
            } else {// 默认商品
                showGoodsOrShopTab = CARD_PRODUCT
                mTvEdtShopTitle.text = "提到的商品"
                mIconEdtShopTitle.text = context.resources.getString(cn.dortemex.kf.R.string.icon_goods_new_2)
                mShopTitle.setLineHeightDp(22)
                mShopTitle.maxLines = 2
                mShopTitle.text = info.name ?: ""
                mShopTitle.setTextColor(resources.getColor(cn.dortemex.kf.R.color.gray33))
                mShopTitleAddress.visibility = View.GONE
                // direction is written to the address view, but that view stays GONE for products.
                mShopTitleAddress.text = info.direction ?: ""
            }
        } else {
            mTvEdtShopTitle.text = "提到的商品/门店"

            mShopGroup.visibility = View.GONE
        }
        // 是否允许切换门店 商品
        if (disableSwitchShopOrGood) {
            mTvEdtShopArrow.visibility = View.GONE
            mShopGroupDelete.visibility = View.GONE
        } else {
            mTvEdtShopArrow.visibility = View.VISIBLE
            mShopGroupDelete.visibility = View.VISIBLE
        }
    }

    /**
     * 已经固定绑定商品的 帖子， 点击提示
     */
    private fun showGoodsModuleClickToast() {
        // Shown when the user taps the shop/product area while disableSwitchShopOrGood is true.
        NotifyMsgHelper.showToast(
            context, "只能对当前商品提问哦", true,
            Gravity.CENTER
        )
    }

    /**
     * 选择主题
     */
    private fun showSelectThemeDialog() {
        // A new dialog is created on every call. ThemeSelectCallback receives both the dialog and
        // this component.
        val mTopicEditSelectThemeFragmentDialog = BBSSelectThemeDialog()
        mTopicEditSelectThemeFragmentDialog.mOnSelectThemeListener =
            ThemeSelectCallback(mTopicEditSelectThemeFragmentDialog, this)
        // Precondition: a valid context must be a BaseActivity, or the cast throws. If the context
        // is invalid, the dialog is never shown.
        if (!Util.isContextInvalid(context)) {
            mTopicEditSelectThemeFragmentDialog.show((context as BaseActivity).getSupportFragmentManager())
        }
    }

    /**
     * 初始化数据
     */
    fun initData() {
        // Sets fixed row visibility and draws the circle row from whatever bbsEventBusInfo already
        // holds, before any server data arrives.
        setItemTypeStatus()
        setRelevantCircle()
        // An existing adapter is kept, so data already set on it survives a repeat call.
        if (subjectAdapter == null) {
            subjectAdapter = TopicSubjectAdapter(context)
        }
        val linearLayoutManager = LinearLayoutManager(context)
        // Subjects scroll horizontally, with 6dp spacing passed to MarginItemDecoration.
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mSubjectRecyclerView.layoutManager = linearLayoutManager
        mSubjectRecyclerView.addItemDecoration(
            MarginItemDecoration(
                0,
                DisplayUtil.dpToPx(context, 6f)
            )
        )
        mSubjectRecyclerView.adapter = subjectAdapter
    }

    private fun initListener() {}

    /**
     * 设置商店商品
     */
    fun initShopOrGoodsInfo(route: String?, name: String?, tagImg: String?) {
        // This always builds a fresh product card and replaces any shop or product card that was
        // set earlier.
        mCardInfo = TagInfo()
        mCardInfo?.name = name
        mCardInfo?.setTagImg(tagImg)
        mCardInfo?.route = route
        mCardInfo?.type = CARD_PRODUCT
        // 引用发帖 带入商品，发帖动态，不允许切换关联门店
        disableSwitchShopOrGood =
            if (isDraftEdit || this.mEditorType != 2) {
                false
            } else {
                // Locking applies only outside draft editing with mEditorType 2. The type test is
                // always true here because type was just set to CARD_PRODUCT. For example,
                // isDraftEdit false, mEditorType 2 and route "123" lock the card; a null route
                // leaves it switchable.
                !mCardInfo?.route.isNullOrBlank()
                        &&
                        mCardInfo?.type == CARD_PRODUCT
            }
        setShopOrGoodsInfo(mCardInfo)
    }

    @SensorsDataInstrumented
    override fun onClick(view: View) {
        // Dispatches on the clicked view's id. The tracking call after the when runs once per
        // click. The fast-click branches track and return early instead.
        when (view.id) {
            R.id.layout_circle_group -> {//选择车圈
                trackTopicPublishBottomClick(mEditorTypeStr, "选车圈")
                // Opens the circle selector with request code 3. The chosen circle is read back
                // from HomeState.circleInfo in onResume, not from this call.
                Router2
                    .fromUrl(EwOrNaUrlGlobalConfig.selectCircle.url)
                    .withRequestCode(TOPIC_SELECT_CIRCLE_RESULT)
                    .withAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                    .open(context)
            }
            R.id.delete_editor_circle -> {//删除车圈
                trackTopicPublishBottomClick(mEditorTypeStr, "删车圈")
                // Sets boardId to 0 and boardName to "", so setRelevantCircle shows the arrow and
                // hides the delete group.
                setRelevantCircle(-1, "")
            }
            R.id.layout_interest_group -> {//选主题
                showSelectThemeDialog()
            }
            R.id.delete_editor_interest -> {//删除主题
                // The theme name is tracked before themeData is cleared; the order matters because
                // the name is read from themeData.
                trackReleaseTagClick(
                    "删主题",
                    bbsEventBusInfo?.themeData?.circleName ?: "", mEditorTypeStr
                )
                bbsEventBusInfo?.themeData = null
                setRelevantTheme()
            }
            R.id.ll_editor_subject_group -> {// 点击挑战卡
                // Rapid repeat taps are tracked but not forwarded to the listener.
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                mTopicAllEditProcessListener?.onProcessClickSubjectButton(true)
            }
            R.id.ll_goods_tag -> {// 真实关联切换到门店
                // When unlocked, the selector opens on showGoodsOrShopTab, the tab matching the
                // card currently shown.
                if (disableSwitchShopOrGood) {
                    // 切换 毫无意义
                    showGoodsModuleClickToast()
                } else {
                    // 弹窗选择门店
                    showGoodsOrShopDialog(showGoodsOrShopTab)
                }
            }
            // When unlocked, tapping the card body does nothing.
            R.id.layout_store_group -> {
                if (disableSwitchShopOrGood) {
                    showGoodsModuleClickToast()
                }
            }
            // Clears the card and redraws it hidden. The lock flag is left unchanged.
            R.id.icon_delete -> {
                mCardInfo = null
                setShopOrGoodsInfo(null)
            }
            R.id.layout_ai_group -> {
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                val bbsEditContentAIDialog = BBSEditContentAIDialog()
                val bundle = Bundle()
                // The dialog starts from the current aISwitch value. Only its callback changes
                // aISwitch, and closing without a change keeps the old value.
                bundle.putBoolean("checkStatus", aISwitch)
                bbsEditContentAIDialog.arguments = bundle
                bbsEditContentAIDialog.setOnCheckChangedListener(object :
                    BBSEditContentAIDialog.OnCheckChangedListener {
                    override fun onCheckChanged(isChecked: Boolean) {
                        aISwitch = isChecked
                    }
                })
                // A safe cast: if the context is not a FragmentActivity, the dialog is silently
                // not shown.
                val activity: FragmentActivity? = context as? FragmentActivity
                if (activity != null) {
                    bbsEditContentAIDialog.show(
                        activity.supportFragmentManager,
                        BBSEditContentAIDialog::class.simpleName
                    )
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 从选择车圈界面回来.
     */
    fun onResume() {
        // Reads the circle result from shared HomeState instead of an activity result.
        val info = HomeState.circleInfo
        // Any non-null result is cleared, even when it is not applied, so a later onResume cannot
        // apply it twice.
        if (info != null) {
            // Only type 1 updates the board. Other types are discarded, and so is a result that
            // arrives while bbsEventBusInfo is null.
            if (info.getType() == 1) {
                if (bbsEventBusInfo != null) {
                    bbsEventBusInfo?.boardId = info.getCircleId() ?: 0
                    bbsEventBusInfo?.boardName = info.getCircleName() ?: ""
                    setRelevantCircle()
                }
            }
            //车圈数据处理完毕,置空.
            HomeState.circleInfo = null
        }
    }


    /**
     * 请求数据后直接设置
     */
    fun setCirclesData(info: CircleInfoBodyData?) {
        // A null response is treated as an empty body, and its follow list is created if missing,
        // so the code below can add to it.
        val informsInfo: CircleInfoBodyData = info ?: CircleInfoBodyData()
        if (null == informsInfo.getUserFollowCircles()) {
            informsInfo.setUserFollowCircles(ArrayList())
        }

        // detailData is null unless bbsEventBusInfo has a non-empty boardName.
        val detailData =
            bbsEventBusInfo?.takeIf { !TextUtils.isEmpty(it.boardName) }
                ?.let { BBSCircleDetailData(it.boardId, it.boardName) }

        //判断list是否包含该车圈
        val isContainsCircle = detailData?.let {
            // isContainsCircle is null when detailData is null, so the insert below is skipped. It
            // is false only when a board is set and none of the followed circles has its id.
            informsInfo.getUserFollowCircles().any {
                it != null && it.circleId == detailData.circleId
            }
        }
        //不存在该车圈则插入, 显示为第一个车圈
        if (isContainsCircle == false) {
            // The current board is placed first in the follow list. For example, with board 5 and
            // follows [7, 9], the list becomes [5, 7, 9].
            informsInfo.getUserFollowCircles().add(0, detailData)
        }
        // For sourceType 8, the default car is never applied and only the existing board is drawn.
        if (sourceType != 8) {
            // 字段 boardName 不为空，则直接使用。
            if (bbsEventBusInfo != null && bbsEventBusInfo?.boardName.isNullOrBlank().not()) {
                // A board that is already set takes priority over the user's default car.
                setRelevantCircle()
                return
            }
            val defaultCars = informsInfo.getUserDefaultCar()
            // 设置默认车圈
            if (defaultCars.isNullOrEmpty().not()) {
                // Only the first default car is used; for [A, B], A becomes the board.
                val circle = informsInfo.getUserDefaultCar()[0]
                setRelevantCircle(circle?.circleId, circle?.circleName)
            } else {
                setRelevantCircle()
            }
        } else {
            setRelevantCircle()
        }
    }

    /**
     * 更新草稿箱数据
     */
    fun setDraftData(info: TopicDetailInfo?) {
        // The lock is cleared first and set again only at the end, so an earlier lock does not
        // carry into this draft.
        disableSwitchShopOrGood = false
        //设置车圈信息
        if (info?.circle_vs.isNullOrEmpty().not()) {
            // Only the first element of each draft list is used, for circle, theme, shop and
            // product alike.
            val circle: BBSCircleDetailData? = info?.circle_vs?.get(0)
            setRelevantCircle(circle?.circleId, circle?.circleName)
        }
        //设置主题信息
        if (info?.circle_is.isNullOrEmpty().not()) {
            val circle: BBSCircleDetailData? = info?.circle_is?.get(0)
            bbsEventBusInfo?.themeData = circle
            setRelevantTheme()
        }
        // 设置门店信息
        if (info?.shop_info.isNullOrEmpty().not()) {
            // The shop id becomes the route as a string. A missing id gives "0".
            val shopData: TagInfo = TagInfo()
            shopData.type = CARD_SHOP
            shopData.route = (info?.shop_info?.get(0)?.shop_id ?: 0).toString()
            shopData.shopAddress = info?.shop_info?.get(0)?.shop_address ?: ""
            shopData.name = info?.shop_info?.get(0)?.shop_name ?: ""
            shopData.tagImg = info?.shop_info?.get(0)?.shop_image_url ?: ""
            mCardInfo = shopData
        }
        // 设置商品信息
        if (info?.product_info.isNullOrEmpty().not()) {
            // This runs after the shop block, so when a draft has both, the product card
            // overwrites the shop card.
            val goodsData: TagInfo = TagInfo()
            goodsData.type = CARD_PRODUCT
            goodsData.route = info?.product_info?.get(0)?.pid ?: ""
            goodsData.shopAddress = info?.product_info?.get(0)?.desc ?: ""
            goodsData.name = info?.product_info?.get(0)?.display_name ?: ""
            goodsData.tagImg = info?.product_info?.get(0)?.image ?: ""
            mCardInfo = goodsData
        }
        /*
        *   源自引用商品草稿 禁止切换 门店/商品
        * */
        if (reEditPublishedTopic == 1
            && TextUtils.equals(info?.source, "TOPIC_ON_PRODUCT")
        ) {
            // Locks the card only when re-editing a published topic whose source is
            // "TOPIC_ON_PRODUCT".
            disableSwitchShopOrGood = true
        }
        // The card is redrawn even when no shop or product was found, keeping any mCardInfo
        // already held.
        setShopOrGoodsInfo(mCardInfo)
    }

    /**
     * The first flag controls the subject group layout. The second flag controls the subject
     * RecyclerView, not the circle row.
     */
    fun setInitViewVisible(isShowSubject: Boolean, isShowCircle: Boolean) {
        mLayoutSubjectGroup.setVisibility(if (isShowSubject) View.VISIBLE else View.GONE)
        mSubjectRecyclerView.setVisibility(if (isShowCircle) View.VISIBLE else View.GONE)
    }


    //根据需要显示的item , 设置类型的item展示样式
    fun setItemTypeStatus() {
        // The circle row is always shown and the theme row always hidden. setRelevantTheme still
        // updates the hidden row's text.
        mLayoutCircleGroup.setVisibility(VISIBLE)
        mLayoutInterestGroup.setVisibility(GONE)
    }

    /**
     * 设置"关联车圈"的输出,从选车圈服务回传回来-- 初始化好eventBus后,操作eventBus里的字段boardId,boardName
     * @param id 车圈id
     * @param name 车圈name
     */
    fun setRelevantCircle(id: Int?, name: String?) {
        // A null id is stored as 0. The name is stored as given, and a null or empty name makes
        // the row look unselected.
        bbsEventBusInfo?.boardId = id ?: 0
        bbsEventBusInfo?.boardName = name
        setRelevantCircle()
    }

    /**
     * 从eventBus对象中拿到数据,设置"关联车圈"
     */
    fun setRelevantCircle() {
        // The row shows the selected state only when both the event object and a non-empty
        // boardName exist.
        if (bbsEventBusInfo != null &&
            TextUtils.isEmpty(bbsEventBusInfo?.boardName).not()
        ) {
            mTvCircle.text = bbsEventBusInfo?.boardName
            mArrowCircle.visibility = GONE
            mDeleteCircleGroup.visibility = VISIBLE
        } else {
            mTvCircle.text = ""
            mArrowCircle.visibility = VISIBLE
            mDeleteCircleGroup.visibility = GONE
        }
    }

    /**
     * 设置主题,从选择主题结果回传回来
     * 回显到界面
     */
    fun setRelevantTheme() {
        // With no themeData, the text is cleared and the arrow shown. Otherwise, a null circleName
        // shows as "".
        val circleData = bbsEventBusInfo?.themeData
        if (circleData == null) {
            mArrowInterestCircle.visibility = VISIBLE
            mTvInterestEditInfo.text = ""
        } else {
            mArrowInterestCircle.visibility = GONE
            mTvInterestEditInfo.text = circleData.circleName ?: ""
        }
    }

    fun setSubjectTheme(subjectData: BBSSubjectData?) {
        // The adapter's click listener is replaced on every call. A tapped subject is reported
        // with false as the first argument.
        subjectAdapter?.onSubjectClick = (object : SubjectClickListener {
            override fun onSubjectClick(data: BBSCircleDetailData?) {
                mTopicAllEditProcessListener?.onProcessSelectSubjectResult(false, data)
            }
        })
        // Only rewardSubjects is passed on. A null subjectData passes null to the adapter.
        subjectAdapter?.setSubjectData(subjectData?.rewardSubjects)
    }

    fun setThemeData(isGetOk: Boolean, bbStBbsCircleDetailData: BaseBBST<List<BBSCircleDetailData>?>?) {
        // -1 means no preset theme, and themeData is left untouched. With a preset id that is not
        // in the list, find returns null and clears themeData.
        if (interestsId != -1) {
            if (bbsEventBusInfo != null) {
                bbsEventBusInfo?.themeData = bbStBbsCircleDetailData?.data?.find {
                    it != null && it.circleId == interestsId
                }
            }
        }
        // The theme row is redrawn in every case, including when nothing changed.
        setRelevantTheme()
    }

    /**
     * 进行 门店/商品 选择
     */
    fun showGoodsOrShopDialog(showCardTab: Int) {
        // A new selector is created on every call. showCardTab picks the tab it opens on.
        mSelectShopOrGoods = BBSZhongCaoTagListFM.newInstance(50, 50, 1, showCardTab)
        mSelectShopOrGoods?.setDataFromTagFM(object : BBSZhongCaoTagListFM.AddTagCallback {
            // 选择某一个门店后，自动插入
            override fun onTagSelected(tagInfo: TagInfo?, from: Int, zcdt: Int) {
                // A null selection clears the card. The keyboard-status event is sent only when a
                // card was actually set.
                mCardInfo = tagInfo
                setShopOrGoodsInfo(tagInfo)
                if (mCardInfo != null) {
                    mTopicAllEditProcessListener?.onProcessKeyBoardStatus(false)
                }
            }

            // 不做数量上限限制
            override fun isTagLimitReached(): Boolean {
                // Returning false means the selector never reports a limit.
                return false
            }
        })

        // A safe cast: if the context is not a BaseActivity, show receives a null fragment
        // manager.
        mSelectShopOrGoods?.show((context as? BaseActivity)?.getSupportFragmentManager())
    }
}
