/*
 * Backend stand-in (see BackendServer): the endpoints of the program's start - the start-up
 * configuration, the server switches, the tab bar configuration, the app-update check, the home
 * tab's CMS module list and pop-up, the splash ad plan with its picture and the A/B groups -
 * under the paths of net.tsz.afinal.common.service.AppStartService / HomeService,
 * cn.DorteMex.Activity.apkcheck.ApkCheckService and cn.DorteMex.marketing.model.SceneService,
 * answering in the shapes of the beans they read.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.text.SimpleDateFormat;
import java.util.Date;

final class StartHandlers {

    private StartHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/cl-common-api/api/commonConfig/getCommonConfig", call -> commonConfig(store, call));
        backend.route("/Prime/SelectApiConfigure", call -> apiConfigure(store));
        backend.route("/cl-common-api/homePage/getTabBars", call -> tabBars(store, call));
        backend.route("/cl-common-api/api/appVersion/getVersionCheckInfo", call -> versionCheck(store, call));
        backend.route("/cl-common-api/homePage/getHomePageInfo", call -> homePage(store, call));
        backend.route("/cl-common-api/homePage/getHomeDialog", call -> homeDialog(store, call));
        backend.route("/mkt-mlp-recommend-api/recommend/api/gylApi", call -> feed(store, call));
        backend.route("/mkt-scene-marketing-service/api/scene/queryScheme", call -> splashScheme(store, call));
        backend.route("/stand-in/splash.png", StartHandlers::splashPicture);
        backend.route("/stand-in/apk", call -> apk(store, call));
        backend.route("/User/GetAvailableABTestList", call -> abTests(store, call));
        backend.route("/cl-common-api/api/abTest/queryAbResult", call -> abResults(store, call));
    }

    /**
     * The A/B results of the codes asked (Response of ABResultEntity rows, as the settings' pay
     * authority row reads them): for each code that names a test of "abTests", the group listing
     * the request's userId, else the test's first group.
     */
    private static Object abResults(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        String userId = text(request, "userId", "");
        JsonArray results = new JsonArray();
        for (JsonElement code : request.has("codes") ? request.getAsJsonArray("codes") : new JsonArray()) {
            JsonObject test = store.find("abTests", "name", code.getAsString());
            if (test == null) {
                continue;
            }
            JsonObject chosen = test.getAsJsonArray("groups").get(0).getAsJsonObject();
            for (JsonElement group : test.getAsJsonArray("groups")) {
                JsonArray users = group.getAsJsonObject().getAsJsonArray("users");
                if (users != null && users.contains(new JsonPrimitive(userId))) {
                    chosen = group.getAsJsonObject();
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("testCode", code.getAsString());
            result.addProperty("groupId", chosen.get("groupindex").getAsInt());
            result.addProperty("groupName", text(chosen, "groupname", ""));
            results.add(result);
        }
        return BackendServer.ok(results);
    }

    /**
     * The A/B groups of the start's job (ABDatas: "ABResult", a name and its result's groupname and
     * groupindex each): for each test of the "abTests" table that the request names (its form
     * fields testNames[]) or whose groups list the signed-in user, the group listing the user, else
     * the test's first group (the control).
     */
    private static Object abTests(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        String userId = user == null ? "" : user.get("userId").getAsString();
        List<String> asked = new ArrayList<>();
        for (String pair : call.body().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && "testNames[]".equals(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8))) {
                asked.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        JsonArray results = new JsonArray();
        for (JsonElement row : store.table("abTests")) {
            JsonObject test = row.getAsJsonObject();
            JsonArray groups = test.getAsJsonArray("groups");
            JsonObject chosen = null;
            for (JsonElement group : groups) {
                JsonArray users = group.getAsJsonObject().getAsJsonArray("users");
                if (users != null && !userId.isEmpty() && users.contains(new JsonPrimitive(userId))) {
                    chosen = group.getAsJsonObject();
                }
            }
            if (chosen == null && !asked.contains(text(test, "name", ""))) {
                continue;
            }
            chosen = chosen == null ? groups.get(0).getAsJsonObject() : chosen;
            JsonObject result = new JsonObject();
            result.addProperty("groupname", text(chosen, "groupname", ""));
            result.addProperty("groupindex", chosen.get("groupindex").getAsInt());
            JsonObject data = new JsonObject();
            data.addProperty("name", text(test, "name", ""));
            data.add("result", result);
            results.add(data);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.add("ABResult", results);
        return reply;
    }

    /** A one-pixel PNG: the splash ad's picture. */
    private static final byte[] SPLASH_PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /**
     * Splash ad plan (Response&lt;ShowSchemeData&gt;, the launch screen's scene "/launch"): the
     * first ad of the "splashAds" table that is being served ("serving") and whose dates hold
     * today, as one module action whose template names its style, picture (made absolute on this
     * server), link and duration; an empty action list when none is served.
     */
    private static Object splashScheme(Store store, BackendServer.Call call) {
        JsonObject scene = call.json().has("scene") && call.json().get("scene").isJsonObject()
                ? call.json().getAsJsonObject("scene") : new JsonObject();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonObject data = new JsonObject();
        data.addProperty("pageId", text(scene, "pageId", ""));
        data.addProperty("machineTime", format.format(new Date()));
        JsonArray actions = new JsonArray();
        for (JsonElement row : store.table("splashAds")) {
            JsonObject ad = row.getAsJsonObject();
            if (!"/launch".equals(text(scene, "pageId", "")) || !ad.has("serving") || !ad.get("serving").getAsBoolean()
                    || !within(ad, "startTime", "endTime", new Date())) {
                continue;
            }
            JsonObject template = new JsonObject();
            template.addProperty("schemeId", text(ad, "schemeId", ""));
            template.addProperty("schemeName", text(ad, "schemeName", ""));
            template.addProperty("splashScreenStyle", text(ad, "style", ""));
            template.addProperty("splashScreenMaterial", "http://" + call.header("Host") + text(ad, "picture", ""));
            template.addProperty("splashScreenHrefUrl", text(ad, "hrefUrl", ""));
            template.addProperty("materialDuration", ad.has("duration") ? ad.get("duration").getAsInt() : 0);
            JsonObject action = new JsonObject();
            action.addProperty("moduleToken", text(ad, "moduleToken", ""));
            action.addProperty("startTime", text(ad, "startTime", ""));
            action.addProperty("endTime", text(ad, "endTime", ""));
            action.add("template", template);
            actions.add(action);
            break;
        }
        data.add("moduleActionList", actions);
        return BackendServer.ok(data);
    }

    /** The splash ad's picture (image/png). */
    private static Object splashPicture(BackendServer.Call call) {
        call.setHeader("Content-Type", "image/png");
        return SPLASH_PICTURE;
    }

    /**
     * Start-up configuration (Response&lt;Map&lt;String, String&gt;&gt;): the entries of the
     * "commonConfig" table for the request's platform whose minimum version the app's version reaches.
     */
    private static Object commonConfig(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        String platform = text(request, "platform", "Android");
        String version = text(request, "version", "");
        JsonObject entries = new JsonObject();
        for (JsonElement row : store.table("commonConfig")) {
            JsonObject entry = row.getAsJsonObject();
            if (!platform.equalsIgnoreCase(text(entry, "platform", platform))) {
                continue;
            }
            if (compareVersions(version, text(entry, "minVersion", "")) < 0) {
                continue;
            }
            entries.addProperty(text(entry, "key", ""), text(entry, "value", ""));
        }
        return BackendServer.ok(entries);
    }

    /**
     * The server switches (SetInitDate: "Code" and a "Configure" object): each entry of the
     * "apiConfigure" table as a key with its value.
     */
    private static Object apiConfigure(Store store) {
        JsonObject configure = new JsonObject();
        for (JsonElement row : store.table("apiConfigure")) {
            JsonObject entry = row.getAsJsonObject();
            configure.addProperty(text(entry, "key", ""), text(entry, "value", ""));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.add("Configure", configure);
        return reply;
    }

    /**
     * Tab bar configuration (Response&lt;TabBarConfigResponseBean&gt;): the first configuration of
     * the "tabBarConfigs" table whose dates hold today and that is for the request's city (or for
     * every city); none when no configuration applies.
     */
    private static Object tabBars(Store store, BackendServer.Call call) {
        int cityId = areaCityId(call.json());
        Date now = new Date();
        for (JsonElement row : store.table("tabBarConfigs")) {
            JsonObject config = row.getAsJsonObject();
            if (forCity(config, cityId) && within(config, "startDate", "endDate", now)) {
                JsonObject answer = config.deepCopy();
                answer.remove("cityIds");
                return BackendServer.ok(answer);
            }
        }
        return BackendServer.ok(null);
    }

    /**
     * App-update check (Response&lt;ApkCheckUpdateBean&gt;): the newest version of the
     * "appVersions" table; it must be installed when any version newer than the caller's
     * versionCode is a must-update one.
     */
    private static Object versionCheck(Store store, BackendServer.Call call) {
        int current = parseInt(call.query("versionCode"));
        JsonObject newest = null;
        boolean mustUpdate = false;
        for (JsonElement row : store.table("appVersions")) {
            JsonObject version = row.getAsJsonObject();
            int code = version.get("versionCode").getAsInt();
            if (code > current && version.has("mustUpdate") && version.get("mustUpdate").getAsBoolean()) {
                mustUpdate = true;
            }
            if (newest == null || code > newest.get("versionCode").getAsInt()) {
                newest = version;
            }
        }
        if (newest == null) {
            return BackendServer.ok(null);
        }
        JsonObject answer = newest.deepCopy();
        answer.addProperty("mustUpdate", mustUpdate);
        answer.addProperty("download", "http://" + call.header("Host") + "/stand-in/apk?name=" + text(newest, "download", ""));
        return BackendServer.ok(answer);
    }

    /** The package of the "appVersions" row whose download is the query's name: the bytes of "APK " and its version number. */
    private static Object apk(Store store, BackendServer.Call call) {
        for (JsonElement row : store.table("appVersions")) {
            JsonObject version = row.getAsJsonObject();
            if (text(version, "download", "").equals(call.query("name"))) {
                call.setHeader("Content-Type", "application/vnd.android.package-archive");
                return ("APK " + text(version, "versionNumber", "")).getBytes(StandardCharsets.UTF_8);
            }
        }
        return BackendServer.error(404, "no such package");
    }

    /**
     * Home tab CMS module list (Response&lt;HomePageCmsModularInfo&gt;, the list under "cmsInfo"):
     * the "cmsModules" of the home page for the request's city, in the header, CMS, other and
     * banner lists that each module's "group" names, their items' pictures served from here; a request with moduleIds gets only those
     * modules, marked as fresh data. Each answer gets a new request id (the "requestid" header)
     * and each module a hash of its content, by which the page sees what changed.
     */
    private static Object homePage(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        int cityId = areaCityId(request);
        JsonArray moduleIds = request.has("moduleIds") && request.get("moduleIds").isJsonArray()
                ? request.getAsJsonArray("moduleIds") : new JsonArray();
        JsonObject cmsInfo = new JsonObject();
        for (String group : new String[] {"headerList", "cmsList", "otherList", "bannersList"}) {
            cmsInfo.add(group, new JsonArray());
        }
        for (JsonElement row : store.table("cmsModules")) {
            JsonObject module = row.getAsJsonObject();
            if (!"home".equals(text(module, "page", "")) || !forCity(module, cityId)) {
                continue;
            }
            boolean partial = moduleIds.size() > 0;
            if (partial && !moduleIds.contains(module.get("id"))) {
                continue;
            }
            JsonObject answer = module.deepCopy();
            String group = text(answer, "group", "cmsList");
            answer.remove("page");
            answer.remove("group");
            answer.remove("cityIds");
            servePictures(answer, call);
            answer.addProperty("hashCode", Integer.toHexString(answer.toString().hashCode()));
            answer.addProperty("partialRefreshData", partial);
            cmsInfo.getAsJsonArray(cmsInfo.has(group) ? group : "cmsList").add(answer);
        }
        cmsInfo.addProperty("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonObject data = new JsonObject();
        data.add("cmsInfo", cmsInfo);
        call.setHeader("requestid", "home-" + store.next("homePageRequests"));
        return BackendServer.ok(data);
    }

    /**
     * The home page's pop-up (Response&lt;HomeDialogResponse&gt;): the first of the "homeDialogs"
     * table for the signed-in user (its "userId"), its template's picture served from here; none
     * for another user or when signed out.
     */
    private static Object homeDialog(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        String userId = user == null ? "" : user.get("userId").getAsString();
        for (JsonElement row : store.table("homeDialogs")) {
            JsonObject dialog = row.getAsJsonObject();
            if (userId.isEmpty() || !userId.equals(text(dialog, "userId", ""))) {
                continue;
            }
            JsonObject answer = dialog.deepCopy();
            answer.remove("userId");
            for (Map.Entry<String, JsonElement> template
                    : answer.getAsJsonObject("popupInfo").getAsJsonObject("content").entrySet()) {
                String url = text(template.getValue().getAsJsonObject(), "imageUrl", "");
                if (url.startsWith("/")) {
                    template.getValue().getAsJsonObject().addProperty("imageUrl", "http://" + call.header("Host") + url);
                }
            }
            return BackendServer.ok(answer);
        }
        return BackendServer.ok(null);
    }

    /**
     * Home tab feed, one page (DradeRexResponse, the "猜你喜欢" module's DradeRexReq): the store's
     * "products" from (pageIndex - 1) * pageSize on, each a PRODUCT element whose elementInfo holds
     * what the product card shows (name, price, market price, picture) and opens (the product's
     * page); a page past the last product is empty. The request's rankId is kept, a first page gets one.
     */
    private static Object feed(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        int pageIndex = Math.max(1, parseInt(text(request, "pageIndex", "1")));
        int pageSize = Math.max(1, parseInt(text(request, "pageSize", "15")));
        JsonArray products = store.table("products");
        JsonArray list = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(products.size(), pageIndex * pageSize); i++) {
            JsonObject product = products.get(i).getAsJsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("content", text(product, "name", ""));
            info.addProperty("takePrice", text(product, "price", ""));
            info.addProperty("price", text(product, "marketPrice", ""));
            info.addProperty("headImageUrl", text(product, "picture", ""));
            info.addProperty("jumpUrl", "/accessory/item?pid=" + text(product, "pid", ""));
            JsonObject element = new JsonObject();
            element.addProperty("elementType", "PRODUCT");
            element.addProperty("elementId", text(product, "pid", ""));
            element.add("elementInfo", info);
            list.add(element);
        }
        String rankId = text(request, "rankId", "");
        JsonObject data = new JsonObject();
        data.addProperty("pageIndex", pageIndex);
        data.addProperty("rankId", rankId.isEmpty() ? "feed-" + store.next("feedRanks") : rankId);
        data.add("recommendList", list);
        return BackendServer.ok(data);
    }

    /** Makes the module items' pictures ("itemMaterials.images", paths on this server) absolute. */
    private static void servePictures(JsonObject module, BackendServer.Call call) {
        JsonElement items = module.get("items");
        for (JsonElement item : items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray()) {
            JsonElement materials = item.getAsJsonObject().get("itemMaterials");
            JsonElement images = materials != null && materials.isJsonObject() ? materials.getAsJsonObject().get("images") : null;
            for (JsonElement image : images != null && images.isJsonArray() ? images.getAsJsonArray() : new JsonArray()) {
                String url = text(image.getAsJsonObject(), "imageUrl", "");
                if (url.startsWith("/")) {
                    image.getAsJsonObject().addProperty("imageUrl", "http://" + call.header("Host") + url);
                }
            }
        }
    }

    /** The city id of the request's areaInfo (AreaInfo2), 0 when it gives none. */
    private static int areaCityId(JsonObject request) {
        JsonElement area = request.get("areaInfo");
        if (area == null || !area.isJsonObject() || !area.getAsJsonObject().has("cityId")) {
            return 0;
        }
        return area.getAsJsonObject().get("cityId").getAsInt();
    }

    /** A record with no "cityIds" is for every city; one with them only for those cities. */
    private static boolean forCity(JsonObject record, int cityId) {
        JsonElement cities = record.get("cityIds");
        if (cities == null || !cities.isJsonArray() || cities.getAsJsonArray().size() == 0) {
            return true;
        }
        for (JsonElement city : cities.getAsJsonArray()) {
            if (city.getAsInt() == cityId) {
                return true;
            }
        }
        return false;
    }

    /** Whether the record's start..end fields (yyyy-MM-dd HH:mm:ss, either may be missing) hold the moment. */
    private static boolean within(JsonObject record, String startField, String endField, Date moment) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            String start = text(record, startField, "");
            String end = text(record, endField, "");
            return (start.isEmpty() || !moment.before(format.parse(start)))
                    && (end.isEmpty() || !moment.after(format.parse(end)));
        } catch (ParseException e) {
            return false;
        }
    }

    /** Compares dotted versions (7.6.1 against 7.10); an empty one is the lowest. */
    private static int compareVersions(String a, String b) {
        String[] left = a.isEmpty() ? new String[0] : a.split("\\.");
        String[] right = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? parseInt(left[i]) : 0;
            int r = i < right.length ? parseInt(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String text(JsonObject record, String field, String fallback) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? fallback : value.getAsString();
    }
}
