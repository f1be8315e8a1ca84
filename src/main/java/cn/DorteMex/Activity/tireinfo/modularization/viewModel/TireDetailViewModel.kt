/*
 * Loads the data for a tire detail page through the model passed in at construction, and publishes
 * each result into a shared DataCenter. Each load method starts one request on the model and
 * subscribes with a CommonMaybeObserver. In onResponse it posts the result to the LiveData slot
 * named by a companion constant. Callers start loads, observers read the slots, and no method
 * returns data to its caller. The class keeps no state of its own beyond the inherited model and
 * data center, and the calls need no fixed order.
 */
package cn.DorteMex.Activity.tireinfo.modularization.viewModel

import android.app.Application

import cn.DorteMex.Activity.TirChoose.entity.TireListQuestionnarioReg
import cn.DorteMex.Activity.forum.model.TopicQaData
import cn.DorteMex.domain.BaseBean
import cn.DorteMex.domain.CommentResult
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.reducePrice.NotificationStatus
import cn.DorteMex.domain.tire.TakePriceReg
import cn.DorteMex.domain.tire.TireDetailReq
import cn.DorteMex.domain.tireInfo.CommentStatisticData
import cn.DorteMex.domain.tireInfo.FlagshopBrandData
import cn.DorteMex.domain.tireInfo.HuabeiStageData
import cn.DorteMex.domain.tireInfo.InstallEstimatedTimeData
import cn.DorteMex.domain.tireInfo.MatchDegreeData
import cn.DorteMex.domain.tireInfo.MatchDegreeQuestionData
import cn.DorteMex.domain.tireInfo.MatchOptionReq
import cn.DorteMex.domain.tireInfo.MatchQuestionAnswerReq
import cn.DorteMex.domain.tireInfo.MatchResultData
import cn.DorteMex.domain.tireInfo.MobileDescribeData
import cn.DorteMex.domain.tireInfo.MobileDescribeReq
import cn.DorteMex.domain.tireInfo.RecommendTireData
import cn.DorteMex.domain.tireInfo.RuleInfoData
import cn.DorteMex.domain.tireInfo.ShowFloatLayerData
import cn.DorteMex.domain.tireInfo.ShowFloatLayerReq
import cn.DorteMex.domain.tireInfo.ShowNotificationReq
import cn.DorteMex.domain.tireInfo.TireArrivedTagReg
import cn.DorteMex.domain.tireInfo.TireDefaultShopData
import cn.DorteMex.domain.tireInfo.TireDetailData
import cn.DorteMex.domain.tireInfo.TireFaqData
import cn.DorteMex.domain.tireInfo.TireFaqReq
import cn.DorteMex.domain.tireInfo.TireQuestionnaireData
import cn.DorteMex.domain.tireInfo.TireQuestionnarioSubmitBean
import cn.DorteMex.domain.tireInfo.TireRecommendShopReq
import cn.DorteMex.domain.tireInfo.TireShopReq
import cn.DorteMex.domain.tireList.BrowseRecordReq
import cn.DorteMex.domain.tireList.CommentStatisticReq
import cn.DorteMex.domain.tireList.RecommendTireReq
import cn.DorteMex.domain.tireList.TireDeliveredPriceData
import cn.DorteMex.domain.tireList.TireDetailAdapterData
import cn.DorteMex.domain.tireList.TireDetailAdapterReq
import cn.DorteMex.domain.tireList.TireHuaBeiReq

import com.dortemex.ui.component.core.DataCenter
import com.dortemex.ui.component.mvvm.viewmodel.BaseViewModel

import net.tsz.afinal.common.observable.CommonMaybeObserver

/**
 * Takes the application, the TireInfoViewModel that performs every request, and the page's
 * DataCenter. All three go straight to BaseViewModel, and the methods below reach them as model
 * and mDataCenter.
 */
class TireDetailViewModel(
    application: Application,
    model: TireInfoViewModel,
    dataCenter: DataCenter
) : BaseViewModel<TireInfoViewModel>(application, model, dataCenter) {

    /** The page's data bus this view model writes its results to. */
    val dataCenter: DataCenter
        get() = mDataCenter

    /**
     * The page and each module may hold their own TireDetailViewModel over the one page
     * DataCenter, so the slot name is the constant itself: writers and readers meet there.
     */
    fun getDataKey(key: String): String = key

    /** Slot name for a reader of the page (same as getDataKey). */
    fun getKey(key: String): String = getDataKey(key)

    /** Slot name a module observes with observeLiveData (same as getDataKey). */
    fun getLiveData(key: String): String = getDataKey(key)

    /**
     * Slot names for the DataCenter. getDataKey returns them unchanged, so changing a value here
     * moves the slot for every writer and reader at once. Some slots share a payload type:
     * sceneMatchResultKey and sceneMatchOptionKey both carry MatchResultData. The key, not the
     * type, keeps them apart.
     */
    companion object {
        /**
         * 轮胎：方案问卷key
         */
        const val sceneQuestionnaireKey = "TIRE_SCENE_QUESTIONNAIRE"

        /**
         * 轮胎：方案结果key
         */
        const val sceneMatchResultKey = "TIRE_SCENE_MATCH_RESULT"

        /**
         * 轮胎：方案选项key
         */
        const val sceneMatchOptionKey = "TIRE_SCENE_MATCH_OPTION"

        /**
         * 轮胎：匹配度Key
         */
        const val matchDegreeKey = "TIRE_MATCH_DEGREE"

        /**
         * 轮胎：智能问卷key
         */
        const val tireQuestionnaireKey = "GET_TIRE_QUESTIONNAIRE"

        /**
         * 轮胎：提交智能问卷key
         */
        const val submitTireQuestionnaireKey = "SUBMIT_TIRE_QUESTIONNAIRE"

        /**
         * 轮胎：产品详情key
         */
        const val tireProductDetailKey = "TIRE_PRODUCT_DETAIL"

        /**
         * 轮胎：推荐门店列表key
         */
        const val tireDefaultShopsKey = "TIRE_DEFAULT_SHOPS"

        /**
         * 轮胎：推荐门店key
         */
        const val tireDefaultShopKey = "TIRE_DEFAULT_SHOP"

        /**
         * 轮胎：安装时间key
         */
        const val tireEstimatedTimeKey = "TIRE_ESTIMATED_TIME"

        /**
         * 轮胎：相关问答key
         */
        const val tireProductQaKey = "TIRE_PRODUCT_QA"

        /**
         * 轮胎：推荐轮胎key
         */
        const val tireRecommendKey = "TIRE_RECOMMEND"

        /**
         * 轮胎：评论统计key
         */
        const val tireCommentStatisticKey = "TIRE_COMMENT_STATISTIC"

        /**
         * 轮胎：车辆匹配key
         */
        const val tireAdapterStatusKey = "TIRE_ADAPTER_STATUS"

        /**
         * 轮胎：送到价key
         */
        const val tireDeliveredPriceKey = "TIRE_DELIVERED_PRICE"

        /**
         * 轮胎：花呗分期key
         */
        const val tireHuaBeiKey = "TIRE_HUA_BEI"

        /**
         * 轮胎：浏览记录key
         */
        const val tireBrowseRecordKey = "TIRE_BROWSE_RECORD"

        /**
         * 轮胎：降价通知key
         */
        const val tireShowNotificationKey = "TIRE_SHOW_NOTIFICATION"

        /**
         * 轮胎：简易规则key
         */
        const val tireSimpleRuleKey = "TIRE_SIMPLE_RULE"

        /**
         * 轮胎：主题评论key
         */
        const val tireSelectCommentsKey = "TIRE_SELECT_COMMENTS"

        /**
         * 轮胎：参数key
         */
        const val tireMobileDescribeKey = "TIRE_MOBILE_DESCRIBE"

        /**
         * 轮胎：服务key
         */
        const val tireServiceDetailKey = "TIRE_SERVICE_DETAIL"

        /**
         * 轮胎：常见问答key
         */
        const val tireFaqDetailKey = "TIRE_FAQ_DETAIL"

        /**
         * 轮胎：浮层key
         */
        const val tireShowFloatLayerKey = "TIRE_SHOW_FLOAT_LAYER"

        /**
         * 轮胎：旗舰店key
         */
        const val tireFlagShipStoreKey = "TIRE_FLAG_SHIP_STORE"

        /**
         * 轮胎：优惠券key
         */
        const val tireCouponRuleKey = "TIRE_COUPON_RULE"
    }

    /**
     * 获取送到价
     */
    fun loadDeliveredPrice(takePriceReg: TakePriceReg) {
        // Sends takePriceReg to the model and waits for a single MaybeObserver-style response.
        // Nothing is returned; the result only reaches the page through the delivered-price slot.
        model.fetchTireDeliveredPrice(takePriceReg).subscribe(object : CommonMaybeObserver<Response<TireDeliveredPriceData>>() {
            // response is nullable, so a missing response still reaches this branch as null.
            override fun onResponse(response: Response<TireDeliveredPriceData>?) {
                // Unwraps Response.data, so observers get the payload itself, or null when the
                // response or its data is null. postValue can be called off the main thread. If
                // several posts arrive before the main thread runs, observers see only the last
                // one.
                dataCenter
                    .getLiveData<TireDeliveredPriceData>(
                        getDataKey(tireDeliveredPriceKey),
                        TireDeliveredPriceData::class.java
                    )
                    .postValue(response?.data)
            }
        })
    }

    /**
     * 加载轮胎详情
     */
    fun loadTireDetail(tireDetailReq: TireDetailReq) {
        // Fetches the product detail for tireDetailReq. This slot is the one keyed by
        // tireProductDetailKey.
        model.fetchTireDetail(tireDetailReq).subscribe(object : CommonMaybeObserver<Response<TireDetailData>>() {
            override fun onResponse(response: Response<TireDetailData>?) {
                // Posts only response.data, so a failed or empty response clears the slot to null
                // instead of keeping the previous detail.
                dataCenter
                    .getLiveData<TireDetailData>(
                        getDataKey(tireProductDetailKey),
                        TireDetailData::class.java
                    )
                    .postValue(response?.data)
            }
        })
    }

    /**
     * 旗舰店品牌
     */
    fun loadFlagshipBrand(brand: String?, pattern: String?) {
        // Both brand and pattern may be null and are passed to the model as they are.
        model.fetchTireFlagship(brand, pattern)
            .subscribe(object : CommonMaybeObserver<FlagshopBrandData>() {
                // Unlike most methods here, the observer receives FlagshopBrandData directly
                // rather than a Response wrapper, so there is no .data to unwrap.
                override fun onResponse(response: FlagshopBrandData?) {
                    // Posts the whole bean, including null when nothing came back.
                    dataCenter
                        .getLiveData<FlagshopBrandData>(
                            getDataKey(tireFlagShipStoreKey),
                            FlagshopBrandData::class.java
                        )
                        .postValue(response)
                }
            })
    }

    /**
     * 获取花呗分期
     */
    fun loadHuabeiStage(tireHuaBeiReq: TireHuaBeiReq) {
        // Also typed on the bare bean: HuabeiStageData goes to the slot as received, with no
        // Response unwrapping.
        model.fetchHuabeiInfo(tireHuaBeiReq).subscribe(object : CommonMaybeObserver<HuabeiStageData>() {
            override fun onResponse(response: HuabeiStageData?) {
                dataCenter
                    .getLiveData<HuabeiStageData>(
                        getDataKey(tireHuaBeiKey),
                        HuabeiStageData::class.java
                    )
                    .postValue(response)
            }
        })
    }

    /**
     * 获取问卷列表
     */
    fun loadTireQuestionnaire(tireListQuestionnarioReg: TireListQuestionnarioReg) {
        // Loads the questionnaire list. This slot is separate from the scene questionnaire slot
        // that loadMatchDegreeQuestion writes.
        model.fetchTireQuestionnaire(tireListQuestionnarioReg)
            .subscribe(object : CommonMaybeObserver<Response<TireQuestionnaireData>>() {
                override fun onResponse(response: Response<TireQuestionnaireData>?) {
                    // Only the data field is published. Any wrapper-level fields on Response are
                    // dropped here.
                    dataCenter
                        .getLiveData<TireQuestionnaireData>(
                            getDataKey(tireQuestionnaireKey),
                            TireQuestionnaireData::class.java
                        )
                        .postValue(response?.data)
                }
            })
    }

    /**
     * 加载专题评论
     */
    fun loadSelectComments(commentStatisticReq: CommentStatisticReq) {
        // Reuses CommentStatisticReq, the same request type as the statistic loaders, but calls a
        // different model method and fills a different slot.
        model.fetchTireSelectComments(commentStatisticReq)
            .subscribe(object : CommonMaybeObserver<CommentResult>() {
                override fun onResponse(response: CommentResult?) {
                    // Keeps only the comments field of CommentResult. A null response therefore
                    // posts null, not an empty list.
                    val comments = response?.comments
                    // The slot is registered as List::class.java, so the element type is erased. A
                    // reader must cast the elements itself.
                    dataCenter
                        .getLiveData<List<*>>(
                            getDataKey(tireSelectCommentsKey),
                            List::class.java
                        )
                        .postValue(comments)
                }
            })
    }

    /**
     * 加载产品相关问答
     */
    fun loadProductQa(pid: String?, pageSize: Int = 3) {
        // pageSize defaults to 3 when the caller omits it. pid may be null and is forwarded
        // unchanged.
        model.fetchTopicsProductQa(pid, pageSize)
            .subscribe(object : CommonMaybeObserver<Response<TopicQaData>>() {
                override fun onResponse(response: Response<TopicQaData>?) {
                    // Publishes the TopicQaData payload, or null if the response or its data is
                    // missing.
                    dataCenter
                        .getLiveData<TopicQaData>(
                            getDataKey(tireProductQaKey),
                            TopicQaData::class.java
                        )
                        .postValue(response?.data)
                }
            })
    }

    /**
     * 提交浏览记录
     */
    fun submitBrowseRecord(browseRecordReq: BrowseRecordReq) {
        // Records a browse event. The posted BaseBean is the raw server reply, which lets a
        // listener on tireBrowseRecordKey see the outcome.
        model.insertBrowseRecord(browseRecordReq)
            .subscribe(object : CommonMaybeObserver<BaseBean>() {
                override fun onResponse(response: BaseBean?) {
                    // Posts the whole BaseBean, not a data field, because the observer is typed on
                    // BaseBean itself.
                    dataCenter
                        .getLiveData<BaseBean>(
                            getDataKey(tireBrowseRecordKey),
                            BaseBean::class.java
                        )
                        .postValue(response)
                }
            })
    }

    /**
     * 获取推荐结果
     */
    fun loadMatchResult(matchQuestionAnswerReq: MatchQuestionAnswerReq) {
        // Sends the user's answers and receives the recommendation. The MatchResultData goes to
        // sceneMatchResultKey, while loadMatchOption posts the same type to sceneMatchOptionKey.
        model.fetchMatchResult(matchQuestionAnswerReq)
            .subscribe(object : CommonMaybeObserver<Response<MatchResultData>>() {
                override fun onResponse(response: Response<MatchResultData>?) {
                    dataCenter
                        .getLiveData<MatchResultData>(
                            getDataKey(sceneMatchResultKey),
                            MatchResultData::class.java
                        )
                        .postValue(response?.data)
                }
            })
    }

    /**
     * 获取匹配度
     */
    fun loadMatchDegree(matchOptionReq: MatchOptionReq) {
        // Fetches the match degree for the chosen options in matchOptionReq.
        model.fetchMatchDegree(matchOptionReq)
            .subscribe(object : CommonMaybeObserver<Response<MatchDegreeData>>() {
                override fun onResponse(response: Response<MatchDegreeData>?) {
                    // A null data field also reaches observers, so a reader of matchDegreeKey must
                    // handle null.
                    dataCenter
                        .getLiveData<MatchDegreeData>(
                            getDataKey(matchDegreeKey),
                            MatchDegreeData::class.java
                        )
                        .postValue(response?.data)

                }
            })
    }

    /**
     * 提交智能问卷
     */
    fun submitTireQuestionnaire(tireQuestionnarioSubmitBean: TireQuestionnarioSubmitBean) {
        // Submits the questionnaire. The server's Boolean answer is then posted so the page can
        // react to success or failure.
        model.submitQuestionnaire(tireQuestionnarioSubmitBean)
            .subscribe(object : CommonMaybeObserver<Response<Boolean>>() {
                override fun onResponse(response: Response<Boolean>?) {
                    // Boolean::class.java here is the Kotlin class for Boolean, and response?.data
                    // may be null. Readers of this slot can get true, false or null.
                    dataCenter
                        .getLiveData<Boolean>(
                            getDataKey(submitTireQuestionnaireKey),
                            Boolean::class.java
                        )
                        .postValue(response?.data)
                }
            })
    }

    /**
     * 获取简易规则
     */
    fun loadSimpleRule(activityId: String?) {
        // activityId may be null and is passed through unchanged. The observer is typed on
        // RuleInfoData directly.
        model.fetchActivitySimpleRule(activityId)
            .subscribe(object : CommonMaybeObserver<RuleInfoData>() {
                override fun onResponse(response: RuleInfoData?) {
                    dataCenter
                        .getLiveData<RuleInfoData>(
                            getDataKey(tireSimpleRuleKey),
                            RuleInfoData::class.java
                        )
                        .postValue(response)
                }
            })
    }

    /**
     * 加载评论统计
     */
    fun loadCommentStatistic(commentStatisticReq: CommentStatisticReq) {
        // Writes tireCommentStatisticKey, the same slot as loadCommentStatisticWithLevel. If both
        // run, whichever response arrives last overwrites the other.
        model.fetchCommentStatistic(commentStatisticReq).subscribe(object : CommonMaybeObserver<Response<CommentStatisticData>>() {
                override fun onResponse(response: Response<CommentStatisticData>?) {
                    // Unwraps data, so a failed response posts null over any statistic already
                    // shown.
                    dataCenter
                        .getLiveData<CommentStatisticData>(
                            getDataKey(tireCommentStatisticKey),
                            CommentStatisticData::class.java
                        )
                        .postValue(response?.data)
                }
            })
    }

    /**
     * 加载评论统计
     */
    fun loadCommentStatisticWithLevel(needLevelType:Boolean,commentStatisticReq: CommentStatisticReq) {
        // Same payload and slot as loadCommentStatistic. needLevelType is only forwarded to
        // fetchCommentStatisticForApi; this method does not read it.
        model.fetchCommentStatisticForApi(needLevelType,commentStatisticReq).subscribe(object : CommonMaybeObserver<Response<CommentStatisticData>>() {
                override fun onResponse(response: Response<CommentStatisticData>?) {
                    // Shares the comment statistic slot, so observers cannot tell which of the two
                    // loaders produced a value.
                    dataCenter
                        .getLiveData<CommentStatisticData>(
                            getDataKey(tireCommentStatisticKey),
                            CommentStatisticData::class.java
                        )
                        .postValue(response?.data)
                }
            })
    }

    /**
     * 获取推荐门店
     */
    fun loadDefaultShop(tireShopReq: TireShopReq){
        // Single recommended shop. Its slot, tireDefaultShopKey, is separate from
        // tireDefaultShopsKey, which loadDefaultShops fills with a list.
        model.fetchDefaultShop(tireShopReq).subscribe(object : CommonMaybeObserver<Response<TireDefaultShopData>>(){
            override fun onResponse(response: Response<TireDefaultShopData>?) {
                dataCenter
                    .getLiveData<TireDefaultShopData>(
                        getDataKey(tireDefaultShopKey),
                        TireDefaultShopData::class.java
                    )
                    .postValue(response?.data)
            }
        })
    }

    /**
     * 预估安装时间
     */
    fun loadEstimatedTime(tireArrivedTagReg:TireArrivedTagReg){
        // Sends tireArrivedTagReg and publishes the estimated install time payload.
        model.fetchInstallEstimatedTime(tireArrivedTagReg).subscribe(object : CommonMaybeObserver<Response<InstallEstimatedTimeData>>(){
            override fun onResponse(response: Response<InstallEstimatedTimeData>?) {
                dataCenter
                    .getLiveData<InstallEstimatedTimeData>(
                        getDataKey(tireEstimatedTimeKey),
                        InstallEstimatedTimeData::class.java
                    )
                    .postValue(response?.data)
            }
        })
    }

    /**
     * 获取方案选项
     */
    fun loadMatchOption(carId: String?, tid: String?, vehicleId: String?) {
        // carId, tid and vehicleId may each be null and are forwarded unchanged. The result is
        // MatchResultData, the same type as loadMatchResult, but it goes to the option slot.
        model.fetchMatchOption(carId, tid, vehicleId)
            .subscribe(object : CommonMaybeObserver<Response<MatchResultData>>() {
                override fun onResponse(response: Response<MatchResultData>?) {
                    dataCenter
                        .getLiveData<MatchResultData>(
                            getDataKey(sceneMatchOptionKey),
                            MatchResultData::class.java
                        )
                        .postValue(response?.data)
                }
            })
    }

    /**
     * 加载参数（type为1）或服务
     */
    fun getMobileDescribeBySkuId(pid: String?, type: Int) {
        // The request carries type as well, so the same argument decides both what is fetched and
        // where the result is posted.
        val mobileDescribeReq = MobileDescribeReq(pid, type)
        model.fetchMobileDescribe(mobileDescribeReq)
            .subscribe(object : CommonMaybeObserver<Response<List<MobileDescribeData>>>() {
                // The slot is chosen inside the callback from the captured type, not before the
                // request.
                override fun onResponse(response: Response<List<MobileDescribeData>>?) {
                    // Only type 1 selects the parameter slot. Any other value, such as 0 or 2,
                    // falls through to tireServiceDetailKey, so a type of 2 lands in
                    // TIRE_SERVICE_DETAIL.
                    val key: String = if (type == 1) {
                        getDataKey(tireMobileDescribeKey)
                    } else {
                        getDataKey(tireServiceDetailKey)
                    }
                    // Both branches use List::class.java. Readers receive an untyped list and must
                    // cast the elements to MobileDescribeData.
                    dataCenter
                        .getLiveData<List<*>>(
                            key,
                            List::class.java
                        )
                        .postValue(response?.data)
                }
            })
    }

    /**
     * 加载常见问答
     */
    fun loadServiceFaq(pid: String?) {
        // pid may be null and is wrapped in TireFaqReq as it is.
        val tireFaqReq = TireFaqReq(pid)
        model.fetchProductFaq(tireFaqReq)
            .subscribe(object : CommonMaybeObserver<Response<List<TireFaqData>>>() {
                override fun onResponse(response: Response<List<TireFaqData>>?) {
                    // Posts the FAQ list under an erased List type. A null response posts null,
                    // not an empty list.
                    dataCenter
                        .getLiveData<List<*>>(
                            getDataKey(tireFaqDetailKey),
                            List::class.java
                        )
                        .postValue(response?.data)
                }
            })
    }

    /**
     * 加载推荐轮胎
     */
    fun loadRecommendTire(recommendTireReq: RecommendTireReq) {
        // Publishes the recommended tires payload for recommendTireReq.
        model.fetchRecommendTires(recommendTireReq)
            .subscribe(object : CommonMaybeObserver<Response<RecommendTireData>>() {
                override fun onResponse(response: Response<RecommendTireData>?) {
                    dataCenter
                        .getLiveData<RecommendTireData>(
                            getDataKey(tireRecommendKey),
                            RecommendTireData::class.java
                        )
                        .postValue(response?.data)
                }
            })
    }

    /**
     * 加载详情选配问卷
     */
    fun loadMatchDegreeQuestion(carId: String?, vehicleId: String?) {
        // Although it is named for match degree, this posts MatchDegreeQuestionData into
        // sceneQuestionnaireKey, not matchDegreeKey. A reader must observe that slot with this
        // type.
        model.fetchMatchDegreeQuestion(carId, vehicleId)
            .subscribe(object : CommonMaybeObserver<Response<MatchDegreeQuestionData>>() {
                override fun onResponse(response: Response<MatchDegreeQuestionData>?) {
                    dataCenter
                        .getLiveData<MatchDegreeQuestionData>(
                            getDataKey(sceneQuestionnaireKey),
                            MatchDegreeQuestionData::class.java
                        )
                        .postValue(response?.data)
                }
            })
    }

    /**
     * 加载推荐门店列表数据
     */
    fun loadDefaultShops(tireShopReq: TireRecommendShopReq) {
        // Takes a TireRecommendShopReq rather than the TireShopReq used by loadDefaultShop, and
        // fills the list slot tireDefaultShopsKey.
        model.fetchShopInfos(tireShopReq)
            .subscribe(object : CommonMaybeObserver<Response<List<TireDefaultShopData>>>() {
                override fun onResponse(response: Response<List<TireDefaultShopData>>?) {
                    // Elements are TireDefaultShopData, but the slot is typed only as List, so
                    // observers must cast.
                    dataCenter
                        .getLiveData<List<*>>(
                            getDataKey(tireDefaultShopsKey),
                            List::class.java
                        )
                        .postValue(response?.data)
                }
            })
    }

    /**
     * 获取浮层数据
     */
    fun loadFloatLayer(showFloatLayerReq: ShowFloatLayerReq) {
        // Fetches the float layer data and posts the ShowFloatLayerData payload.
        model.fetchShowFloatLayer(showFloatLayerReq)
            .subscribe(object : CommonMaybeObserver<Response<ShowFloatLayerData>>() {
                override fun onResponse(response: Response<ShowFloatLayerData>?) {
                    dataCenter
                        .getLiveData<ShowFloatLayerData>(
                            getDataKey(tireShowFloatLayerKey),
                            ShowFloatLayerData::class.java
                        )
                        .postValue(response?.data)
                }
            })
    }

    /**
     * 获取降价通知数据
     */
    fun loadNotificationStatus(showNotificationReq: ShowNotificationReq) {
        // Fetches the price-drop notification status. A null response or data posts null to
        // tireShowNotificationKey.
        model.fetchNotificationStatus(showNotificationReq)
            .subscribe(object : CommonMaybeObserver<Response<NotificationStatus>>() {
                override fun onResponse(response: Response<NotificationStatus>?) {
                    dataCenter
                        .getLiveData<NotificationStatus>(
                            getDataKey(tireShowNotificationKey),
                            NotificationStatus::class.java
                        )
                        .postValue(response?.data)
                }
            })
    }

    /**
     * 车辆适配判断
     */
    fun loadAdapterStatus(tireDetailAdapterReq: TireDetailAdapterReq){
        // Checks whether the tire fits the vehicle described in tireDetailAdapterReq.
        model.fetchTireAdapterStatus(tireDetailAdapterReq).subscribe(object : CommonMaybeObserver<Response<TireDetailAdapterData>>(){
            override fun onResponse(response: Response<TireDetailAdapterData>?) {
                // Observers of tireAdapterStatusKey receive the TireDetailAdapterData payload, or
                // null when the response carries none.
                dataCenter
                    .getLiveData<TireDetailAdapterData>(
                        getDataKey(tireAdapterStatusKey),
                        TireDetailAdapterData::class.java
                    )
                    .postValue(response?.data)

            }
        })
    }
}
