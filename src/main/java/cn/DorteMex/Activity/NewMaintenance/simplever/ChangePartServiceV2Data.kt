package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.PartServiceTypeListItemModel

/**
 * Payload of CHANGE_PART_SERVICE_COMMAND_V2: the expanded category item and the part service type
 * newly chosen for it. Both stay null until the sender sets them.
 */
class ChangePartServiceV2Data : BaseSimpleItem() {
    var categoryItem: NewCategoryItem? = null
    var partServiceTypeListItemModel: PartServiceTypeListItemModel? = null
}
