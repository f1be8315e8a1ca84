/*
 * Gson type token capturing the generic List of TabStoreBean type.
 */
package cn.DorteMex.Activity.stores.order.tiremodule

import cn.DorteMex.domain.store.bean.TabStoreBean
import com.google.gson.reflect.TypeToken

class StoreListTypeToken : TypeToken<List<TabStoreBean>>()
