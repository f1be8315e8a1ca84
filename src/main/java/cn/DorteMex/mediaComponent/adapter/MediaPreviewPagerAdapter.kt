/*
 * Supplies the pages of a full-screen media preview pager. An item whose local path ends in mp4
 * becomes a page holding a video player that starts from position 0; any other page shows the
 * image in a zoomable view. Taps on either kind go to onMediaViewTap, whose first argument is true
 * only for the image page and whose second is true only for a double tap on video. Pages are torn
 * down in destroyItem, which also stops their player, and getItemPosition makes every page rebuild
 * on a data change.
 */
package cn.DorteMex.mediaComponent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter

import app.track.VideoPlayTracker

import cn.DorteMex.android.R
import cn.DorteMex.mediaComponent.entity.MediaItem
import cn.DorteMex.superplay.SuperPlayerModel
import cn.DorteMex.superplay.SuperPlayerView
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.view.TouchImageView
import cn.DorteMex.weidget.THDesignIconFontTextView

class MediaPreviewPagerAdapter : PagerAdapter {
	var mContext: Context
	var mList: List<MediaItem?>
	var onMediaViewTap: ((Boolean, Boolean) -> Unit)? = null
	/**
	 * Points at the player of the most recently instantiated video page, which is not necessarily
	 * the one on screen.
	 */
	var superPlayerView: SuperPlayerView? = null;
	constructor(context: Context, list: List<MediaItem?>, onMediaViewTap: ((Boolean, Boolean) -> Unit)? = null)  {
		mContext = context
		mList = list
		this.onMediaViewTap = onMediaViewTap
	}

	override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
		container.removeView(`object` as View)
		val player = (`object` as View).findViewById<SuperPlayerView>(R.id.layout_video)
		// The player stays a lifecycle observer, so its onDestroy still unregisters its volume
		// observer; here only its views and playback are released.
		if (player != null) {
			player.release()
			player.resetPlayer()
		}
	}

	override fun getCount(): Int {
		return mList.size
	}

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		val currentItem = mList[position]
		//视频
		if (currentItem != null && !currentItem.localPath.isNullOrBlank() && currentItem.localPath?.endsWith("mp4") == true){
			val mView = LayoutInflater.from(mContext).inflate(R.layout.single_video_item, null)
			val mLayoutVideo = mView.findViewById<SuperPlayerView>(R.id.layout_video)
			superPlayerView = mLayoutVideo;
			superPlayerView?.release()
			superPlayerView?.resetPlayer()
			// Only an AppCompatActivity context registers the player for lifecycle callbacks; with
			// any other context it stays unregistered.
			if (mContext is AppCompatActivity) {
				(mContext as AppCompatActivity).lifecycle.addObserver(superPlayerView!!)
			}
			val playerModel = SuperPlayerModel()
			playerModel.url = currentItem.localPath?:""
			playerModel.title = currentItem.localPath?:""
			playerModel.startPos = 0
			superPlayerView?.playWithModel(playerModel)

			VideoPlayTracker.bindPlayerListener(superPlayerView)
			// For example, position 3 gives the tag video3.
			superPlayerView?.tag = "video$position"
			superPlayerView?.setPlayerViewCallback(object : SuperPlayerView.PlayerViewCallback {
				override fun onStateChanged(playState: Boolean) {
				}

				override fun onCompletion() {
				}

				override fun onSingleTap() {
					onMediaViewTap?.invoke(false, false)
				}

				override fun onDoubleTap() {
					onMediaViewTap?.invoke(false, true)
				}

				override fun onError() {
				}
			})
			container.addView(superPlayerView)
			return mView
		}
		//图片
		val mView =
			LayoutInflater.from(mContext).inflate(R.layout.media_item_zoom_photo_layout, container, false)
		val mImgMediaZoom = mView.findViewById<FrameLayout>(R.id.mediaZoomContainer)
		val mImgZoomView = mView.findViewById<View>(R.id.imgMediaZoom)
		val mVideoIconView = mView.findViewById<THDesignIconFontTextView>(R.id.iconPlayVideo)
		if (currentItem != null) {
			GlideImageLoader.createForContext(mContext)
				.loadWithErrorAndSize(
					cn.dortemex.kf.R.drawable.lable_zhanwei,
					cn.dortemex.kf.R.drawable.lable_zhanwei,
					currentItem.localPath, mImgZoomView as ImageView
				)
		}
		(mImgZoomView as TouchImageView).setOnSingleTapListener { showCard: Boolean ->
			if (showCard) {
				onMediaViewTap?.invoke(true, false)
			}

		}
		container.addView(mView)
		return mView
	}

	/**
	 * Pages are matched by identity with the view returned from instantiateItem.
	 */
	override fun isViewFromObject(view: View, mObject: Any) = view == mObject

	override fun getItemPosition(`object`: Any): Int {
		// POSITION_NONE makes the pager destroy and recreate every page after
		// notifyDataSetChanged, so changes to mList reach every page.
		return POSITION_NONE
	}
}
