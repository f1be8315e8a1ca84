/*
 * Opens a customer-service chat through the Ntalker SDK. openChat strips braces, spaces and
 * hyphens from the user id and passes it to Ntalker with the name and level, stopping with a toast
 * if the result is neither 0 nor 2. It then fills a ChatParamsBody from the optional goods and ERP
 * data, passes it to Ntalker with the skills group id, and can finish the calling activity. logout
 * ends the session through Ntalker.
 */
package com.android.tuhukefu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.android.tuhukefu.bean.GoodsBean;
import com.android.tuhukefu.bean.KeFuParams;
import com.android.tuhukefu.utils.KeFuCommonUtils;

/**
 * 小能客服工具类
 */
public class XNKeFuHelper {
    private XNKeFuHelper() {
    }

    private static XNKeFuHelper instance;
    String userId;

    /**
     * Creates the single instance lazily, checking again inside the class lock so that two threads
     * cannot each create one.
     */
    public static XNKeFuHelper getInstance() {
        if (instance == null) {
            synchronized (XNKeFuHelper.class) {
                if (instance == null) {
                    instance = new XNKeFuHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Records userId on the instance and passes it to Ntalker with two fixed strings.
     */
    private void startChat(Context context, String userId) {
        this.userId = userId;
        Ntalker.a().a(context, "YOUR_SITE_ID", "YOUR_SDK_KEY", userId);
    }

    public static void openChat(Context context, KeFuParams params, boolean isFinish) {
        if (params == null) return;
        // For example, "{AB-12 CD}" becomes "AB12CD"; a null user id throws here.
        String userId = params.getUserId().replaceAll("(\\{)", "").
                replaceAll("(\\})", "").
                replaceAll(" ", "").replaceAll("-", "");
        // When the cleaned id is empty, this step is skipped and the chat is still opened.
        if (!TextUtils.isEmpty(userId)) {
            int loginRlt = Ntalker.a().a(userId, params.getUserName(),
                    params.getUserLevel());
            // Results 0 and 2 both count as success; any other result shows a login-failure toast
            // and stops.
            if (loginRlt != 0 && loginRlt != 2) {
                KeFuCommonUtils.showToast(context, "聊天服务器登录失败,请稍后再试");
                return;
            }
        }
        ChatParamsBody chatParamsBody = new ChatParamsBody();
        Ntalker.a().a(KeFuManager.getInstance().ntalkerSetting);
        Ntalker.a().c(true);

        GoodsBean goodsBean = params.getGoodsBean();
        //商品信息
        if (goodsBean != null) {
            chatParamsBody.d = goodsBean.getName();
            chatParamsBody.e = goodsBean.getUrl();
            chatParamsBody.c = "www.shop.example";
            chatParamsBody.a.a = (1);
            chatParamsBody.a.b = (1);
            chatParamsBody.a.c = (1);
            chatParamsBody.a.d = (goodsBean.getId());
            chatParamsBody.a.e = goodsBean.getName();
            // Appending "" turns the site price into a string.
            chatParamsBody.a.f = (goodsBean.getSiteprice() + "");
            chatParamsBody.a.g = goodsBean.getUrl();
        }

        //ERP信息
        String erpParam = params.getErpParam();
        if (!TextUtils.isEmpty(erpParam)) {
            // The bytes use the platform default charset, and Base64.DEFAULT inserts line breaks
            // into long output.
            chatParamsBody.b = Base64.encodeToString(erpParam.getBytes(), Base64.DEFAULT);
        }
        chatParamsBody.h = 1;

        int resultCode = Ntalker.a().a(context, params.getSkillsGroupId(),
                "在线客服", null, chatParamsBody);
        // A non-zero result shows a group-missing toast, but the activity below is still finished
        // when asked.
        if (resultCode != 0) {
            KeFuCommonUtils.showToast(context, "该客服组不存在，请稍后再试");
        }

        // Only an Activity context can be finished; any other context is left open.
        if (isFinish && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void logout() {
        Ntalker.a().d();
    }

}
