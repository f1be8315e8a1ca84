package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.painting.modularization.model.Group
import cn.DorteMex.android.databinding.ItemPaintingTabHolderBinding

/**
 * Tabs of the painting area, one per surface group: the group name, the count of its selected
 * surfaces (hidden when none) and, for the selected group, the marker under it. A tap hands the
 * tab's position to [onTabClickListener].
 */
class PaintingTabAdapter(
    private val context: Context,
    private val groups: List<Group>?,
    @LayoutRes private val layoutRes: Int
) : RecyclerView.Adapter<PaintingTabAdapter.TabHolder>() {

    var onTabClickListener: ((Int) -> Unit)? = null

    class TabHolder(val binding: ItemPaintingTabHolderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder {
        val view = LayoutInflater.from(context).inflate(layoutRes, parent, false)
        return TabHolder(ItemPaintingTabHolderBinding.bind(view))
    }

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        val group = groups?.getOrNull(position) ?: return
        val binding = holder.binding
        val selected = group.selectFlag == true
        binding.tvGroupName.text = group.groupName ?: ""
        binding.tvGroupName.isSelected = selected
        val count = group.selectSurfaceCount ?: 0
        binding.tvGroupNumber.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.tvGroupNumber.text = count.toString()
        binding.vCarBehind.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        binding.llGroup.isSelected = selected
        holder.itemView.setOnClickListener {
            val clicked = holder.adapterPosition
            if (clicked != RecyclerView.NO_POSITION) {
                onTabClickListener?.invoke(clicked)
            }
        }
    }

    override fun getItemCount(): Int = groups?.size ?: 0
}
