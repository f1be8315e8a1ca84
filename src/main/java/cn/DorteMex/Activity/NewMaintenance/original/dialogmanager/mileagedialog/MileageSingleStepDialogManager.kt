/*
 * Submits a mileage value entered in a one-step dialog through the view model and reports the
 * outcome to the single-step callback. confirm() starts the update, may start a coupon claim
 * alongside it, then attaches a one-shot observer to the view model's mileage result LiveData. On
 * a non-zero status it writes the mileage onto the current car and notifies the callback; on
 * status 0 it shows a failure alert instead. Every collaborator (context, view model, car,
 * callback, coupon IDs) is read from the param object given at construction.
 */
package cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.mileagedialog

import android.content.DialogInterface
import androidx.lifecycle.Observer
import cn.DorteMex.Activity.JaldaTia.bean.UpdateMileageResultBean
import cn.DorteMex.Activity.NewMaintenance.original.CouponCenterHelper
import cn.DorteMex.domain.Response
import cn.DorteMex.widget.CommonAlertDialog
import net.tsz.afinal.common.observable.BaseObserver

/**
 * 里程大盘一步提交弹窗管理
 */
class MileageSingleStepDialogManager<T,P>(mileageSingleStepDialogParam: MileageSingleStepDialogParam<T>) : MileageDialogStrategy<P> {

    /**
     * Holds all inputs; context, viewModel and currentCar are nullable, so each use is null-safe.
     */
    private val dialogParam = mileageSingleStepDialogParam

    override fun cancel() {

    }

    override fun skip() {
        dialogParam.singleStepMileageCallback.onSkip()
    }

    private fun claimCoupons() {
        val couponGUIDs = dialogParam.couponGUIDs
        if (couponGUIDs.isNullOrEmpty()) {
            // Null or empty GUIDs skip the network call and only show a tip saying the account
            // already has coupons.
            dialogParam.singleStepMileageCallback.onCouponTip("您账户已有优惠券，赶紧下单使用吧！")
            return
        }

        dialogParam.viewModel?.receiveCoupons(couponGUIDs)?.subscribe(object : BaseObserver<Response<String>?>() {
                override fun onResponse(success: Boolean, response: Response<String>?) {
                    // A failed claim produces no tip; on success the count comes from the list,
                    // e.g. three GUIDs give a tip naming 3 coupons.
                    if (success) {
                        dialogParam.singleStepMileageCallback.onCouponTip("恭喜您，领取${couponGUIDs.size}张优惠券，赶紧下单使用吧！")
                    }
                }
            })
    }

    override fun confirm(mileage: P?) {
        // P is unconstrained, so any non-Int value, null included, ends the call without
        // submitting.
        if (mileage !is Int) return
        // The context also serves as the LifecycleOwner passed to observe() below.
        val context = dialogParam.context?:return
        // Captured before updateMileage so the observer can ignore this exact object if it is
        // delivered again.
        val staleResult = dialogParam.viewModel?.getMileageUpdateLiveData()?.value
        dialogParam.viewModel?.updateMileage(context, mileage.toString(), dialogParam.currentCar)
        // The claim runs next to the update and does not wait for its result.
        if (CouponCenterHelper.isCouponClaimEnabled() && dialogParam.isStrategyShow) {
            claimCoupons()
        }
        // The observer removes itself on the first delivered value, so each submission reacts to
        // one result only; a value the LiveData already held before the update call (a null from a
        // failed update too, delivered while observe() registers) is skipped.
        var registering = true
        dialogParam.viewModel?.getMileageUpdateLiveData()?.observe(context,object : Observer<UpdateMileageResultBean?>{
            override fun onChanged(mileageResultBean: UpdateMileageResultBean?) {
                if (registering || (staleResult != null && mileageResultBean === staleResult)) return
                // 收到结果后移除监听
                dialogParam.viewModel?.getMileageUpdateLiveData()?.removeObserver(this)
                // Status 0 means failure here and shows an alert with the server's desc; a null
                // result only removes the observer.
                if (mileageResultBean != null && mileageResultBean.status.toInt() == 0) {
                    CommonAlertDialog.Builder(context).setStyle(7).setTitle("更新失败").setContent(mileageResultBean.desc).create().apply { setOnDismissListener(DialogInterface.OnDismissListener { p0 -> onAlertDismiss(p0) }) }.show()
                } else if (mileageResultBean != null) {
                    // The car keeps mileage as a string, e.g. 12000 becomes "12000".
                    dialogParam.currentCar?.tripDistance=mileage.toString()
                    dialogParam.singleStepMileageCallback.onMileageUpdated(mileage)
                }
            }
        })
        // Cleared only after observe() returns, so a value dispatched synchronously during
        // registration hits the early return.
        registering = false
    }

    private fun onAlertDismiss(dialogInterface: DialogInterface) {}
}
