package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.choicecity.entity.Areas;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * Retrofit interface for the region city list.
 */
public interface CitiesService {

    /**
     * Takes no parameters, so every call requests the same full city list.
     */
    @GET("/cl-base-region-query/region/selectCityList")
    Observable<Response<Areas>> getCitiesNew();
}
