/*
 * Implements the ActivityDelegate hooks for login gating, navigation after login, opening URLs and
 * routes, and returning to the tab screen. interceptLogin starts LoginActivity when nobody is
 * logged in. onActivityResult later reads the returned Intent, then either opens a route built
 * from its extras or starts the target activity by class name. The class is package-private and
 * used through a lazily created singleton, which AppSdkConfig hands out as the delegate.
 */
package app.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.core.support.ActivityDelegate;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.anywhere.ActivityJumpHelper;
import cn.DorteMex.Activity.login.enums.BackLoginActivityTo;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.ActivityJumpParam;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.router.api.RouteMapper;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.dortemex.android.models.ModelsManager;

class AppNavigator implements ActivityDelegate {

    private static AppNavigator instance;

    private AppNavigator() {
    }

    /**
     * Creates the shared instance once under the class lock. The inner null check stops a second
     * creation when two threads race past the first check.
     */
    public static AppNavigator getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AppNavigator.class) {
            if (instance == null) {
                instance = new AppNavigator();
            }
            return instance;
        }
    }

    /**
     * The activity argument is not used; the answer comes only from UserUtil.
     */
    public static boolean isLoggedIn(Activity activity) {
        return UserUtil.getInstance().isLoggedIn();
    }

    @Override
    public boolean interceptLogin(Activity activity, int type) {
        if (!isLoggedIn(activity)) {
            if (type != -1) {
                activity.startActivityForResult(new Intent(activity, LoginActivity.class), type);
            } else {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }

            // The slide animation applies on both paths, right after the login screen is started.
            activity.overridePendingTransition(
                    R.anim.push_left_in, R.anim.push_left_out
            );
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            // In this branch the extras name the class to open next. className and intoType are
            // removed so they are not forwarded as extras.
            if (requestCode == 8868 && data != null && resultCode == 8868) {
                String className = data.getStringExtra("className");
                data.removeExtra("className");
                data.removeExtra("intoType");

                // With ru_key, the remaining extras are built into a router URL for className and
                // opened through RouterUtil. Without it, the Intent itself is retargeted at
                // className and started.
                if (data.hasExtra("ru_key")) {
                    data.removeExtra("ru_key");
                    String ru = RouterUtil.buildUrlWithParams(data.getExtras(), className);
                    RouterUtil.open(activity, ru);
                } else {
                    data.setClassName(activity, className);
                    activity.startActivity(data);
                }

            } else if (requestCode == BackLoginActivityTo.SignInagain_401.getResultCode() && data != null) {
                // The current activity relaunches itself with its own Intent.
                // overridePendingTransition(0, 0) around finish suppresses both animations.
                Intent intent = activity.getIntent();
                activity.overridePendingTransition(0, 0);
                activity.finish();
                activity.overridePendingTransition(0, 0);
                activity.startActivity(intent);

            } else if (resultCode == Activity.RESULT_OK && requestCode == 10001 && data != null) {
                // Returns without navigating when ModelsManager reports the car level carried in
                // the Intent as valid.
                if(ModelsManager.getInstance().isCarLevelValidFromIntent(data)){
                    return;
                }
                String className = data.getStringExtra("className");
                if (data.hasExtra("className")) {
                    data.removeExtra("className");
                }

                // This requestCode is a string extra, separate from the int argument. It is read
                // and removed before the Intent is forwarded.
                String requestCode2 = data.getStringExtra("requestCode");
                if (data.hasExtra("requestCode")) {
                    data.removeExtra("requestCode");
                }

                if (data.hasExtra("ru_key")) {
                    data.removeExtra("ru_key");
                    String ru = data.getStringExtra("origin_path");
                    //数据清理掉
                    data.removeExtra("origin_path");

                    // With no origin_path, the route is looked up from className through
                    // RouteMapper. If both are empty, nothing is opened.
                    if (TextUtils.isEmpty(ru)) {
                        //兼容处理
                        String tagString = className;
                        if (!TextUtils.isEmpty(tagString)) {
                            ru = RouteMapper.resolveUrlByClassName(tagString);
                        }
                    }

                    if (TextUtils.isEmpty(ru)) {
                        return;
                    }

                    // Only a requestCode that parses to a non-zero int asks for a result; for
                    // example, "12" navigates with request code 12. Empty or zero navigates
                    // plainly.
                    if (!TextUtils.isEmpty(requestCode2) && CarTextUtils.parseIntegerSafe(requestCode2) != 0) {
                        RouterNavigator.of(ru).
                                addExtras(data.getExtras()).setRequestCode(CarTextUtils.parseIntegerSafe(requestCode2)).navigate(activity);
                    } else {
                        RouterNavigator.of(ru).addExtras(data.getExtras()).navigate(activity);
                    }
                } else {
                    data.setClassName(activity, className);
                    if (!TextUtils.isEmpty(requestCode2) && CarTextUtils.parseIntegerSafe(requestCode2) != 0) {
                        activity.startActivityForResult(data, CarTextUtils.parseIntegerSafe(requestCode2));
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
    public void jumpToActivity(Activity activity, ActivityJumpParam param, PriviRaDetailModel priviRaDetailModel) {
       ActivityJumpHelper.getInstance().jumpWithModel(activity, param, priviRaDetailModel);
    }

    @Override
    public void openUrl(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            // Only http and https URLs open in the web-view screen, under the Url extra; anything
            // else goes to RouterUtil. A null context or an empty url does nothing.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                context.startActivity(new Intent(context, AutomotiveProductsWebViewUI.class).putExtra("Url", url));
            } else {
                RouterUtil.open(context, url);
            }
        }
    }

    @Override
    public void onResume(Activity activity) {
        // Starts the tab activity on every call, with no extra Intent flags.
        activity.startActivity(new Intent(
                activity,
                TuHuTabActivity.class
        ));
    }

    @Override
    public void openPage(Context context, String path, Bundle arguments) {
        // Without arguments, the path is handled as a URL, so an http(s) path opens the web view.
        // With arguments, it always goes through RouterNavigator.
        if(arguments==null){
            openUrl(context,path);
            return;
        }
        if (context != null && !TextUtils.isEmpty(path)) {
            RouterNavigator.of(path)
                    .addExtras(arguments)
                    .navigate(context);
        }
    }

    /**
     * Login gate with no result callback. true means login was started and the caller should stop.
     */
    public boolean ensureLogin(Activity context) {
        return interceptLogin(context, -1);
    }
}
