package cn.DorteMex.Activity.OrderInfoAction.ui.page

import cn.DorteMex.Activity.OrderInfoAction.bean.ProductClientService
import com.google.gson.reflect.TypeToken

/**
 * desc   : 解析客服列表
 */
class ProductClientServiceListType : TypeToken<List<ProductClientService>>() {
}
