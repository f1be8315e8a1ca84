/*
 * Store search presenter: search passes the keyword and car to its own SearchStoreModelImpl, with
 * itself as the callback. onKeyListLoaded hands the result and query key unchanged to the view.
 */
package cn.DorteMex.Activity.stores.search.mvp

import android.content.Context

import cn.DorteMex.Activity.stores.search.bean.KeyStoreSearchBean
import cn.DorteMex.domain.PriviRaDetailModel

class SearchStorePresenter(activity: Context, view: SearchStoreView) :SearchKeyCallback{

    val context = activity
    val view = view

    private val model: SearchStoreModel = SearchStoreModelImpl(context)

    override fun search(keyWord: String, car: PriviRaDetailModel?) {
        model.getStoreSearchKeyList(keyWord, car,this)
    }

    override fun onKeyListLoaded(keyList: KeyStoreSearchBean?, key: String) {
        view.onSearchStoreKeyList(keyList,key)
    }


}
