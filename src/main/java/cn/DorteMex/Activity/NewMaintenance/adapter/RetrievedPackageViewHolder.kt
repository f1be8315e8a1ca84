package cn.DorteMex.Activity.NewMaintenance.adapter

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceOriginalDefaultRetrievedPackagesBean
import cn.DorteMex.weidget.THDesignTextView
import com.dortemex.android.lib.track.exposure.ExposureTrackable
import com.dortemex.android.maintenance.R

/**
 * One package row of the retrieved dialogs: its name (the package type when the name is missing)
 * and its checked state. A tap flips the package's checked flag, redraws the row and then hands
 * the position to the dialog, so the dialog already reads the new state. The row is exposed with
 * its package type as id, the same id the dialogs' listing clicks send.
 */
class RetrievedPackageViewHolder(
    itemView: View,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.ViewHolder(itemView), ExposureTrackable {

    private var item: MaintenanceOriginalDefaultRetrievedPackagesBean? = null

    fun bind(bean: MaintenanceOriginalDefaultRetrievedPackagesBean) {
        item = bean
        itemView.findViewById<THDesignTextView>(R.id.tv_original_default_retrieve_package_name).text =
            if (bean.packageName.isNullOrEmpty()) bean.packageType else bean.packageName
        itemView.findViewById<CheckBox>(R.id.cb_retrieve_package).isChecked = bean.checked
        itemView.setOnClickListener {
            val position = bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            bean.checked = !bean.checked
            itemView.findViewById<CheckBox>(R.id.cb_retrieve_package).isChecked = bean.checked
            onItemClick(position)
        }
    }

    override fun getExposureId(): String? = item?.packageType

    override fun getExposurePosition(): String = (layoutPosition + 1).toString()

    override fun isExposureEnabled(): Boolean = item != null

    override fun getExposureParams(): Map<String, Any?> = mapOf("packageType" to item?.packageType)
}
