package cn.DorteMex.Activity.OrderInfoCore.model;

import android.content.Context;

import cn.DorteMex.util.XGGnetTask;

import net.tsz.afinal.http.AjaxParams;

/**
 * Sends an order request of the goods-return screens through the XGGnetTask they hand in; the two
 * flags are the post and show-loading flags, in the order of DaoStart.startTask.
 */
public class OrderInfoHttpTask {

    public void sendRequest(Context context, String path, AjaxParams params, boolean post, boolean show,
                            XGGnetTask task, XGGnetTask.XGGnetTaskCallBack listener) {
        task.setRequest(params, path);
        task.setPost(post);
        task.setShowLoading(show);
        task.setCallBack(listener);
        task.execute();
    }
}
