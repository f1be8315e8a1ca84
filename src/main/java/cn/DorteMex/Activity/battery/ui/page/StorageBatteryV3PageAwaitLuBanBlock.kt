package cn.DorteMex.Activity.battery.ui.page

import kotlinx.coroutines.CoroutineScope

/**
 * Suspending block that runs the page's refresh and yields its result.
 */
internal class StorageBatteryV3PageAwaitLuBanBlock(
    private val page: StorageBatteryV3Page
) : suspend (CoroutineScope) -> Boolean {
    /**
     * The boolean from refreshAsync is passed through unchanged as the block's result.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean = page.awaitLuBanResult()
}
