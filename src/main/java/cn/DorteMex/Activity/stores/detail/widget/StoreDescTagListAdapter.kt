/*
 * Binds each tag group to a row holding a parent title, an optional description and a container of
 * child tag views built in code. The adapter only maps positions to groups. ViewHolder.bindView
 * clears the container and picks one builder per group from the parent's typeKey, and each builder
 * appends one view per child tag. Technical tags reuse the hardware builder, while service tags
 * use an inflated item layout.
 */
package cn.DorteMex.Activity.stores.detail.widget

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.android.R
import cn.DorteMex.domain.store.StoreDescTag
import cn.DorteMex.domain.store.StoreDescTagBean
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.GlideImageLoader
import cn.dortemex.util.DisplayUtil

/**
 * The list is held as given and its size is the item count; nothing here notifies the adapter of
 * later changes.
 */
class StoreDescTagListAdapter constructor(
    val context: Context,
    val data: List<StoreDescTagBean>
) :
    RecyclerView.Adapter<StoreDescTagListAdapter.ViewHolder>() {

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.layout_store_desc_tag_list, parent, false)
        )
    }

    /**
     * Declared inner so the builders can use the adapter's context.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var parentTitle: TextView = itemView.findViewById(R.id.parent_type_title)
        var parentContent: TextView = itemView.findViewById(R.id.parent_content)
        var llTagList: LinearLayout = itemView.findViewById(R.id.ll_tag_list)

        /**
         * 技师Tag，与硬件设施同样展示
         * */
        private fun processTechTagDetail(tag: StoreDescTag) {
            processHardwareTagDetail(tag)
        }

        /**
         * 硬件设施
         * */
        private fun processHardwareTagDetail(tag: StoreDescTag) {

            // Builds one horizontal row padded 16 dp on both sides, holding a 10 x 8 dp icon
            // followed by the tag text.
            val linearLayout = LinearLayout(context)
            linearLayout.orientation = LinearLayout.HORIZONTAL
            val lpl = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            linearLayout.layoutParams = lpl
            linearLayout.setPadding(
                DisplayUtil.dpToPx(context, 16f),
                0,
                DisplayUtil.dpToPx(context, 16f),
                0
            )
            linearLayout.gravity = Gravity.CENTER_VERTICAL
            val imageView = ImageView(context)
            val imgLp = LinearLayout.LayoutParams(
                DisplayUtil.dpToPx(context, 10f),
                DisplayUtil.dpToPx(context, 8f)
            )
            imageView.layoutParams = imgLp

            GlideImageLoader.createForContext(context)
                .loadResourceId(
                    R.drawable.icon_store_diamonds,
                    imageView
                )
            val textView = TextView(context)
            // Only typeDesc is shown in this row; typeValue is not used here.
            textView.text = tag.typeDesc
            textView.gravity = Gravity.LEFT
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textView.setTextColor(ColorUtil.parseColor("#FF666666", 0x000000))
            val txtLp =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            // Weight 1 lets the text take all width left after the icon and its 4 dp gap, so long
            // descriptions wrap inside the row.
            txtLp.weight = 1f
            txtLp.leftMargin = DisplayUtil.dpToPx(context, 4f)
            textView.layoutParams = txtLp
            linearLayout.addView(imageView)
            linearLayout.addView(textView)
            llTagList.addView(linearLayout)
        }

        /**
         * ServiceCertified
         * */
        private fun processServiceTagDetail(tag: StoreDescTag) {
            // Inflated with llTagList as parent so the item's layout params are resolved, but it
            // is attached only by the addView below.
            val view: View = LayoutInflater.from(context).inflate(
                R.layout.item_store_detail_float_tag, llTagList,
                false
            )
            var title = view.findViewById<TextView>(R.id.tag_title)
            var extra = view.findViewById<TextView>(R.id.tag_extra)
            title.text = tag.typeValue
            extra.text = tag.typeDesc

            llTagList.addView(view)

        }

        fun bindView(tags: StoreDescTagBean) {
            // A group without parent info shows an empty row.
            if (tags.parentTypeInfo == null) {
                parentTitle.text = null
                parentContent.text = null
                parentContent.visibility = View.GONE
                llTagList.removeAllViews()
                llTagList.visibility = View.GONE
                return
            }
            val parent = tags.parentTypeInfo
            val child = tags.childTypeInfos
            // The description is hidden when it is null, empty or whitespace only.
            parentContent.visibility = if (parent?.typeDesc.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            parentTitle.text = parent?.typeValue
            parentContent.text = parent?.typeDesc
            // Holders are reused, so the container is emptied before adding; otherwise tags from a
            // previously bound group would remain.
            llTagList.removeAllViews()
            llTagList.visibility = if (child.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (child != null) {
                for (tag in child) {
                    // The key belongs to the parent, so every child in a group uses the same
                    // builder. A key matching none of the three branches adds nothing, while the
                    // container stays visible if children exist.
                    when (parent?.typeKey) {
                        // 店铺——硬件设施
                        "HardwareFacilities" -> {
                            processHardwareTagDetail(tag)
                        }
                        // 品牌（如：官方授权）
                        "ServiceCertified" -> {
                            processServiceTagDetail(tag)
                        }
                        // 技师Tag
                        "TechnicalForce" -> {
                            processTechTagDetail(tag)
                        }

                    }
                }
            }

        }
    }


}
