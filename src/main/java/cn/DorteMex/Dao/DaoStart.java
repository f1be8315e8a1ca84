/*
 * Configures an XGGnetTask with the given params and path, the post and loading flags, and a
 * callback, then executes it. The callback hands a non-null Response to iresponse.getRes and calls
 * iresponse.error() for null. startTask, startQueuedTask and startImmediateTask run the same steps
 * in the shown code.
 */
package cn.DorteMex.Dao;

import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.util.XGGnetTask;
import cn.dortemex.baseutility.bean.Response;

import net.tsz.afinal.http.AjaxParams;

public class DaoStart {

	public static void startTask(final String path, final boolean post, final boolean show, final Iresponse iresponse, XGGnetTask task, AjaxParams params){
		task.setRequest(params, path);
		task.setPost(post);
		task.setShowLoading(show);
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {

			@Override
			public void onTaskFinish(Response response) {
				// A null response is the only failure the callback sees, and it is routed to
				// error().
				if (response != null) {

					iresponse.getRes(response);
				} else {
					iresponse.error();
				}
			}
		});
		task.execute();
	}
	public static void startQueuedTask(final String path, final boolean post, final boolean show, final Iresponse iresponse, XGGnetTask task, AjaxParams params){
		task.setRequest(params, path);
		task.setPost(post);
		task.setShowLoading(show);
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {

			@Override
			public void onTaskFinish(Response response) {
				if (response != null) {

					iresponse.getRes(response);
				} else {
					iresponse.error();
				}
			}
		});
		task.execute();
	}

	public static void startImmediateTask(final String path, final boolean post, final boolean show, final Iresponse iresponse, XGGnetTask task, AjaxParams params) {
		task.setRequest(params, path);
		task.setPost(post);
		task.setShowLoading(show);
		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {

			@Override
			public void onTaskFinish(Response response) {
				if (response != null) {

					iresponse.getRes(response);
				} else {
					iresponse.error();
				}
			}
		});
		task.execute();
	}
}
