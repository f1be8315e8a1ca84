/*
 * Displays media items in a RecyclerView as rounded-corner thumbnails, each with a delete control.
 * Callers replace the whole list through submitList and register click and delete callbacks, which
 * receive the row's current adapter position. onCreateViewHolder inflates the row, and the holder
 * looks up its two views once. onBindViewHolder loads the image from the item's local path, sets
 * the row's spacing and attaches both click handlers.
 */
package cn.DorteMex.mediaComponent.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.mediaComponent.entity.MediaItem
import cn.DorteMex.util.GlideImageLoader
import cn.dortemex.kf.R

class TirePhotoPreviewAdapter() : RecyclerView.Adapter<TirePhotoPreviewAdapter.TirePhotoViewHolder>() {
    private val photoList = mutableListOf<MediaItem>()
    private var onItemClickListener: ((Int) -> Unit)? = null
    private var onDeleteClickListener: ((Int) -> Unit)? = null

    fun setOnDeleteClickListener(listener: (Int) -> Unit) {
        this.onDeleteClickListener = listener
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        this.onItemClickListener = listener
    }

    override fun getItemCount(): Int {
        return photoList.size
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen until submitList runs again.
     */
    fun submitList(list: List<MediaItem>) {
        photoList.clear()
        photoList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TirePhotoViewHolder, position: Int) {
        val item = photoList[position]
        GlideImageLoader.createForContext(holder.itemView.context)
            .loadWithRadius(item.localPath, holder.photoView, 4)

        val params: ViewGroup.MarginLayoutParams? =
            holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            // The last item gets no trailing margin
            val margin = if (position == photoList.lastIndex) {
                0
            } else holder.itemView.context.resources.getDimensionPixelSize(R.dimen.margin_12)

            // This is set on every bind because recycled views keep their old margin; a view that
            // last showed the final row would otherwise keep 0 elsewhere.
            params.marginEnd = margin
            holder.itemView.layoutParams = params
        }

        holder.photoView.setOnClickListener {
            // The position is read at click time instead of captured, so it stays correct after
            // rows shift; NO_POSITION means the holder is unbound, and the click is dropped.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                onItemClickListener?.invoke(pos)
            }
        }

        holder.deleteView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                onDeleteClickListener?.invoke(pos)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TirePhotoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(cn.DorteMex.android.R.layout.item_tire_photo_preview, parent, false)
        return TirePhotoViewHolder(view)
    }

    class TirePhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photoView: ImageView = itemView.findViewById(cn.DorteMex.android.R.id.ivPhoto)
        val deleteView: View = itemView.findViewById(cn.DorteMex.android.R.id.tvDelete)
    }
}
