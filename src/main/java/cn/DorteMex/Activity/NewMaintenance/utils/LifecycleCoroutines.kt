package cn.DorteMex.Activity.NewMaintenance.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts [block] in the owner's lifecycle scope (main thread), so it is cancelled when the page is
 * destroyed. Used by the maintenance dialog managers to pick a dialog after a short delay.
 */
fun LifecycleOwner.launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch(block = block)
