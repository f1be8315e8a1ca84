/*
 * Binds a list of media items to a three-column grid of square cells, each showing a thumbnail, an
 * optional duration, a check state and a mask. Tapping a cell's check area passes the position and
 * the current checked state to onCheckedChange, along with a callback. The caller decides whether
 * the change is allowed and answers through that callback. The adapter then updates the item's
 * check state, its number and the masks across the list. Tapping elsewhere in the cell goes to
 * onMediaGridItemClickListener, with rapid repeat taps dropped.
 */
package cn.DorteMex.mediaComponent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.Found.photosPicker.widgets.SquareImageView
import cn.DorteMex.android.R
import cn.DorteMex.mediaComponent.entity.MediaItem
import cn.DorteMex.util.AppState
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil

import java.io.File

/**
 * 图片选择列表适配器
 * @param onCheckedChange (position, checked, 回调(success, selectMax, currentCheckedNum, lastCheckedNum))
 */
class MediaGridAdapter(
	private var mContext: Context?,
	var items: List<MediaItem?>,
	private val isSingleSelect: Boolean = false,
	private val onCheckedChange: (Int, Boolean, (Boolean, Int, Int, Int) -> Unit) -> Unit,
	private val onMediaGridItemClickListener: (Int, MediaItem?) -> Unit
) : RecyclerView.Adapter<MediaGridAdapter.MediaViewHolder>() {

	var maxNum: Int = DEFAULT_MAX_NUM
	private var mWith: Int = 0

	init {
		if (mContext != null) {
			// Cell edge in pixels is the screen width less 4dp of gaps, split three ways. On a
			// 1080px screen where 4dp is 12px, that gives 356. It stays 0 when no context is
			// given.
			mWith = (AppState.screenWidth - DisplayUtil.dpToPx(mContext, 4F)) / 3
		}
	}

	companion object {
		const val DEFAULT_MAX_NUM = 9
	}

	override fun getItemCount(): Int {
		return items.size
	}

	override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
		val item = items[position] ?: return
		holder.mediaItemGroup.layoutParams = ViewGroup.LayoutParams(mWith, mWith)
		// The thumbnail takes half the cell edge in each direction.
		holder.mediaImage.layoutParams = FrameLayout.LayoutParams(mWith / 2, mWith / 2)

		GlideImageLoader.withContext(mContext)
			.load(R.drawable.ic_photo_loading, item.localPath, holder.mediaImage)
		// isVideo is nullable, so only an explicit true shows the duration.
		holder.mediaDuration.visibility = if (item.isVideo == true) View.VISIBLE else View.GONE
		holder.mediaDuration.text = item.duration ?: ""

		// 选中样式
		if (item.isChecked) {
			holder.iconUncheck.visibility = View.GONE
			holder.tvCheck.visibility = View.VISIBLE
			holder.tvCheck.text = item.checkNum ?: ""
		} else {
			holder.iconUncheck.visibility = View.VISIBLE
			holder.tvCheck.visibility = View.GONE
		}

		if (item.showMaskLayer) {
			holder.viewMaskLayer.visibility = View.VISIBLE
		} else {
			holder.viewMaskLayer.visibility = View.GONE
		}

		holder.checkGroup.setOnClickListener {
			val src = File(item.localPath)
			//sdcard上的文件存在或者已经选中了，可以取消，
			if (!item.isChecked && !src.exists()) {
				val string = mContext?.resources?.getString(R.string.media_component_file_exists_tip) ?: "文件已被删除,无法上传"
				NotifyMsgHelper.x(mContext, string)
				return@setOnClickListener
			}
			// The second argument is the state before the tap. The counts in the callback come
			// from the caller, not from this adapter.
			onCheckedChange.invoke(position, item.isChecked) { success, selectMax, currentCheckedNum, lastCheckedNum ->
				val checked = !item.isChecked
				if (success) {
					item.isChecked = checked //选择或取消选择
					item.checkNum = currentCheckedNum.toString()
					// 未达到上限且不是从上限取消时只刷新当前项，否则刷新全部遮罩层
					if (selectMax != currentCheckedNum && (lastCheckedNum != selectMax || lastCheckedNum <= currentCheckedNum)) {
						notifyItemChanged(position)
					} else {
						for (media in items) {
							if (media == null) continue
							media.showMaskLayer = selectMax == currentCheckedNum && !media.isChecked
						}
						notifyDataSetChanged()
					}
				} else {
					// A rejected change masks every unchecked item.
					for (media in items) {
						if (media == null) continue
						media.showMaskLayer = !media.isChecked
					}
					notifyDataSetChanged()
				}
			}

		}
		// Uses the position captured at bind time, as the check listener does.
		holder.itemView.setOnClickListener {
			if (ClickUtil.isFastClick()) return@setOnClickListener
			onMediaGridItemClickListener.invoke(position, item)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
		val view = LayoutInflater.from(parent.context)
			.inflate(R.layout.media_item_media_grid, parent, false)
		return MediaViewHolder(view)
	}

	class MediaViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
		val mediaItemGroup: FrameLayout = view.findViewById(R.id.mediaItemGroup)
		val mediaImage: SquareImageView = view.findViewById(R.id.mediaImage)
		val mediaDuration: THDesignTextView = view.findViewById(R.id.mediaDuration)
		val iconUncheck: RelativeLayout = view.findViewById(R.id.iconUncheck)
		val tvCheck: THDesignTextView = view.findViewById(R.id.tvCheck)
		val checkGroup: FrameLayout = view.findViewById(R.id.checkGroup)
		val viewMaskLayer: View = view.findViewById(R.id.viewMaskLayer)
	}
}
