/*
 * Gson type token for reading a JSON array into a List of nullable ProductClientService items.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.page

import cn.DorteMex.Activity.OrderInfoAction.bean.ProductClientService
import com.google.gson.reflect.TypeToken

class ProductServiceListToken internal constructor() : TypeToken<List<ProductClientService?>?>()
