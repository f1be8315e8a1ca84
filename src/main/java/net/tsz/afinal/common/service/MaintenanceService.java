package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePeltaVik;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Retrofit interface for maintenance tire size lookup.
 */
public interface MaintenanceService {
    /**
     * The result is a bare MaintenancePeltaVik, not wrapped in Response. The QueryMap must not
     * contain null keys or values.
     */
    @GET("/Vehicle/GetAdapterPeltaVik")
    Observable<MaintenancePeltaVik> getAdapterPeltaVik(@QueryMap() Map<String, String> options);
}
