/*
 * Helpers for the car status views. One asks for calendar read and write permissions and runs a
 * callback once they are granted. The other opens a numeric keyboard dialog for mileage and passes
 * its result to the caller.
 */
package cn.DorteMex.Activity.JaldaTia.carstatus

import android.Manifest
import android.app.Activity
import androidx.fragment.app.FragmentManager
import cn.DorteMex.android.R
import cn.DorteMex.util.permission.PermissionCallback2
import cn.DorteMex.util.permission.PermissionHelper2
import cn.DorteMex.widget.dialogfragment.NumKeyboardDialogFragment

const val PERMISSION_REQUEST_CODE: Int = 101

/**
 *申请读写日历权限
 */
fun requestCalendarPermission2(context: Activity, afterRequest: () -> Unit) {
    val permission = arrayOf<String>(
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR
    )
    PermissionHelper2.withActivity(context)
        .setRequestCode(PERMISSION_REQUEST_CODE)
        .setPermissions(permission)
        .setCallback(object : PermissionCallback2 {
            override fun permissionReady(permission: Array<String>) {
                afterRequest()
            }

            // Cancelling does nothing, so afterRequest runs only through permissionReady.
            override fun onCancel(permission: Array<String>) {}
        }, context.getString(R.string.permision_add_maintance))
        .request()
}

fun showDistanceInput(
    fragmentManager: FragmentManager,
    distance: String?,
    distanceCallBack: (distance: String?, isSubmit: Boolean) -> Unit,
) {
    // The current distance, which may be null, seeds the dialog.
    val numKeyboardDialogFragment = NumKeyboardDialogFragment.newInstance(
        distance
    )
    // The typed mileage and the submit flag go through unchanged, so the caller decides what to do
    // when isSubmit is false.
    numKeyboardDialogFragment.setListener { mileage: String?, isSubmit: Boolean ->
        distanceCallBack(
            mileage,
            isSubmit
        )
    }
    numKeyboardDialogFragment.show(
        fragmentManager
    )
}
