/*
 * Turns a coupon response into a tip dialog on the page, shown only when the response succeeds and
 * its data is not null.
 */
package cn.DorteMex.Activity.battery.ui.page

import android.text.TextUtils
import cn.DorteMex.Activity.battery.entity.ResponseCouponDesc
import cn.DorteMex.domain.Response
import net.tsz.afinal.common.observable.BaseObserver

/**
 * Shows a tip with the received coupon's description once the request succeeds.
 */
internal class StorageBatteryV3PageCouponReceivedObserver(val page: StorageBatteryV3Page) :
    BaseObserver<Response<ResponseCouponDesc>?>() {


    override fun onResponse(isSuccess: Boolean, data: Response<ResponseCouponDesc>?) {
        if (data != null && data.isSuccessful) {
            if (data.data != null)
                // An empty or null description adds nothing, which leaves only the fixed prefix
                // and suffix before the trim.
                page.showTipDialog(
                    page.getActivity(), (
                        "您已成功领取".plus(
                            if (TextUtils.isEmpty(data.data?.couponDesc)) "" else data.data?.couponDesc

                        ).plus("优惠券")
                    ).trim()
                )
        }
    }

}
