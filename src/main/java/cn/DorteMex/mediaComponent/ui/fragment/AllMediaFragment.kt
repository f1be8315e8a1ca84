/*
 * A media-picker page that shows either all media or only images, depending on its arguments, and
 * loads its first page when it is first resumed. newInstance attaches the listener and the
 * optional bundle. initData reads the "model" argument and sets currentType. On the first
 * onResume, loadFirstPage runs only if the fragment is attached, and firstInit is then cleared so
 * later resumes do not reload.
 */
package cn.DorteMex.mediaComponent.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.android.R
import cn.DorteMex.mediaComponent.interfacemedia.MediaType
import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectProcessListener

class AllMediaFragment : MediaSelectBaseFragment() {

    // "model" argument: 4 shows all media types, anything else only images
    private var photoSaf = 4


    private fun getBundleData() {
        arguments?.let {
            photoSaf = it.getInt("model", 4)
        }
        // A missing "model" key, or no arguments at all, keeps the default of 4, which gives ALL.
        currentType = if (photoSaf == 4) MediaType.ALL else MediaType.IMAGE
    }

    companion object {
        fun newInstance(
            bundle: Bundle?,
            mMediaSelectProcessListener: MediaSelectProcessListener?
        ): AllMediaFragment {
            val fragment = AllMediaFragment()
            fragment.mMediaSelectProcessListener = mMediaSelectProcessListener
            if (bundle != null) {
                fragment.setArguments(bundle)
            }
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.media_fragment_all_media
    }

    override fun initView(view: View) {
        recyclerView = view.findViewById<RecyclerView>(R.id.mediaRecyclerView)
        mediaAllEmpty = view.findViewById<RelativeLayout>(R.id.mediaAllEmpty)
    }

    override fun initData() {
        getBundleData()
    }

    override fun onResume() {
        super.onResume()
        if (firstInit && isAdded) {
            loadFirstPage()
        }
        // This is cleared even when the fragment was not added, so a first resume while detached
        // skips the initial load from then on.
        firstInit = false
    }
}
