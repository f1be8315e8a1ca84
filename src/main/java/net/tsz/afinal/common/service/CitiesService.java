package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.choicecity.entity.Areas;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface for the region city list.
 */
public interface CitiesService {

    /**
     * Takes no parameters, so every call requests the same full city list.
     */
    @GET("/cl-base-region-query/region/selectCityList")
    Observable<Response<Areas>> getCitiesNew();

    /**
     * The city list for the stored version; the answer carries its own Version.
     */
    // Path not in the tree: the same operation's path as getCitiesNew; the version goes as the query
    // parameter "version" (the argument's name).
    @GET("/cl-base-region-query/region/selectCityList")
    Observable<Areas> getCities(@Query("version") String version);
}
