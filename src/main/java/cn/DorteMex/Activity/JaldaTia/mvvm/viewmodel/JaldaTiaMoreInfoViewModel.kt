/*
 * Holds the state for the vehicle more-info page as two LiveData fields: the province list and the
 * result of saving the details. getProvinceList runs the repository's suspend fetch in
 * viewModelScope, so the fetch is cancelled with the view model. updateMoreInfo turns fields of
 * the detail model into a JSON body and posts true or false when the request ends. Screens watch
 * these fields instead of getting return values.
 */
package cn.DorteMex.Activity.JaldaTia.mvvm.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.DorteMex.Activity.JaldaTia.mvvm.repository.JaldaTiaMoreInfoRepository
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.location.request.SelectAllRegionData
import cn.dortemex.baseutility.util.JsonUtil
import kotlinx.coroutines.launch
import cn.DorteMex.Activity.JaldaTia.pageinfo.JaldaTiaPageInfoSource
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import app.net.observer.observableDismissTransformer
import app.net.observer.observableIoToMain

class JaldaTiaMoreInfoViewModel(
        jaldaTiaPageInfoRepository: JaldaTiaPageInfoSource
) : ViewModel() {

    private val repository: JaldaTiaPageInfoSource = jaldaTiaPageInfoRepository

    /**
     * Only ever given a list, never null. A missing or failed result arrives as an empty list.
     */
    val mProvinceList = MutableLiveData<List<SelectAllRegionData>>()

    val updateMoreInfoLiveData = MutableLiveData<Boolean>()

    fun getProvinceList() {
        viewModelScope.launch {
            (repository as? JaldaTiaMoreInfoRepository)?.getRegions().also {
                mProvinceList.postValue(it ?: listOf())
            }
        }
    }

    @SuppressLint("CheckResult")
    fun updateMoreInfo(
            activity: Activity,
            priviRaDetailModel: PriviRaDetailModel
    ) {
        // The keys are the JSON field names the update request sends. Each value is taken from the
        // model as it is.
        val params = mapOf(
                "isTransferInOneYear" to priviRaDetailModel.isOneYearGH,
                "cityName" to priviRaDetailModel.tbCity,
                "ownerIdentityId" to priviRaDetailModel.masterID,
                "ownerName" to priviRaDetailModel.masterName,
                "companyName" to priviRaDetailModel.insuranceCompany,
                "expireDate" to priviRaDetailModel.insureExpireDate,
                "carId" to priviRaDetailModel.pkid
        )

        // The Gson string of the map is sent as a UTF-8 JSON body.
        val requestBody = RequestBody.create(
                "application/json; charset=utf-8".toMediaType(),
                JsonUtil.GsonString(params)
        )

        // The Rx chain runs on an IO thread and delivers on the main thread. The transformer
        // receives the activity. A request error posts false to updateMoreInfoLiveData.
        RetrofitManager.getInstance(9).createService(JaldaTiaService::class.java)
                .updateMoreInfo(requestBody).compose { observableIoToMain(it) }
                .compose(observableDismissTransformer(activity))
                .subscribe({
                    // Posts true only when the response reports success. A response that arrives
                    // but reports failure posts false, as an error does.
                    updateMoreInfoLiveData.postValue(it.isSuccessful)
                }, { updateMoreInfoLiveData.postValue(false) })
    }

}
