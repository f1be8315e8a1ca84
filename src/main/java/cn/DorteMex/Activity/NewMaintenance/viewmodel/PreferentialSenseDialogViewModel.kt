package cn.DorteMex.Activity.NewMaintenance.viewmodel

import android.app.Activity
import android.view.View
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.Coupon.bean.MaintenanceCouponRequestParam
import cn.DorteMex.domain.RewardActivityBean
import cn.DorteMex.marketing.SceneMarketingManager
import com.dortemex.arch.mvp.BasePresenter
import org.json.JSONArray
import org.json.JSONObject

/**
 * Preferential sense of the maintenance page (MaintenanceActivityV8): hands the page's best usable
 * coupon and its reward activity to the page's SceneMarketingManager as business parameters, and
 * starts the manager's coupon floats and dialogs (user-action scenes) next to the page's coupon
 * entrance. Business-parameter keys are not in the tree: they follow the fields' names.
 */
class PreferentialSenseDialogViewModel : ViewModel() {

    /**
     * First the preferential-sense data for the price display: the best usable coupon (with the
     * batch ids the user already received) goes to the scene manager, then the page redraws its
     * prices through [callBack].
     */
    fun requestPreferentialSense(
        activity: Activity,
        sceneMarketingManager: SceneMarketingManager?,
        presenter: BasePresenter<*>?,
        couponRequestParam: MaintenanceCouponRequestParam?,
        callBack: () -> Unit,
        alreadyReceivedInfo: List<String?>,
    ) {
        if (activity.isFinishing) return
        sceneMarketingManager?.setBusinessParams(buildParams(null, couponRequestParam, alreadyReceivedInfo))
        callBack()
    }

    /**
     * Keeps the scene manager's business parameters current after a price change: the displayed
     * reward activity and the best usable coupon.
     */
    fun updateSceneData(
        rewardActivityBean: RewardActivityBean?,
        maxCanUseCoupon: MaintenanceCouponRequestParam?,
        sceneMarketingManager: SceneMarketingManager?,
    ) {
        sceneMarketingManager?.setBusinessParams(buildParams(rewardActivityBean, maxCanUseCoupon, emptyList()))
    }

    /**
     * The free coupon float: a user-action scene request for [actions] with the coupon's rule as the
     * assigned batch; the float dismisses toward [targetView] ([pivotXAlignType] as the manager reads it).
     */
    fun showFloatCoupon(
        actions: IntArray,
        ruleGUID: String,
        sourceElement: String?,
        sceneMarketingManager: SceneMarketingManager?,
        rewardActivityBean: RewardActivityBean?,
        maxCanUseCoupon: MaintenanceCouponRequestParam,
        targetView: View?,
        pivotXAlignType: Int,
    ) {
        val manager = sceneMarketingManager ?: return
        manager.setBusinessParams(buildParams(rewardActivityBean, maxCanUseCoupon, emptyList()))
        if (targetView != null) manager.setDismissTargetView(targetView, pivotXAlignType)
        manager.startUserActionScene(actions, sourceElement.orEmpty(), ruleGUID)
    }

    /**
     * The task coupon float (reward activity with a task, coupon with a threshold text): the scene
     * request runs with the coupon's rule as the assigned batch, dismissing toward [targetView].
     */
    fun showTaskCouponFloat(
        rewardActivityBean: RewardActivityBean?,
        maxCanUseCoupon: MaintenanceCouponRequestParam,
        sceneMarketingManager: SceneMarketingManager?,
        targetView: View?,
        pivotXAlignType: Int,
    ) {
        val manager = sceneMarketingManager ?: return
        manager.setBusinessParams(buildParams(rewardActivityBean, maxCanUseCoupon, emptyList()))
        if (targetView != null) manager.setDismissTargetView(targetView, pivotXAlignType)
        manager.startSceneRequest()
    }

    /** The coupon dialog of the given scenes, for the coupon rule [ruleGUID]. */
    fun showCouponDialog(
        scenes: IntArray,
        ruleGUID: String,
        sourceElement: String?,
        sceneMarketingManager: SceneMarketingManager?,
    ) {
        sceneMarketingManager?.startUserActionScene(scenes, sourceElement.orEmpty(), ruleGUID)
    }

    private fun buildParams(
        rewardActivityBean: RewardActivityBean?,
        coupon: MaintenanceCouponRequestParam?,
        alreadyReceived: List<String?>,
    ): String = JSONObject().apply {
        if (coupon != null) {
            put("ruleGUID", coupon.getRuleGUID.orEmpty())
            put("promtionName", coupon.promtionName.orEmpty())
            put("thresholdAmountDesc", coupon.thresholdAmountDesc.orEmpty())
            put("isGet", coupon.isGet)
        }
        if (rewardActivityBean != null) {
            put("activityId", rewardActivityBean.activityId.orEmpty())
            put("activityType", rewardActivityBean.activityType.orEmpty())
            put("reward", rewardActivityBean.reward.orEmpty())
        }
        if (alreadyReceived.isNotEmpty()) {
            put("alreadyReceivedBatchIds", JSONArray(alreadyReceived.filterNotNull()))
        }
    }.toString()
}
