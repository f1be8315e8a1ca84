/*
 * Declares two Retrofit POST endpoints under /cl-modular-config that fetch modular component
 * configuration, either a single entry or the full list.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.domain.Response;

import com.dortemex.ui.component.core.bean.ModuleApplicationData;
import com.dortemex.ui.component.core.bean.ModuleChainInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Neither call has static headers, so the body built by the caller is sent with its own media
 * type.
 */
public interface ModuleConfigService {
    /**
     * 模块化组件配置查询
     */
    @POST("/cl-modular-config/moduleConfig/getModuleConfig")
    Observable<Response<ModuleChainInfo>> getModuleConfig(@Body RequestBody requestBody);

    /**
     * 模块化组件配置列表查询
     */
    @POST("/cl-modular-config/moduleConfig/getModuleConfigList")
    Observable<Response<ModuleApplicationData>> getAllModuleConfigs(@Body RequestBody requestBody);
}
