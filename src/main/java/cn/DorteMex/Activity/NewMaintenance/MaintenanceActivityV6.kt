/*
 * Declares an activity with no body beyond what it inherits from BaseActivity. It is registered
 * through @Router under the /maintenance and /repair paths, along with its typed parameters, its
 * interceptor names and its parameter renamings.
 */
package cn.DorteMex.Activity.NewMaintenance

import cn.DorteMex.Activity.Base.BaseActivity
import cn.dortemex.annotation.lib_router_annotation.Router

@Router(
    booleanParams = ["isTestAdapt"],
    intParams = ["isPricingActivity"],
    interceptors = [
        "MAINTENANCE_PERSONALIZED_PUSH",
        "MAINTENANCE_ADD_CAR",
        "RN_CAR_LEVEL",
        "maintenanceabtest",
        "PRE_FETCH_INFO",
    ],
    stringParams = ["floorId", "easyPackageId", "enterProcess"],
    transfer = ["type=>baoyangType", "aid=>activityID", "productIds=>pid_from_details", "productActivityId=>actId_from_details"],
    value = ["/maintenance", "/repair"]
)

class MaintenanceActivityV6 : BaseActivity()
