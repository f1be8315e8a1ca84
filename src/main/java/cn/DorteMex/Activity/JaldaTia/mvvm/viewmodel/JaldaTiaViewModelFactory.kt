/*
 * Builds the three JaldaTia view models, all sharing the single page-info source passed in at
 * construction. Any other class is left to NewInstanceFactory.
 */
package cn.DorteMex.Activity.JaldaTia.mvvm.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.DorteMex.Activity.JaldaTia.pageinfo.JaldaTiaPageInfoSource

class JaldaTiaViewModelFactory(
    private val repository: JaldaTiaPageInfoSource
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel: ViewModel = when {
            // Branches are tested in order and the first match wins; asking for ViewModel itself
            // matches here and returns a BasicInfoViewModel.
            modelClass.isAssignableFrom(BasicInfoViewModel::class.java) ->
                BasicInfoViewModel(repository)
            modelClass.isAssignableFrom(JaldaTiaPageInfoViewModel::class.java) ->
                JaldaTiaPageInfoViewModel(repository)
            modelClass.isAssignableFrom(JaldaTiaMoreInfoViewModel::class.java) ->
                JaldaTiaMoreInfoViewModel(repository)
            else ->
                return super.create(modelClass)
        }
        // The cast holds because each branch builds a class that modelClass is assignable from.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }

}
