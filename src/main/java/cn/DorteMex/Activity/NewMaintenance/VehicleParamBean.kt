package cn.DorteMex.Activity.NewMaintenance

/** One vehicle parameter of the maintenance request, by key (e.g. "pName", "vehicleModelsName"). */
data class VehicleParamBean(val vehicleParamKey: String, val vehicleParamValue: String?)
