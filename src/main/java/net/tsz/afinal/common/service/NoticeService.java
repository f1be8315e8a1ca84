package net.tsz.afinal.common.service;

import cn.DorteMex.domain.NoticeResponseBean;

import io.reactivex.z;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Fetches the tip banner config for one type, passed as the typeName query parameter.
 */
public interface NoticeService {

	@GET("/baoyang/GetTipBannerConfigByTypeName?")
	z<NoticeResponseBean> getNoticeByTypeName(@Query("typeName") String typeName);

}
