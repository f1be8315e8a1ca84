/*
 * Gson type token for reading a nullable list of nullable product beans.
 */
package cn.DorteMex.Activity.stores.order.module

import cn.DorteMex.domain.store.bean.ShopListRequestParams
import com.google.gson.reflect.TypeToken

class ProductBeanListType : TypeToken<List<ShopListRequestParams.ProductBean?>?>()
