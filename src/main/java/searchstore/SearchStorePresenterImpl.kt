/*
 * Connects a SearchStoreView to a SearchStoreModelImpl built from the given context. loadKeyList
 * forwards the keyword and vehicle to the model with this presenter as listener, and
 * onSearchKeyResult hands the bean and keyword straight to the view.
 */
package searchstore

import android.content.Context
import cn.DorteMex.Activity.stores.search.bean.KeyStoreSearchBean
import cn.DorteMex.Activity.stores.search.mvp.SearchStoreModelImpl
import cn.DorteMex.domain.PriviRaDetailModel

class SearchStorePresenterImpl(activity: Context, view: SearchStoreView) : SearchStorePresenter {
    val context: Context
    val view: SearchStoreView
    private val model: SearchStoreModel

    init {
        context = activity
        this.view = view
        model = SearchStoreModelImpl(context)

    }

    override fun onSearchKeyResult(searchbean: KeyStoreSearchBean?, str: String) {
        view.onSearchStoreKeyList(searchbean, str)
    }

    /**
     * The parameter model shadows the field, hence this.model.
     */
    override fun loadKeyList(str: String, model: PriviRaDetailModel?) {
        this.model.requestKeyList(str, model, this)
    }

}
