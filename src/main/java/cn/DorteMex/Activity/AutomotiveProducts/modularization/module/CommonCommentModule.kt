/*
 * Builds the product-detail comment section out of three stacked containers (head, item list,
 * footer) and sends clicks on their cells to the full comment list, a single comment's detail page
 * or the photo viewer. onCreated subscribes to the auto, maintenance and tire detail streams and
 * to several event keys, and each of them writes into the shared commentDetailParams. The auto
 * stream also builds the head and footer cells and passes the comment list to transformVideoImage,
 * which turns image URLs into video entries off the main thread before it creates the item cells.
 * Click handling and the activity-result callback read the shared state when the click happens, so
 * they use whatever the latest emission wrote. The observers use the lateinit containers created
 * in initModule, so initModule has to run before onCreated.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.ZoomPhotoActivity
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonCommentFooterCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonCommentHeadCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonCommentItemCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoCommentData
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductTabScrollData
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PriceSelectors
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.CommonCommentFooterCellView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.CommonCommentHeadCellView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.CommonCommentItemCellView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.TirChoose.ChooseTracker
import cn.DorteMex.Activity.gallery.bean.CommentDetailParamsEntity
import cn.DorteMex.Activity.gallery.bean.ZoomPhotoReqData
import cn.DorteMex.Activity.gallery.util.LargeIntentDataManager
import cn.DorteMex.Activity.gallery.util.PictureCommentManager
import cn.DorteMex.android.R
import cn.DorteMex.domain.CommentVideoData
import cn.DorteMex.domain.ProductComments
import cn.DorteMex.domain.ProductDetailParam
import cn.DorteMex.domain.tireInfo.CommentStatisticData
import cn.DorteMex.domain.tireInfo.LabelBean
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.CommentTrackUtil
import cn.DorteMex.util.CouponTakeUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterBuilder
import cn.DorteMex.util.DensityUtil
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.Style
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ActivityResultListener
import com.dortemex.ui.component.support.ClickService
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

/**
 * Comment section module bound to AutoProductViewModel. All of its state is fields that the
 * observers fill in and that the click handlers read later.
 */
class CommonCommentModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {

    /**
     * Stays 0 until the auto detail carries a business line code. It is passed to the comment list
     * page and stamped onto every comment in onNext.
     */
    private var businessLineCode = 0
    /**
     * Data shown by the head and footer cells. The auto observer replaces a missing value with an
     * empty instance, and its isNoneComment flag is set by both that observer and
     * transformVideoImage.
     */
    private var commentStatisticData: CommentStatisticData? = null
    private lateinit var mHeadContainer: BaseContainer
    private lateinit var mMainContainer: BaseContainer
    private lateinit var mFooterContainer: BaseContainer
    /**
     * Filled from COMMENT_TAG_CLICK_OBJECT. The tag-click branch reads it at click time, so the
     * label must be published before the COMMENT_TAG_CLICK event arrives.
     */
    private var tagLabelBean: LabelBean? = null
    private var tagPosition = 0
    /**
     * Stays null until AUTO_PRODUCT_DETAIL_SENSOR emits, so any tracking call made before that
     * receives null.
     */
    private var mProductDetailParam: ProductDetailParam? = null

    override fun onBindViewModel(): Class<AutoProductViewModel> {
        return AutoProductViewModel::class.java
    }

    /**
     * The three string keys registered here must match the names later passed to parseCellFromT
     * and parseCellListFromT, otherwise no cell of that type can be built.
     */
    override fun initModule(registry: CellRegistry) {
        registry.registerCell(
            "CommonCommentModule_Head",
            CommonCommentHeadCell::class.java,
            ViewHolderCreator(R.layout.layout_common_comment_head, CommonCommentHeadCellView::class.java, LinearLayout::class.java)
        )
        registry.registerCell(
            "CommonCommentModule_Item",
            CommonCommentItemCell::class.java,
            ViewHolderCreator(R.layout.layout_common_comment_item, CommonCommentItemCellView::class.java, LinearLayout::class.java)
        )
        registry.registerCell(
            "CommonCommentModule_Footer",
            CommonCommentFooterCell::class.java,
            ViewHolderCreator(R.layout.layout_common_comment_footer, CommonCommentFooterCellView::class.java, LinearLayout::class.java)
        )
        // The head rounds only its top corners, the footer only its bottom corners and the item
        // list none. With equal side margins of 12, the three containers stack into one white
        // card.
        val headContainer = BaseContainer.ContainerBuilder("container-single", this, moduleIndex.toString() + "_Head")
            .setStyle(
                Style.Builder()
                    .setRadius(8, 8, 0, 0)
                    .setMargins(12, 12, 12, 0)
                    .setBgColor("#FFFFFF")
                    .build()
            )
            .build()
        mHeadContainer = headContainer
        addContainer(headContainer, false)
        // All three containers start hidden, and only the detail observer and transformVideoImage
        // make them visible.
        mHeadContainer.setVisible(false)

        // A linear container that holds one item cell for each comment in
        // detailCommentData.commentList.
        val bottomContainer = BaseContainer.ContainerBuilder("container-linear", this, moduleIndex.toString() + "_Item")
            .setStyle(
                Style.Builder()
                    .setRadius(0, 0, 0, 0)
                    .setMargins(12, 0, 12, 0)
                    .setBgColor("#FFFFFF")
                    .build()
            )
            .build()
        mMainContainer = bottomContainer
        addContainer(bottomContainer, false)
        mMainContainer.setVisible(false)

        val footerContainer = BaseContainer.ContainerBuilder("container-single", this, moduleIndex.toString() + "_Footer")
            .setStyle(
                Style.Builder()
                    .setRadius(0, 0, 8, 8)
                    .setMargins(12, 0, 12, 0)
                    .setBgColor("#FFFFFF")
                    .build()
            )
            .build()
        mFooterContainer = footerContainer
        addContainer(footerContainer, false)
        mFooterContainer.setVisible(false)
    }

    /**
     * Ignores modelClass and always builds an AutoProductViewModel, which matches onBindViewModel.
     * The unchecked cast relies on that pairing.
     */
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        return AutoProductViewModel(
            application,
            AutoProductModel(application),
            dataCenter
        ) as T
    }

    /**
     * Holds the comments the item cells were built from, in the same order. The item-click branch
     * indexes this list by cell position.
     */
    private lateinit var detailCommentData: AutoCommentData
    /**
     * When this is non-empty, jumpToComment takes the product and variant ids from it, and item
     * clicks do not attach commentDetailParams.
     */
    private var mCommentSkuId: String? = null
    /**
     * One mutable object that several observers write into. A later emission overwrites the fields
     * an earlier one set, for example the purchase-selection event replacing the tire default
     * price.
     */
    private val commentDetailParams = CommentDetailParamsEntity()

    override fun onCreated() {
        super.onCreated()
        // Created here so that an item click or onNext that comes before any comments finds a real
        // object instead of an uninitialized lateinit.
        detailCommentData = AutoCommentData(null, null)

        observeLiveData(mViewModel.buildKey("AUTO_PRODUCT_DETAIL"), AutoProductBean::class.java) { autoProductBean ->
            if (autoProductBean != null) {
                // Both price and startPrice come from buyPrice, and both become null when the
                // price model or buyPrice is missing.
                autoProductBean.priceModule?.let { priceModule ->
                    commentDetailParams.productId = priceModule.product?.productId
                    commentDetailParams.variantId = priceModule.product?.variantId
                    commentDetailParams.productName = priceModule.product?.displayName
                    commentDetailParams.price = priceModule.priceModel?.buyPrice?.toString()
                    commentDetailParams.startPrice = priceModule.priceModel?.buyPrice?.toString()
                }
                // getOrNull(0) gives null instead of throwing when the image list is empty.
                commentDetailParams.productImg = autoProductBean.headImageModule?.imageList?.getOrNull(0)
                autoProductBean.frontExtendModule?.businessLineCode?.let { bizLineCode ->
                    businessLineCode = bizLineCode.toInt()
                }
                commentStatisticData = autoProductBean.commentModel?.commentStatistic

                val commentInfoVoList = autoProductBean.commentModel?.commentInfoVoList

                // 是否展示暂无评论按钮
                if (commentStatisticData == null) {
                    // Makes sure the head and footer always receive a data object, even when the
                    // detail has no statistic.
                    commentStatisticData = CommentStatisticData()
                }
                val statisticBase = commentStatisticData
                // This only sets the flag to true. Only transformVideoImage's onNext sets it back
                // to false once comments are really present.
                if (commentInfoVoList.isNullOrEmpty()) {
                    statisticBase?.isNoneComment = true
                }
                statisticBase?.let { data ->
                    val cellList = ArrayList<BaseCell<*, *>>()
                    cellList.add(
                        parseCellFromT(
                            CustomCellDataParser(this@CommonCommentModule), data,
                            "CommonCommentModule_Head"
                        )
                    )
                    mHeadContainer.setCells(cellList)
                    // With comments the head is shown. Without comments it is still shown, unless
                    // the price module has a group activity with a non-null activityId, in which
                    // case it is hidden.
                    if (!commentInfoVoList.isNullOrEmpty()) {
                        mHeadContainer.setVisible(true)
                    } else {
                        mHeadContainer.setVisible(true)
                        val priceModule = autoProductBean.priceModule
                        if (priceModule?.activityVo != null) {
                            val groupInfo = priceModule.activityVo?.groupInfo
                            if (groupInfo != null && groupInfo.activityId != null) {
                                mHeadContainer.setVisible(false)
                            }
                        }
                    }

                    // The footer cell is built from the same statistic object as the head, so the
                    // two show consistent counts.
                    val footer = parseCellFromT(
                        CustomCellDataParser(this@CommonCommentModule), data,
                        "CommonCommentModule_Footer"
                    )
                    // The old footer is cleared first, so a second detail emission replaces it
                    // rather than adding another footer cell.
                    mFooterContainer.clearCells()
                    mFooterContainer.addCell(footer)
                    // The footer shows only when comments exist. transformVideoImage can change
                    // this again once it runs.
                    mFooterContainer.setVisible(!commentInfoVoList.isNullOrEmpty())
                }

                // 初始化评论数据
                commentInfoVoList?.let {
                    // A null list skips transformVideoImage completely, leaving the item container
                    // as it was. An empty list reaches that method's early-return branch instead.
                    transformVideoImage(it)
                }

                // This is set on every emission, so a detail without a commentSkuId switches later
                // navigation back to commentDetailParams.
                mCommentSkuId = autoProductBean.commentModel?.commentSkuId
            }
        }

        observeLiveData(mViewModel.buildKey("MAINT_PRODUCT_DETAIL"), MaintProductBean::class.java) { maintenanceBean ->
            if (maintenanceBean != null) {
                // Ids come from the "pid" bundle entry only when it contains "|". For example,
                // "123|456" gives "123" and "456", "123|" gives "123" and "", and "123" alone
                // leaves both as "".
                var pid = ""
                var vid = ""
                val productId = dataCenter.getBundle().getString("pid")
                if (!productId.isNullOrEmpty() && productId.contains("|")) {
                    // 分割字符串
                    val parts = productId.split("|")
                    pid = if (parts.isNotEmpty()) parts[0] else ""
                    vid = if (parts.size > 1) parts[1] else ""
                }
                commentDetailParams.productId = pid
                commentDetailParams.variantId = vid

                // The maintenance price and start price both come from the main item's
                // activityPrice.
                commentDetailParams.productName = maintenanceBean.priceModule?.priceInfo?.mainItem?.displayName
                commentDetailParams.price = maintenanceBean.priceModule?.priceInfo?.mainItem?.activityPrice?.toString()
                commentDetailParams.startPrice = maintenanceBean.priceModule?.priceInfo?.mainItem?.activityPrice?.toString()
            }
        }
        // Tire details parse "pid" the same way as the maintenance branch, then take the name from
        // productBaseInfo.
        observeLiveData(mViewModel.buildKey("TIRE_PRODUCT_DETAIL"), TireProductBean::class.java) { tireProductBean ->
            if (tireProductBean != null) {
                var pid = ""
                var vid = ""
                val productId = dataCenter.getBundle().getString("pid")
                if (!productId.isNullOrEmpty() && productId.contains("|")) {
                    // 分割字符串
                    val parts = productId.split("|")
                    pid = if (parts.isNotEmpty()) parts[0] else ""
                    vid = if (parts.size > 1) parts[1] else ""
                }
                commentDetailParams.productId = pid
                commentDetailParams.variantId = vid

                commentDetailParams.productName = tireProductBean.priceModule?.productBaseInfo?.productName
                // Uses the first selector whose isDefault is true. If none is marked default, the
                // price fields keep their previous values.
                tireProductBean.priceModule?.priceSelectors?.let { priceSelectors ->
                    priceSelectors.firstOrNull { it?.isDefault == true }?.let { selectors ->
                        commentDetailParams.price = selectors.takePriceInfo?.takePrice?.toString()
                        commentDetailParams.startPrice = selectors.takePriceInfo?.takePrice?.toString()
                    }
                }
            }
        }
        // A newly selected purchase option overrides the price. A null payload sets both price
        // fields to null.
        observeEventData("EVENT_PURCHASE_SELECTED_FOR_COMMENT", PriceSelectors::class.java) {
            commentDetailParams.price = it?.takePriceInfo?.takePrice?.toString()
            commentDetailParams.startPrice = it?.takePriceInfo?.takePrice?.toString()
        }

        // tagPosition is stored but not used by the click handling in this module.
        observeLiveData(COMMENT_TAG_CLICK_POSITION, Int::class.java) {
            tagPosition = it
        }
        observeLiveData(COMMENT_TAG_CLICK_OBJECT, LabelBean::class.java) {
            tagLabelBean = it
        }

        // The activity id travels inside commentDetailParams to the detail page, the photo viewer
        // and the comment list.
        observeEventData("EVENT_ACTIVITY_ID", String::class.java) { activityId ->
            commentDetailParams.activityID = activityId
        }

        // The payload value is ignored. For example, a 72px status bar at density 3 converts to
        // 24dp, which gives 24 + 88 − 12 = 100. That offset is sent together with the head
        // container's start position.
        observeEventData("AUTO_EVENT_SCROLL_TO_COMMENT", Boolean::class.java) {
            val heightWithTitleBar =
                DensityUtil.px2dp(context, DensityUtil.getStatusBarHeight(context).toFloat()) + 88 - 12
            setEventData(
                "EVENT_SMOOTH_SCROLL_POSITION_AUTO", AutoProductTabScrollData::class.java,
                AutoProductTabScrollData(mHeadContainer.startPosition, heightWithTitleBar.toFloat())
            )
        }

        // Every click first fires a generic tracking call, then branches on eventType. Any event
        // not matched by a branch, or one with a null cell, does nothing more.
        addClickSupport(object : ClickService {
            override fun onClick(view: View?, baseCell: BaseCell<*, *>?, eventType: Int) {
                //神策
                CouponTakeUtil.trackProductDetailClick(mProductDetailParam, "商品评价", false)
                // A head or footer click opens the full comment list with no label and type 0.
                if (eventType == COMMENT_HEAD_CLICK && baseCell != null) {
                    if (baseCell is CommonCommentHeadCell || baseCell is CommonCommentFooterCell) {

                        //神策
                        CouponTakeUtil.trackProductDetailClick(mProductDetailParam, "商品评价-查看全部", false)

                        jumpToComment("", 0)
                    }
                } else if (eventType == COMMENT_TAG_CLICK && baseCell != null) {
                    if (baseCell is CommonCommentHeadCell) {

                        //神策
                        CouponTakeUtil.trackProductDetailClick(mProductDetailParam, "商品评价-标签", false)

                        // If no label has been published, a tag click only records the tracking
                        // call and does not navigate.
                        tagLabelBean?.let {
                            jumpToComment(it.labelName, it.type)
                            //神策
                            ProductTrackUtils.trackLabelClick(mProductDetailParam, it.labelName)
                        }
                    }
                } else if (eventType == Comment_Item_Click && baseCell != null) {
                    if (baseCell is CommonCommentItemCell) {

                        //神策
                        CouponTakeUtil.trackProductDetailClick(mProductDetailParam, "商品评价-单条文本", false)

                        // The position excludes the header and footer. It lines up with
                        // detailCommentData.commentList because the item cells were built from
                        // that list in order.
                        val index = baseCell.getPositionExcludeHeaderAndFooter()
                        val intent = Intent()
                        val article = detailCommentData.commentList?.get(index)
                        // The "id" extra is the comment id as a string, or null when no comment
                        // was found.
                        intent.putExtra("Comment", article)
                        intent.putExtra("intotype", "cp")
                        intent.putExtra("Position", -1)
                        intent.putExtra(
                            "id",
                            if (null == article) null else article.commentId.toString() + ""
                        )
                        // Product parameters are attached only when there is no comment sku id,
                        // which mirrors the two branches in jumpToComment.
                        if (TextUtils.isEmpty(mCommentSkuId)) {
                            intent.putExtra(
                                "params",
                                commentDetailParams
                            )
                            intent.putExtra(
                                "ProductID",
                                commentDetailParams.productId
                            )
                            intent.putExtra(
                                "VariantID",
                                commentDetailParams.variantId
                            )
                        }
                        // Uses request code 1008. The result callback registered below only reacts
                        // to Comment_PHOTO_REQUEST_OK.
                        RouterBuilder.create(FilterRouterAtivityEnums.tireCommentDetail.format)
                            .setExtras(intent.extras)
                            .setRequestCode(1008)
                            .setAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                            .navigate(mContext)

                        //神策
                        (baseCell.t as? ProductComments)?.let {
                            ProductTrackUtils.trackCommentClick(
                                mProductDetailParam,
                                it.commentId.toString(),
                                "点击单条评价"
                            )
                        }
                    }
                } else if (eventType == Comment_PHOTO_Click && baseCell != null) {
                    if (baseCell is CommonCommentItemCell) {
                        //神策
                        CouponTakeUtil.trackProductDetailClick(mProductDetailParam, "商品评价-图片", false)

                        // 前往图片展示界面
                        val action = PictureCommentManager()
                        val data = ArrayList<ProductComments>()
                        baseCell.t?.let { data.add(it) }
                        action.buildPictures(data, 0, false, 0)

                        // The intent carries no extras. The pictures, comments and request data go
                        // through LargeIntentDataManager under these three keys instead.
                        LargeIntentDataManager.getInstance().put("picture", action.getPictures())
                        LargeIntentDataManager.getInstance().put("comments", action.getComments())
                        val intentData = ZoomPhotoReqData(
                            commentDetailParams, true, action.getCurrentIndex(), "cp", "detail"
                        )
                        LargeIntentDataManager.getInstance().put("comments_intent_data", intentData)
                        val intent = Intent(context, ZoomPhotoActivity::class.java)
                        // Started from the fragment for result with Comment_PHOTO_REQUEST_OK, so
                        // the result callback at the end of onCreated can respond.
                        fragment.startActivityForResult(intent, Comment_PHOTO_REQUEST_OK)
                        //神策
                        (baseCell.t as? ProductComments)?.let {
                            ProductTrackUtils.trackCommentClick(
                                mProductDetailParam,
                                it.commentId.toString(),
                                "点击图片"
                            )
                        }
                    }
                }
            }
        })

        // Supplies the parameter used by every tracking call in the click service.
        observeLiveData("AUTO_PRODUCT_DETAIL_SENSOR", ProductDetailParam::class.java) {
            mProductDetailParam = it
        }

        // Reopen the comment list after returning from the photo viewer.
        registerResultCallBack(ActivityResultListener { requestCode, resultCode, data ->
            if (requestCode == Comment_PHOTO_REQUEST_OK && resultCode == Activity.RESULT_OK) {
                // Returning from the photo viewer with RESULT_OK opens the full comment list with
                // no label. Any other request code or result is ignored.
                jumpToComment("", 0)
            }
        })
    }

    /**
     * Builds one of two bundle shapes. With a comment sku id, it sends the ids parsed from that id
     * plus the label data. Otherwise it sends the ids, name, price, first image and the serialized
     * commentDetailParams.
     */
    private fun jumpToComment(label: String?, labelType: Int) {
        val bundle = Bundle()
        if (!TextUtils.isEmpty(mCommentSkuId)) {
            var productId = ""
            var variantId = ""
            // A sku id without "|" leaves both ids as empty strings. For example, "789" sends ""
            // for ProductID and VariantID.
            if (mCommentSkuId!!.contains("|")) {
                val parts = mCommentSkuId!!.split("|")
                productId = if (parts.isNotEmpty()) parts[0] else ""
                variantId = if (parts.size > 1) parts[1] else ""
            }
            bundle.putString("ProductID", productId)
            bundle.putString("VariantID", variantId)
            bundle.putString("label", label)
            bundle.putInt("labelType", labelType)
            bundle.putInt("businessLineCode", businessLineCode)
        } else {
            // This branch depends on the detail observers having filled commentDetailParams. Any
            // field they never set is sent as null.
            bundle.putString("ProductID", commentDetailParams.productId)
            bundle.putString("VariantID", commentDetailParams.variantId)
            bundle.putString("mDisplayName", commentDetailParams.productName)
            bundle.putString("mPrice", commentDetailParams.price)
            bundle.putString("mFirstImg", commentDetailParams.productImg)
            bundle.putString("label", label)
            bundle.putInt("labelType", labelType)
            bundle.putInt("businessLineCode", businessLineCode)
            bundle.putSerializable("commentDetailParams", commentDetailParams)

        }

        //全部评价
        val currentPageName =
            dataCenter.getBundle().getString("PreviousClassName")
        // This is tracked with the ids from commentDetailParams even in the sku branch. If neither
        // id was set, Kotlin string concatenation produces "null|null".
        ChooseTracker.trackClick(
            "全部评价", commentDetailParams.productId + "|" + commentDetailParams.variantId,
            currentPageName
        )
        RouterBuilder.create(FilterRouterAtivityEnums.autoCommentActivity.format).setExtras(bundle)
            .setAnimation(
                BaseActivity.ANIMATION_LEFT_IN,
                BaseActivity.ANIMATION_LEFT_OUT
            ) //进入动画设置
            .navigate(mContext)
        // The tag event is logged after navigation starts, and the same path is used for both
        // "view all" and label clicks.
        selectCommentTag(label, labelType)
    }

    /**
     * Logs a click event with the product pair and an action chosen by whether label is null or
     * empty. A JSONException is reported and printed, never thrown.
     */
    private fun selectCommentTag(label: String?, position: Int) {
        try {
            val json = JSONObject()
            json.put(
                "TA_pid",
                commentDetailParams.productId + "|" + commentDetailParams.variantId
            )
            // In org.json, put with a null value removes the key. So a null label leaves TA_tag
            // out of the JSON, while an empty string is stored as "".
            json.put("TA_action", if (TextUtils.isEmpty(label)) "commentAll" else "commentTag")
            json.put("TA_tag", label)
            CommentTrackUtil.logEvent("TA_GoodsDetail_click", json)
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    /**
     * For an empty or null list, it hides the items and footer straight away. Otherwise it
     * rewrites each comment's image lists on the io scheduler, then rebuilds the item cells and
     * shows the containers on the main thread.
     */
    @SuppressLint("AutoDispose", "CheckResult")
    private fun transformVideoImage(list: List<ProductComments>?) {
        // Empty or null input marks the statistic as having no comments, drops the item cells and
        // hides the items and the footer without starting the background work.
        if (list == null || list.isEmpty()) {
            commentStatisticData?.isNoneComment = true
            mHeadContainer.notifyDataChanged()
            mMainContainer.clearCells()
            mMainContainer.setVisible(false)
            mFooterContainer.setVisible(false)
            return
        }
        // Each comment is changed in place. For example, commentImages ["a","b"] becomes a new
        // videos list of two entries whose imageUrl values are "a" and "b".
        Observable.create<List<ProductComments>> { emitter ->
            for (p1 in list) {
                val videoSubImage = p1.commentImages
                val aichatImage = p1.commentImages1
                var videos = p1.additionVideoes
                if (videoSubImage != null) {
                    val videoData: ArrayList<CommentVideoData> = ArrayList<CommentVideoData>()
                    // This replaces any videos list the comment already had, instead of appending
                    // to it.
                    p1.videos = videoData
                    for (i in videoSubImage.indices) {
                        val videoSubData = CommentVideoData()
                        videoSubData.imageUrl = videoSubImage[i]
                        videoData.add(videoSubData)
                    }
                }
                if (aichatImage != null) {
                    // additionVideoes is created only when it is missing. Otherwise the
                    // commentImages1 entries are added after the ones already present.
                    if (videos == null) {
                        videos = ArrayList<CommentVideoData>()
                        p1.additionVideoes = videos
                    }
                    for (i in aichatImage.indices) {
                        videos.add(CommentVideoData().apply { imageUrl = aichatImage[i] })
                    }
                }
            }
            // The same list instance is emitted exactly once, now with its comments changed, and
            // the stream never completes.
            emitter.onNext(list)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<ProductComments>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: List<ProductComments>) {
                    // Stored before the cells are built, so item-click indexes refer to this exact
                    // list.
                    detailCommentData.commentList = t as MutableList<ProductComments>
                    detailCommentData.commentList?.let { commentList ->
                        commentList.forEach {
                            // Stamps the businessLineCode value current when onNext runs, which is
                            // on the main thread after the background pass.
                            it?.businessLineCode = businessLineCode
                        }
                    }
                    // Undoes the true value the detail observer set, now that at least one comment
                    // is present.
                    commentStatisticData?.isNoneComment = false
                    val cellList = ArrayList<BaseCell<*, *>>()
                    cellList.addAll(
                        parseCellListFromT(
                            CustomCellDataParser(this@CommonCommentModule), detailCommentData.commentList,
                            "CommonCommentModule_Item"
                        )
                    )
                    // setCells replaces the previous item cells, so a second detail emission does
                    // not duplicate comments.
                    mMainContainer.setCells(cellList)
                    mMainContainer.setVisible(true)
                    mFooterContainer.setVisible(true)
                    // Publishes true on AUTO_SHOW_COMMON_TAB only after items exist, so an empty
                    // comment list never sets it.
                    dataCenter
                        .getLiveData("AUTO_SHOW_COMMON_TAB", Boolean::class.java)
                        .setValue(true)
                }

                override fun onError(e: Throwable) {
                    e.message
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Event types 1 to 4 are the eventType values the click service branches on, and 5 is the
     * photo viewer's request code.
     */
    companion object {
        const val AUTO_EVENT_SCROLL_TO_COMMENT: String = "AUTO_EVENT_SCROLL_TO_COMMENT"
        const val AUTO_LD_COMMENT_POSITION: String = "AUTO_LD_COMMENT_POSITION"
        const val AUTO_LD_COMMENT_ITEM_BOTTOM: String = "AUTO_LD_COMMENT_ITEM_BOTTOM"
        const val COMMENT_HEAD_CLICK: Int = 1
        const val COMMENT_TAG_CLICK: Int = 2
        const val Comment_Item_Click: Int = 3
        const val Comment_PHOTO_Click: Int = 4
        const val Comment_PHOTO_REQUEST_OK: Int = 5
        /**
         * Live-data keys for the tag position and label. The tag-click branch depends on the label
         * key being published first.
         */
        const val COMMENT_TAG_CLICK_POSITION: String = "CommonCommentHeadCell_Position"
        const val COMMENT_TAG_CLICK_OBJECT: String = "CommonCommentHeadCell_Object"
    }
}
