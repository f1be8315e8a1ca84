package cn.zenbedex.android.core.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionUtils {

	public static boolean hasPermission(Context context, String permission) {
	    return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean isApiAtLeast(int api) {
		return Build.VERSION.SDK_INT >= api;
	}

	public static boolean hasAnyPermission(Context context, String... permissions) {
		int length = permissions.length;
	    if (length == 0) {
	    	return false;
	    }
	    boolean granted = false;
	    for (int i = 0; i < length; i++) {
	    	String permission = permissions[i];
	        if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
	        	granted = true;
	        }
	    }
	    return granted;
	}

	public static boolean isApiBelow(int api) {
		return Build.VERSION.SDK_INT < api;
	}
}
