package cn.DorteMex.mediaComponent.ui.fragment

import android.os.Bundle
import android.view.View

import cn.DorteMex.android.R
import cn.DorteMex.mediaComponent.interfacemedia.MediaType
import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectProcessListener

/**
 * 仅获取视频的fragment
 */
class VideoOnlyFragment : MediaSelectBaseFragment() {

    companion object {
        fun newInstance(
            bundle: Bundle?,
            mMediaSelectProcessListener: MediaSelectProcessListener?,
        ): VideoOnlyFragment {
            val fragment = VideoOnlyFragment()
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

    override fun getLayoutResId() = R.layout.media_fragment_video_only

    override fun initData() {
        currentType = MediaType.VIDEO
    }

    override fun initView(view: View) {
        recyclerView = view.findViewById(R.id.mediaRecyclerView)
        mediaAllEmpty = view.findViewById(R.id.mediaAllEmpty)
    }
}
