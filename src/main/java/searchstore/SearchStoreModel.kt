/*
 * Contract for a keyword store search that takes the presenter as its listener.
 */
package searchstore

import cn.DorteMex.domain.PriviRaDetailModel

interface SearchStoreModel  {
    fun requestKeyList(
        keyWord: String,
        model: PriviRaDetailModel?,
        searchListener: SearchStorePresenter
    )

}
