/*
 * Starts in-app marketing popup requests for a React Native page through a SceneMarketingManager
 * taken from the hosting BaseActivity, or from the current tab fragment. call may first hand
 * coupon data to the manager, then reads the optional dataList map to pass business parameters,
 * type, page id and tab name and to start a float scene, a user-action scene or a rank-based
 * scene. sceneTradeSubmitInfo, filled while reading dataList, decides at the end whether the
 * default scene request still runs, and a non-empty rankId returns before that point.
 */
package cn.DorteMex.rn.bridge

import android.app.Activity
import android.text.TextUtils

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Base.BaseTuHuTabFragment
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity
import cn.DorteMex.domain.SceneTradeSubmitInfo
import cn.DorteMex.domain.scene.ModuleExternalDataBean
import cn.DorteMex.marketing.SceneMarketingManager
import cn.DorteMex.ui.DTReportAPI

import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface

import kotlin.jvm.JvmStatic

/**
 * 支持RN加载端内营销弹窗
 */
class RequestScenePopupAsyncBridge : NativeAsyncBridgeInterface {

    override fun call(activity: Activity, params: ReadableMap, successCallback: Callback, errorCallback: Callback) {
        // This cast sits outside any try, so a host that is not a BaseActivity throws out of call;
        // a null manager only turns the later manager calls into no-ops.
        var mSceneMarketingManager = (activity as BaseActivity).mSceneMarketingManager
        //适配Tab , fragment的情况
        if(mSceneMarketingManager == null && activity is TuHuTabActivity){
            val tabActivity : TuHuTabActivity = activity
            if(tabActivity.currentShowFragment != null && tabActivity.currentShowFragment is BaseTuHuTabFragment){
                mSceneMarketingManager = (tabActivity.currentShowFragment as BaseTuHuTabFragment).mSceneMarketingManager
            }
        }
        //领券相关字段都存在且不为空时，把领券日志数据带过去
        var bHasCouponKeys = params.hasKey("couponRuleGuId")
        // Coupon data is sent only when all five keys exist and every value is non-empty; one
        // missing or empty value skips this block without affecting the popup request below.
        if(bHasCouponKeys && params.hasKey("couponCondition") && params.hasKey("couponReduction")
            && params.hasKey("adWordEndDateContextForYingYan") && params.hasKey("adWord")){
            val couponRuleGuId= params.getString("couponRuleGuId")
            val couponReduction= params.getString("couponReduction")
            val couponCondition= params.getString("couponCondition")
            val activityThreshold= params.getString("adWordEndDateContextForYingYan")
            val activityBenefitsDesc= params.getString("adWord")

            if(!TextUtils.isEmpty(couponCondition) && !TextUtils.isEmpty(couponRuleGuId) && !TextUtils.isEmpty(couponReduction)
                && !TextUtils.isEmpty(activityThreshold) && !TextUtils.isEmpty(activityBenefitsDesc)){
                // The RN keys land in differently named fields: adWordEndDateContextForYingYan
                // becomes activityThreshold, adWord becomes activityBenefitsDesc, couponRuleGuId
                // becomes couponId.
                var moduleExternalDataBean = ModuleExternalDataBean()
                moduleExternalDataBean.templateType = 19//领卷日志传递
                moduleExternalDataBean.activityThreshold = activityThreshold
                moduleExternalDataBean.activityBenefitsDesc = activityBenefitsDesc
                moduleExternalDataBean.couponId = couponRuleGuId
                moduleExternalDataBean.couponPromotionThreshold = couponCondition
                moduleExternalDataBean.couponPromotionQuota = couponReduction

                mSceneMarketingManager?.sendModuleExternalData(java.util.ArrayList<ModuleExternalDataBean>().apply {
                    add(moduleExternalDataBean)
                })
            }
        }

        // Declared outside the try so the final check can read it; it stays empty when dataList is
        // absent, which sends the call straight to the default request.
        var sceneTradeSubmitInfo = ""
        if (params.hasKey("dataList")) {
            try{
                val dataMap = params.getMap("dataList")
                if (dataMap != null) {
                    // Missing actionTypes become an empty array rather than null; e.g. a JS array
                    // [3, 5] becomes an IntArray holding 3 and 5.
                    val actionTypes: IntArray = if (dataMap.getArray("actionTypes") != null) {
                        val readableArray = dataMap.getArray("actionTypes")
                        val count = readableArray!!.size()
                        val array = IntArray(count)
                        for (i in 0 until count)
                            array[i] = readableArray.getInt(i)
                        array
                    } else {
                        IntArray(0)
                    }
                    // Null strings default to empty so the isNotEmpty checks below can skip them.
                    val resource = dataMap.getString("resource") ?: ""
                    val assignBatchId = dataMap.getString("assignBatchId") ?: ""
                    val businessType: String = dataMap.getString("businessType") ?: ""
                    val businessParams: String = dataMap.getString("businessParams") ?: ""
                    val businessCategoryTabName: String = dataMap.getString("businessCategoryTabName") ?: ""
                    val valtaRaPageId: String? = dataMap.getString("valtaRaPageId")
                    sceneTradeSubmitInfo = dataMap.getString("sceneTradeSubmitInfo") ?: ""

                    //此处透传一些业务自定义的参数
                    if (businessParams.isNotEmpty() && mSceneMarketingManager != null) {
                        mSceneMarketingManager.setBusinessParams(businessParams)
                    }

                    //此处透传一些业务类型
                    if (businessType.isNotEmpty() && mSceneMarketingManager != null) {
                        mSceneMarketingManager.setRNOrderBusinessType(businessType)
                    }

                    if (sceneTradeSubmitInfo.isNotEmpty()){
                        // If this parse throws, the catch below runs but sceneTradeSubmitInfo is
                        // already non-empty, so the default request at the end is skipped as well.
                        val sceneInfo = JSON.parseObject(sceneTradeSubmitInfo, SceneTradeSubmitInfo::class.java)
                        mSceneMarketingManager?.startFloatScene(sceneInfo,60)
                    }

                    //此处透传模块渠道页面id
                    if (!valtaRaPageId.isNullOrEmpty()) {
                        if (mSceneMarketingManager != null) {
                            mSceneMarketingManager.setRNValtaRaPageId(valtaRaPageId)
                        }
                    }

                    //设置请求的时机为进入页面，传入自定义参数即可
                    if (mSceneMarketingManager != null) {
                        // Runs for every dataList map that was read, after the setters above have
                        // been called on the manager.
                        mSceneMarketingManager.startUserActionFirstScene(actionTypes, resource, assignBatchId)
                    }

                    //透传业务分类tab名称
                    if (businessCategoryTabName.isNotEmpty()) {
                        if (mSceneMarketingManager != null) {
                            mSceneMarketingManager.sendBusinessCategoryTabName(businessCategoryTabName)
                        }
                    }

                    var rankId = dataMap.getString("rankId")

                    // From here rankId is never null, so the test below only separates an empty
                    // string from a real id.
                    rankId = rankId ?: ""

                    //有rankId时按rankId请求场景，不再走默认的场景请求
                    if (!rankId.isNullOrEmpty()) {
                        //自定义参数，在请求场景id的时候透传
                        if(mSceneMarketingManager != null){
                            mSceneMarketingManager.startSceneRequestFromRankId(rankId)
                        }
                        // Returning here skips the default startSceneRequest below even when
                        // sceneTradeSubmitInfo is empty.
                        return
                    }
                }
            }catch (e : Exception){
                // Errors are reported and printed, then control falls through to the
                // default-request check, which may still start a scene.
                DTReportAPI.s(e, null)
                e.printStackTrace()
            }
        }

        //sceneTradeSubmitInfo 没有值时，走默认的场景请求
        if(sceneTradeSubmitInfo.isEmpty()){
            if (mSceneMarketingManager != null) {
                mSceneMarketingManager.startSceneRequest()
            }
        }

    }

    override fun getBridgeName(): String{
        return RequestScenePopupAsyncBridge.bridgeName()
    }


    /**
     * Static accessor for the same name getBridgeName returns.
     */
    companion object{
        @JvmStatic
        fun bridgeName(): String {
            return "requestGlobalMarketingPopup"
        }
    }
}
