/*
 * Backend stand-in (see BackendServer): the member centre (HuiYuanCenter, net.tsz.afinal.common.
 * service.MemberCenterService): the signed-in user's grade and its rights (member/
 * getCenterGradeInfo). The grade is the highest of "memberGrades" whose growth threshold the
 * user's growth value (the "users" record's "growth") reaches; the answer names the next grade and
 * the growth still missing. Answers in the shape of MemberCenterGradeInfoRights.
 * The black card (BlackVipCenterActivity): a user whose "isPlus" is "1" has it until
 * "plusInvalidDate" (memberPlus/getPlusInfo) and the rights of "memberPlusRights"
 * (getPlusRightsList). The member tasks page (MemberTaskActivity): the tasks of "memberTasks",
 * the user's points and grade, and the daily sign-in: one per user and day kept in "signIns", each adding
 * the day's reward of "signInRewards" (by the place in the run of days signed in a row, seven
 * long) to the user's "pointRecords". The member mall (MemberMallActivity, the old API's
 * /user/GetMemberMall*): the user's grade and points, the modules of "memberMallModules" (a
 * coupon module lists "memberMallCoupons"), the goods of "memberMallGoods" by tab (Lottery,
 * Exchange) or category, a page at a time, and the coupons of "memberMallCoupons".
 * The third-party rights (ThirdPartyCodeExchangeActivity, /3rdItemDetail): a right of "memberRights"
 * by its id (its "Status" 1 reads 5, not enough points, for a user with fewer points than it costs);
 * exchanging it takes its points off the user's "pointRecords" and keeps a code for the user in
 * "rightsExchanges", which the exchange records page (IntegralExchangeRecordActivity) lists, a page
 * at a time, the latest first.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;

final class MemberHandlers {

    private MemberHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/cl-common-api/api/member/getCenterGradeInfo", call -> gradeInfo(store, call));
        backend.route("/cl-common-api/api/memberPlus/getPlusInfo", call -> plusInfo(store, call));
        backend.route("/cl-common-api/api/memberPlus/getPlusRightsList", call -> plusRights(store, call));
        backend.route("/cl-common-api/api/member/getUserTaskList", call -> BackendServer.ok(store.table("memberTasks")));
        backend.route("/cl-common-api/api/member/getSignInInfo", call -> signInfo(store, call));
        backend.route("/User/UserCheckInVersion1", call -> signIn(store, call));
        backend.route("/User/SelectUserIntegralByUserId", call -> points(store, call));
        backend.route("/User/GetUserGradeInfo", call -> userGrade(store, call));
        backend.route("/user/GetMemberMallUserInfo", call -> mallUser(store, call));
        backend.route("/user/GetMemberMallModuleConfig", call -> oldApi("ModuleConfig", store.table("memberMallModules")));
        backend.route("/user/GetMemberMallModuleContent", call -> mallModules(store, call));
        backend.route("/user/GetMemberMallPopupLayer", call -> oldApi("PopupInfo", null));
        backend.route("/user/GetMemberMallProducts4Tabs", call -> mallTabs(store));
        backend.route("/user/GetMemberMallProducts", call -> mallProducts(store, call));
        backend.route("/user/GetMemberMallCouponList", call -> oldApi("CouponList", store.table("memberMallCoupons")));
        backend.route("/User/GetRightsDetail", call -> rightsDetail(store, call));
        backend.route("/User/ExchangeCode", call -> exchangeRights(store, call));
        backend.route("/cl-common-api/api/memberExchangeRights/user/recordPageListNew", call -> rightsRecords(store, call));
    }

    /** The right asked for (rightsConfigId) as ThirdPartyCode, under "Data"; none for an unknown id. */
    private static Object rightsDetail(Store store, BackendServer.Call call) {
        JsonObject right = store.find("memberRights", "Id", String.valueOf(call.query("rightsConfigId")));
        JsonObject user = LoginHandlers.sessionUser(store, call);
        if (right == null) {
            return oldApi("Data", null);
        }
        JsonObject data = right.deepCopy();
        if (user != null && right.get("Status").getAsInt() == 1
                && UserHandlers.points(store, user.get("userId").getAsString()) < right.get("IntegralCount").getAsLong()) {
            data.addProperty("Status", 5);
        }
        return oldApi("Data", data);
    }

    /** Exchanges the right (rightsConfigId) for the signed-in user: its points are spent and its code kept. */
    private static Object exchangeRights(Store store, BackendServer.Call call) {
        JsonObject right = store.find("memberRights", "Id", String.valueOf(call.query("rightsConfigId")));
        JsonObject user = LoginHandlers.sessionUser(store, call);
        JsonObject answer = new JsonObject();
        String userId = user == null ? "" : user.get("userId").getAsString();
        String refused = user == null ? "Not logged in" : right == null || right.get("Status").getAsInt() != 1 ? "This right is not on offer"
                : UserHandlers.points(store, userId) < right.get("IntegralCount").getAsLong() ? "Not enough points" : null;
        if (refused != null) {
            answer.addProperty("Code", "0");
            answer.addProperty("Message", refused);
            return answer;
        }
        String time = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        JsonObject record = new JsonObject();
        record.addProperty("recordId", 100 + store.next("pointRecords"));
        record.addProperty("userId", userId);
        record.addProperty("points", -right.get("IntegralCount").getAsLong());
        record.addProperty("title", "Exchanged for " + right.get("Name").getAsString());
        record.addProperty("time", time);
        store.table("pointRecords").add(record);
        JsonObject exchange = new JsonObject();
        exchange.addProperty("userId", userId);
        exchange.addProperty("rightsConfigId", right.get("Id").getAsString());
        exchange.addProperty("code", "TP" + right.get("Id").getAsString() + String.format("%06d", store.next("rightsExchanges")));
        exchange.addProperty("time", time);
        store.table("rightsExchanges").add(exchange);
        answer.addProperty("Code", "1");
        return answer;
    }

    /** A page (currentPage, pageSize) of the signed-in user's exchanged rights, latest first (IntegralExchangeRecordBean). */
    private static Object rightsRecords(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        if (user == null) {
            return BackendServer.error(401, "Not logged in");
        }
        JsonObject request = call.json();
        int page = request.has("currentPage") ? request.get("currentPage").getAsInt() : 1;
        int size = request.has("pageSize") ? request.get("pageSize").getAsInt() : 10;
        JsonArray mine = new JsonArray();
        for (JsonElement row : store.table("rightsExchanges")) {
            if (user.get("userId").getAsString().equals(StartHandlers.text(row.getAsJsonObject(), "userId", ""))) {
                mine.add(row);
            }
        }
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            JsonObject exchange = mine.get(mine.size() - 1 - i).getAsJsonObject();
            JsonObject right = store.find("memberRights", "Id", exchange.get("rightsConfigId").getAsString());
            JsonObject record = new JsonObject();
            record.addProperty("Id", right.get("Id").getAsString());
            record.addProperty("Name", right.get("Name").getAsString());
            record.addProperty("ThumbnailUrl", StartHandlers.text(right, "ThumbnailUrl", ""));
            record.addProperty("CouponPrice", StartHandlers.text(right, "CouponPrice", ""));
            record.addProperty("UseCount", right.get("IntegralCount").getAsInt());
            record.addProperty("UpdateTime", exchange.get("time").getAsString());
            record.addProperty("Code", exchange.get("code").getAsString());
            record.addProperty("IsTuhuCoupon", false);
            record.addProperty("IsThirdCode", true);
            record.addProperty("IsNewVersion", false);
            records.add(record);
        }
        JsonObject data = new JsonObject();
        data.addProperty("TotalPage", (mine.size() + size - 1) / size);
        data.add("RecordList", records);
        return BackendServer.ok(data);
    }

    /** An old-API success ("Code" 1) with the one value under its key (none when null). */
    private static JsonObject oldApi(String key, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", "1");
        if (value != null) {
            answer.add(key, value.deepCopy());
        }
        return answer;
    }

    private static Object mallUser(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        if (user == null) {
            return oldApi("UserInfo", null);
        }
        JsonObject grade = grade(store, user);
        JsonObject info = new JsonObject();
        info.addProperty("IsVip", plus(user));
        info.addProperty("UserGrade", grade == null ? "" : StartHandlers.text(grade, "gradeCode", ""));
        info.addProperty("Name", grade == null ? "" : StartHandlers.text(grade, "gradeName", ""));
        info.addProperty("UserIntegral", String.valueOf(UserHandlers.points(store, user.get("userId").getAsString())));
        return oldApi("UserInfo", info);
    }

    /** The content of the asked modules ("moduleIds"): a coupon module (type 4) lists "memberMallCoupons". */
    private static Object mallModules(Store store, BackendServer.Call call) {
        java.util.List<String> ids = java.util.Arrays.asList(call.form().getOrDefault("moduleIds", "").split(","));
        JsonArray modules = new JsonArray();
        for (JsonElement row : store.table("memberMallModules")) {
            if (ids.contains(StartHandlers.text(row.getAsJsonObject(), "ModuleId", ""))) {
                JsonObject module = new JsonObject();
                module.add("ModuleId", row.getAsJsonObject().get("ModuleId"));
                if (row.getAsJsonObject().get("ModuleType").getAsInt() == 4) {
                    module.add("CouponList", store.table("memberMallCoupons").deepCopy());
                }
                modules.add(module);
            }
        }
        return oldApi("PersonCenterModules", modules);
    }

    /** The highest of "memberGrades" whose threshold the user's growth reaches, or null. */
    private static JsonObject grade(Store store, JsonObject user) {
        JsonObject grade = null;
        for (JsonElement row : store.table("memberGrades")) {
            if (row.getAsJsonObject().get("minGrowth").getAsInt() <= Integer.parseInt(StartHandlers.text(user, "growth", "0"))) {
                grade = row.getAsJsonObject();
            }
        }
        return grade;
    }

    /** The user's grade in the old API's shape (PersonCenterUserGrade). */
    private static Object userGrade(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        JsonObject grade = user == null ? null : grade(store, user);
        if (grade == null) {
            return oldApi("userGrade", null);
        }
        JsonObject info = new JsonObject();
        info.addProperty("GradeCode", StartHandlers.text(grade, "gradeCode", ""));
        info.addProperty("GradeName", StartHandlers.text(grade, "gradeName", ""));
        info.addProperty("GrowthValue", Integer.parseInt(StartHandlers.text(user, "growth", "0")));
        return oldApi("userGrade", info);
    }

    private static Object mallTabs(Store store) {
        JsonObject tabs = new JsonObject();
        tabs.add("Lottery", new JsonArray());
        tabs.add("Exchange", new JsonArray());
        for (JsonElement row : store.table("memberMallGoods")) {
            tabs.getAsJsonArray(StartHandlers.text(row.getAsJsonObject(), "tab", "Exchange")).add(row.deepCopy());
        }
        return oldApi("V", tabs);
    }

    private static Object mallProducts(Store store, BackendServer.Call call) {
        java.util.Map<String, String> form = call.form();
        String category = form.getOrDefault("category", "");
        int page = Math.max(1, Integer.parseInt(form.getOrDefault("currentPage", "1")));
        int size = Math.max(1, Integer.parseInt(form.getOrDefault("pageSize", "10")));
        JsonArray found = new JsonArray();
        for (JsonElement row : store.table("memberMallGoods")) {
            if (category.isEmpty() || category.equals(StartHandlers.text(row.getAsJsonObject(), "category", ""))) {
                found.add(row.deepCopy());
            }
        }
        JsonArray products = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            products.add(found.get(i));
        }
        JsonObject v = new JsonObject();
        v.addProperty("TotalPage", (found.size() + size - 1) / size);
        v.add("Products", products);
        return oldApi("V", v);
    }

    private static boolean plus(JsonObject user) {
        return user != null && "1".equals(StartHandlers.text(user, "isPlus", "0"));
    }

    private static Object plusInfo(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        JsonObject info = new JsonObject();
        info.addProperty("memberPlus", plus(user));
        info.addProperty("memberCardStatus", plus(user) ? 2 : -1);
        if (plus(user)) {
            info.addProperty("invalidDate", StartHandlers.text(user, "plusInvalidDate", ""));
            info.addProperty("invalidDays", java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(),
                    LocalDate.parse(StartHandlers.text(user, "plusInvalidDate", ""))));
        }
        return BackendServer.ok(info);
    }

    private static Object plusRights(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        JsonObject answer = new JsonObject();
        answer.addProperty("setBirthday", user != null && !StartHandlers.text(user, "birthday", "").isEmpty());
        answer.add("plusRights", plus(user) ? store.table("memberPlusRights").deepCopy() : new JsonArray());
        return BackendServer.ok(answer);
    }

    private static boolean signedOn(Store store, String userId, LocalDate day) {
        for (JsonElement row : store.table("signIns")) {
            JsonObject signIn = row.getAsJsonObject();
            if (userId.equals(StartHandlers.text(signIn, "userId", "")) && day.toString().equals(StartHandlers.text(signIn, "day", ""))) {
                return true;
            }
        }
        return false;
    }

    /** The days signed in a row before today. */
    private static int run(Store store, String userId) {
        int days = 0;
        while (signedOn(store, userId, LocalDate.now().minusDays(days + 1))) {
            days++;
        }
        return days;
    }

    private static int reward(Store store, int place) {
        JsonArray rewards = store.table("signInRewards");
        return rewards.get(place % rewards.size()).getAsInt();
    }

    private static Object signInfo(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        if (user == null) {
            return BackendServer.error(401, "Not logged in");
        }
        String userId = user.get("userId").getAsString();
        boolean today = signedOn(store, userId, LocalDate.now());
        int place = run(store, userId) % 7;
        JsonArray details = new JsonArray();
        for (int i = 0; i < 7; i++) {
            JsonObject day = new JsonObject();
            day.addProperty("continuousDays", i + 1);
            day.addProperty("toDay", i == place);
            day.addProperty("signedIn", i < place || i == place && today);
            day.addProperty("rewardIntegral", reward(store, i));
            details.add(day);
        }
        JsonObject data = new JsonObject();
        data.addProperty("toDayIntegral", reward(store, place));
        data.addProperty("nextDayIntegral", reward(store, place + 1));
        data.addProperty("userIntegral", UserHandlers.points(store, userId));
        data.addProperty("signInStatus", today);
        data.addProperty("continuousDays", place + (today ? 1 : 0));
        data.addProperty("totalContinuousDays", run(store, userId) + (today ? 1 : 0));
        data.add("details", details);
        return BackendServer.ok(data);
    }

    private static Object signIn(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        JsonObject answer = new JsonObject();
        String userId = user == null ? "" : user.get("userId").getAsString();
        if (user == null || signedOn(store, userId, LocalDate.now())) {
            answer.addProperty("Code", "0");
            answer.addProperty("Message", user == null ? "Not logged in" : "Already signed in today");
            return answer;
        }
        JsonObject signIn = new JsonObject();
        signIn.addProperty("userId", userId);
        signIn.addProperty("day", LocalDate.now().toString());
        store.table("signIns").add(signIn);
        JsonObject record = new JsonObject();
        record.addProperty("recordId", 100 + store.next("pointRecords"));
        record.addProperty("userId", userId);
        record.addProperty("points", reward(store, run(store, userId) % 7));
        record.addProperty("title", "Daily sign-in");
        record.addProperty("time", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        store.table("pointRecords").add(record);
        answer.addProperty("Code", "1");
        return answer;
    }

    /** The signed-in user's points (UserIntegralBean). */
    private static Object points(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", user == null ? "0" : "1");
        answer.addProperty("UserIntegral", user == null ? 0 : UserHandlers.points(store, user.get("userId").getAsString()));
        return answer;
    }

    private static Object gradeInfo(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        if (user == null) {
            return BackendServer.error(401, "Not logged in");
        }
        int growth = Integer.parseInt(StartHandlers.text(user, "growth", "0"));
        JsonObject grade = null;
        JsonObject next = null;
        for (JsonElement row : store.table("memberGrades")) {
            JsonObject candidate = row.getAsJsonObject();
            if (candidate.get("minGrowth").getAsInt() <= growth) {
                grade = candidate;
            } else if (next == null) {
                next = candidate;
            }
        }
        JsonObject info = new JsonObject();
        if (grade != null) {
            info.addProperty("gradeCode", StartHandlers.text(grade, "gradeCode", ""));
            info.addProperty("gradeName", StartHandlers.text(grade, "gradeName", ""));
        }
        info.addProperty("growthValue", growth);
        if (next != null) {
            info.addProperty("maxGrowthValue", next.get("minGrowth").getAsInt());
            info.addProperty("nextGrowthValue", next.get("minGrowth").getAsInt() - growth);
            info.addProperty("nextGradeName", StartHandlers.text(next, "gradeName", ""));
        }
        JsonObject answer = new JsonObject();
        answer.add("gradeInfo", info);
        answer.addProperty("setBirthday", !StartHandlers.text(user, "birthday", "").isEmpty());
        answer.addProperty("memberPlus", "1".equals(StartHandlers.text(user, "isPlus", "0")));
        answer.add("gradeRights", grade == null ? new JsonArray() : grade.getAsJsonArray("rights").deepCopy());
        answer.add("plusRights", new JsonArray());
        return BackendServer.ok(answer);
    }
}
