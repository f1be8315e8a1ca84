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

    /**
     * The tab is shown: its page resumes (BaseUITuHuTabFragment resumes and pauses the page in
     * onDataReady and onDataError, which nothing else calls).
     */
    override fun onResumeFragment() {
        super.onResumeFragment()
        onDataReady()
    }

    override fun onPauseFragment() {
        super.onPauseFragment()
        onDataError()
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
