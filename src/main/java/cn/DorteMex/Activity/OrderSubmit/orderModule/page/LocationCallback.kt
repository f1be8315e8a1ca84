package cn.DorteMex.Activity.OrderSubmit.orderModule.page

import cn.DorteMex.Activity.OrderSubmit.bean.LocationInfoBean
import cn.dortemex.baseutility.util.LocationHelper

/**
 * Location fix asked for once the location permission is granted on the order submit page: the
 * coordinates become the page's location, which goes out with the order. Without a fix the page
 * keeps an empty location, as it creates one when none is set.
 */
class LocationCallback(private val page: OrderSubmitModulePage) : LocationHelper.LocationListener2 {

    override fun onLocationOK(latitude: String?, longitude: String?, string: String?) {
        page.setLocation(LocationInfoBean().apply {
            latBegin = latitude
            lngBegin = longitude
        })
    }

    override fun onLocationError() {
        if (page.getLocation() == null) {
            page.setLocation(LocationInfoBean())
        }
    }
}
