/*
 * Routes home-page taps and configured operations to in-app screens and records tracking events
 * for them. Callers pass an operation name with a JSON parameter array (parsed into
 * ActivityJumpParam), an advertising floor, or a router string. dispatchJump turns the parameter
 * map into intent extras and then either handles the operation name as a special case (router
 * open, customer service, dialer) or launches it as a class name, sending the user to login first
 * when the target's manifest meta-data asks for a signed-in user. The router-string entries open
 * the route with the given or current car and then send click events through HomeTrackUtil. Shared
 * state is static: the AnimCommon transition fields and a TuHuStateManager field set from
 * baoyangType.
 */
package cn.DorteMex.Activity.home;

import app.shared.util.helper.ApiHelper;

import android.app.Activity;
import android.content.Context;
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
import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.Activity.home.entity.HomePageModuleConfigModelsBean;
import cn.DorteMex.Activity.home.entity.HomePageModuleContentConfigModels;
import cn.DorteMex.Activity.search.HomeSearchActivity;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.ActivityJumpParam;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.MiaoSha;
import cn.DorteMex.domain.home.ChannelModuleInfoBean;
import cn.DorteMex.domain.home.ZoneInfoBean;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.AnimCommon;
import cn.DorteMex.util.SharePreferenceUtil;
import cn.DorteMex.util.router.IntoTypeEnum;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.router.api.IgetIntent;

import com.dortemex.android.models.ModelsManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跳转的工具类
 */
public class MyHomeJumpUtil {

    /**
     * Created when the class loads, so getInstance normally returns this object; no shown code
     * clears it.
     */
    private static MyHomeJumpUtil instance = new MyHomeJumpUtil();
    public static final String PAINT_ACTIVITY_ID_PREFIX = "paint_activityID=";
    /**
     * Sent as the intoType extra on the login intent when a jump needs a signed-in user.
     */
    public final static String ANYWHERE_JUMP_INTO_TYPE= "anywhere_jump";
    /**
     * Request code for the login screen started by checkLoginRequired; the result comes back to
     * the calling activity's onActivityResult with this code.
     */
    public static final int LOGIN_REQUEST_CODE = 8868;

    private MyHomeJumpUtil() {
    }

    public static MyHomeJumpUtil getInstance () {
        if (instance == null) {
            instance = new MyHomeJumpUtil();
        }
        return instance;
    }
    /**
     * 跳转到轮毂列表
     *
     * @param activity
     * @param model
     */
    public void jumpToHubList(Activity activity, PriviRaDetailModel model) {
        // When model is null the bundle stays empty, so the hub list opens through the router with
        // no size, no intoType and a null car.
        Bundle bundle = new Bundle();
        if (model != null) {
            bundle.putString("HubSize",model.getHub());
            // The hub intoType is added only when the car has no hub size: getHub() returning
            // "null" gives HubSize "null" plus intoType hub, while "17" gives only HubSize.
            if (TextUtils.isEmpty(model.getHub()) || "null".equals(model.getHub())) {
                bundle.putString("intoType", IntoTypeEnum.hub.intoType());
            }
        }
        RouterUtil.openWithModel(activity, RouterUtil.resolveUrl(bundle, HubListActivity.class.getName()), model);
    }

    /**
     * 用网页打开轮毂详情
     * @param activityJumpParam
     * @return 参数中带 isHubDetailsActivity 时返回false，不跳转
     */
    private boolean startTireWebViewWithParams(Activity activity,
                                            ActivityJumpParam activityJumpParam,Boolean isAnimated) {
        // Opens the tire web view instead of the native hub detail screen; the intent starts with
        // the tire products path as its Url and the lun_gu_detail flag, then receives every entry
        // of the parameter map as an extra.
        Intent intent = ApiHelper.createIntent(activity, AutomotiveProductsWebViewUI.class,"Url","/Products/Tires/");
        intent.putExtra("lun_gu_detail", true);

        Map<String, Object> map = activityJumpParam.getKeyvaluelenth();
        ApiHelper.logValue("map: ", map);
        if (map != null) {
            for (String key : map.keySet()) {
                Object value = map.get(key);
                // Integer and Boolean keep their types; anything else, such as a Long or Double
                // from JSON, is sent as text.
                if (value instanceof Integer) {
                    intent.putExtra(key, (int) (value));
                } else if (value instanceof Boolean) {
                    boolean b = (Boolean) value;
                    // A Boolean isHubDetailsActivity entry ends the method with false before any
                    // activity starts, and dispatchJump then launches the native hub detail screen
                    // by class name. HashMap order is undefined, so other entries may already be
                    // on this intent, but the intent is dropped.
                    if ("isHubDetailsActivity".equals(key)) {
                        b = false;
                        return b;
                    }
                    intent.putExtra(key, b);
                } else {
                    intent.putExtra(key, value + "");
                }
            }
        }

        // When animated, the transition is only recorded in AnimCommon for later use. Otherwise it
        // is applied right after startActivity.
        if (isAnimated) {
            AnimCommon.animX = R.anim.push_left_in;
            AnimCommon.animY = R.anim.push_left_out;
            activity.startActivity(intent);
        } else {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }

        return true;
    }

    /**
     * 根据类型跳转到保养添加界面
     *
     * @param context
     * @param priviRaDetailModel
     * @param type
     */
    public void jumpToMaintenance(Activity context, PriviRaDetailModel priviRaDetailModel, String type) {
        // type becomes the baoyangType extra, intoType is fixed to baoyang_layout, and the car
        // goes to the router next to the bundle.
        RouterUtil.openWithModel(context, RouterUtil.resolveUrl(ApiHelper.bundleOf("baoyangType", type, "intoType", "baoyang_layout"), NewCarMaintenance.class.getName()), priviRaDetailModel);
    }

    /**
     * 将跳转需要的参数放入ActivityJumpParam对象
     *
     * @param appoperateval
     * @param param
     * @return
     */
    public ActivityJumpParam parseJumpParam(String appoperateval, String param) {
        // Turns an operation name and a JSON array of objects into ActivityJumpParam. All objects
        // merge into one map, so a later key overwrites an earlier one:
        // [{"a":1},{"a":2,"Url":"/p"}] gives a=2, Url=/p and jumph5url "/p".
        ActivityJumpParam activityJumpParam = new ActivityJumpParam();
        activityJumpParam.setAppoperateval(appoperateval);
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            // For empty param the null set here is replaced below by the empty map, so callers get
            // an empty map rather than null.
            if (TextUtils.isEmpty(param)) {
                activityJumpParam.setKeyvaluelenth(null);
            } else {
                JSONArray ja2 = new JSONArray(param);
                int length2 = ja2.length();
                for (int i = 0; i < length2; i++) {
                    JSONObject obj2 = (JSONObject) ja2.get(i);
                    Iterator<?> keys2 = obj2.keys();
                    while (keys2.hasNext()) {
                        String key2 = keys2.next().toString();
                        Object opt = obj2.opt(key2);
                        // Null values and empty strings are dropped here, so they never become
                        // extras.
                        if (opt != null && !"".equals(opt)) {
                            map.put(key2, opt);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // When param is not a JSON array no map is stored; text containing http is kept whole
            // as the H5 url, so a plain link can be passed in place of JSON.
            String msg = e.getMessage();
            if (param.contains("http")) {
                activityJumpParam.setJumph5url(param);
            }
            return activityJumpParam;
        }
        activityJumpParam.setKeyvaluelenth(map);
        // A Url key doubles as the H5 url; its value is turned into text, so an integer 5 becomes
        // "5".
        if (map.containsKey("Url")) {
            String h5url = map.get("Url") + "";
            activityJumpParam.setJumph5url(h5url);
        }
        return activityJumpParam;
    }

    /**
     * 构造intent
     *
     * @param param
     * @return
     */
    private Intent buildIntent(ActivityJumpParam param) {
        // Builds extras only; dispatchJump sets the target class later, and its special branches
        // copy these extras into router bundles.
        Intent intent = new Intent();
        Map<String, Object> map = param.getKeyvaluelenth();
        ApiHelper.logValue("map: ", map);
        if (map != null) {
            for (String key : map.keySet()) {
                Object value = map.get(key);
                if (value == null) continue;
                if (value instanceof Integer) {
                    intent.putExtra(key, (int) value);
                } else if (value instanceof Boolean) {
                    intent.putExtra(key, (boolean) value);
                } else {
                    String fianlValue = value.toString();
                    // Side effect: a baoyangType value is also stored in a static field on
                    // TuHuStateManager, where it outlives this jump.
                    if ("baoyangType".equals(key)) {
                        TuHuStateManager.textR = fianlValue;
                    }
                    intent.putExtra(key, fianlValue);
                }
            }
        }
        return intent;
    }

    /** Jumps by an operation floor (its appoperateval, parameters and H5 url) with the given car. */
    public void jump(Activity activity, cn.DorteMex.Activity.home.entity.AdvertiseFloor floor, PriviRaDetailModel model) {
        // Only the operation, the parameter map and the H5 url are copied, so the Name extra gets
        // whatever title ActivityJumpParam holds by default, and the jump is not animated.
        ActivityJumpParam param = new ActivityJumpParam();
        param.setAppoperateval(floor.getAppoperateval());
        param.setKeyvaluelenth(floor.getKeyvaluelenth());
        param.setJumph5url(floor.getJumph5url());
        jumpWithModel(activity, param, model);
    }

    /**
     * Parses the JSON parameters and jumps with the currently selected car, without animation.
     */
    public void jumpWithJsonParams (Activity activity, String appoperateval, String param) {
        ActivityJumpParam activityJumpParam = parseJumpParam(appoperateval, param);
        jumpWithDefaultModel(activity, activityJumpParam);
    }

    /**
     * The car is read from ModelsManager when this is called, not when param was built.
     */
    public void jumpWithDefaultModel (Activity activity, ActivityJumpParam param) {
        jumpWithModel(activity, param, ModelsManager.getInstance().getCurrentCar());
    }

    /**
     * The jump, jumpWithJsonParams and jumpWithDefaultModel entries all end here with animation
     * off; only direct callers of dispatchJump can pass isAnimated as true.
     */
    public void jumpWithModel (Activity activity, ActivityJumpParam param, PriviRaDetailModel model) {
        dispatchJump(activity, param, model, false);
    }

    /**
     * 跳转的方法
     *
     * @param activity                 activity
     * @param param                    参数
     * @param priviRaDetailModel    车对象
     */
    public void dispatchJump(Activity activity, ActivityJumpParam param,
                             PriviRaDetailModel priviRaDetailModel,
                             boolean isAnimated) {
        // Nothing happens for a missing param, a missing or finishing activity, or an empty
        // operation name, and the caller is not told.
        if (param == null || activity == null || activity.isFinishing()) {
            return;
        }
        String appoperateval = param.getAppoperateval();
        if (TextUtils.isEmpty(appoperateval)) {
            return;
        }

        //构造intent
        Intent intent = buildIntent(param);

        //跳转逻辑
        if (appoperateval.equals("cn.DorteMex.Activity.Hub.HubListActivity")) {
            // The hub list ignores the parsed parameters and builds its own bundle from the car.
            jumpToHubList(activity, priviRaDetailModel);
            return;
        } else if (appoperateval.equals(HubDetailsActivity.class.getName())){
            // The web view route is taken only when the stored hub_detail value is 1; otherwise,
            // or when startTireWebViewWithParams returns false, the generic path below launches
            // the native screen.
            int hubdetail = SharePreferenceUtil.getInt(activity, "hub_detail");
            if (hubdetail ==1){
                if(startTireWebViewWithParams(activity,param,isAnimated)) return;
            }
        }else if (appoperateval.equals("cn.DorteMex.Activity.WeiZhang.WeiZhangActivity")) {
            // WeiZhangActivity opens through the router when there is no car or any of province,
            // city, getClassno or getEngineno is empty. With all four present, the operation
            // switches to WeiZhangListActivity and goes on through the generic path with the car
            // attached.
            if (priviRaDetailModel == null || TextUtils.isEmpty(priviRaDetailModel.getCarno_Province()) || TextUtils.isEmpty(priviRaDetailModel.getCarno_City()) || TextUtils.isEmpty(priviRaDetailModel.getClassno()) || TextUtils.isEmpty(priviRaDetailModel.getEngineno())) {
                intent.putExtra("intoType", "weizhang");
                intent.putExtra("IsFromSY", true);
                Bundle bundle = new Bundle();
                // Extras cannot be null here because putExtra was just called.
                bundle.putAll(intent.getExtras());
                RouterUtil.openWithModel(activity, RouterUtil.resolveUrl(bundle, WeiZhangActivity.class.getName()), priviRaDetailModel);
                return;
            } else {
                appoperateval = WeiZhangListActivity.class.getName();
                intent.putExtra("intoType", "weizhang");
            }
        }
        else if (appoperateval.equals(NewCarMaintenance.class.getName())
                || "cn.DorteMex.Activity.Maintenance.CarMaintenanceActivity".equals(appoperateval)) {
            // Both the new and the older maintenance operation names open NewCarMaintenance
            // through the router, with intoType baoyang_layout plus every parsed parameter.
            intent.putExtra("intoType", "baoyang_layout");
            Bundle bundle = new Bundle();
            bundle.putAll(intent.getExtras());
            RouterUtil.openWithModel(activity, RouterUtil.resolveUrl(bundle, NewCarMaintenance.class.getName()), priviRaDetailModel);
            return;
        }

        else if (appoperateval.equals(TireUI.class.getName())) {
            // Tire operations take intoType tyre_layout and the parsed parameters into the router.
            intent.putExtra("intoType", "tyre_layout");
            Bundle bundle = new Bundle();
            bundle.putAll(intent.getExtras());
            RouterUtil.openWithModel(activity, RouterUtil.resolveUrl(bundle, TireUI.class.getName()), priviRaDetailModel);
            return;
        } else if (appoperateval.equals("cn.dortemex.kefu.xiaoneng")) {
            // Customer service starts with source and entry types "0"; the parsed parameters are
            // not passed on.
            KeFuHelper.getInstance().setSourceType("0").setEntryType("0").start(activity);
            return;
        } else if (appoperateval.equals("cn.dortemex.kefu.tell")) {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed and the user must confirm; the parsed extras stay on the same intent.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + "4000000000"));
            activity.startActivity(intent);
            return;
        } else if (appoperateval.equals("cn.DorteMex.Activity.JaldaTia.MyJaldaTiaActivity")) {
            // The car is added as the car extra before the extras are copied, and it is also
            // passed to the router.
            intent.putExtra("car", priviRaDetailModel);
            Bundle bundle = new Bundle();
            bundle.putAll(intent.getExtras());
            RouterUtil.openWithModel(activity, RouterUtil.resolveUrl(bundle, MyJaldaTiaActivity.class.getName()), priviRaDetailModel);
            return;
        } else if (appoperateval.equals("cn.DorteMex.Activity.NewFound.Found.DiscoveryDetailActivity")) {

            Bundle bundle = new Bundle();
            // Extras can be null here when the parameter map was empty, hence the check; this
            // operation is served by the web view screen, not by a native class.
            if (intent.getExtras() != null) {
                bundle.putAll(intent.getExtras());
            }
            RouterUtil.openWithIntent((Context) activity, RouterUtil.resolveUrl(bundle, AutomotiveProductsWebViewUI.class.getName()), (IgetIntent) null);
            return;
        } else if (appoperateval.equals("cn.DorteMex.Activity.HomeSearchActivity")) {
            Bundle bundle = new Bundle();
            if (intent.getExtras() != null) {
                bundle.putAll(intent.getExtras());
            }
            RouterUtil.openWithIntent((Context) activity, RouterUtil.resolveUrl(bundle, HomeSearchActivity.class.getName()), (IgetIntent) null);

            return;
        }else if (appoperateval.equals("cn.DorteMex.Activity.CarItemActivity")) {
            // The category page opens through a fixed router path, and all parsed parameters are
            // dropped.
            RouterUtil.openWithIntent((Context) activity, "/categoryHome", (IgetIntent) null);
            return;
        }
        // Generic path: Url, Name and car are added on top of the parsed extras, replacing any
        // parsed Url or Name under the same key; a null H5 url gives a null Url extra.
        intent.putExtra("Url", param.getJumph5url());
        intent.putExtra("Name", param.getBigtitle());
        if (priviRaDetailModel != null)
            intent.putExtra("car", priviRaDetailModel);

        //做首页次级页面跳转埋点
        HomeTrackUtil.trackSuperJump(param.getJumph5url(), appoperateval);

        // setClassName with a Context resolves the operation name as a class in this app's own
        // package.
        intent.setClassName(activity, appoperateval);

        // The transitions are recorded before the resolve check, so they stay set even when the
        // launch is abandoned below.
        AnimCommon.animX = R.anim.push_left_in;
        AnimCommon.animY = R.anim.push_left_out;
        // Resolving first avoids ActivityNotFoundException: an operation naming a class that is
        // not declared in the manifest does nothing. GET_META_DATA is needed for metaData to be
        // filled in.
        ResolveInfo resolveInfo
                = activity.getPackageManager().resolveActivity(intent,
                PackageManager.GET_META_DATA);
        if (null == resolveInfo) return;
        Bundle metaData = resolveInfo.activityInfo.metaData;
        if (null != metaData) {
            String requireUser = metaData.getString("requireUser");
            // Login is checked only for activities whose manifest meta-data requireUser is exactly
            // yes; for a user who is not signed in, the login screen opens instead of the target.
            if (!TextUtils.isEmpty(requireUser) && requireUser.equals("yes")) {
                if (checkLoginRequired(activity, intent)) {
                    return;
                }
            }
        }
        activity.startActivity(intent);
    }

    /**
     * check是否需要登录
     *
     * @param intent
     * @return 需要登录，true，否则false
     */
    private boolean checkLoginRequired(Activity activity, Intent intent){
        // Called only from the generic path, where Url is always put and the component is set, so
        // getExtras and getComponent are non-null here. The login intent carries every target
        // extra plus the target class name under the anywhere_jump intoType.
        if (!UserUtil.getInstance().isLoggedIn()) {
            Intent intent1 = new Intent(activity, LoginActivity.class);
            intent1.putExtras(intent.getExtras());
            intent1.putExtra("className", intent.getComponent().getClassName());
            intent1.putExtra("intoType", ANYWHERE_JUMP_INTO_TYPE);
            activity.startActivityForResult(intent1, LOGIN_REQUEST_CODE);
            return true;
        }

        return false;
    }

    public void jumpFromContentModel(final HomePageModuleContentConfigModels model, Activity activity, String whereUsed) {
        // Same as jumpFromContentModelAt with position -1, so the click-position event is recorded
        // instead of a home click.
        jumpFromContentModelAt(-1, model, activity, whereUsed);
    }

    public void jumpFromConfigModel(int position, final HomePageModuleConfigModelsBean model, Activity activity, String whereUsed) {
        // The route opened is whereUsed, not a value from the model, and the current car is used.
        // The model only feeds tracking: position -1 records a click-position event, any other
        // value a home click with the position as text, then an entry-detail event flagged
        // "false". A null model opens the page without tracking.
        jumpToRouterUri(activity, whereUsed, null);
        if (model != null) {
            String uriCount = model.getUriCount();
            if (position == -1) {
                HomeTrackUtil.trackClickPosition(uriCount);
            } else {
                HomeTrackUtil.trackHomeClick(activity, position + "", uriCount);
            }
            HomeTrackUtil.trackHomeEntryDetail(uriCount, whereUsed, "false");
        }
    }

    public void jumpFromContentModelAt(int position, HomePageModuleContentConfigModels model, Activity activity, String whereUsed) {
        // Same flow as jumpFromConfigModel, applied to content models.
        jumpToRouterUri(activity, whereUsed, null);
        if (model != null) {
            String uriCount = model.getUriCount();
            if (position == -1) {
                HomeTrackUtil.trackClickPosition(uriCount);
            } else {
                HomeTrackUtil.trackHomeClick(activity, position + "", uriCount);
            }
            HomeTrackUtil.trackHomeEntryDetail(uriCount, whereUsed, "false");
        }
    }

    public void jumpFromChannelModule(int position, ChannelModuleInfoBean model, Activity activity, String whereUsed) {
        jumpToRouterUri(activity, whereUsed, null);
        if (model != null) {
            // The bean's uri is only the tracking key; navigation still goes to whereUsed.
            String uriCount = model.getUri();
            if (position == -1) {
                HomeTrackUtil.trackClickPosition(uriCount);
            } else {
                HomeTrackUtil.trackHomeClick(activity, position + "", uriCount);
            }
            HomeTrackUtil.trackHomeEntryDetail(uriCount, whereUsed, "false");
        }
    }

    public void jumpFromZoneInfo(int position, ZoneInfoBean model, Activity activity, String whereUsed) {
        jumpToRouterUri(activity, whereUsed, null);
        if (model != null) {
            String uriCount = model.getUri();
            if (position == -1) {
                HomeTrackUtil.trackClickPosition(uriCount);
            } else {
                HomeTrackUtil.trackHomeClick(activity, position + "", uriCount);
            }
            // Unlike the other entries, the zone's getDefaultData value is the last tracking
            // argument instead of "false".
            HomeTrackUtil.trackHomeEntryDetail(uriCount, whereUsed, model.getDefaultData());
        }
    }

    /**
     * 首页按钮跳转并埋点
     *
     * @param uriCount  埋点标识
     * @param activity  当前activity对象
     * @param whereUsed 跳转路由
     */
    public void jumpAndTrackUri(String uriCount, Activity activity, String whereUsed) {
        // Opens whereUsed and always records both events, with no position.
        jumpToRouterUri(activity, whereUsed, null);
        HomeTrackUtil.trackClickPosition(uriCount);
        HomeTrackUtil.trackHomeEntryDetail(uriCount, whereUsed, "false");
    }

    public void jumpAndTrackUriLast(String uriCount, String whereUsed, Activity activity) {
        // Same behaviour as jumpAndTrackUri; only the parameter order differs.
        jumpToRouterUri(activity, whereUsed, null);
        HomeTrackUtil.trackClickPosition(uriCount);
        HomeTrackUtil.trackHomeEntryDetail(uriCount, whereUsed, "false");
    }

    public void jumpWithPositionTrack(Activity activity, String router, int position, String positionTitle,String whereUsed) {
        jumpToRouterUri(activity, router, null);
        HomeTrackUtil.trackHomeClick(activity, position + "", positionTitle);
        // The entry-detail event gets whereUsed first and router second, while the other entries
        // pass the tracking key first and the route second.
        HomeTrackUtil.trackHomeEntryDetail(whereUsed, router, "false");
    }

    public void jumpToUri(Activity activity, String router) {
        jumpToRouterUri(activity, router, null);
    }

    public void jumpToRouterUri(Activity activity, String router, PriviRaDetailModel priviRaDetailModelCustom) {
        PriviRaDetailModel priviRaDetailModel;
        // Uses the given car or, when it is null, the current car; the car lookup runs even when
        // an empty router then returns without opening anything.
        if (priviRaDetailModelCustom != null) {
            priviRaDetailModel = priviRaDetailModelCustom;
        } else {
            priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
        }

        if(TextUtils.isEmpty(router)) return;
        ApiHelper.logValue("------------MyHomeJumpUtil---------------tuhu://", router);
        RouterUtil.openWithModel(activity, router, priviRaDetailModel);
    }

    public void jumpToFlashSale(String moduleType, Activity activity, MiaoSha miaoShaModel, String whereUsed) {
        // A home click is tracked only when both a module type and a model are given; the
        // entry-detail event always fires, under the fixed flash-sale label when moduleType is
        // empty.
        if (!TextUtils.isEmpty(moduleType) && miaoShaModel != null) {
            HomeTrackUtil.trackHomeClick(activity, moduleType, miaoShaModel.getDisplayName());
        }
        HomeTrackUtil.trackHomeEntryDetail(TextUtils.isEmpty(moduleType)?"秒杀":moduleType, whereUsed, "false");
        if(miaoShaModel != null){
            String pid = miaoShaModel.getPID();
            String actid = ApiHelper.concat("?actid=", miaoShaModel.getActivityID(), "&PID=", pid);
            // 未成对的 % 先转义，避免编码结果出错
            actid = actid.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            try
            {
                // Example: activity id A1 and PID P%2 give "?actid=A1&PID=P%2"; the lone % becomes
                // %25, giving "P%252", and encoding then yields "%3Factid%3DA1%26PID%3DP%25252".
                // UTF-8 is always supported, so the catch is not reached in practice.
                actid = URLEncoder.encode(actid, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The encoded text is appended to whereUsed as it is; without a model the route opens
            // with no query.
            jumpToUri(activity, whereUsed + actid);
        }else{
            jumpToUri(activity, whereUsed);
        }
    }
}
