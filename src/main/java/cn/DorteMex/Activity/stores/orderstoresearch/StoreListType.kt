/*
 * Captures ArrayList<TabStoreBean?>?, the same type as OrderedStoreListType.
 */
package cn.DorteMex.Activity.stores.orderstoresearch

import cn.DorteMex.domain.store.bean.TabStoreBean
import reflect.TypeCapture

class StoreListType : TypeCapture<ArrayList<TabStoreBean?>?>()
