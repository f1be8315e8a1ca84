package cn.DorteMex.b;

import android.app.Activity;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.util.XGGnetTask;
import cn.dortemex.baseutility.bean.Response;

import net.tsz.afinal.http.AjaxParams;

/**
 * The 122 traffic-office login, sent with the captcha the page fetched from
 * "/Peccancy/Getcaptcha" for the same user and city.
 */
public class CaptchaService {

    /**
     * The request path and keys are in no file: the path is derived from the method name next to
     * "/Peccancy/Getcaptcha", the keys from the arguments (the user and city as the captcha URL
     * sends them). A request that gets no reply answers error().
     */
    public static void login(Activity activity, String captcha, String account, String password,
                             String city, final Iresponse iresponse) {
        XGGnetTask task = new XGGnetTask(activity);
        AjaxParams params = new AjaxParams();
        params.put("UserID", UserUtil.getInstance().getUserId(activity));
        params.put("Captcha", captcha);
        params.put("Account", account);
        params.put("Password", password);
        params.put("city", city);
        task.request(params, "/Peccancy/Login");
        task.setShowProgress(true);
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                if (response == null) {
                    iresponse.error();
                } else {
                    iresponse.getRes(response);
                }
            }
        });
        task.execute();
    }
}
