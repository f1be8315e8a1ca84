/*
 * Requests the insurance company list from the path /PriviRa/SelectInsuranceCompany through
 * BaseApi and passes the outcome to the caller's callback.
 */
package cn.DorteMex.Activity.JaldaTia.dao;

import android.content.Context;

import api.base.BaseApi;
import api.base.RequestCallback;

/**
 * 保险公司的数据层。</br>
 */
public class InsuranceDao extends BaseApi {

	public InsuranceDao(Context context) {
		super(context);
	}
	/***
	 * 加载保险公司列表。</br>
	 * @param callback
	 */
	public void loadInsuranceCompanies(RequestCallback callback) {
		// Clears the params inherited from BaseApi first, so values left on this instance by an
		// earlier request are not sent with this one.
		params.removeAll();
		requestAndExecute("/PriviRa/SelectInsuranceCompany", false, true, callback);
	}
}
