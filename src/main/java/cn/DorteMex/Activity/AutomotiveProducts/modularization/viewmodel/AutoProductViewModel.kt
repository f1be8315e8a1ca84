/*
 * Fetches the data behind the automotive product detail screen (module lists, product, tire and
 * maintenance details, match-degree results, purchase bars, recommendations, Q&A and instalment
 * info) and hands each result to views through LiveData held by mDataCenter. Every load method
 * starts a request on the model, or on a lazily built repository for the module list, and
 * subscribes an observer. In that observer's callback it posts the payload to the LiveData that
 * mDataCenter returns for one of the companion keys and the payload class. Nothing is returned to
 * callers, so the keys are the only contract between this class and its observers. The load
 * methods share no state here and can be called in any order.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel

import android.annotation.SuppressLint
import android.app.Application

import cn.DorteMex.Activity.AutomotiveProducts.Entity.TirePurchaseBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoBatteryBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoBatteryRequest
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoGuessYourLikeData
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoModuleList
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductRequest
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductReq
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MatchDegreeOptionReq
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MatchDegreeResultData
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.QuestionnarioSubmitBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireProductRequest
import cn.DorteMex.Activity.forum.model.TopicQaData
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.tireInfo.HuabeiStageData
import cn.DorteMex.domain.tireInfo.MatchDegreeData
import cn.DorteMex.domain.tireList.TireHuaBeiReq

import com.google.gson.JsonObject
import com.dortemex.ui.component.core.DataCenter
import com.dortemex.ui.component.core.bean.ModuleChainInfo
import com.dortemex.ui.component.mvvm.viewmodel.BaseViewModel

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.CommonMaybeObserver

/**
 * No load method returns its result; a view gets it by asking mDataCenter for the LiveData under
 * the same key (usually passed through buildKey) and the same class.
 */
class AutoProductViewModel(
    application: Application,
    model: AutoProductModel,
    dataCenter: DataCenter
) : BaseViewModel<AutoProductModel>(application, model, dataCenter) {

    /**
     * Keys for the posted results; the Rn twins (tirePurchaseBottomRnKey, tireMatchDegreeRnKey)
     * carry the same payload type as their plain keys but sit in a separate LiveData, so two
     * consumers of one result type do not overwrite each other.
     */
    companion object {
        const val autoProductDetailKey = "AUTO_PRODUCT_DETAIL"
        const val autoProductRecommendKey = "AUTO_PRODUCT_DETAIL_FOR_RECOMMEND_DATA"
        const val autoProductButtonKey = "AUTO_PRODUCT_DETAIL_FOR_BUTTON_DATA"
        const val maintProductDetailKey = "MAINT_PRODUCT_DETAIL"
        const val tireProductDetailKey = "TIRE_PRODUCT_DETAIL"
        const val tirePurchaseBottomKey = "TIRE_PURCHASE_BOTTOM"
        const val tirePurchaseBottomRnKey = "TIRE_PURCHASE_BOTTOM_RN"
        const val autoModuleLubanListKey = "AUTO_MODULE_LUBAN_LIST"

        /** 车友问答 */
        const val commonAskCarFriendKey = "COMMON_ASK_CAR_FRIEND"

        /** 普通配件评论统计 */
        const val commonCommentStatisticKey = "COMMON_COMMENT_STATISTIC"

        /** 普通配件精选评论 */
        const val commonSelectCommentsKey = "COMMON_SELECT_COMMENTS"

        /** 猜你喜欢 */
        const val guessYourLikeKey = "GUESS_YOUR_LIKE"

        /** 轮胎匹配度 */
        const val tireMatchDegreeKey = "TIRE_MATCH_DEGREE"
        const val tireMatchDegreeRnKey = "TIRE_MATCH_DEGREE_FOR_RN"

        /** 轮胎场景匹配 */
        const val tireSceneMatchOptionKey = "TIRE_SCENE_MATCH_OPTION"

        /** 保养电池 */
        const val autoBatterySelectedKey = "AUTO_BATTERY_SELECTED"

        /** 轮胎问卷提交 */
        const val submitTireQuestionnaireKey = "SUBMIT_TIRE_QUESTIONNAIRE"

        /** 轮胎花呗分期 */
        const val tireHuaBeiKey = "TIRE_HUA_BEI"

        /** 商详 module 列表 */
        const val autoModuleListKey = "AUTO_MODULE_LIST"
    }

    /** The module list comes from the repository's getDetailModuleList call. */
    private val repository by lazy { AutoProductRepository(getApplication()) }

    /**
     * This is the only method that uses repository instead of model, so the repository is created
     * on the first call here.
     */
    fun loadModuleList(pid: String?) {
        repository.fetchModuleList(pid)
            .subscribeWith(object : CommonMaybeObserver<Response<AutoModuleList>>() {
                override fun onResponse(response: Response<AutoModuleList>?) {
                    // The value is response?.data, so a null response or a response without data
                    // reaches observers as null.
                    mDataCenter.getLiveData(
                        buildKey(autoModuleListKey),
                        AutoModuleList::class.java
                    ).postValue(response?.data)
                }
            })
    }

    /**
     * The result is posted under tireMatchDegreeKey; loadTireMatchDegreeForRn sends the identical
     * request and differs only in the key it posts to.
     */
    fun loadTireMatchDegree(matchDegreeOptionReq: MatchDegreeOptionReq) {
        model.submitMatchOption2(matchDegreeOptionReq)
            .subscribeWith(object : CommonMaybeObserver<Response<MatchDegreeData>?>() {
                override fun onResponse(response: Response<MatchDegreeData>?) {
                    mDataCenter.getLiveData(
                        buildKey(tireMatchDegreeKey),
                        MatchDegreeData::class.java
                    ).postValue(response?.data)
                }
            })
    }

    /**
     * Same call as loadTireMatchDegree, with the result kept apart under tireMatchDegreeRnKey.
     */
    fun loadTireMatchDegreeForRn(matchDegreeOptionReq: MatchDegreeOptionReq) {
        model.submitMatchOption2(matchDegreeOptionReq)
            .subscribeWith(object : CommonMaybeObserver<Response<MatchDegreeData>?>() {
                override fun onResponse(response: Response<MatchDegreeData>?) {
                    mDataCenter.getLiveData(
                        buildKey(tireMatchDegreeRnKey),
                        MatchDegreeData::class.java
                    ).postValue(response?.data)
                }
            })
    }

    fun submitTireQuestionnaire(questionnarioSubmitBean: QuestionnarioSubmitBean) {
        model.submitTireQuestionnaire(questionnarioSubmitBean)
            .subscribeWith(object : CommonMaybeObserver<Response<Boolean>?>() {
                override fun onResponse(response: Response<Boolean>?) {
                    // Unlike every other loader here, this one posts nothing when the response or
                    // its data is null, so observers only ever see a Boolean that the server
                    // actually returned.
                    if (response != null && response.data != null) {
                        mDataCenter.getLiveData(
                            buildKey(submitTireQuestionnaireKey),
                            Boolean::class.java
                        ).postValue(response.data)
                    }
                }
            })
    }

    /**
     * The annotation silences lint's check for an ignored subscribe result in this method.
     */
    @SuppressLint("CheckResult")
    fun loadModuleChain(jsonObject: JsonObject?) {
        model.fetchProductModuleConfig(jsonObject).subscribe(object :
            BaseObserver<Response<ModuleChainInfo>>() {
            // isSuccess is not read; whatever data arrives, null included, is posted under
            // autoModuleLubanListKey.
            override fun onResponse(isSuccess: Boolean, response: Response<ModuleChainInfo>?) {
                mDataCenter.getLiveData(
                    buildKey(autoModuleLubanListKey),
                    ModuleChainInfo::class.java
                ).postValue(response?.data)
            }
        })
    }

    /**
     * A null request is passed to the model as is; the battery payload is posted under
     * autoBatterySelectedKey.
     */
    fun loadAutoBattery(
        request: AutoBatteryRequest?
    ) {
        model.fetchAutoBatteryModel(request).subscribeWith(object : CommonMaybeObserver<Response<AutoBatteryBean>?>() {
            override fun onResponse(response: Response<AutoBatteryBean>?) {
                mDataCenter.getLiveData(
                    buildKey(autoBatterySelectedKey),
                    AutoBatteryBean::class.java
                ).postValue(response?.data)
            }
        })
    }

    /**
     * The maintenance detail, possibly null, lands under maintProductDetailKey.
     */
    fun loadMaintProduct(
        req: MaintProductReq?
    ) {
        model.fetchMaintProductDetail(req)
            .subscribeWith(object : CommonMaybeObserver<Response<MaintProductBean>?>() {
                override fun onResponse(response: Response<MaintProductBean>?) {
                    mDataCenter.getLiveData(
                        buildKey(maintProductDetailKey),
                        MaintProductBean::class.java
                    ).postValue(response?.data)
                }
            })
    }

    /**
     * All four arguments are forwarded unchanged, nulls included, and the result goes to
     * tireSceneMatchOptionKey rather than to either match-degree key.
     */
    fun loadMatchDegreeResult(
        carId: String?,
        tid: String?,
        vehicleId: String?,
        source: Int?
    ) {
        model.fetchMatchDegreeResult(carId, tid, vehicleId, source)
            .subscribeWith(object : CommonMaybeObserver<Response<MatchDegreeResultData>?>() {
                override fun onResponse(response: Response<MatchDegreeResultData>?) {
                    mDataCenter.getLiveData(
                        buildKey(tireSceneMatchOptionKey),
                        MatchDegreeResultData::class.java
                    ).postValue(response?.data)
                }
            })
    }

    @SuppressLint("CheckResult")
    fun loadAutoProduct(
        request: AutoProductRequest?
    ) {
        // Passes true as the third argument, while loadAutoProductForButton and
        // loadAutoProductForRecommend pass false; apart from the request fields those two set,
        // this flag is the only difference in the model call.
        model.getProductDetail(request, mDataCenter, true).subscribe(object :
            BaseObserver<Response<AutoProductBean>>() {
            override fun onResponse(isSuccess: Boolean, response: Response<AutoProductBean>?) {
                mDataCenter.getLiveData(
                    buildKey(autoProductDetailKey),
                    AutoProductBean::class.java
                ).postValue(response?.data)
                // The same data is posted a second time under the bare constant, not passed
                // through buildKey, so observers that look up either form of the key receive it.
                mDataCenter.getLiveData(
                    autoProductDetailKey,
                    AutoProductBean::class.java
                ).postValue(response?.data)
            }
        })
    }

    @SuppressLint("CheckResult")
    fun loadAutoProductForButton(
        request: AutoProductRequest?
    ) {
        // The module list is narrowed to the single id common_unityButtonBar before the request is
        // sent.
        val moduleIdHashSet = arrayListOf<String>()
        moduleIdHashSet.add("common_unityButtonBar")
        // The caller's request object is changed in place and keeps this one-entry module list
        // after the call; when request is null the assignment is skipped and null still reaches
        // the model.
        request?.moduleIdHashSet = moduleIdHashSet
        model.getProductDetail(request, mDataCenter, false).subscribe(object :
            BaseObserver<Response<AutoProductBean>>() {
            // The result goes only to autoProductButtonKey, so it does not replace the full detail
            // posted by loadAutoProduct.
            override fun onResponse(isSuccess: Boolean, response: Response<AutoProductBean>?) {
                mDataCenter.getLiveData(
                    buildKey(autoProductButtonKey),
                    AutoProductBean::class.java
                ).postValue(response?.data)
            }
        })
    }

    /**
     * Rewrites the caller's request for the directional recommendation before sending it; all of
     * these changes stay on that object afterwards.
     */
    @SuppressLint("CheckResult")
    fun loadAutoProductForRecommend(
        request: AutoProductRequest?, pid: String?
    ) {
        // pid is replaced only when a non-null pid is given; otherwise the request keeps whatever
        // pid it already had.
        pid?.let { request?.pid = it }
        // The module list becomes the single id common_directionalRecommend, and invokedEvent is
        // set to DirectionalRecommendSecond.
        val moduleIdHashSet = arrayListOf<String>()
        moduleIdHashSet.add("common_directionalRecommend")
        request?.invokedEvent = "DirectionalRecommendSecond"
        request?.moduleIdHashSet = moduleIdHashSet
        // activityId is cleared on the shared request object, so a later call that reuses the same
        // instance sends no activityId either.
        request?.activityId = null
        model.getProductDetail(request, mDataCenter, false).subscribe(object :
            BaseObserver<Response<AutoProductBean>>() {
            // Posted only under autoProductRecommendKey, leaving the detail and button results
            // untouched.
            override fun onResponse(isSuccess: Boolean, response: Response<AutoProductBean>?) {
                mDataCenter.getLiveData(
                    buildKey(autoProductRecommendKey),
                    AutoProductBean::class.java
                ).postValue(response?.data)
            }
        })
    }

    /**
     * Both strings are forwarded to fetchGuessYourLike unchanged, null included.
     */
    fun loadGuessYourLike(
        moduleInfo: String?,
        effectMap: String?
    ) {
        model.fetchGuessYourLike(moduleInfo, effectMap)
            .subscribeWith(object : CommonMaybeObserver<Response<AutoGuessYourLikeData>?>() {
                override fun onResponse(response: Response<AutoGuessYourLikeData>?) {
                    mDataCenter.getLiveData(
                        buildKey(guessYourLikeKey),
                        AutoGuessYourLikeData::class.java
                    ).postValue(response?.data)
                }
            })
    }

    /**
     * Posts the purchase bar data under tirePurchaseBottomKey; loadTirePurchaseBottomRn makes the
     * same call and differs only in the key.
     */
    fun loadTirePurchaseBottom(
        request: TireProductRequest?
    ) {
        model.fetchTirePurchaseInfo(request)
            .subscribeWith(object : CommonMaybeObserver<Response<TirePurchaseBean>?>() {
                override fun onResponse(response: Response<TirePurchaseBean>?) {
                    mDataCenter.getLiveData(
                        buildKey(tirePurchaseBottomKey),
                        TirePurchaseBean::class.java
                    ).postValue(response?.data)
                }
            })
    }

    /**
     * Identical request to loadTirePurchaseBottom, posted under tirePurchaseBottomRnKey so the two
     * consumers stay separate.
     */
    fun loadTirePurchaseBottomRn(
        request: TireProductRequest?
    ) {
        model.fetchTirePurchaseInfo(request)
            .subscribeWith(object : CommonMaybeObserver<Response<TirePurchaseBean>?>() {
                override fun onResponse(response: Response<TirePurchaseBean>?) {
                    mDataCenter.getLiveData(
                        buildKey(tirePurchaseBottomRnKey),
                        TirePurchaseBean::class.java
                    ).postValue(response?.data)
                }
            })
    }

    fun loadTireHuaBei(
        tireHuaBeiReq: TireHuaBeiReq
    ) {
        // This observer is typed on HuabeiStageData itself rather than a Response wrapper, so the
        // callback argument is posted directly, null included.
        model.fetchTireHuabeiStage(tireHuaBeiReq)
            .subscribeWith(object : CommonMaybeObserver<HuabeiStageData?>() {
                override fun onResponse(data: HuabeiStageData?) {
                    mDataCenter.getLiveData(
                        buildKey(tireHuaBeiKey),
                        HuabeiStageData::class.java
                    ).postValue(data)
                }
            })
    }

    @SuppressLint("CheckResult")
    fun loadTireProduct(
        request: TireProductRequest?
    ) {
        // mDataCenter is passed into the model call as well as being the place the result is
        // posted.
        model.getTireProductDetailInfo(request, mDataCenter).subscribe(object :
            BaseObserver<Response<TireProductBean>?>() {
            override fun onResponse(isSuccess: Boolean, response: Response<TireProductBean>?) {
                mDataCenter.getLiveData(
                    buildKey(tireProductDetailKey),
                    TireProductBean::class.java
                ).postValue(response?.data)
                // As in loadAutoProduct, the same data is also posted under the bare constant so
                // both key forms are filled.
                mDataCenter.getLiveData(
                    tireProductDetailKey,
                    TireProductBean::class.java
                ).postValue(response?.data)
            }
        })
    }

    /**
     * count defaults to 3, so a caller that omits it has fetchTopicProductQa receive 3.
     */
    fun loadAskCarFriend(
        pid: String?,
        count: Int = 3
    ) {
        // The observer type lets both the response and its data be null; in either case null is
        // posted under commonAskCarFriendKey.
        model.fetchTopicProductQa(pid, count).subscribeWith(object : CommonMaybeObserver<Response<TopicQaData?>?>() {
            override fun onResponse(response: Response<TopicQaData?>?) {
                mDataCenter.getLiveData(
                    buildKey(commonAskCarFriendKey),
                    TopicQaData::class.java
                ).postValue(response?.data)
            }
        })
    }
}
