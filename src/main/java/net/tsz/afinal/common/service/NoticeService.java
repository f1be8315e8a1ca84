/*
 * A single Retrofit GET sends typeName as a query parameter and returns the notice reply as an
 * Observable stream.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.domain.NoticeResponseBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NoticeService {

	@GET("/baoyang/GetTipBannerConfigByTypeName?")
	Observable<NoticeResponseBean> getNoticeByTypeName(@Query("typeName") String typeName);

}
