/*
 * Fixes TypeCapture's type argument to ArrayList<TabStoreBean?>?.
 */
package cn.DorteMex.Activity.stores.orderstoresearch

import cn.DorteMex.domain.store.bean.TabStoreBean
import reflect.TypeCapture

class OrderedStoreListType : TypeCapture<ArrayList<TabStoreBean?>?>()
