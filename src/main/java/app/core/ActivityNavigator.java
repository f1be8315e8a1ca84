/*
 * Implements the host navigator. It opens web or routed URLs, sends users who are not logged in to
 * the login screen, and replays a navigation once a result comes back. onActivityResult reads the
 * target class name, request code and routing marker from the returned Intent's extras and strips
 * them. It then either resolves a URL through the router classes or starts the named class
 * directly with the remaining extras. A single shared instance is handed out through getInstance,
 * and the login check reads the logged-in flag from UserUtil.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.router3.Router2;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.login.enums.BackLoginActivityTo;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.domain.ActivityJumpParam;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.RouteMapper;
import cn.dortemex.util.Util;

import com.dortemex.android.models.ModelsManager;

import hostbridge.AppNavigator;

public class ActivityNavigator implements AppNavigator {

    /**
     * Holds the shared navigator, created on the first getInstance call.
     */
    public static ActivityNavigator instance;


    /**
     * Returns the cached instance without locking once it exists. Otherwise the class lock makes
     * the second null check and the creation happen once, even if several threads arrive together.
     */
    public static ActivityNavigator getInstance() {
        if (instance != null) {
            return instance;
        } else {
            synchronized (ActivityNavigator.class) {
                if (instance == null) {
                    instance = new ActivityNavigator();
                }
                return instance;
            }
        }
    }


    /**
     * Replays a navigation carried back in the result Intent, with the branch chosen by request
     * code and result code. Any exception thrown inside is reported and printed rather than
     * propagated, so a bad extra does not escape into the caller's result handling.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            // Request code and result code must both equal 8868. The class name is read before the
            // bookkeeping extras are removed, so only the caller's own extras are forwarded.
            if (requestCode == 8868 && data != null && resultCode == 8868) {
                String className = data.getStringExtra("className");
                data.removeExtra("className");
                data.removeExtra("intoType");
                // When the routing marker is present, the target is rebuilt as a URL from the
                // remaining extras and the class name instead of being started as a class.
                if (data.hasExtra("ru_key")) {
                    data.removeExtra("ru_key");
                    String redirectUrl = AppRouter.resolveBundleUrl(data.getExtras(), className);
                    AppRouter.openUrlWithListener(activity, redirectUrl, null);
                } else {
                    data.setClassName(activity, className);
                    activity.startActivity(data);
                }
            } else if (requestCode == BackLoginActivityTo.SignInagain_401.getResultCode() && data != null) {// 401过来的
                Intent _intent = activity.getIntent();
                activity.overridePendingTransition(0, 0);
                activity.finish();
                activity.overridePendingTransition(0, 0);
                activity.startActivity(_intent);
            } else if (resultCode == Activity.RESULT_OK && requestCode == 10001 && data != null) {
                if (ModelsManager.getInstance().isCarLevelValidFromIntent(data)) {
                    return;
                }
                String className = data.getStringExtra("className");
                if (data.hasExtra("className"))
                    data.removeExtra("className");
                // The request code travels as a string extra and is removed so it is not forwarded
                // as an ordinary extra.
                String code = data.getStringExtra("requestCode");
                if (data.hasExtra("requestCode")) {
                    data.removeExtra("requestCode");
                }
                if (data.hasExtra("ru_key")) { // 是否来自router
                    data.removeExtra("ru_key");
                    String originPath = data.getStringExtra("origin_path");
                    data.removeExtra("origin_path");
                    // Without an explicit origin_path, the path is looked up from the class name
                    // through RouteMapper. If both are empty, the navigation is dropped.
                    if (TextUtils.isEmpty(originPath)) {
                        String routName = className;
                        if (!TextUtils.isEmpty(routName)) {
                            originPath = RouteMapper.resolveUrlByClassName(routName);
                        }
                    }
                    if (TextUtils.isEmpty(originPath)) {
                        return;
                    }
                    // A code that is empty or parses to 0 starts without a result request. For
                    // example, "5" starts for result with 5, while "" or "0" just starts.
                    if (!TextUtils.isEmpty(code) && TextUtil.parseIntegerSafe(code) != 0) {
                        Router2.fromUrl(originPath)
                                .withExtras(data.getExtras())
                                .requestCode(TextUtil.parseIntegerSafe(code))
                                .start(activity);
                    } else {
                        Router2.fromUrl(originPath)
                                .withExtras(data.getExtras())
                                .start(activity);
                    }
                } else {
                    // Without the routing marker, the returned Intent itself is reused, retargeted
                    // at the saved class name, with the same request-code rule as the routed
                    // branch.
                    data.setClassName(activity, className);
                    if (!TextUtils.isEmpty(code) && TextUtil.parseIntegerSafe(code) != 0) {
                        activity.startActivityForResult(data, TextUtil.parseIntegerSafe(code));
                    } else {
                        activity.startActivity(data);
                    }
                }
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Plain http and https URLs open in AutomotiveProductsWebViewUI with the URL under the "Url"
     * extra. Any other scheme goes to AppRouter. A null context or empty URL does nothing.
     */
    @Override
    public void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }

        if (url.startsWith("http://") || url.startsWith("https://")) {
            Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);
            intent.putExtra("Url", url);
            context.startActivity(intent);
        } else {
            AppRouter.openUrl(context, url);
        }
    }

    /**
     * With no bundle this falls back to openUrl, so web URLs still get the web view. With a
     * bundle, the URL always goes through Router2 carrying the bundle as extras, even for http
     * links.
     */
    @Override
    public void openUrlWithParams(Context context, String url, Bundle bundle) {
        if (bundle == null) {
            openUrl(context, url);
        } else if (context != null && !TextUtils.isEmpty(url)) {
            Router2.fromUrl(url)
                    .withExtras(bundle)
                    .start(context);

        }
    }

    /**
     * Returns true when the user was not logged in and the login screen was opened, and false when
     * already logged in. A requestCode of -1 starts login without asking for a result; any other
     * value starts it for that result code.
     */
    @Override
    public boolean checkLogin(Activity context, int requestCode) {
        if (!isLoggedIn(context)) {
            if (requestCode != -1)
                context.startActivityForResult(
                        new Intent(context, LoginActivity.class),
                        requestCode);
            else
                context.startActivity(new Intent(context, LoginActivity.class));
            // The slide-in animation is applied in both cases, right after the start call.
            context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            return true;
        }
        return false;
    }

    @Override
    public void jumpToPriviRa(Activity activity, ActivityJumpParam param, PriviRaDetailModel carModel) {
        // Delegates to ActivityJumpHelper with the jump parameters and car model; no checks are
        // made here.
        cn.DorteMex.Activity.anywhere.ActivityJumpHelper.getInstance().jumpWithModel(activity, param, carModel);
    }

    @Override
    public void jumpToTuHuTab(Activity activity) {
        // A context that Util reports as invalid is ignored, so no start is attempted on it.
        if (Util.isContextInvalid(activity)) {
            return;
        }
        Intent intent = new Intent(activity, TuHuTabActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Shorthand for checkLogin with -1, so login opens without a result callback.
     */
    public boolean checkLoginDefault(Activity activity) {
        return checkLogin(activity, -1);
    }

    /**
     * Static so callers can check login without the navigator; the Activity argument is not used.
     */
    public static boolean isLoggedIn(Activity context) {
        UserUtil userUtil = UserUtil.getInstance();
        return userUtil.isLoggedIn();
    }
}
