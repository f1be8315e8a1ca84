/*
 * Loads the full region list from the address service through RxJava and turns that callback into
 * a suspend call with suspendCoroutine. A successful load is copied into an in-memory list, and
 * later calls return that list without a network request. A failed or unsuccessful response
 * resumes with null and leaves the cache empty, so the next call tries again.
 */
package cn.DorteMex.Activity.JaldaTia.mvvm.repository

import android.content.Context
import cn.DorteMex.domain.Response
import cn.DorteMex.location.request.AddressTransformService
import cn.DorteMex.location.request.SelectAllRegionData
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import cn.DorteMex.Activity.JaldaTia.pageinfo.JaldaTiaPageInfoSource
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.http.RetrofitManager
import schedulers.RxSchedulers

class JaldaTiaMoreInfoRepository(
        val context: Context
) : JaldaTiaPageInfoSource {

    /**
     * Filled only by a successful fetch. While it is empty, every getRegions call goes back to the
     * network.
     */
    private val regions = mutableListOf<SelectAllRegionData>()

    suspend fun getRegions(): List<SelectAllRegionData>? =
            if (regions.isNullOrEmpty()) fetchRegions() else regions

    private suspend fun fetchRegions() = suspendCoroutine<List<SelectAllRegionData>?> {
        RetrofitManager.getInstance(9).createService(AddressTransformService::class.java)
                .selectAllRegion
                .subscribeOn(RxSchedulers.io())
                .subscribe(object : BaseObserver<Response<MutableList<SelectAllRegionData>>>() {
                    override fun onResponse(
                            isSuccess: Boolean,
                            response: Response<MutableList<SelectAllRegionData>>?
                    ) {
                        // Data is kept only if the call succeeded, a response arrived and the
                        // response itself reports success. Any other case yields null.
                        val data =
                                if (isSuccess && response != null && response.isSuccessful) response.data else null
                        data?.run {
                            regions.addAll(this)
                        }

                        // Resumes with the same list that was just added to the cache, or with
                        // null.
                        it.resume(data)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // An error resumes with null, so the suspended caller carries on instead
                        // of waiting forever.
                        it.resume(null)
                    }
                })
    }
}
