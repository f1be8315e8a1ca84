/*
 * Relays clicks from one row's service list to the battery adapter's item listener, adding the row
 * position it was built for.
 */
package cn.DorteMex.Activity.battery.adapter

import cn.DorteMex.domain.battery.FastDeliveryService

class ServiceSelectionListener internal constructor(
    private val serviceList: List<FastDeliveryService>,
    private val adapter: StorageBatteryAdapter,
    private val position: Int,
    private val serviceAdapter: StorageBatteryServiceAdapter
) : StorageBatteryServiceAdapter.OnAdapterListener {
    override fun onServiceSelected(servicePosition: Int) {
        // onSelectClick fires only for a valid index: for a three-item list, 2 fires and 3 does
        // not. The list is redrawn either way.
        serviceList.forEachIndexed { indexTemp, _ ->
            if (indexTemp == servicePosition) {
                adapter.onItemClickListener?.onSelectClick(position, servicePosition)
            }
        }
        serviceAdapter.notifyDataSetChanged()
    }

    override fun onServiceLinkClick(description: String) {
        adapter.onItemClickListener?.onTipUrlClick(description, position)
    }
}
