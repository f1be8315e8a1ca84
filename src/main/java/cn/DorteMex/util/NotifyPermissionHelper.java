/*
 * Answers a JS bridge request about notification permission with a JSON result. getInstance lazily
 * creates one shared helper. checkNotifyPermission either replies at once when notifications are
 * already enabled, or shows NotifyMsgHelper's dialog and replies from its SwitchListener; every
 * reply goes through callbackResult.
 */
package cn.DorteMex.util;

import android.content.Context;

import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.bridge.jsbridge.entity.JSApiResEntity;
import cn.dortemex.baseutility.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class NotifyPermissionHelper {
	public static volatile NotifyPermissionHelper instance;
	public static NotifyPermissionHelper getInstance(){
		// Double-checked locking on a volatile field.
		if(null == instance){
			synchronized (NotifyPermissionHelper.class){
				if(null == instance){
					instance = new NotifyPermissionHelper();
				}
			}
		}
		return instance;
	}


	public void checkNotifyPermission(Context activity, String source, CallBackFunction callBackFunction){
		if(NotifyMsgHelper.isNotifyEnabled(activity)){
			// Already enabled: sends confirm false and isNotifyEnabled true, with no dialog.
			callbackResult(callBackFunction,false,true);
			return;
		}
		NotifyMsgHelper.showNotifyDialog(activity, source, new SwitchListener() {
			@Override
			public void open() {
				callbackResult(callBackFunction,true,true);
			}

			@Override
			public void close(boolean isAgreementRefused) {
				// The user closed the dialog, so notifications are reported off and confirm
				// mirrors isAgreementRefused.
				callbackResult(callBackFunction,isAgreementRefused,false);
			}
		});

	}

	/**
	 * Wraps the two flags in a successful JSApiResEntity with an empty message. The callback is
	 * invoked without a null check, so it must be non-null.
	 */
	public final void callbackResult(CallBackFunction callback,boolean confirm,boolean isNotifyEnable){
		Map<String,Object> map = new HashMap<>();
		map.put("confirm",confirm);
		map.put("isNotifyEnabled",isNotifyEnable);
		callback.onCallBack(JsonUtil.toJson(new JSApiResEntity(true, "", map)));
	}
}
