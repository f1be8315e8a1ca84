/*
 * Requests keyword suggestions for store search from a remote service and hands them to a
 * SearchKeyCallback. The request body is built from the stored province and city, the typed
 * keyword and, when a vehicle is given, its identifiers. The call runs on the io scheduler and its
 * result is delivered on the Android main thread. Every outcome calls onKeyListLoaded with the
 * keyword that started it, so a caller can match replies to what was typed.
 */
package cn.DorteMex.Activity.stores.search.mvp

import android.content.Context

import cn.DorteMex.Activity.stores.common.bean.Request
import cn.DorteMex.Activity.stores.search.bean.KeyStoreSearchBean
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.dortemex.baseutility.util.LocationHelper

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.StoreSearchService
import net.tsz.afinal.http.RetrofitManager

import app.location.LocationPrefs


import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class SearchStoreModelImpl(activity: Context) : SearchStoreModel {

    var context: Context = activity

    override fun getStoreSearchKeyList(
        keyWord: String,
        carData: PriviRaDetailModel?,
        listener: SearchKeyCallback
    ) {
        // Fields are added one at a time with setData and sent together through requestBody.
        val request: Request<Any> = Request()

        var provinceName =
            LocationPrefs.getPp(context, LocationHelper.getProvince())
        var cityName =
            LocationPrefs.getPc(context, LocationHelper.city)

        request.setData("cityName", cityName)
        request.setData("provinceName", provinceName)
        request.setData("searchTerm", keyWord)

        // The vehicle block is only sent when carData is present, and any missing field is sent as
        // an empty string rather than being left out.
        if (carData != null) {
            val hashMap = HashMap<String, String>()
            hashMap["vehicleId"] = carData?.vehicleID ?: ""
            hashMap["tid"] = carData?.tid ?: ""
            hashMap["productYear"] = carData?.nian ?: ""
            request.setData("vehicle", hashMap as Any)
        }
        RetrofitManager
            .getInstance(9)
            .createService(StoreSearchService::class.java)
            .getStoreSearchKey(request.requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Response<KeyStoreSearchBean>>() {
                override fun onResponse(
                    success: Boolean,
                    response: Response<KeyStoreSearchBean>?
                ) {
                    // A failed call, a missing body and an empty or null suggestion list all lead
                    // to the same null callback, so the caller only has to handle one empty case.
                    if (success
                        && response?.data != null
                        && !response.data.suggestItems.isNullOrEmpty()) {
                        listener.onKeyListLoaded(response.data, keyWord)
                    } else {
                        listener.onKeyListLoaded(null, keyWord)
                    }
                }
            })
    }
}
