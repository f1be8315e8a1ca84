/*
 * Shows a media list limited to images. newInstance stores the listener, and the bundle when it is
 * not null, as arguments. initData fixes the type to IMAGE, initView binds the list and empty
 * views, and the first resume loads the first page.
 */
package cn.DorteMex.mediaComponent.ui.fragment

import android.os.Bundle
import android.view.View

import cn.DorteMex.android.R
import cn.DorteMex.mediaComponent.interfacemedia.MediaType
import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectProcessListener

/**
 * 仅获取图片的fragment
 *
 */
class PhotoOnlyFragment : MediaSelectBaseFragment() {

	companion object {
		fun newInstance(
			bundle: Bundle?,
			mMediaSelectProcessListener: MediaSelectProcessListener?,
		): PhotoOnlyFragment {
			val fragment = PhotoOnlyFragment()
			fragment.mMediaSelectProcessListener = mMediaSelectProcessListener
			bundle?.let {
				fragment.arguments = it
			}
			return fragment
		}
	}

	override fun onResume() {
		super.onResume()
		// The first page loads only once, on the first resume while the fragment is attached.
		if (firstInit && isAdded) loadFirstPage()
		firstInit = false
	}

	override fun getLayoutResId() = R.layout.media_fragment_photo_only

	override fun initData() {
		currentType = MediaType.IMAGE
	}

	override fun initView(view: View) {
		recyclerView = view.findViewById(R.id.mediaRecyclerView)
		mediaAllEmpty = view.findViewById(R.id.mediaAllEmpty)
	}
}
