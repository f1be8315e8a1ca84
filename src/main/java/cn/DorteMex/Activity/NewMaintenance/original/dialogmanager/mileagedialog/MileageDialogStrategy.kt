/*
 * Declares the confirm, skip and cancel contract shared by the mileage and maintenance-record
 * dialog managers, the callback interfaces their owners implement, and a factory. create picks a
 * manager by one of three string keys and hands it the parameter object, which must be the
 * matching MileageDialogParam subclass.
 */
package cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.mileagedialog

/**
 * 统一抽象里程弹窗、保养记录弹窗接口
 */
interface MileageDialogStrategy<T> {

    interface MileageResultCallback<V> {
        fun onSelect(mileage:V)//选择里程
        fun onCancel()
    }
    interface SingleStepCallback {
        fun onValueSelected(value:Int)
        fun onConfirm() //点击向 下 确认
        // Called by MileageSingleStepDialogManager: skip, the coupon tip text, the saved mileage.
        fun onSkip()
        fun onCouponTip(tip: String)
        fun onMileageUpdated(mileage: Int)
    }
    interface DoubleStepCallback {
        fun onValueSelected(value:Int)
        fun onConfirm() //点击向 下 确认
    }
    interface MaintRecordCallback {
        fun onSkip()
        fun onSaved()
    }
    interface SceneMarketingCallback {
        fun onRequest()
    }

    fun confirm(o:T?)
    fun skip()
    fun cancel()

    enum class  MileageDialogAction{
        ACTION_CONFIRM,
        ACTION_SKIP,
        ACTION_CANCEL
    }



    companion object {
        const val  SINGLE_STEP_DIALOG = "mileage_single_step"
        const val  DOUBLE_STEP_DIALOG = "mileage_double_step"
        const val  MAINTENANCE_RECORD_DIALOG = "maintenance_record"

        /**
         * Returns null for an unknown key or for a parameter of the wrong subclass; for example,
         * create(MAINTENANCE_RECORD_DIALOG, a MileageSingleStepDialogParam) yields null rather
         * than a manager.
         */
        @JvmStatic
        fun<C,P> create(currentDialog: String, mileageDialogParam: MileageDialogParam<C>) : MileageDialogStrategy<P>? = when(currentDialog){
            SINGLE_STEP_DIALOG -> if(mileageDialogParam is MileageSingleStepDialogParam) MileageSingleStepDialogManager(mileageDialogParam) else null
            DOUBLE_STEP_DIALOG -> if(mileageDialogParam is MileageDoubleStepDialogParam) MileageDoubleStepDialogManager(mileageDialogParam) else null
            MAINTENANCE_RECORD_DIALOG -> if(mileageDialogParam is MaintenanceRecordDialogManagerParam) MaintenanceRecordDialogManager(mileageDialogParam) else null
            else -> null
        }
    }


}
