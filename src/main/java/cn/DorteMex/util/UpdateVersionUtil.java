/*
 * Static helpers: check whether a folder is empty, delete a folder's files, post the current
 * version name to the server, and return fixed version values.
 */
package cn.DorteMex.util;

import android.content.Context;

import java.io.File;

import cn.dortemex.baseutility.bean.Response;

import net.tsz.afinal.http.AjaxParams;

public class UpdateVersionUtil {

	/**
	 * listFiles returns null when the path is not a readable directory; the resulting
	 * NullPointerException is swallowed, so such a path counts as empty.
	 */
	public static boolean isDirEmpty(File dir) {
		try {
			 if(dir.listFiles().length > 0)
	                return false;
		} catch (java.lang.NullPointerException e) {
		}
		// 空文件夹
		return true;
	}

	/**
	 * Removes only direct children and ignores each delete result; File.delete does not remove a
	 * directory that still has contents.
	 */
	public static void deleteAllChildren(File dir) {
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++) {
			LogUtil.print("removeAllShopApkchildFiles:" + files[i].getName());
			files[i].delete();
		}
	}

	/**
	 * Posts CGlobal.versionName without a loading indicator; the callback ignores the response.
	 */
	public static void reportVersionCount(final Context context) {
		XGGnetTask task = new XGGnetTask(context);
		AjaxParams params = new AjaxParams();
		params.put("Version_Number", CGlobal.versionName);
		task.setRequest(params, "/Home/Count");
		task.setPost(Boolean.valueOf(true));
		task.setShowLoading(Boolean.valueOf(false));
		task.execute(new XGGnetTask.XGGnetTaskCallBack() {

			@Override
            public void onTaskFinish(Response res) {
			}
		});
	}

	/**
	 * Returns the constant 92 without reading the context; getVersionName likewise returns a fixed
	 * string.
	 */
	public static int getVersionCode(Context context) {
        return 92;
	}

	public static String getVersionName(Context context) {
        return "5.5.8";
    }
}
