/*
 * Loads the province list and keeps it in memory. getProvinceList returns the cached list when it
 * is filled; otherwise it suspends on a PriviRaDao region request and resumes with the parsed list
 * or null.
 */
package cn.DorteMex.Activity.JaldaTia.pageinfo

import android.content.Context
import api.base.RequestCallback
import cn.DorteMex.Activity.JaldaTia.dao.PriviRaDao
import cn.DorteMex.domain.TuHuCity
import cn.dortemex.baseutility.bean.ResponseBean
import com.alibaba.fastjson.JSON
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ProvinceListLoader(private val context: Context): JaldaTiaPageInfoSource {

    private val cityList: MutableList<TuHuCity> = arrayListOf()

    suspend fun getProvinceList(): List<TuHuCity>? {
        return cityList.ifEmpty { loadProvinces() }
    }

    private suspend fun loadProvinces(): List<TuHuCity>? {
        return suspendCoroutine { continuation ->
            PriviRaDao(context).getRegionName(object : RequestCallback {
                override fun error() {
                    continuation.resume(null)
                }

                override fun getRes(res: ResponseBean?) {
                    // Any failure resumes with null and caches nothing. The early return prevents
                    // a second resume, which would throw. An empty parsed list also caches
                    // nothing, so the next call requests again.
                    val loadedCities: List<TuHuCity> = res?.takeIf { it.isSuccessful() }?.run {
                        JSON.parseArray(getString("ProviceList"), TuHuCity::class.java)?.also {
                            cityList.addAll(it)
                        }
                    } ?: return continuation.resume(null)

                    continuation.resume(loadedCities)
                }
            })
        }
    }
}
