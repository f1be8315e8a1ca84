package cn.DorteMex.Activity.NewMaintenance.original.dialogmanager

/**
 * The gates of [OriginalRecommendDialogManager] and [OriginalRecommendDialogManagerV2]: whether the page's data calls for a dialog. The
 * manager adds the once-per-page and priority rules; the tree gives no other condition, so each gate
 * reads only the flags it is built with ([sourceElement] is the page's entry, kept for the dialogs).
 */

/** The mileage dialog (V2) asks for the mileage when the car has none or it is no longer fresh. */
class MileageDialogGateV2(
    private val hasMileage: Boolean,
    private val mileageFresh: Boolean,
    val sourceElement: String?
) {
    fun show(): Boolean = !hasMileage || !mileageFresh
}

/** The maintenance record dialog asks for the last maintenance when the record is not fresh. */
class RecordDialogGate(
    private val maintenanceRecordFresh: Boolean,
    val sourceElement: String?
) {
    fun show(): Boolean = !maintenanceRecordFresh
}

/** The original manual dialog shows when the car has an original maintenance manual. */
class OriginalManualDialogGate(
    private val hasOriginManual: Boolean,
    val sourceElement: String?
) {
    fun show(): Boolean = hasOriginManual
}

/** The distance dialog asks for the car's distance when the car has no mileage yet. */
class DistanceDialogGate(
    private val hasMileage: Boolean,
    private val mileageFresh: Boolean,
    val sourceElement: String?
) {
    fun show(): Boolean = !hasMileage
}

/** The mileage dialog asks to update a mileage the car has but that is no longer fresh. */
class MileageDialogGate(
    private val hasMileage: Boolean,
    private val mileageFresh: Boolean,
    val sourceElement: String?
) {
    fun show(): Boolean = hasMileage && !mileageFresh
}
