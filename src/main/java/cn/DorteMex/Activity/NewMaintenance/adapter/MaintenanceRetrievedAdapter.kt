package cn.DorteMex.Activity.NewMaintenance.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceOriginalDefaultRetrievedPackagesBean
import com.dortemex.android.maintenance.R

/**
 * The package list of MaintenanceRetrievedDialogV2: one checkable row per retrieved package. A tap
 * flips the package's checked flag, then onItemClick gets the row's position (the dialog tracks
 * the click and redraws). styleType is the dialog's bottom-bar style (1: continue only, else
 * add-to-cart / no-need); the tree gives no row form per style, so both bind the same row.
 */
class MaintenanceRetrievedAdapter(
    private val context: Context,
    val styleType: Int,
    private val packages: List<MaintenanceOriginalDefaultRetrievedPackagesBean>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<RetrievedPackageViewHolder>() {

    override fun getItemCount(): Int = packages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RetrievedPackageViewHolder =
        RetrievedPackageViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_maintenance_retrieved_package, parent, false),
            onItemClick
        )

    override fun onBindViewHolder(holder: RetrievedPackageViewHolder, position: Int) {
        holder.bind(packages[position])
    }
}
