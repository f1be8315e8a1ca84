/*
 * Generic Retrofit calls to any full URL given by the caller, as GET or POST with optional
 * headers, query or form maps, or a JSON body. Each returns Response<ResponseBody>, so callers
 * read the status, headers and unparsed body themselves, and error status codes arrive as
 * responses rather than errors.
 */
package net.tsz.afinal.common.service;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface WebNetWorkRequestService {

	@GET
	Observable<Response<ResponseBody>> get(@Url String url);

	@GET
	Observable<Response<ResponseBody>> get(@Url String url, @QueryMap Map<String, Object> parameters);

	@GET
	Observable<Response<ResponseBody>> get(@HeaderMap Map<String, String> headParams,
										   @Url String url);

	@GET
	Observable<Response<ResponseBody>> get(@HeaderMap Map<String, String> headParams,
										   @Url String url, @QueryMap Map<String, Object> parameters);

	/**
	 * Declares no body, so the POST carries no form fields.
	 */
	@POST
	Observable<Response<ResponseBody>> post(@Url String url);

	@POST
	@FormUrlEncoded
	Observable<Response<ResponseBody>> post(@Url String url, @FieldMap Map<String, Object> parameters);

	@POST
	@FormUrlEncoded
	Observable<Response<ResponseBody>> post(@HeaderMap Map<String, String> headParams,
											@Url String url,
											@FieldMap Map<String, Object> parameters);
	/**
	 * Not form-encoded, so the body's content type is whatever the caller's RequestBody carries.
	 */
	@POST
	Observable<Response<ResponseBody>> postJson(@HeaderMap Map<String, String> headParams,
												@Url String url,
												@Body RequestBody body);

}
