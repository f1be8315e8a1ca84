/*
 * Launches a suspending block in the activity's lifecycleScope, so it is cancelled when the
 * activity is destroyed, with uncaught exceptions going to ErrorLoggingExceptionHandler.
 */
package cn.DorteMex.Activity.NewMaintenance.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun AppCompatActivity.requestMainByCoroutine(
    errCode: Int = -1,
    errMsg: String = "",
    report: Boolean = false,
    block: suspend CoroutineScope.() -> Unit
) {
    lifecycleScope.launch(ErrorLoggingExceptionHandler(errCode, errMsg, report)) { block() }
}
