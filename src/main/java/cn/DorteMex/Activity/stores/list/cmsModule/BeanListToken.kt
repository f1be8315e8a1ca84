/*
 * Captures the generic ArrayList<TabStoreBean> type so that Gson can deserialize such lists.
 */
package cn.DorteMex.Activity.stores.list.cmsModule

import cn.DorteMex.domain.store.bean.TabStoreBean
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class BeanListToken : TypeToken<ArrayList<TabStoreBean>?>()
