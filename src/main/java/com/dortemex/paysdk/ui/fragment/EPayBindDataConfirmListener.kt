/*
 * Handles the confirm tap in the card-deduction dialog. It flags the fragment as using cards and
 * builds a pay request into the shared NativeCashierFragment.payModels, then logs that request as
 * JSON. After that it either refreshes and closes the dialog, or passes the request to the
 * fragment's pay listener.
 */
package com.dortemex.paysdk.ui.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.paysdk.ui.fragment.base.BaseDialogFragment
import com.dortemex.paysdk.utils.GsonUtils
import com.dortemex.paysdk.utils.WLLog
import com.dortemex.paysdk.model.CardListModel

internal class EPayBindDataConfirmListener(
    private val mViewHolder: BaseDialogFragment.ViewHolder,
    private val mFragment: EPayDialogFragment,
    private val cardList: ArrayList<CardListModel>
) :
    View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        mFragment.isUserEk = true
        val ekBalance = EPayDialogFragment.cashierModel.dikouAmount
        val orderAmount = EPayDialogFragment.cashierModel.orderInfo.orderAmount.amount
        // Example: a deduction of 30 and an order of 70 compares 30 < 100, so the first branch
        // runs and builds a request for "30".
        if (ekBalance < EPayDialogFragment.cashierModel.dikouAmount + orderAmount) {
            // This request carries only the deduction amount; no pay call is made on this path,
            // and the dialog just refreshes and closes.
            NativeCashierFragment.payModels = mFragment.createPayRequest(
                EPayDialogFragment.cashierModel.dikouAmount.toString(),
                mFragment.createUsedEkList()
            )
            WLLog.e(
                mFragment.mTAG,
                "${GsonUtils.toJson(
                    NativeCashierFragment.payModels,
                    EPayBindDataConfirmTypeToken().type
                )}"
            )
            mFragment.updateUI()
            mFragment.dismissAllowingStateLoss()
        } else {
            // Here the request amount is the deduction plus the order amount, turned into a
            // string.
            NativeCashierFragment.payModels = mFragment.createPayRequest(
                (EPayDialogFragment.cashierModel.dikouAmount +
                    EPayDialogFragment.cashierModel.orderInfo.orderAmount.amount).toString(),
                mFragment.createUsedEkList()
            )
            WLLog.e(
                mFragment.mTAG,
                "${
                    GsonUtils.toJson(
                        NativeCashierFragment.payModels,
                        EPayBindDataConfirmTypeToken2().type
                    )
                }"
            )
            // Posted to the confirm button, so it runs on that view's UI queue after this click
            // returns; if no pay listener is set, nothing happens.
            val runnable = Runnable {
                if (mFragment.cashierPayListener != null) {
                    (mViewHolder as EPayDialogFragment.EKListViewHolder).tvConfirmPay.isClickable =
                        false
                    (mViewHolder as EPayDialogFragment.EKListViewHolder).tvConfirmPay.text =
                        "支付中..."
                    (mViewHolder as EPayDialogFragment.EKListViewHolder).ivClose.isClickable = false
                    // The confirm and close buttons are made unclickable and the label changes
                    // first, to block repeat taps while payment runs.
                    mFragment.cashierPayListener!!.confirmPay(NativeCashierFragment.payModels)
                }
            }
            (mViewHolder as EPayDialogFragment.EKListViewHolder).tvConfirmPay?.post(runnable)
        }
        // Reports the click to Sensors analytics on both paths.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
