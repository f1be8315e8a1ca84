/*
 * Builds the comment section of a tire detail page from three stacked card containers (a head, a
 * list of comment items and a footer) and keeps them in step with view-model live data. When
 * product detail data arrives, the module builds a statistic request, asks the view model for
 * comment statistics and selected comments, and fills the parameters that later navigation
 * carries. Statistic results rebuild the head and footer cells, and selected comments become item
 * cells after their image URLs are turned into video entries off the main thread. Clicks on head,
 * footer, tag or item cells open the comment list or a single comment's detail and record tracking
 * events.
 */
package cn.DorteMex.Activity.tireinfo.modularization.module

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.ViewModel

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.TirChoose.ChooseTracker
import cn.DorteMex.Activity.gallery.bean.CommentDetailParamsEntity
import cn.DorteMex.Activity.tireinfo.modularization.binder.CommentFooterCellDelegate
import cn.DorteMex.Activity.tireinfo.modularization.binder.CommentHeadCellDelegate
import cn.DorteMex.Activity.tireinfo.modularization.binder.CommentItemCellDelegate
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailCommentFooterCell
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailCommentHeadCell
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailCommentItemCell
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireInfoViewModel
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireDetailViewModel
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.CommentVideoData
import cn.DorteMex.domain.Comments
import cn.DorteMex.domain.tireInfo.CommentStatisticData
import cn.DorteMex.domain.tireInfo.DetailCommentData
import cn.DorteMex.domain.tireInfo.LabelBean
import cn.DorteMex.domain.tireInfo.TireDetailData
import cn.DorteMex.domain.tireInfo.TireTabScrollData
import cn.DorteMex.domain.tireList.CommentStatisticReq
import cn.DorteMex.domain.tireList.TireProductDetailBean
import cn.DorteMex.util.CouponTakeUtil
import cn.dortemex.util.Logger
import cn.DorteMex.util.DensityUtil
import cn.DorteMex.util.TrackerManager
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterNavigator

import com.alibaba.fastjson.JSON
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.Style
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.support.ClickService

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONException
import org.json.JSONObject

/**
 * Cells are registered and containers are created in initModule. The observers and the click
 * handler are attached in onCreated, which must run before any live data or click can reach the
 * containers or detailCommentData.
 */
class DetailCommentModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseMVVMModule<TireDetailViewModel>(context, bridge, config) {


    /**
     * Created in onCreated with a null list. Its commentList is replaced whenever selected
     * comments arrive, and the item click handler indexes into that list.
     */
    private lateinit var detailCommentData: DetailCommentData

    //标题CellContainer
    private lateinit var mHeadContainer: BaseContainer

    //主内容CellContainer
    private lateinit var mMainContainer: BaseContainer

    //尾部CellContainer
    private lateinit var mFooterContainer: BaseContainer

    //头部数据
    private var commentStatisticData: CommentStatisticData? = null
    /**
     * The latest tag position shared under COMMENT_TAG_CLICK_POSITION. It is only passed to the
     * tag-click tracking call.
     */
    private var tagPosition = 0

    /**
     * The latest label shared under COMMENT_TAG_CLICK_OBJECT. A tag click does nothing while this
     * is still null.
     */
    private var tagLabelBean: LabelBean? = null

    /**
     * Assigned only when a non-local product detail arrives. Both tracking helpers read it, so
     * they must not run before that first product detail.
     */
    private lateinit var commentStatisticReq: CommentStatisticReq

    /**
     * Filled from the product detail. It is passed both to the comment list, through the bundle,
     * and to the comment detail screen, through the intent.
     */
    private val commentDetailParams = CommentDetailParamsEntity()

    /**
     * Keys for events and shared data, plus the eventType values that the click handler tells
     * apart.
     */
    companion object {

        // Event name that asks the page to scroll to this section; the observer answers with
        // EVENT_SMOOTH_SCROLL_POSITION.
        const val EVENT_SCROLL_TO_COMMENT = "EVENT_SCROLL_TO_COMMENT"

        // Sent by head and footer cells; it opens the full comment list with no tag.
        const val COMMENT_HEAD_CLICK = 1

        // Sent by item cells; it opens the detail screen of the clicked comment.
        const val Comment_Item_Click = 2

        // Sent by the head cell for a label; it opens the list filtered by tagLabelBean.
        const val COMMENT_TAG_CLICK = 3

        const val LD_TIRE_COMMENT_POSITION = "LD_TIRE_COMMNET_POSITION"

        // Shared-data keys under which the head cell's label and its position arrive before a
        // COMMENT_TAG_CLICK.
        const val COMMENT_TAG_CLICK_OBJECT:String = "DetailCommentHeadCell_Object"

        const val COMMENT_TAG_CLICK_POSITION:String = "DetailCommentHeadCell_Position"

        const val LD_COMMENT_ITEM_BOTTOM = "LD_COMMENT_ITEM_BOTTOM"



    }

    /**
     * Writes the tag, label type and commentDetailParams into the shared dataCenter bundle and
     * passes that whole bundle as extras to the comment list. These keys therefore stay in the
     * bundle for later readers. An empty tag with type 0 is the all-comments case.
     */
    private fun jumpToComment(tag: String, type: Int) {
        dataCenter.bundle.putString("commentTag", tag)
        dataCenter.bundle.putInt("labelType", type)
        dataCenter.bundle.putSerializable("commentDetailParams", commentDetailParams)
        // These can be null. The string template then yields "null|null" for the tracking id.
        val productID: String? = dataCenter.bundle.getString("ProductID")
        val variantID: String? = dataCenter.bundle.getString("VariantID")
        val previousClassName: String? = dataCenter.bundle.getString("PreviousClassName")
        ChooseTracker.trackClick("全部评价", "$productID|$variantID", previousClassName)
        RouterNavigator.build(FilterRouterAtivityEnums.tireCommentList.getFormat()).setExtras(dataCenter.bundle)
            .setAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT).navigate(mContext)
        // Tracking runs after navigation has been requested, using the same tag.
        selectCommentTag(tag, type)
    }

    /**
     * Records two tracking events for a tag selection. An empty tag is logged as the all-comments
     * label and as action "commentAll", and any other tag is logged as action "commentTag" with
     * the tag attached.
     */
    private fun selectCommentTag(tag: String, type: Int) {
        // Comparing with "" while ignoring case is the same as an emptiness check.
        uploadLogInfo(if (tag.equals("", ignoreCase = true)) "全部评价" else tag)
        try {
            val jsonObject = JSONObject()
            // The id is "productId|vehicleId". With no current car the vehicle id is null, so
            // product P1 gives "P1|null".
            jsonObject.put("TA_pid", "" + commentStatisticReq.productId + '|' + commentStatisticReq.vehicleId)
            jsonObject.put("TA_action", if (TextUtils.isEmpty(tag)) "commentAll" else "commentTag")
            jsonObject.put("TA_tag", tag)
            CouponTakeUtil.trackEvent("TA_GoodsDetail_click", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

       /**
        * 图片转换成视屏
        */
       @SuppressLint("AutoDispose", "CheckResult")
       private fun transformVideoImage(commentsLists: MutableList<Comments>?) {
           // An empty or missing list marks the statistic as having no comments, drops the head
           // cell and the item cells, and hides the items and the footer.
           if (commentsLists == null || commentsLists.isEmpty()) {
               // This is skipped if no statistic has arrived yet; the statistic observer later
               // sets the flag itself because it finds the list still empty.
               commentStatisticData?.isNoneComment = true
               // The footer cell is kept and only hidden here, while the head cells are removed.
               mHeadContainer.clearCells()
               mMainContainer.clearCells()
               mMainContainer.setVisible(false)
               mFooterContainer.setVisible( false)
               return
           }

           // The conversion runs on the io scheduler and the result is delivered on the main
           // thread. For each comment, every image URL is appended as a CommentVideoData holding
           // only imageUrl, both for the main images and for the additional ones. A video list is
           // created and set on the comment when it is missing. The Comments objects are changed
           // in place.
           Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<List<Comments>> ->
               for (comments in commentsLists) {
                   val commentImagesStrings: List<String?>? = comments.getCommentImages()
                   val additionCommentImagesStrings: List<String?>? = comments.getCommentImages1()
                   var commentVideos = comments.getVideos()
                   var additionCommentVideos = comments.getAdditionVideoes()
                   if (commentImagesStrings != null) {
                       if (commentVideos == null) {
                           commentVideos = ArrayList()
                           comments.setVideos(commentVideos)
                       }
                       for (path in commentImagesStrings) {
                           commentVideos.add(CommentVideoData().apply { imageUrl = path })
                       }
                   }
                   if (additionCommentImagesStrings != null) {
                       if (additionCommentVideos == null) {
                           additionCommentVideos = ArrayList()
                           comments.setAdditionVideoes(additionCommentVideos)
                       }
                       for (path in additionCommentImagesStrings) {
                           additionCommentVideos.add(CommentVideoData().apply { imageUrl = path })
                       }
                   }
               }
               // Emits the same list object it received, so the cast in onNext gets back the
               // original MutableList.
               emitter.onNext(commentsLists)
           }).subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
               Observer<List<Comments>> {
               override fun onNext(commentsList: List<Comments>) {
                   // The stored list is the one the item click handler indexes into, so its order
                   // must match the order of the item cells.
                   detailCommentData.commentList = commentsList as MutableList<Comments>
                   commentStatisticData?.isNoneComment = false
                   val mList: MutableList<BaseCell<*, *>?> = ArrayList<BaseCell<*, *>?>()
                   // One item cell per comment, in list order, under the type name registered as
                   // "DetailCommentModule_Item".
                   mList.addAll(parseCellListFromT(CustomCellDataParser(this@DetailCommentModule),detailCommentData.commentList, DetailCommentModule::class.java.simpleName+"_"+"Item"))
                   mMainContainer.setCells(mList)
                   mMainContainer.setVisible(true)
                   mFooterContainer.setVisible(true)
               }

               override fun onComplete() {
                   Logger.debug("processCommentsList  onComplete")
               }

               // Failures are only logged, and the containers keep whatever they showed before.
               override fun onError(e: Throwable) {
                   Logger.error("processCommentsList  " + e.message)
               }

               override fun onSubscribe(d: Disposable) {
               }
           })
       }


    /**
     * 埋点
     */
    private fun uploadLogInfo(label: String?) {
        // Sends the click label twice: once as a fastjson object through TrackerManager and once
        // as an org.json object through CouponTakeUtil, both keyed by "productId|vehicleId".
        val jsonObject = com.alibaba.fastjson.JSONObject()
        jsonObject["PID"] = "" + commentStatisticReq.productId + '|' + commentStatisticReq.vehicleId
        jsonObject["click"] = label
        var scheme = ""
        // With no previous class name in the bundle, the scheme stays an empty string.
        if (dataCenter.bundle.containsKey("PreviousClassName")) {
            scheme = dataCenter.bundle.getString("PreviousClassName", "")
        }
        TrackerManager.getInstance()
            .logEvent(null, scheme, "TireInfoUI", "GoodsDetail_click", JSON.toJSONString(jsonObject))

        try {
            val jsonObject = JSONObject()
            jsonObject.put("TA_pid", "" + commentStatisticReq.productId + '|' + commentStatisticReq.vehicleId)
            var action = label
            // Two known labels are mapped to action codes, and any other label, including null, is
            // sent unchanged as the action.
            if (label == "购买流程") {
                action = "shoppingProcess"
            } else if (label == "品牌旗舰店 进店逛逛") {
                action = "enterFlagShopClick"
            }
            jsonObject.put("TA_action", action)
            CouponTakeUtil.trackEvent("TA_GoodsDetail_click", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * Registers the head, item and footer cell types under "DetailCommentModule_" plus a suffix;
     * the parse calls elsewhere use the same names. It then builds the three containers hidden.
     * The head has rounded top corners, the items have none and the footer has rounded bottom
     * corners, and all share 12 side margins. Stacked in that order, they look like one white
     * card.
     */
    override fun initModule(cellRegistry: CellRegistry) {
        cellRegistry.registerCell(  (DetailCommentModule::class.java.simpleName
                +"_"+"Head"),
            DetailCommentHeadCell::class.java,
            ViewHolderCreator(R.layout.tire_detail_comment_head, CommentHeadCellDelegate::class.java,
                LinearLayout::class.java))

        cellRegistry.registerCell(  (DetailCommentModule::class.java.simpleName
                +"_"+"Item"),
            DetailCommentItemCell::class.java,
            ViewHolderCreator(R.layout.tire_detail_comment_item, CommentItemCellDelegate::class.java,
                LinearLayout::class.java))

        cellRegistry.registerCell(  (DetailCommentModule::class.java.simpleName
                +"_"+"Footer"),
            DetailCommentFooterCell::class.java,
            ViewHolderCreator(R.layout.tire_detail_comment_footer, CommentFooterCellDelegate::class.java,
                LinearLayout::class.java))

        // Container ids are built from getModuleIndex(), which keeps them apart from other
        // instances of this module.
        mHeadContainer = BaseContainer.ContainerBuilder(
            "container-single", this, (getModuleIndex() + "_"
                + "Head")
        )
            .setStyle(
                Style.Builder()
                    .setRadius(8, 8, 0, 0)
                    .setNoDefaultBackGround(true)
                    .setMargins(12, 12, 12, 0)
                    .setBgColor("#FFFFFF")
                    .build()
            ).build()
        addContainer(mHeadContainer, false)
        mHeadContainer.setVisible(false)

        mMainContainer = BaseContainer.ContainerBuilder(
            "container-linear", this, (getModuleIndex() + "_"
                    + "Item")
        )
            .setStyle(
                Style.Builder()
                    .setRadius(0, 0, 0, 0)
                    .setNoDefaultBackGround(true)
                    .setMargins(12, 0, 12, 0)
                    .setBgColor("#FFFFFF")
                    .build()
            ).build()
        addContainer(mMainContainer, false)
        mMainContainer.setVisible(false)

        mFooterContainer = BaseContainer.ContainerBuilder(
            "container-single", this,
              (getModuleIndex() + "_"
                        + "Footer")
        )
            .setStyle(
                Style.Builder()
                    .setRadius(0, 0, 8, 8)
                    .setNoDefaultBackGround(true)
                    .setMargins(12, 0, 12, 0)
                    .setBgColor("#FFFFFF")
                    .build()
            ).build()
        addContainer(mFooterContainer, false)
        mFooterContainer.setVisible(false)
    }

    /**
     * Ignores modelClass and always builds a TireDetailViewModel backed by a new TireInfoViewModel
     * and this module's dataCenter. The unchecked cast relies on T being that type, as
     * onBindViewModel declares.
     */
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        //这边传入自己应用中的Application
        val dataRepository = TireInfoViewModel( application)
        return TireDetailViewModel(
            application,
            dataRepository,
            dataCenter
        ) as T
    }

    override fun onBindViewModel(): Class<TireDetailViewModel> {
        return TireDetailViewModel::class.java
    }

    override fun onCreated() {
        super.onCreated()
        // Must be set before the observers below, because both the statistic observer and
        // transformVideoImage read its commentList.
        detailCommentData = DetailCommentData(null, null)
        // 监听商品详情数据返回
        observeLiveData(
            this@DetailCommentModule.mViewModel.getLiveData("TIRE_PRODUCT_DETAIL"),
            TireDetailData::class.java
        ) { data: TireDetailData? ->

            data?.let { detailData ->
                detailData.tireProductDetailBean?.let {
                    var  productInfoBean: TireProductDetailBean? = it
                    // 不需要解析本地结果
                    if (productInfoBean?.isLocalData == true) {
                        productInfoBean = null
                    }

                    if (productInfoBean == null) {
                        // Leaves only this let block, so the observer returns without loading
                        // anything.
                        return@let
                    }

                    val productId = dataCenter.bundle.getString("ProductID")
                    // Every non-local product detail emission builds a new request and reloads
                    // both the statistics and the selected comments. Their results come back
                    // through the TIRE_COMMENT_STATISTIC and TIRE_SELECT_COMMENTS observers.
                    commentStatisticReq = CommentStatisticReq(
                        productId,
                        ModelsManager.getInstance().getCurrentCar()?.vehicleID
                    )
                    mViewModel.loadCommentStatisticWithLevel(false, commentStatisticReq)
                    mViewModel.loadSelectComments(commentStatisticReq)


                    val productImages = productInfoBean.images
                    var productImage: String? = null
                    // The first product image, or null when there are none.
                    if (productImages != null && !productImages.isEmpty()) {
                        productImage = productInfoBean.images[0]
                    }
                    commentDetailParams.productName = productInfoBean.displayName
                    commentDetailParams.productImg = productImage
                    commentDetailParams.price = productInfoBean.priceInfo?.price
                    // Stays null when the detail carries no flash sale.
                    commentDetailParams.activityID = detailData.flashSale?.activityID
                    commentDetailParams.productId = productInfoBean.productID
                    commentDetailParams.variantId = productInfoBean.variantID

                }
            }
        }

        // 监听评价统计数据返回
        observeLiveData(
            this@DetailCommentModule.mViewModel.getLiveData("TIRE_COMMENT_STATISTIC"),
            CommentStatisticData::class.java
        ) { commentStatisticData: CommentStatisticData? ->
            this@DetailCommentModule.commentStatisticData = commentStatisticData
            // A null statistic is replaced by an empty one, so the head and footer are still
            // built.
            if (commentStatisticData == null) {
                this@DetailCommentModule.commentStatisticData = CommentStatisticData()
            }
            val mCommentList: List<Comments?>? = detailCommentData.commentList
            // If statistics arrive before the selected comments, the flag is true until
            // transformVideoImage sets it back to false on the same object.
            if (mCommentList == null || mCommentList.isEmpty()) {
                  this@DetailCommentModule.commentStatisticData?.isNoneComment = true
            }

            this@DetailCommentModule.commentStatisticData?.let { statisticData ->
                var cell: BaseCell<*, *>
                // The head and footer cells are both parsed from the same statistic object under
                // their registered type names.
                cell = parseCellFromT(CustomCellDataParser(this@DetailCommentModule), statisticData,
                    (DetailCommentModule::class.java.simpleName + "_"
                        + "Head"))
                // Each new statistic emission replaces the old head and footer cells.
                this@DetailCommentModule.mHeadContainer.clearCells()
                this@DetailCommentModule.mHeadContainer.addCell(cell)
                this@DetailCommentModule.mHeadContainer.setVisible(true)

                cell =parseCellFromT(CustomCellDataParser(this@DetailCommentModule), statisticData,
                    (DetailCommentModule::class.java.simpleName + "_"
                        + "Footer"))
                this@DetailCommentModule.mFooterContainer.clearCells()
                this@DetailCommentModule.mFooterContainer.addCell(cell)
                // The footer stays hidden until there is at least one comment.
                this@DetailCommentModule.mFooterContainer.setVisible(!detailCommentData.commentList.isNullOrEmpty())
            }
        }

        // 监听精选评价数据返回
        observeLiveData(
            this@DetailCommentModule.mViewModel.getLiveData("TIRE_SELECT_COMMENTS"),
            MutableList::class.java
        ) { mutableList: MutableList<*>? ->
            if (mutableList != null) {
                // The live data is read as a plain MutableList, and its elements are assumed to be
                // Comments.
                transformVideoImage(mutableList as MutableList<Comments>)
            }
        }


        //注册数据共享
        observeLiveData(
            COMMENT_TAG_CLICK_POSITION,
            Int::class.java){
            // Only stored here; it is read when a tag click is tracked.
            tagPosition = it

        }


        //注册数据共享
        observeLiveData(
            COMMENT_TAG_CLICK_OBJECT,
            LabelBean::class.java){ value: LabelBean? ->
            tagLabelBean = value

        }


        // 监听来自tab点击的消息
        observeEventData(
            EVENT_SCROLL_TO_COMMENT,
            Boolean::class.java
        ) { aBoolean: Boolean? ->
            // 搜素title高度+ 栏头部高度+ 安全 圆角距离
            val tabHeight: Float = (DensityUtil.px2dp(
                this@DetailCommentModule.context,
                DensityUtil.getStatusBarHeight(this@DetailCommentModule.context).toFloat()
            ) + 44 - 12).toFloat()

            // Answers with the head container's start position and an offset in dp. For a 24dp
            // status bar the offset is 24 + 44 - 12 = 56.
            setEventData(
                "EVENT_SMOOTH_SCROLL_POSITION",
                TireTabScrollData::class.java,
                TireTabScrollData(mHeadContainer.getStartPosition(), tabHeight)
            )
        }


        addClickSupport(object : ClickService {
            // Each branch checks both the event type and the cell class, so an event type sent by
            // a different cell is ignored.
            override fun onClick(targetView: View?, cell: BaseCell<*, *>?, eventType: Int) {
                if (eventType == COMMENT_HEAD_CLICK && cell != null
                    && (cell is DetailCommentHeadCell
                            || cell is DetailCommentFooterCell)
                ) {
                    // An empty tag with type 0 opens the unfiltered comment list.
                    jumpToComment("", 0)
                }
                else if (eventType == COMMENT_TAG_CLICK && cell != null
                    && (cell is DetailCommentHeadCell)
                ) {
                    // Uses the label and position most recently shared by the head cell. Without a
                    // shared label, the click does nothing.
                    tagLabelBean?.let {
                        jumpToComment( it.labelName, it.type)
                        // Tracked under "productId|variantId" from commentDetailParams, with the
                        // label's name, its count and the shared position.
                        CouponTakeUtil.trackCommentTagClick(
                            commentDetailParams.productId + "|" + commentDetailParams.variantId,
                            it.labelName, it.labelCount, tagPosition
                        )
                    }
                }
                else if (eventType == Comment_Item_Click && cell != null
                    && cell is DetailCommentItemCell
                ) {
                    // The position excludes header and footer and indexes into commentList. This
                    // works because the item cells were built one per comment in list order; the
                    // index must stay within the list.
                    val adapterPosition: Int = cell.getPositionExcludeHeaderAndFooter()
                    val intent: Intent = Intent()
                    val commentLists: List<Comments>? =detailCommentData.commentList
                    val comments: Comments? = commentLists?.get(adapterPosition)
                    // The detail screen gets the clicked comment, its id as a string and the
                    // product parameters, all through the intent extras.
                    intent.putExtra("Comment", comments)
                    intent.putExtra("intotype", "tire")
                    intent.putExtra("Position", -1)
                    intent.putExtra("id", comments?.getCommentId().toString())
                    intent.putExtra("params", commentDetailParams)
                    intent.putExtra("ProductID", commentDetailParams.productId)
                    intent.putExtra("VariantID", commentDetailParams.variantId)
                    RouterNavigator.build(FilterRouterAtivityEnums.tireCommentDetail.getFormat())
                        .setExtras(intent.extras).setRequestCode(1008)
                        .setAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                        .navigate(mContext)
                }
            }
        })
    }


}
