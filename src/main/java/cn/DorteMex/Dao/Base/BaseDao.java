package cn.DorteMex.Dao.Base;

import android.content.Context;

import cn.DorteMex.util.XGGnetTask;
import cn.dortemex.baseutility.bean.Response;

import com.sina.weibo.sdk.utils.MD5;

import java.security.SecureRandom;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

public class BaseDao {

	protected XGGnetTask task;
	protected AjaxParams params;
	protected JSONObject jsonParams;
	protected Context context;

	public BaseDao(Context context) {
		this.context = context;
		this.task = new XGGnetTask(context);
		this.params = new AjaxParams();
		this.jsonParams = new JSONObject();
	}

	private void requestSigned(String str, boolean z, boolean z2, final Iresponse iresponse) {
		prepareSignedParams(str, z, z2);
		//签名方法请求
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				if (iresponse != null) {
					if (response != null) {
						iresponse.getRes(response);
					} else {
						iresponse.error();
					}
				}
			}
		});

	}


	private void requestJson(String str, boolean z, boolean z2, final Iresponse iresponse) {
		prepareJson(str, z, z2);
		//json解析请求
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				if (iresponse != null) {
					if (response != null) {
						iresponse.getRes(response);
					} else {
						iresponse.error();
					}
				}
			}
		});

	}

	private void requestJsonWithMode(String str, boolean z, boolean z2, final Iresponse iresponse) {
		prepareJsonLegacy(str, z, z2);
		//json参数请求
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				if (iresponse != null) {
					if (response != null) {
						iresponse.getRes(response);
					} else {
						iresponse.error();
					}
				}
			}
		});

	}

	private void requestParams(String str, boolean z, boolean z2, final Iresponse iresponse) {
		prepareParams(str, z, z2);
		//参数请求
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				if (iresponse != null) {
					if (response != null) {
						iresponse.getRes(response);
					} else {
						iresponse.error();
					}
				}
			}
		});

	}

	protected String requestSync(String str, boolean z, boolean z2, final Iresponse iresponse, boolean z3) {
		prepareParams(str, z, z2);

		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				if (iresponse != null) {
					if (response != null) {
						iresponse.getRes(response);
					} else {
						iresponse.error();
					}
				}
			}
		});
		return task.postSyncData();
	}

	protected void requestAndStart(String str, boolean z, boolean z2, final Iresponse iresponse) {
		prepareParams(str, z, z2);
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				if (iresponse != null) {
					if (response != null) {
						iresponse.getRes(response);
					} else {
						iresponse.error();
					}
				}
			}
		});
		task.getGeneralData();
	}

	protected void requestJsonAndHold(String str, boolean z, boolean z2, final Iresponse iresponse) {
		prepareJson(str, z, z2);
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				if (iresponse != null) {
					if (response != null) {
						iresponse.getRes(response);
					} else {
						iresponse.error();
					}
				}
			}
		});
		task.postJsonData();
	}

	protected void requestAndRefresh(String str, boolean z, boolean z2, final Iresponse iresponse) {
		prepareParams(str, z, z2);
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				if (iresponse != null) {
					if (response != null) {
						iresponse.getRes(response);
					} else {
						iresponse.error();
					}
				}
			}
		});
		task.getEkData();
	}


	protected void requestAndLoad(String str, boolean z, boolean z2, final Iresponse iresponse) {
		prepareParams(str, z, z2);
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				Iresponse iresponse2 = iresponse;
				if (iresponse2 != null) {
					if (response != null) {
						iresponse2.getRes(response);
					} else {
						iresponse2.error();
					}
				}
			}
		});
		task.getUserData();
	}

	protected void requestAndCache(String str, boolean z, boolean z2, final Iresponse iresponse) {
		prepareParams(str, z, z2);
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				Iresponse iresponse2 = iresponse;
				if (iresponse2 != null) {
					if (response != null) {
						iresponse2.getRes(response);
					} else {
						iresponse2.error();
					}
				}
			}
		});
		task.getVehicleData();
	}

	protected void requestJsonAndPoll(String str, boolean z, boolean z2, final Iresponse iresponse) {
		prepareJsonLegacy(str, z, z2);
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				Iresponse iresponse2 = iresponse;
				if (iresponse2 != null) {
					if (response != null) {
						iresponse2.getRes(response);
					} else {
						iresponse2.error();
					}
				}
			}
		});
		task.postJsonCarData();
	}

	private void prepareJson(String str, boolean z, boolean z2) {
		task.setCallBack(null);
		task.setCallBack2(null);
		task.setJsonParamsAndPath(jsonParams, str);
		task.setUsePost(Boolean.valueOf(z));
		task.setShowLoading(Boolean.valueOf(z2));
	}

	private void prepareJsonLegacy(String str, boolean z, boolean z2) {
		task.setCallBack(null);
		task.setCallBack2(null);
		task.setJsonParamsAndPath(jsonParams, str);
		task.setUsePost(Boolean.valueOf(z));
		task.setShowLoading(Boolean.valueOf(z2));
	}

	private void prepareParams(String str, boolean z, boolean z2) {
		task.setCallBack(null);
		task.setCallBack2(null);
		task.setParamsAndPath(params, str);
		task.setUsePost(Boolean.valueOf(z));
		task.setShowLoading(Boolean.valueOf(z2));
	}

	protected void requestAndQueue(String str, boolean z, boolean z2, final Iresponse iresponse) {
		prepareParams(str, z, z2);
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				Iresponse iresponse2 = iresponse;
				if (iresponse2 != null) {
					if (response != null) {
						iresponse2.getRes(response);
					} else {
						iresponse2.error();
					}
				}
			}
		});
		task.getDefaultData();
	}

	/**
	 * The name the DAOs call for requestAndQueue: params to the default API host.
	 */
	protected void sendRequest(String str, boolean z, boolean z2, final Iresponse iresponse) {
		requestAndQueue(str, z, z2, iresponse);
	}

	protected void requestWithType(String str, int i, boolean z, final Iresponse iresponse) {
		prepareSignedParams(str, false, z);
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response response) {
				Iresponse iresponse2 = iresponse;
				if (iresponse2 != null) {
					if (response != null) {
						iresponse2.getRes(response);
					} else {
						iresponse2.error();
					}
				}
			}
		});
		task.requestByMethod(i);
	}

	private void requestJsonObject(String str, boolean z, boolean z2, final Iresponse2 iresponse2) {
		prepareParams(str, z, z2);
		task.setCallBack2(new XGGnetTask.XGGnetTaskCallBack2() {
			@Override
			public void onResult(Object obj) {
				Iresponse2 iresponse22 = iresponse2;
				if (iresponse22 != null) {
					if (obj == null || obj.toString().trim().equals("")) {
						iresponse22.error();
					} else {
						iresponse2.onSuccess(obj);
					}
				}
			}
		});
	}

	// 追加时间戳、随机数及签名参数后设置请求
	private void prepareSignedParams(String str, boolean z, boolean z2) {
		long currentTimeMillis = System.currentTimeMillis();
		String valueOf = String.valueOf(currentTimeMillis);
		long parseLong = Long.parseLong(valueOf.substring(0, 10));
		int nextInt = new SecureRandom().nextInt(1000);
		String str2 = "";
		params.remove("timestamp");
		params.remove("nonce");
		params.remove("sign");
		if (params.getParamsList() != null && !params.getParamsList().isEmpty()) {
			for (int i = 0; i < params.getParamsList().size(); i++) {
				str2 = str2 + params.getParamsList().get(i).getValue();
			}
		}
		params.put("timestamp", parseLong + "");
		params.put("nonce", nextInt + "");
		params.put("sign", MD5.hexdigest(str2 + "SIGN_SALT_PLACEHOLDER" + parseLong + nextInt));
		task.setCallBack(null);
		task.setCallBack2(null);
		task.setParamsAndPath(params, str);
		task.setUsePost(Boolean.valueOf(z));
		task.setShowLoading(Boolean.valueOf(z2));
	}

	public void resetTaskFlags() {
		task.setShowToast(false);
		task.setShowNetworkError(false);
	}

	protected void requestObject(String str, boolean z, boolean z2, final Iresponse2 iresponse2) {
		prepareParams(str, z, z2);
		task.setCallBack2(new XGGnetTask.XGGnetTaskCallBack2() {
			@Override
			public void onResult(Object obj) {
				Iresponse2 iresponse22 = iresponse2;
				if (iresponse22 != null) {
					if (obj == null || obj.toString().trim().equals("")) {
						iresponse22.error();
					} else {
						iresponse2.onSuccess(obj);
					}
				}
			}
		});
		task.getDefaultData();
	}

	public void cancel() {
		XGGnetTask xGGnetTask = task;
		if (xGGnetTask != null) {
			xGGnetTask.cancelRequest();
		}
	}
}
