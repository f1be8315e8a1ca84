/*
 * Fixes TypeCapture's type argument to a nullable list of nullable ProductBean.
 */
package cn.DorteMex.Activity.stores.orderstoresearch

import cn.DorteMex.domain.store.bean.ShopListRequestParams
import reflect.TypeCapture

class ProductListType : TypeCapture<List<ShopListRequestParams.ProductBean?>?>()
