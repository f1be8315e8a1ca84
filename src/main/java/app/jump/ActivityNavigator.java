/*
 * Two navigation paths live here. In the jump path, parseJumpParam turns a target name and JSON
 * parameter text into an ActivityJumpParam, and buildIntent copies its map into Intent extras.
 * jumpInternal then either reroutes a known target or starts the target as an activity class after
 * a manifest meta-data login check. In the route path, openPage, trackAndOpen and the others
 * record click tracking and pass a link and bundle to Router2 through routeToPage. Shared state
 * includes the singleton, the static baoyangType field written in buildIntent, and the animation
 * pair set through ActivityAnimUtil.
 */
package app.jump;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.Activity.Address.BundleFactory;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Hub.HubListActivity;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.MyJaldaTiaActivity;
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.domain.ActivityJumpParam;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.router.IntoTypeEnum;
import cn.DorteMex.util.router.AppRouter;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;

import com.dortemex.android.models.ModelsManager;

import app.home.track.CouponTrackHelper;
import app.home.track.DradeRexTracker;
import app.router3.Router2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a jump request into navigation. The request is a target name from getAppoperateval plus a
 * parameter map. Some names go through AppRouter or Router2; any other name is launched as an
 * activity class of this app.
 */
public class ActivityNavigator {
    /**
     * Sent as intoType to the login screen when a jump is held back for login.
     */
    public static final String INTO_TYPE_ANYWHERE_JUMP = "anywhere_jump";

    /**
     * Request code used when redirectToLogin starts the login screen; it comes back in the calling
     * activity's onActivityResult.
     */
    public static final int LOGIN_REQUEST_CODE = 8868;

    public static final String PAINT_ACTIVITY_ID_PARAM = "paint_activityID=";

    public static ActivityNavigator instance = new ActivityNavigator();

    /**
     * Recreates the shared instance if the public field was set to null; otherwise each call
     * returns the same object.
     */
    public static ActivityNavigator getInstance() {
        if (instance == null) {
            instance = new ActivityNavigator();
        }
        return instance;
    }

    /**
     * 跳转到保养详情页面
     */
    public void jumpToBaoyang(Activity activity, PriviRaDetailModel priviRaDetailModel, String type) {
        // The type and the baoyang_layout entry mode are encoded into the maintenance route
        // format, and the car is passed with the open call.
        Bundle bundle = BundleFactory.create("baoyangType", type, "intoType", "baoyang_layout");
        String re = AppRouter.buildUrlWithBundle(bundle, FilterRouterAtivityEnums.maintenance.getFormat());
        AppRouter.openUrlWithCar(activity, re, priviRaDetailModel);
    }

    /**
     * 通用规则跳转，传入已封装好的ActivityJumpParam，可使用parseJumpParam()来转化
     */
    public void jump(Activity activity, ActivityJumpParam activityJumpParam) {
        // Uses whichever car ModelsManager reports as current, which may be null.
        PriviRaDetailModel car = ModelsManager.getInstance().getCurrentCar();
        jumpWithModel(activity, activityJumpParam, car);
    }

    public void jumpWithModel(Activity activity, ActivityJumpParam activityJumpParam, PriviRaDetailModel car) {
        jumpInternal(activity, activityJumpParam, car, false);
    }

    /**
     * 用 isFragment 区分 activity 和 fragment 的两种Anim
     */
    public void jumpInternal(Activity activity, ActivityJumpParam activityJumpParam,
                              PriviRaDetailModel priviRaDetailModel, boolean isFragment) {
        // A missing parameter, a missing activity or an activity that is finishing drops the jump
        // silently.
        if (activityJumpParam == null || activity == null || activity.isFinishing()) {
            return;
        }
        String appname = activityJumpParam.getAppoperateval();
        if (TextUtils.isEmpty(appname)) {
            return;
        }
        // Built before the target checks because several branches reuse its extras. It also
        // updates the static baoyangType field even when the target turns out to be another page.
        Intent intent = buildIntent(activityJumpParam);
        if (intent == null) {
            return;
        }

        // 跳转车轮页面
        if (appname.equals("cn.DorteMex.Activity.Hub.HubListActivity")) {
            // The parameter map is ignored here; only the car's hub size shapes the list.
            jumpToHubList(activity, priviRaDetailModel);
            return;

        }
        // 跳轮毂详情页
        else if (appname.equals("cn.DorteMex.Activity.Hub.HubDetailsActivity")) {
            // The web detail page is tried only when the stored flag equals 1 (default -1). If it
            // is skipped or declines, control falls through to the generic class launch below.
            int hubDetail = SpUtil.getIntOrDefault(activity, "hub_detail", -1);
            if (hubDetail == 1) {
                boolean hadJump = jumpToTireDetail(activity, activityJumpParam, isFragment);
                if (hadJump) {
                    return;
                }
            }
        }
        // 跳保养详情页
        else if (appname.equals("cn.DorteMex.Activity.NewMaintenance.NewCarMaintenance")
                || "cn.DorteMex.Activity.Maintenance.CarMaintenanceActivity".equals(appname)) {
            // The intent serves only as a carrier: its extras, plus the entry mode, become the
            // route URL's parameters, and the intent itself is never started. getExtras is
            // non-null because an extra was just put.
            intent.putExtra("intoType", "baoyang_layout");

            Bundle bundle = new Bundle();
            bundle.putAll(intent.getExtras());
            String url = AppRouter.resolveBundleUrl(bundle, FilterRouterAtivityEnums.maintenance.getFormat());
            AppRouter.openUrlWithCar(activity, url, priviRaDetailModel);
            return;

        }
        // 选择轮胎页面
        else if (appname.equals("cn.DorteMex.Activity.TirChoose.TireUI")) {
            intent.putExtra("intoType", "tyre_layout");

            Bundle bundle = new Bundle();
            bundle.putAll(intent.getExtras());
            String url = AppRouter.resolveBundleUrl(bundle, FilterRouterAtivityEnums.tireList.getFormat());
            AppRouter.openUrlWithCar(activity, url, priviRaDetailModel);
            return;

        } else if (appname.equals("cn.dortemex.kefu.xiaoneng")) {

            KeFuHelper.getInstance().setBusinessSource("0").setPageId("0").start(activity);

            return;

        } else if (appname.equals("cn.dortemex.kefu.tell")) {

            // The built intent, extras included, is reused as a dial request to a fixed number.
            // resolveActivity checks that some app handles it; if none does, a message is shown
            // instead.
            intent.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:4000000000");

            intent.setData(data);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            } else {
                NotifyMsgHelper.showMessage(activity, activity.getString(R.string.unable_phone_call));
            }

            return;

        } else if (appname.equals("cn.DorteMex.Activity.JaldaTia.MyJaldaTiaActivity")) {
            // The car is put in as an extra, so it reaches the route bundle as well as the open
            // call.
            intent.putExtra("car", priviRaDetailModel);

            Bundle bundle = new Bundle();
            bundle.putAll(intent.getExtras());
            String url = AppRouter.resolveBundleUrl(bundle, MyJaldaTiaActivity.class.getName());
            AppRouter.openUrlWithCar(activity, url, priviRaDetailModel);

            return;
        }
        else if (appname.equals("cn.DorteMex.Activity.NewFound.Found.DiscoveryDetailActivity")) {

            Bundle bundle = new Bundle();
            // Nothing is added to the intent first, so an empty parameter map leaves getExtras
            // null, which is why it is checked.
            if (intent.getExtras() != null) {
                bundle.putAll(intent.getExtras());
            }
            // Opens the product web view route rather than the named class, with no car and no
            // listener.
            String url = AppRouter.resolveBundleUrl(bundle,AutomotiveProductsWebViewUI.class.getName());
            AppRouter.openUrlWithListener(activity, url, null);
            return;

        }else if (appname.equals("cn.DorteMex.Activity.HomeSearchActivity")){

            Bundle bundle = new Bundle();
            if (intent.getExtras() != null) {
                bundle.putAll(intent.getExtras());
            }
            Router2.fromUrl(FilterRouterAtivityEnums.search.getFormat())
                    .withBundle(bundle).open(activity);

            return;

        } else if (appname.equals("cn.DorteMex.Activity.CarItemActivity")) {
            // All parameters are dropped and a fixed route is opened.
            AppRouter.openUrl(activity, "/categoryHome");
            return;
        }
        // Generic path. These extras are put even when null, which also guarantees that
        // redirectToLogin finds non-null extras.
        intent.putExtra("Url", activityJumpParam.getJumph5url());
        intent.putExtra("Name", activityJumpParam.getBigtitle());

        if (priviRaDetailModel != null) {
            intent.putExtra("car", priviRaDetailModel);
        }

        // 跳转数据追踪
        DradeRexTracker.trackSuperJump(activityJumpParam.getJumph5url(), appname);

        // The target name is taken as a fully qualified activity class in this app's own package.
        intent.setClassName(activity, appname);
        ActivityAnimUtil.set(R.anim.push_left_in, R.anim.push_left_out);

        // 检查页面是否需要登录
        PackageManager packageManager = activity.getPackageManager();
        // GET_META_DATA is needed for activityInfo.metaData to be filled. A null result means no
        // such activity is declared, and the jump ends without an error.
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, PackageManager.GET_META_DATA);
        if (resolveInfo == null) {
            return;
        }
        Bundle metaData = resolveInfo.activityInfo.metaData;
        if (metaData != null) {
            String requireUser = metaData.getString("requireUser");
            // Only the exact value "yes" requires a user. The target is replaced by the login
            // screen when nobody is logged in; otherwise the jump proceeds.
            if (!TextUtils.isEmpty(requireUser) && requireUser.equals("yes") && redirectToLogin(activity, intent)) {
                return;
            }
        }
        activity.startActivity(intent);
    }

    /**
     * parameter is the JSON array text read by parseJumpParam, and the current car is used.
     */
    public void jumpByName(Activity activity, String appname, String parameter) {
        ActivityJumpParam jumpParam = parseJumpParam(appname, parameter);
        jump(activity, jumpParam);
    }

    /**
     * 跳到换轮毂列表页
     */
    public void jumpToHubList(Activity activity, PriviRaDetailModel model) {
        // A null model gives an empty bundle. When the hub size is empty or the literal text
        // "null", the hub intoType is added, and HubSize is still put with that value.
        Bundle bundle = new Bundle();
        if (model != null) {
            bundle.putString("HubSize", model.getHub());
            if (TextUtils.isEmpty(model.getHub()) || "null".equals(model.getHub())) {
                bundle.putString("intoType", IntoTypeEnum.hub.intoType());
            }
        }
        String url = AppRouter.resolveBundleUrl(bundle, HubListActivity.class.getName());
        AppRouter.openUrlWithCar(activity, url, model);
    }

    // 以 H5 页面打开轮毂详情
    public final boolean jumpToTireDetail(Activity activity, ActivityJumpParam activityJumpParam, Boolean isFragment) {
        // Builds its own intent, not buildIntent's, with a fixed product path and the
        // lun_gu_detail flag. It returns true only when this page was started.
        Intent intent = new Intent(activity, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", "/Products/Tires/");
        intent.putExtra("lun_gu_detail", true);

        Map<String, Object> paramsMap = activityJumpParam.getKeyvaluelenth();

        // debug信息
        Objects.toString(paramsMap);

        if (paramsMap != null) {
            for (String paramKey : paramsMap.keySet()) {

                Object paramValue = paramsMap.get(paramKey);
                // Integers and Booleans keep their types. Everything else, null included, becomes
                // text by concatenation, so a null value arrives as "null", whereas buildIntent
                // skips nulls.
                if (paramValue instanceof Integer) {
                    intent.putExtra(paramKey, (int) paramValue);
                } else if (paramValue instanceof Boolean) {
                    boolean isBoolean = (boolean) paramValue;
                    // A Boolean under isHubDetailsActivity cancels this route whatever its value.
                    // Returning false sends jumpInternal on to the generic launch, and any extras
                    // already added are dropped with this intent.
                    if ("isHubDetailsActivity".equals(paramKey)) {
                        return false;
                    }
                    intent.putExtra(paramKey, isBoolean);
                } else {
                    intent.putExtra(paramKey, "" + paramValue);
                }
            }
        }

        // From a fragment the animation is handed to ActivityAnimUtil. From an activity
        // overridePendingTransition is used, and it must come after startActivity to apply to that
        // transition.
        if (isFragment) {
            ActivityAnimUtil.set(R.anim.push_left_in, R.anim.push_left_out);
            activity.startActivity(intent);
        } else {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        return true;

    }

    /**
     * The intent has no component yet; jumpInternal adds one on its generic path or uses only the
     * extras. Null values are skipped, Integers and Booleans keep their types, and any other value
     * is stored via toString, so a Long or a nested JSON object arrives as a string.
     */
    public final Intent buildIntent(ActivityJumpParam activityJumpParam) {
        Intent intent = new Intent();
        Map<String, Object> jumpParamsMap = activityJumpParam.getKeyvaluelenth();

        // debug信息
        Objects.toString(jumpParamsMap);

        if (jumpParamsMap != null) {
            for (String paramKey : jumpParamsMap.keySet()) {
                Object paramValue = jumpParamsMap.get(paramKey);
                String paramsValueString;
                if (paramValue == null) {
                    continue;
                } else if (paramValue instanceof Integer) {
                    intent.putExtra(paramKey, (int) paramValue);
                } else if (paramValue instanceof Boolean) {
                    intent.putExtra(paramKey, (boolean) paramValue);
                } else {
                    paramsValueString = paramValue.toString();

                    // 跳转保养页面,增加保养详情type参数
                    if ("baoyangType".equals(paramKey)) {
                        TuHuStateManager.baoyangType = paramsValueString;
                    }
                    intent.putExtra(paramKey, paramsValueString);
                }
            }
        }

        return intent;
    }

    /**
     * Expects a JSON array of objects whose keys are merged into one map. A later object
     * overwrites an earlier one's key, and null or empty-string values are dropped. Example:
     * [{"a":1},{"Url":"/p"}] gives {a=1, Url=/p} and jumph5url "/p". Empty text ends with an empty
     * map, because the null set here is replaced below.
     */
    public ActivityJumpParam parseJumpParam(String appoperateval, String jumpparam) {
        ActivityJumpParam activityjumpparam = new ActivityJumpParam();
        activityjumpparam.setAppoperateval(appoperateval);

        Map<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(jumpparam)) {
            activityjumpparam.setKeyvaluelenth(null);
        } else {

            try {
                JSONArray jsonarray = new JSONArray(jumpparam);
                int length = jsonarray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonobject = (JSONObject) jsonarray.get(i);
                    Iterator<?> iterator = jsonobject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next().toString();
                        Object value = jsonobject.opt(key);
                        if (value == null || "".equals(value)) {
                            continue;
                        }
                        map.put(key, value);
                    }
                }
            } catch (JSONException e) {
                // Text that does not parse as a JSON array leaves the map unset. If it contains
                // "http", the whole text is kept as the web address instead.
                e.getMessage();
                if (jumpparam.contains("http")) {
                    activityjumpparam.setJumph5url(jumpparam);
                }
                return activityjumpparam;
            }
        }
        activityjumpparam.setKeyvaluelenth(map);
        // A Url entry doubles as the web address and is converted to text.
        if (map.containsKey("Url")) {
            activityjumpparam.setJumph5url(map.get("Url") + "");
        }
        return activityjumpparam;
    }

    /**
     * Returns true only when the login screen was started in place of the target. The original
     * extras are forwarded, and the target class is sent under className. Expects an intent with
     * both a component and extras, as jumpInternal provides.
     */
    public final boolean redirectToLogin(Activity activity, Intent intent) {
        if (!UserUtil.getInstance().isLoggedIn()) {
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            loginIntent.putExtras(intent.getExtras());
            loginIntent.putExtra("className", intent.getComponent().getClassName());
            loginIntent.putExtra("intoType", ActivityNavigator.INTO_TYPE_ANYWHERE_JUMP);
            activity.startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
            return true;
        }
        return false;
    }

    /**
     * 打开一个页面
     */
    public void openPage(Activity activity, String uri, String link, Bundle bundle) {
        // No result is expected (-1), and there is no click id.
        routeToPage(activity, uri, "", link, null, bundle, -1);
    }

    /**
     * 打开一个页面，需要通过onActivityResult来获取返回的数据
     */
    public void openPageForResult(Activity activity, String uri, String link, Bundle bundle, int requestCode) {
        routeToPage(activity, uri, "", link, null, bundle, requestCode);
    }

    /**
     * 跳转到新页面 该接口需要外传HomeTrackInfo对象
     *
     * @param trackInfo 点击实例id根据uri自动生成
     */
    public void trackAndOpen(Activity activity, HomeTrackInfo trackInfo) {
        // A null trackInfo does nothing. The click id is set from the uri, empty when null, before
        // tracking, so the event and the opened page share it. A blank uri skips tracking but
        // still opens the page. On the tab screen with the MY menu, a listing click is recorded
        // instead of a home entry click.
        if (trackInfo != null) {
            trackInfo.setClickInstanceId(Util.generateUniqueName(TextUtil.nullToEmpty(trackInfo.getUri())));
            if (!TextUtil.isBlankText(trackInfo.getUri())) {
                if (activity instanceof TuHuTabActivity && ((TuHuTabActivity) activity).checkMenu.equals("MY")) {
                    CouponTrackHelper.trackPlaceListingClick(trackInfo);
                } else {
                    CouponTrackHelper.trackHomeEntryClick(trackInfo);
                }
            }
            openTrackedPage(activity, trackInfo);
        }
    }

    public void openWithTrack(Activity activity, String uri, String link) {
        HomeTrackInfo trackInfo = new HomeTrackInfo(uri, link);
        trackAndOpen(activity, trackInfo);
    }

    public final void openTrackedPage(Activity activity, HomeTrackInfo trackInfo) {
        if (trackInfo != null) {
            // Passes on the click id set in trackAndOpen, so the page receives it as
            // clickInstanceId.
            routeToPage(activity, trackInfo.getUri(), trackInfo.getClickInstanceId(), trackInfo.getLink(), null, null,
                    -1);
        }
    }

    @Deprecated
    public void openSimplePage(Activity activity, String uri, String link) {
        routeToPage(activity, uri, "", link, null, null, -1);
    }

    /**
     * 路由到应用中的某个页面，link 为路由地址，uri 作为 placeIdStr 传入
     *
     * @param requestCode -1 不需要返回结果， 否则需要返回结果 最终通过onActivityResult返回
     */
    public final void routeToPage(Activity activity, String uri, String clickId, String link, PriviRaDetailModel car,
                             Bundle bundle, int requestCode) {

        if (car == null) {
            car = ModelsManager.getInstance().getCurrentCar();
        }

        // An empty link opens nothing and leaves a caller's bundle untouched.
        if (TextUtils.isEmpty(link)) {
            return;
        }

        // A caller's bundle is changed in place with placeIdStr and clickInstanceId.
        if (bundle == null) {
            bundle = new Bundle();
        }

        if (!TextUtil.isBlankText(uri)) {
            bundle.putString("placeIdStr", uri);
        }

        if (!TextUtil.isBlankText(clickId)) {
            bundle.putString("clickInstanceId", clickId);
        }

        // 激活路由跳转
        if (requestCode == -1) {
            Router2.fromUrl(link).withBundle(bundle).open(activity);
        } else {
            Router2.fromUrl(link).withRequestCode(requestCode).withBundle(bundle).open(activity);
        }
    }
}
