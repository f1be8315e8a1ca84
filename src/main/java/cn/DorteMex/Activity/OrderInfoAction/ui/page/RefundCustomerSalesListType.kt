package cn.DorteMex.Activity.OrderInfoAction.ui.page

import cn.DorteMex.Activity.OrderRefund.bean.RefundCustomerSales
import com.google.gson.reflect.TypeToken

/**
 * desc   : 客户的已购订单售后列表
 */
class RefundCustomerSalesListType : TypeToken<List<RefundCustomerSales>>() {

}
