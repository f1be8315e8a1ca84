/*
 * Implements the SDK's ActivityNavigatorIF as a lazily created singleton. It sends signed-out
 * users to LoginActivity, opens web or router links, and resumes navigation after results for
 * request codes 8868, 10001 and the re-login code. In that last path the next screen's class and
 * bookkeeping values travel as Intent extras, and whatever extras remain become the new screen's
 * input.
 */
package cn.DorteMex.arch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.login.enums.BackLoginActivityTo;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.ActivityJumpParam;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.router.api.IgetIntent;
import cn.dortemex.router.api.Routers;
import cn.dortemex.router.api.newapi.Router;

import com.dortemex.android.models.ModelsManager;
import com.dortemex.sdk.ActivityNavigatorIF;

class ActivityNaviTool implements ActivityNavigatorIF {
    private static ActivityNaviTool instance;

    private ActivityNaviTool() {
    }

    /**
     * The unsynchronized check skips locking once the instance exists; the inner check keeps two
     * racing threads from both constructing one.
     */
    public static ActivityNaviTool getInstance() {
        if (null != instance) {
            return instance;
        }

        synchronized (ActivityNaviTool.class) {
            if (null == instance) {
                instance = new ActivityNaviTool();
            }
        }

        return instance;
    }

    /**
     * The activity argument is unused; the answer depends only on UserUtil's shared state.
     */
    public static boolean isLoggedIn(Activity act) {
        return UserUtil.getInstance().isLoggedIn();
    }

    public boolean redirectToLogin(Activity act) {
        // -1 is the sentinel for launching without waiting for a result.
        return redirectToLogin(act, -1);
    }

    @Override
    public boolean redirectToLogin(Activity act, int requestCode) {
        // Returns true only when the login screen was started.
        if (!isLoggedIn(act)) {
            if (requestCode != -1) {
                act.startActivityForResult(new Intent(act, LoginActivity.class), requestCode);
            } else {
                act.startActivity(new Intent(act, LoginActivity.class));
            }
            act.overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
            return true;
        }
        return false;
    }

    @Override
    public void closeActivity(Activity act) {
        act.startActivity(new Intent(act, TuHuTabActivity.class));
    }

    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            // Both the request code and the result code must be 8868. className names the screen
            // to open next; className and intoType are removed so they are not passed on to it.
            if (requestCode == 8868 && data != null && resultCode == 8868) {
                String className = data.getStringExtra("className");
                data.removeExtra("className");
                data.removeExtra("intoType");
                // When ru_key is present, the remaining extras are encoded into a router URL for
                // className instead of targeting the class directly.
                if (data.hasExtra("ru_key")) {
                    data.removeExtra("ru_key");
                    RouterUtil.openWithIntent((Context) activity, RouterUtil.buildUrlWithParams(data.getExtras(), className), (IgetIntent) null);
                } else {
                    data.setClassName(activity, className);
                    activity.startActivity(data);
                }
            } else if (requestCode == BackLoginActivityTo.SignInagain_401.getResultCode() && data != null) {
                Intent intent = activity.getIntent();
                activity.overridePendingTransition(0, 0);
                activity.finish();
                activity.overridePendingTransition(0, 0);
                activity.startActivity(intent);
            } else if (resultCode == Activity.RESULT_OK && requestCode == 10001 && data != null && !ModelsManager.getInstance().isCarLevelValidFromIntent(data)) {
                String className = data.getStringExtra("className");
                if (data.hasExtra("className")) data.removeExtra("className");

                String requestCode1 = data.getStringExtra("requestCode");
                if (data.hasExtra("requestCode")) data.removeExtra("requestCode");


                if (data.hasExtra("ru_key")) {
                    data.removeExtra("ru_key");
                    // origin_path wins when given; otherwise the router path registered for
                    // className is used, and with neither the method returns without navigating.
                    String string = data.getStringExtra("origin_path");
                    data.removeExtra("origin_path");
                    if (TextUtils.isEmpty(string)) {
                        String tempClassName = className;
                        if (!TextUtils.isEmpty(tempClassName))
                            string = Routers.getPath(tempClassName);
                    }
                    if (TextUtils.isEmpty(string)) return;

                    // A request code that parses to 0 means a plain open; for example the text 12
                    // opens the target expecting result 12.
                    if (!TextUtils.isEmpty(requestCode1) && StringUtil.toInt(requestCode1) != 0) {
                        Router.fromUrl(string).putExtras(data.getExtras()).requestCode(StringUtil.toInt(requestCode1)).open(activity);
                    } else {
                        Router.fromUrl(string).putExtras(data.getExtras()).open(activity);
                    }
                } else {
                    data.setClassName(activity, className);
                    if (!TextUtils.isEmpty(requestCode1) && StringUtil.toInt(requestCode1) != 0) {
                        activity.startActivityForResult(data, StringUtil.toInt(requestCode1));
                    } else {
                        activity.startActivity(data);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openScheme(Context context, String scheme) {
        if (context == null || TextUtils.isEmpty(scheme)) {
            return;
        }
        // http and https links open in the in-app web view with the URL in the Url extra; any
        // other scheme goes to the router.
        if ((scheme.startsWith("http://")) || scheme.startsWith("https://")) {
            context.startActivity(new Intent(context, AutomotiveProductsWebViewUI.class).putExtra("Url", scheme));
        } else {
            RouterUtil.openWithIntent(context, scheme, (IgetIntent) null);
        }
    }

    @Override
    public void jumpToActivity(Activity context, ActivityJumpParam param, PriviRaDetailModel priviRaDetailModel) {
        MyHomeJumpUtil.getInstance().jumpWithModel(context,param,priviRaDetailModel);
    }
}
