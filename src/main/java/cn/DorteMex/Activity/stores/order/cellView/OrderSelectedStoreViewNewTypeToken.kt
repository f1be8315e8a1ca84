/*
 * Subclassing TypeToken keeps TabStoreBean in the generic signature, so Gson can read that type at
 * runtime.
 */
package cn.DorteMex.Activity.stores.order.cellView

import cn.DorteMex.domain.store.bean.TabStoreBean
import com.google.gson.reflect.TypeToken

internal class OrderSelectedStoreViewNewTypeToken : TypeToken<TabStoreBean?>()
