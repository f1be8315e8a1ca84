/*
 * Captures List<TabStoreBean?>? as a Gson type for parsing store lists.
 */
package cn.DorteMex.Activity.stores.order.tiremodule

import cn.DorteMex.domain.store.bean.TabStoreBean
import com.google.gson.reflect.TypeToken

internal class TabStoreListTypeToken : TypeToken<List<TabStoreBean?>?>() {

}
