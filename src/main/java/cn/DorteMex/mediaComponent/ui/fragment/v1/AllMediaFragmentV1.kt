package cn.DorteMex.mediaComponent.ui.fragment.v1

import android.os.Bundle
import android.view.View

import cn.DorteMex.android.R
import cn.DorteMex.mediaComponent.interfacemedia.MediaType
import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectProcessListener

/**
 * 全部媒体（图片和视频）的fragment（V1）
 */
class AllMediaFragmentV1 : MediaSelectBaseFragmentV1() {

    companion object {
        fun newInstance(
            bundle: Bundle?,
            mMediaSelectProcessListener: MediaSelectProcessListener?,
        ): AllMediaFragmentV1 {
            val fragment = AllMediaFragmentV1()
            fragment.mMediaSelectProcessListener = mMediaSelectProcessListener
            bundle?.let {
                fragment.arguments = it
            }
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstInit && isAdded) loadFirstPage()
        firstInit = false
    }

    override val layoutResId = R.layout.media_fragment_all_media_v1

    override fun initData() {
        // "model" argument: 4 shows all media types, anything else only images
        val photoSaf = arguments?.getInt("model", 4) ?: 4
        currentType = if (photoSaf == 4) MediaType.ALL else MediaType.IMAGE
    }

    override fun initView(view: View) {
        recyclerView = view.findViewById(R.id.mediaRecyclerView)
        mediaAllEmpty = view.findViewById(R.id.mediaAllEmpty)
    }
}
