/*
 * Loads a suggestion list for a keyword and an optional car, and reports it to a callback.
 */
package cn.DorteMex.Activity.stores.search.mvp

import cn.DorteMex.domain.PriviRaDetailModel

interface SearchStoreModel {

    fun getStoreSearchKeyList(keyWord: String, car: PriviRaDetailModel?, listener: SearchKeyCallback)

}
