package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.painting.modularization.model.Surface
import cn.DorteMex.android.databinding.ItemPaintingChildHolderBinding

/**
 * Surfaces of one row of the painting area: a selected surface shows the selected look with its
 * name and subtitle, the others the normal look. A tap hands the surface's position to the
 * listener set by [setOnSurfaceAdapterClickListener].
 */
class PaintingChildAdapter(
    private val context: Context,
    private val surfaces: List<Surface>?,
    @LayoutRes private val layoutRes: Int
) : RecyclerView.Adapter<PaintingChildAdapter.ChildHolder>() {

    private var onSurfaceClickListener: ((Int) -> Unit)? = null

    class ChildHolder(val binding: ItemPaintingChildHolderBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnSurfaceAdapterClickListener(listener: (Int) -> Unit) {
        onSurfaceClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildHolder {
        val view = LayoutInflater.from(context).inflate(layoutRes, parent, false)
        return ChildHolder(ItemPaintingChildHolderBinding.bind(view))
    }

    override fun onBindViewHolder(holder: ChildHolder, position: Int) {
        val surface = surfaces?.getOrNull(position) ?: return
        val binding = holder.binding
        val selected = surface.selectFlag == true
        val subTitle = surface.subTitle
        binding.llSelect.visibility = if (selected) View.VISIBLE else View.GONE
        binding.llNormal.visibility = if (selected) View.GONE else View.VISIBLE
        binding.tvSelectPart.text = surface.surfaceName ?: ""
        binding.tvNormalPart.text = surface.surfaceName ?: ""
        binding.tvSelectPartChild.text = subTitle ?: ""
        binding.tvNormalPartChild.text = subTitle ?: ""
        binding.tvSelectPartChild.visibility = if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvNormalPartChild.visibility = if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
            val clicked = holder.adapterPosition
            if (clicked != RecyclerView.NO_POSITION) {
                onSurfaceClickListener?.invoke(clicked)
            }
        }
    }

    override fun getItemCount(): Int = surfaces?.size ?: 0
}
