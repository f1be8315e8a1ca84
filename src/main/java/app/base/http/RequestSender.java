package app.base.http;

import api.base.RequestCallback;
import cn.DorteMex.util.HttpRequestHelper;
import cn.dortemex.baseutility.bean.ResponseBean;

import net.tsz.afinal.http.AjaxParams;

/**
 * Sends one form request through the given helper to the default API host: a null response goes
 * to callback.error(), any other to getRes(), as DaoStart.startTask does for XGGnetTask.
 */
public final class RequestSender {

    private RequestSender() {
    }

    public static void send(String path, boolean usePost, boolean showDialog, final RequestCallback callback,
                            HttpRequestHelper requestHelper, AjaxParams params) {
        requestHelper.setParamsAndUrl(params, path);
        requestHelper.setUsePost(usePost);
        requestHelper.setShowDialog(showDialog);
        requestHelper.setTaskCallback(new HttpRequestHelper.TaskCallback() {
            @Override
            public void onTaskFinish(ResponseBean responseBean) {
                if (callback == null) {
                    return;
                }
                if (responseBean != null) {
                    callback.getRes(responseBean);
                } else {
                    callback.error();
                }
            }
        });
        requestHelper.getWithDefaultPrefix();
    }
}
