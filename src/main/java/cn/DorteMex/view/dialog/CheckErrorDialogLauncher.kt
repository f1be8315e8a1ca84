/*
 * Registers, via AutoService, a ReasonDialogService whose onFragmentResult builds a
 * CheckErrorDialog from the url and title and shows it on the supplied FragmentManager.
 */
package cn.DorteMex.view.dialog

import androidx.fragment.app.FragmentManager
import com.google.auto.service.AutoService
import com.dortemex.lib_interfaces.ReasonDialogService

@AutoService(value = [ReasonDialogService::class])
class CheckErrorDialogLauncher : ReasonDialogService {

    override fun onFragmentResult(url: String, title: String, fragmentManager: FragmentManager) {
        CheckErrorDialog.newInstanceWithTitle(url, title).show(fragmentManager)
    }

}
