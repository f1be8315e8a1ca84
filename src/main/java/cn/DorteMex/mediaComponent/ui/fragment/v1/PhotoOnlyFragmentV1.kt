package cn.DorteMex.mediaComponent.ui.fragment.v1

import android.os.Bundle
import android.view.View

import cn.DorteMex.android.R
import cn.DorteMex.mediaComponent.interfacemedia.MediaType
import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectProcessListener

/**
 * 仅获取图片的fragment（V1）
 */
class PhotoOnlyFragmentV1 : MediaSelectBaseFragmentV1() {

    companion object {
        fun newInstance(
            bundle: Bundle?,
            mMediaSelectProcessListener: MediaSelectProcessListener?,
        ): PhotoOnlyFragmentV1 {
            val fragment = PhotoOnlyFragmentV1()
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

    override val layoutResId = R.layout.media_fragment_photo_only

    override fun initData() {
        currentType = MediaType.IMAGE
    }

    override fun initView(view: View) {
        recyclerView = view.findViewById(R.id.mediaRecyclerView)
        mediaAllEmpty = view.findViewById(R.id.mediaAllEmpty)
    }
}
