/*
 * Runs the join/leave-circle flow as a singleton. handleFollowClick checks login and data, gets
 * the activity-scoped view model, and stores it with the listener in shared fields. A member first
 * sees a leave confirmation; a non-member's join request goes out at once. A successful follow or
 * unfollow posts a sticky CircleChangedEvent, flips isFollow on the passed data, and then
 * re-fetches the circle detail. Only that detail step calls the listener: it shows the success
 * dialog and notifies DataCenter (join only), updates the stored followed ids, and reports the
 * result. The shared fields must be set before each request step, because both steps read them.
 */
package cn.DorteMex.Activity.forum.tools.addcircle

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProviders
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.forum.dialog.BBSAddCircleSuccessDialog
import cn.DorteMex.Activity.forum.model.AttentionOperateResult
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.model.BaseBBST
import cn.DorteMex.Activity.forum.tools.CircleChangedEvent
import cn.DorteMex.Activity.forum.tools.CircleFollowHelper
import cn.DorteMex.Activity.forum.viewmodel.BBSAttentionCircleViewModel
import cn.DorteMex.android.R
import cn.DorteMex.domain.Response
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.router.AppRouter
import cn.DorteMex.widget.CommonAlertDialog
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.util.Util
import com.dortemex.ui.component.core.DataCenter
import org.greenrobot.eventbus.EventBus
import callback.CircleActionCallback
import net.tsz.afinal.common.observable.BaseObserver

object BBSAddCircleProcess {

    /**
     * These are state on a singleton. Each request captures viewModel and callback when it starts,
     * so results go back to the caller that made it.
     */
    private var viewModel: BBSAttentionCircleViewModel? = null;

    private var callback: CircleActionCallback? = null;

    /**
     * One dialog instance is created lazily and reused across all calls.
     */
    private var successDialog: BBSAddCircleSuccessDialog? = null;

    /**
     * Used for the "不退圈" confirm button, so it only closes the dialog and sends no request.
     */
    private fun onCancelDialogClick(dialog: DialogInterface) {
        dialog?.dismiss()
    }

    /**
     * 申请加入或退出圈子申请
     */
    private fun reqAddOrExitCircle(
        activity: FragmentActivity,
        isFollow: Boolean,
        circleId: Int?,
        mCircleDetailData: BBSCircleDetailData?,
        mDataCenter: DataCenter?
    ) {
        // Read before the async call so the success branch can put them back later.
        val requestViewModel = viewModel
        val requestCallback = callback
        // A null view model means no request is sent and the listener is never called.
        requestViewModel?.reqAddOrExitCircle(
            activity, isFollow, circleId, mCircleDetailData,
            object : BaseObserver<BaseBBST<AttentionOperateResult?>?>() {
                override fun onResponse(isSuccess: Boolean, bbst: BaseBBST<AttentionOperateResult?>?) {
                    if (Util.isContextInvalid(activity)) {
                        return
                    }
                    // A null or unsuccessful result ends the flow silently: no event is posted and
                    // the listener is not called.
                    if (bbst != null && bbst.isSuccessful()) {
                        EventBus.getDefault().postSticky(CircleChangedEvent())
                        //更新一下关注的状态
                        var followCircleValue = false
                        // isFollow is the state before the request, so true here means the user
                        // just left: this shows a toast and sets isFollow to 0. False means the
                        // user just joined.
                        if (isFollow) {
                            val context: Context = activity
                            NotifyMsgHelper.showAlertWithOffset(
                                context,
                                context.getResources().getString(R.string.bbs_hint_cancel_attention_success),
                                false,
                                Gravity.CENTER,
                                0,
                                0
                            )
                            mCircleDetailData?.isFollow = 0
                        } else {
                            mCircleDetailData?.isFollow = 1
                            //加入圈子成功
                            followCircleValue = true
                        }
                        // Restores this request's view model and listener, because reqCircleDetail
                        // reads the shared fields and another click may have replaced them
                        // meanwhile.
                        viewModel = requestViewModel
                        callback = requestCallback
                        reqCircleDetail(activity, followCircleValue, mCircleDetailData, mDataCenter)
                    }
                }
            })
    }

    /**
     * 获取圈子详情
     */
    private fun reqCircleDetail(
        activity: FragmentActivity,
        isFollow: Boolean,
        data: BBSCircleDetailData?,
        center: DataCenter?
    ) {
        // Only the callback is captured; the view model is taken from the field at call time.
        val requestCallback = callback
        viewModel?.reqCircleDetail(
            activity,
            isFollow,
            data,
            object : BaseObserver<Response<BBSCircleDetailData>>() {

                override fun onResponse(
                    isSuccess: Boolean,
                    response: Response<BBSCircleDetailData>?
                ) {
                    if (Util.isContextInvalid(activity)) {
                        return
                    }
                    // Success also needs non-null data; anything else reports false with the
                    // original data, which already has isFollow flipped.
                    if (response != null && response.isSuccessful && response.data != null) {
                        if (isFollow) {
                            //加入成功之后的事件
                            showAddCircleSuccessDialog(activity, response.data)
                            // Only after a join, tells DataCenter observers of
                            // "_needRemoveCurrentJoinCircleItem" to remove the current item.
                            center?.getOrCreateLiveData("_needRemoveCurrentJoinCircleItem", Boolean::class.java)
                                ?.postValue(true);
                        }
                        // true adds the id and false removes it, using the circleId from the
                        // response, not the one that was clicked.
                        CircleFollowHelper.updateFollowedCircleIds(activity, isFollow, response.data?.circleId)
                        requestCallback?.onResult(true, response.data);
                    } else {
                        requestCallback?.onResult(false, data);
                    }
                }

                override fun onError(e: Throwable) {
                    if (Util.isContextInvalid(activity)) {
                        return
                    }
                    requestCallback?.onResult(false, data);
                }
            })
    }

    /**
     * 加入圈子成功之后的事件
     */
    private fun showAddCircleSuccessDialog(context: Context?, data: BBSCircleDetailData?) {
        // The dialog is created even when the context turns out not to be a FragmentActivity.
        if (successDialog == null) {
            successDialog = BBSAddCircleSuccessDialog()
        }
        if (!(context is FragmentActivity)) {
            return
        }
        val fragmentManager: FragmentManager? = context.getSupportFragmentManager()
        if (fragmentManager == null) {
            return
        }
        var transaction: FragmentTransaction? = null
        if (successDialog != null) {
            // The dialog is shown only when the reused instance is not added, visible or removing
            // and no fragment holds its tag. Otherwise the instance is removed with
            // commitAllowingStateLoss, so nothing shows on this call.
            if (!successDialog!!.isAdded() && !successDialog!!.isVisible() && !successDialog!!.isRemoving()) {
                val fragment = fragmentManager.findFragmentByTag("BBSAddCircleSuccessDialog")
                if (fragment == null) {
                    val bundle = Bundle()
                    // The circle detail is passed to the dialog as a Serializable under
                    // "Circle_Info".
                    bundle.putSerializable("Circle_Info", data)
                    successDialog!!.arguments = bundle
                    successDialog!!.show(fragmentManager, "BBSAddCircleSuccessDialog")
                } else {
                    transaction = fragmentManager.beginTransaction()
                    transaction.remove(successDialog!!).commitAllowingStateLoss()
                }
            } else {
                transaction = fragmentManager.beginTransaction()
                transaction.remove(successDialog!!).commitAllowingStateLoss()
            }
        }
    }

    /**
     * 处理加入圈子点击事件
     */
    fun handleFollowClick(
        listener: CircleActionCallback?,
        activity: FragmentActivity,
        center: DataCenter?,
        data: BBSCircleDetailData?
    ) {
        // A user who is not logged in is sent to the login route, and the listener is not called.
        if (!UserUtil.getInstance().isLoggedIn()) {
            AppRouter.openUrl(activity, FilterRouterAtivityEnums.login.getFormat())
            return
        }
        if (data == null || data.circleId == null) {
            return
        }

        // Scoped to the activity, so clicks in the same activity share one view model instance.
        val clickViewModel = ViewModelProviders.of(activity).get(BBSAttentionCircleViewModel::class.java)
        viewModel = clickViewModel
        callback = listener
        val circleId: Int? = data.circleId
        val followCircle = data.isFollowCircle
        //大U不是圈子成员的时候
        if (followCircle) {
            //圈子关注的天数
            val followDaysTipsV2: String? = data.followDaysTipsV2
            val templateStr = activity.getResources().getString(R.string.bbs_join_circle_toast)
            val formatStr: String =
                String.format(templateStr, TextUtil.safeString(followDaysTipsV2))
            val builder = CommonAlertDialog.Builder(activity)
            builder.content = formatStr
            builder.contentTextSize = 16f
            builder
                .setCancelColor("#101C28")
                .setCancelText("退圈")
                .setCancelColor("#475467")
                .setConfirmText("不退圈")
                .setConfirmColor("#FF270A")
                .setCancelListener { _ ->
                    viewModel = clickViewModel
                    // The fields are set again on "退圈", because another click may have overwritten
                    // them while the dialog was open.
                    callback = listener
                    reqAddOrExitCircle(activity, followCircle, circleId, data, center)
                }
                .setConfirmColor("#FF270A")
                .setConfirmListener(BBSAddCircleProcess::onCancelDialogClick)
                .create().show()
        } else {
            // Joining sends the request directly, with no confirmation.
            reqAddOrExitCircle(activity, followCircle, circleId, data, center)
        }
    }

}
