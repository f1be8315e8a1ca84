/*
 * Lets a ViewModelProvider build view models that need the page-info source. The source passed in
 * is held and given to every JaldaTiaMoreInfoViewModel this factory creates.
 */
package cn.DorteMex.Activity.JaldaTia.mvvm.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.DorteMex.Activity.JaldaTia.pageinfo.JaldaTiaPageInfoSource

class JaldaTiaBasicInfoViewModelFactory(
        repository: JaldaTiaPageInfoSource
) : ViewModelProvider.NewInstanceFactory() {

    private val mRepository: JaldaTiaPageInfoSource = repository

    /**
     * Only JaldaTiaMoreInfoViewModel gets the repository. Other classes go to NewInstanceFactory,
     * which needs a public no-argument constructor.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            with(modelClass) {
                when {
                    // This check also matches when modelClass is a supertype, so a request for
                    // ViewModel itself gets this view model too.
                    isAssignableFrom(JaldaTiaMoreInfoViewModel::class.java) -> JaldaTiaMoreInfoViewModel(mRepository)
                    else -> super.create(modelClass)
                }
            } as T
}
