package cn.DorteMex.mediaComponent.ui.fragment.v1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.DorteMex.Activity.Base.BaseRxFragment
import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectProcessListener
import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectTabConfig

/**
 * 拍照类标签页（takePhotos / takeTire / takeGraze）：在页内放入拍照页 PhotoFragmentV1，
 * 拍摄结果经 MediaSelectProcessListener 交给选择页；提示链接取自标签配置。
 * 与 PhotoFragmentV1.create 相同，监听与配置直接设置，系统重建时不恢复。
 */
class TakePhotosFragmentV1 : BaseRxFragment() {

    private var mMediaSelectProcessListener: MediaSelectProcessListener? = null
    private var tabConfig: MediaSelectTabConfig? = null
    private var containerId: Int = View.NO_ID

    companion object {
        fun newInstance(
            mediaSelectProcessListener: MediaSelectProcessListener?,
            tabConfig: MediaSelectTabConfig?,
        ): TakePhotosFragmentV1 {
            val instance = TakePhotosFragmentV1()
            instance.mMediaSelectProcessListener = mediaSelectProcessListener
            instance.tabConfig = tabConfig
            return instance
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = FrameLayout(inflater.context)
        containerId = View.generateViewId()
        root.id = containerId
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(containerId) == null) {
            childFragmentManager.beginTransaction()
                .replace(containerId, PhotoFragmentV1.create(mMediaSelectProcessListener, tabConfig?.resolvedTipLink))
                .commitAllowingStateLoss()
        }
    }
}
