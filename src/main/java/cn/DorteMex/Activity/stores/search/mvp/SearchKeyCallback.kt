/*
 * Links the presenter and the model: search starts a lookup, and onKeyListLoaded returns the
 * result together with its query.
 */
package cn.DorteMex.Activity.stores.search.mvp

import cn.DorteMex.Activity.stores.search.bean.KeyStoreSearchBean
import cn.DorteMex.domain.PriviRaDetailModel

interface SearchKeyCallback {

    fun onKeyListLoaded(keyList: KeyStoreSearchBean?, key: String)

    fun search(keyWord: String,car: PriviRaDetailModel?)
}
