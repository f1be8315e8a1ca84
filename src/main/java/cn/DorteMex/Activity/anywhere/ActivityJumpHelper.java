/*
 * Turns jump descriptions into navigation: a target class name plus extras (or a JSON string
 * parsed into them), or a route URL with placement and click ids. parseJumpParam builds an
 * ActivityJumpParam, and jumpWithParam or jumpWithModel hands it to dispatchJump, which sends some
 * targets through RouterUtil or special handlers and starts the rest by class name. Screens marked
 * requireUser=yes in the manifest go through login when no user is logged in. Route URLs go
 * through routeTo, which adds placement, click and car extras before RouterNavigator navigates.
 * One shared instance is created when the class loads.
 */
package cn.DorteMex.Activity.anywhere;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Hub.HubDetailsActivity;
import cn.DorteMex.Activity.Hub.HubListActivity;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.MyJaldaTiaActivity;
import cn.DorteMex.Activity.NewMaintenance.NewCarMaintenance;
import cn.DorteMex.Activity.TirChoose.TireUI;
import cn.DorteMex.Activity.WeiZhang.WeiZhangActivity;
import cn.DorteMex.Activity.WeiZhang.WeiZhangListActivity;
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.Activity.home.business.track.HomeTrackHelper;
import cn.DorteMex.Activity.home.business.track.HomeTracker;
import cn.DorteMex.Activity.search.HomeSearchActivity;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.ActivityJumpParam;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.PreferenceUtil2;
import cn.dortemex.util.Util;
import cn.DorteMex.util.router.IntoTypeEnum;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.dortemex.android.models.ModelsManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityJumpHelper {

    /**
     * Request code used when redirectToLogin starts the login screen for a result, so the calling
     * activity receives that result under this code.
     */
    public static final int REQUEST_CODE_LOGIN = 8868;
    public static final String PAINT_ACTIVITY_ID_PARAM = "paint_activityID=";
    /**
     * Sent as intoType on the login intent, together with the class name of the screen that was
     * requested.
     */
    public static final String INTO_TYPE_ANYWHERE_JUMP = "anywhere_jump";

    private static ActivityJumpHelper INSTANCE = new ActivityJumpHelper();

    private ActivityJumpHelper() {
    }

    /**
     * Opens the tire products web page in place of HubDetailsActivity and copies every map entry
     * into extras: Integer as int, Boolean as boolean, anything else as a string, so a null value
     * becomes the string "null". Returns false without starting anything as soon as a Boolean
     * "isHubDetailsActivity" entry turns up, which makes dispatchJump fall back to its generic
     * start.
     */
    private boolean openTireProducts(Activity context, ActivityJumpParam param, Boolean isNeedIdleTask) {
        Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", "/Products/Tires/");
        intent.putExtra("lun_gu_detail", true);
        Map<String, Object> map = param.getKeyvaluelenth();
        if (map != null) {
            Set<String> keys = map.keySet();
            Object obj;
            for (String str : keys) {
                obj = map.get(str);
                if (obj instanceof Integer) {
                    intent.putExtra(str, ((Integer) obj).intValue());
                } else if (obj instanceof Boolean) {
                    boolean bol = (Boolean) obj;
                    if ("isHubDetailsActivity".equals(str)) {
                        return false;
                    } else {
                        intent.putExtra(str, bol);
                    }
                } else {
                    intent.putExtra(str, obj + "");
                }
            }
        }
        // With the idle-task flag the animation is handed to ActivityAnimUtil before the start;
        // otherwise it is applied right after startActivity through overridePendingTransition.
        if (isNeedIdleTask) {
            ActivityAnimUtil.set(R.anim.push_left_in, R.anim.push_left_out);
            context.startActivity(intent);
        } else {
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        return true;
    }

    /**
     * Copies the parameter map into extras of an intent that has no target yet. Null values are
     * skipped, Integer and Boolean keep their primitive types, and any other type (Long, Double,
     * nested JSON) becomes its toString form.
     */
    private Intent buildJumpIntent(ActivityJumpParam param) {
        Intent intent = new Intent();
        Map<String, Object> map = param.getKeyvaluelenth();
        if (map != null) {
            Set<String> keys = map.keySet();
            Object obj;
            String key;
            for (String str : keys) {
                obj = map.get(str);
                if (obj == null) continue;
                key = str;
                if (obj instanceof Integer) {
                    intent.putExtra(key, ((Integer) obj).intValue());
                } else if (obj instanceof Boolean) {
                    intent.putExtra(key, ((Boolean) obj).booleanValue());
                } else {
                    String objToString = obj.toString();
                    // Besides being sent as an extra, a "baoyangType" value is also written to the
                    // shared HomeState.pushTitle.
                    if ("baoyangType".equals(key)) {
                        HomeState.pushTitle = objToString;
                    }
                    intent.putExtra(key, objToString);
                }
            }
        }
        return intent;
    }

    public static ActivityJumpHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ActivityJumpHelper();
        }
        return INSTANCE;
    }

    /**
     * Returns false when a user is logged in, so the caller starts the screen itself. Otherwise it
     * starts login for a result, carrying the original extras, the target class name and the
     * intoType tag. The intent needs an explicit component and non-null extras; dispatchJump meets
     * both by setting Url, Name and the class name first.
     */
    private boolean redirectToLogin(Activity context, Intent intent) {
        if (UserUtil.getInstance().isLoggedIn()) return false;
        Intent loginIntent = new Intent(context, LoginActivity.class);
        loginIntent.putExtras(intent.getExtras());
        loginIntent.putExtra("className", intent.getComponent().getClassName());
        loginIntent.putExtra("intoType", INTO_TYPE_ANYWHERE_JUMP);
        context.startActivityForResult(loginIntent, REQUEST_CODE_LOGIN);
        return true;
    }

    /**
     * The track info's URI becomes the placement id and its link becomes the route URL; with no
     * request code the route is started without a result.
     */
    private void jumpWithTrack(Activity context, HomeTrackInfo trackInfo) {
        if (trackInfo == null) return;
        routeTo(context, trackInfo.getUri(), trackInfo.getClickInstanceId(), trackInfo.getLink(), null, null, -1);
    }

    /**
     * The car falls back to the current car before the URL is checked, so an empty URL still
     * returns without navigating. Placement id, click id and car are only added when present, on
     * top of any caller bundle, which this call changes. A request code of -1 means navigate
     * without a result.
     */
    private void routeTo(Activity activity, String placeId, String clickInstanceId, String url, PriviRaDetailModel carModel, Bundle bundle, int requestCode) {
        if (carModel == null) {
            carModel = ModelsManager.getInstance().getCurrentCar();
        }
        if (TextUtils.isEmpty(url)) return;
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (!CarTextUtils.isEmptyOrNull(placeId)) {
            bundle.putString("placeIdStr", placeId);
        }
        if (!CarTextUtils.isEmptyOrNull(clickInstanceId)) {
            bundle.putString("clickInstanceId", clickInstanceId);
        }
        if (carModel != null) {
            bundle.putSerializable("car", carModel);
        }
        if (requestCode == -1) {
            RouterNavigator.of(url)
                    .addExtras(bundle)
                    .navigate(activity);
        } else {
            RouterNavigator.of(url)
                    .setRequestCode(requestCode)
                    .addExtras(bundle)
                    .navigate(activity);
        }
    }

    /**
     * Builds a router URL for NewCarMaintenance from the maintenance type and the fixed intoType
     * "baoyang_layout", then opens it with the given car.
     */
    public void jumpToBaoyang(Activity context, PriviRaDetailModel priviRaDetailModel, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("baoyangType", type);
        bundle.putString("intoType", "baoyang_layout");
        String url = RouterUtil.resolveUrl(bundle, NewCarMaintenance.class.getName());
        RouterUtil.openWithModel(context, url, priviRaDetailModel);
    }

    public void jumpWithParam(Activity context, ActivityJumpParam param) {
        jumpWithModel(context, param, ModelsManager.getInstance().getCurrentCar());
    }

    public void jumpWithModel(Activity activity, ActivityJumpParam param, PriviRaDetailModel carModel) {
        dispatchJump(activity, param, carModel, false);
    }

    /**
     * Does nothing for a null parameter, a missing or finishing activity, or an empty target
     * class. Known targets below are sent to router URLs or special handlers and return early. The
     * WeiZhang and hub-detail cases may instead fall through to the generic path, which starts the
     * class by name.
     */
    public void dispatchJump(Activity activity, ActivityJumpParam param, PriviRaDetailModel carModel, boolean isNeedIdleTask) {
        if (param == null || activity == null || activity.isFinishing()) return;
        String jumpClassName = param.getAppoperateval();
        if (TextUtils.isEmpty(jumpClassName)) return;
        Intent intent = buildJumpIntent(param);
        if (intent == null) return;
        if (jumpClassName.equals("cn.DorteMex.Activity.Hub.HubListActivity")) {
            jumpToHubList(activity, carModel);
            return;
        }
        if (jumpClassName.equals(HubDetailsActivity.class.getName())) {
            // The tire products page replaces hub details only when the stored "hub_detail"
            // preference equals 1 and openTireProducts accepts the parameters; otherwise the hub
            // details screen starts normally.
            if (1 == PreferenceUtil2.getInt(activity, "hub_detail")) {
                boolean toHubDetail = openTireProducts(activity, param, isNeedIdleTask);
                if (toHubDetail) {
                    return;
                }
            }
        } else if (jumpClassName.equals("cn.DorteMex.Activity.WeiZhang.WeiZhangActivity")) {
            // Without province, city, class number or engine number on the car, the violation
            // entry screen is opened so the missing data can be entered; with all four present the
            // target becomes the violation list and the generic start below is used.
            if (carModel == null || TextUtils.isEmpty(carModel.getCarno_Province())
                    || TextUtils.isEmpty(carModel.getCarno_City())
                    || TextUtils.isEmpty(carModel.getClassno()) || TextUtils.isEmpty(carModel.getEngineno())) {
                intent.putExtra("intoType", "weizhang");
                intent.putExtra("IsFromSY", true);
                Bundle bundle = new Bundle();
                bundle.putAll(intent.getExtras());
                String url = RouterUtil.resolveUrl(bundle, WeiZhangActivity.class.getName());
                RouterUtil.openWithModel(activity, url, carModel);
                return;
            }
            jumpClassName = WeiZhangListActivity.class.getName();
            intent.putExtra("intoType", "weizhang");
        } else if (jumpClassName.equals(NewCarMaintenance.class.getName())
                || "cn.DorteMex.Activity.Maintenance.CarMaintenanceActivity".equals(jumpClassName)) {
            intent.putExtra("intoType", "baoyang_layout");
            Bundle bundle = new Bundle();
            bundle.putAll(intent.getExtras());
            String url = RouterUtil.resolveUrl(bundle, NewCarMaintenance.class.getName());
            RouterUtil.openWithModel(activity, url, carModel);
            return;
        } else if (jumpClassName.equals(TireUI.class.getName())) {
            intent.putExtra("intoType", "tyre_layout");
            Bundle bundle = new Bundle();
            bundle.putAll(intent.getExtras());
            String url = RouterUtil.resolveUrl(bundle, TireUI.class.getName());
            RouterUtil.openWithModel(activity, url, carModel);
            return;
        } else if (jumpClassName.equals("cn.dortemex.kefu.xiaoneng")) {
            KeFuHelper.getInstance()
                    .setPid("0")
                    .startWithSkillGroup(activity, "0", null);
            return;
        } else if (jumpClassName.equals("cn.dortemex.kefu.tell")) {

            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:4000000000"));
            // A toast is shown instead when no app can handle the dial intent.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            } else {
                NotifyMsgHelper.showToast(activity, activity.getString(R.string.unable_phone_call));
            }
            return;
        } else if (jumpClassName.equals("cn.DorteMex.Activity.JaldaTia.MyJaldaTiaActivity")) {
            intent.putExtra("car", carModel);
            Bundle bundle = new Bundle();
            bundle.putAll(intent.getExtras());
            String url = RouterUtil.resolveUrl(bundle, MyJaldaTiaActivity.class.getName());
            RouterUtil.openWithModel(activity, url, carModel);
            return;
        } else if (jumpClassName.equals("cn.DorteMex.Activity.NewFound.Found.DiscoveryDetailActivity")) {
            Bundle bundle = new Bundle();
            if (intent.getExtras() != null) {
                bundle.putAll(intent.getExtras());
            }
            String url = RouterUtil.resolveUrl(bundle, AutomotiveProductsWebViewUI.class.getName());
            RouterUtil.open(activity, url);
            return;
        } else if (jumpClassName.equals("cn.DorteMex.Activity.HomeSearchActivity")) {
            Bundle bundle = new Bundle();
            if (intent.getExtras() != null) {
                bundle.putAll(intent.getExtras());
            }
            String url = RouterUtil.resolveUrl(bundle, HomeSearchActivity.class.getName());
            RouterUtil.open(activity, url);
            return;
        } else if (jumpClassName.equals("cn.DorteMex.Activity.CarItemActivity")) {
            RouterUtil.open(activity, "/categoryHome");
            return;
        }
        // Generic path: the web URL and big title always go in as "Url" and "Name", which also
        // ensures the intent has extras for a possible login redirect.
        intent.putExtra("Url", param.getJumph5url());
        intent.putExtra("Name", param.getBigtitle());
        if (carModel != null) {
            intent.putExtra("car", carModel);
        }
        HomeTrackHelper.trackSuperJump(param.getJumph5url(), jumpClassName);
        intent.setClassName(activity, jumpClassName);
        // The slide-in animation is set before checking whether the target exists, and it is set
        // even when that check fails.
        ActivityAnimUtil.set(R.anim.push_left_in, R.anim.push_left_out);

        // GET_META_DATA is needed so the target's manifest meta-data can be read; an unknown class
        // name resolves to null and the jump is dropped silently.
        ResolveInfo resolveInfo = activity.getPackageManager().resolveActivity(intent, PackageManager.GET_META_DATA);

        if (resolveInfo == null) return;
        Bundle metaData = resolveInfo.activityInfo.metaData;

        // Activities declaring requireUser=yes in their manifest meta-data need a logged-in user
        if (metaData != null) {
            String requireUser = metaData.getString("requireUser");

            if (!TextUtils.isEmpty(requireUser) && requireUser.equals("yes")) {
                if (redirectToLogin(activity, intent)) return;
            }
        }
        activity.startActivity(intent);
    }

    /**
     * Parses the JSON parameter string for the class name, then jumps with the current car.
     */
    public void jumpByUrl(Activity activity, String jumpClassName, String url) {
        jumpWithParam(activity, parseJumpParam(jumpClassName, url));
    }

    /**
     * HubSize is sent whenever a car is given, even if empty; the hub intoType is added only when
     * the car's hub is empty or the literal text "null". With no car, the hub list opens with
     * neither extra.
     */
    public void jumpToHubList(Activity activity, PriviRaDetailModel carModel) {
        Bundle bundle = new Bundle();
        if (carModel != null) {
            bundle.putString("HubSize", carModel.getHub());

            if (TextUtils.isEmpty(carModel.getHub()) || "null".equals(carModel.getHub())) {
                bundle.putString("intoType", IntoTypeEnum.hub.intoType());
            }
        }
        String url = RouterUtil.resolveUrl(bundle, HubListActivity.class.getName());
        RouterUtil.openWithModel(activity, url, carModel);
    }

    /**
     * Expects a JSON array of objects and merges all their keys into one map; a later object
     * overwrites an earlier one with the same key, and empty string values are dropped. For
     * example [{"a":"1","b":""},{"a":"2"}] gives the map {a: "2"}. An empty string ends with an
     * empty map, because the null set first is replaced below.
     */
    public ActivityJumpParam parseJumpParam(String jumpClassName, String url) {
        ActivityJumpParam jumpParam = new ActivityJumpParam();
        jumpParam.setAppoperateval(jumpClassName);
        Map<String, Object> object = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            jumpParam.setKeyvaluelenth(null);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(url);
                int len = jsonArray.length();
                JSONObject jb;
                String key;
                Object obj;
                for (int i = 0; i < len; i++) {
                    jb = (JSONObject) jsonArray.get(i);
                    Iterator<?> iterator = jb.keys();
                    while (iterator.hasNext()) {
                        key = iterator.next().toString();
                        if ((obj = jb.opt(key)) == null || "".equals(obj)) {
                            continue;
                        }
                        object.put(key, obj);
                    }
                }
            } catch (JSONException e) {
                // Text that is not a JSON array is kept as the web URL only if it contains "http",
                // and the map is never set on this path.
                if (url.contains("http")) {
                    jumpParam.setJumph5url(url);
                }
                return jumpParam;
            }
        }
        jumpParam.setKeyvaluelenth(object);

        // A "Url" entry in the parsed map also becomes the web URL, in string form.
        if (object.containsKey("Url")) {
            jumpParam.setJumph5url(object.get("Url") + "");
        }
        return jumpParam;
    }

    /**
     * Routes with an empty click id, so none is added, and with the current car as the car extra.
     */
    public void routeWithBundle(Activity activity, String placeId, String url, Bundle bundle) {
        routeTo(activity, placeId, "", url, null, bundle, -1);
    }

    /**
     * Same as routeWithBundle, but navigates for a result under the given request code.
     */
    public void routeWithBundleForResult(Activity activity, String placeId, String url, Bundle bundle, int requestCode) {
        routeTo(activity, placeId, "", url, null, bundle, requestCode);
    }

    /**
     * A unique click id is made from the URI and stored on the track info before the jump, so
     * routeTo passes it to the target. The home entry click is recorded only when the URI is not
     * empty, after navigation has been requested.
     */
    public void trackAndJump(Activity context, HomeTrackInfo trackInfo) {
        if (null != trackInfo) {
            String id = Util.buildUniqueName(CarTextUtils.emptyIfBlank(trackInfo.getUri()));
            trackInfo.setClickInstanceId(id);
            jumpWithTrack(context, trackInfo);
            if (!CarTextUtils.isEmptyOrNull(trackInfo.getUri())) {
                HomeTracker.trackHomeEntryClick(trackInfo);
            }
        }
    }

    /**
     * Wraps the placement id and URL in new track info, so they get the same click id and tracking
     * as trackAndJump.
     */
    public void trackAndJumpUrl(Activity context, String placeId, String url) {
        trackAndJump(context, new HomeTrackInfo(placeId, url));
    }

    @Deprecated
    public void routeSimple(Activity activity, String placeId, String url) {
        routeTo(activity, placeId, "", url, null, null, -1);
    }
}
