package cn.DorteMex.Activity.stores.list

import cn.DorteMex.Activity.Base.BaseUITuHuTabFragment

class ServeStoreCMS : BaseUITuHuTabFragment() {
    private var mPage: StoreTabPage? = null

    override fun getUrl() = "/tab/shopList"

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hidden state is passed straight through, so loading is set true when the tab is hidden.
        mPage?.setLoading(hidden)
    }

    fun onNewIntent() {
        // Does nothing if the page has not been created yet.
        arguments?.let { mPage?.applyNewArguments(it) }
    }

    /**
     * The page is kept so later visibility and argument changes can reach it.
     */
    override fun createPage(): StoreTabPage =
        StoreTabPage(this, this, arguments, "/tab/shopList").also { mPage = it }
}
