/*
 * Backend stand-in (see BackendServer): log-in and the signed-in user. The code log-in of
 * cn.DorteMex.Activity.login.service.LoginService (host 9, /cl-user-auth-login/login/*): a
 * verification code issued per phone number and kept in the store ("verifyCodes", as the SMS the
 * user reads), checked on sign-in, which creates or returns the user of the "users" table and
 * gives it a new session ("sessions", the token the app sends back as "Authorization: Bearer");
 * log-out, which ends that session; the log-in page's benefit picture, which the stand-in does not
 * have. And the my tab (net.tsz.afinal.common.service.MyCenterService): its CMS module list and
 * the signed-in user's profile. Answers in the shapes of CommonLoginResult, CMSModuleList and
 * PersonalInfoBean.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

final class LoginHandlers {

    /** The gateway's refusal of a wrong or expired verification code. */
    static final int WRONG_CODE = 60002;
    static final String WRONG_CODE_MESSAGE = "Wrong verification code";

    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/cl-user-auth-login/login/getVerifyCode", call -> verifyCode(store, call));
        backend.route("/cl-user-auth-login/login/mobileSign", call -> mobileSign(store, call));
        backend.route("/cl-user-auth-login/user/benefit", call -> BackendServer.ok(new JsonObject()));
        backend.route("/cl-user-auth-login/login/logout", call -> logout(store, call));
        backend.route("/cl-common-api/api/personalCenter/getCmsModuleList", call -> myTabModules(store));
        backend.route("/cl-user-info-site/userAccount/getCurrentUserInfo", call -> currentUser(store, call));
    }

    /**
     * The my tab's CMS module list (Response&lt;CMSModuleList&gt;, the list under "cmsList"): the
     * "cmsModules" of the my page and the "myTabModules" (the assets row, UserHandlers), each with
     * the page id 69 and a hash of its content.
     */
    private static Object myTabModules(Store store) {
        JsonArray cmsList = new JsonArray();
        JsonArray modules = new JsonArray();
        modules.addAll(store.table("cmsModules"));
        modules.addAll(store.table("myTabModules"));
        for (JsonElement row : modules) {
            JsonObject module = row.getAsJsonObject();
            if (!"my".equals(StartHandlers.text(module, "page", ""))) {
                continue;
            }
            JsonObject answer = module.deepCopy();
            answer.remove("page");
            answer.remove("group");
            answer.addProperty("pageId", 69);
            answer.addProperty("hashCode", Integer.toHexString(answer.toString().hashCode()));
            cmsList.add(answer);
        }
        JsonObject data = new JsonObject();
        data.add("cmsList", cmsList);
        data.addProperty("pageId", "69");
        return BackendServer.ok(data);
    }

    /**
     * The signed-in user (Response&lt;PersonalInfoBean&gt;): the user of the session that the
     * request's "Authorization: Bearer" header names; refused when it names none.
     */
    private static Object currentUser(Store store, BackendServer.Call call) {
        JsonObject user = sessionUser(store, call);
        if (user == null) {
            return refuse(401, "Not logged in");
        }
        JsonObject answer = user.deepCopy();
        answer.remove("userId");
        return BackendServer.ok(answer);
    }

    /** The user whose session the request's Authorization header carries, or null. */
    static JsonObject sessionUser(Store store, BackendServer.Call call) {
        String authorization = call.header("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        JsonObject session = store.find("sessions", "userSession", authorization.substring("Bearer ".length()));
        return session == null ? null : store.find("users", "userId", session.get("userId").getAsString());
    }

    /**
     * Issues a new four-digit code for the phone number (mobile, nationCode) and keeps it in the
     * "verifyCodes" table, one record per number; the number must be given.
     */
    private static Object verifyCode(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        String mobile = StartHandlers.text(request, "mobile", "");
        if (mobile.isEmpty()) {
            return refuse(60001, "Please enter the phone number");
        }
        String nationCode = StartHandlers.text(request, "nationCode", "86");
        JsonObject record = store.find("verifyCodes", "phone", nationCode + "-" + mobile);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("phone", nationCode + "-" + mobile);
            record.addProperty("mobile", mobile);
            store.table("verifyCodes").add(record);
        }
        record.addProperty("code", String.format("%04d", RANDOM.nextInt(10000)));
        return BackendServer.ok(null);
    }

    /**
     * Signs in with the code issued to the phone number: a wrong code (or none issued) is refused;
     * the right one is used up, the user of that number is returned (created when new, with
     * newCreate "1") with a new session token kept in "sessions".
     */
    private static Object mobileSign(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        String mobile = StartHandlers.text(request, "mobile", "");
        String nationCode = StartHandlers.text(request, "nationCode", "86");
        String code = StartHandlers.text(request, "verificationCode", "");
        JsonObject issued = store.find("verifyCodes", "phone", nationCode + "-" + mobile);
        if (issued == null || !issued.has("code") || !code.equals(issued.get("code").getAsString())) {
            return refuse(WRONG_CODE, WRONG_CODE_MESSAGE);
        }
        issued.remove("code");
        boolean created = false;
        JsonObject user = store.find("users", "mobile", mobile);
        if (user == null) {
            created = true;
            user = new JsonObject();
            String userId;
            do {
                userId = "u" + (1000 + store.next("users"));
            } while (store.find("users", "userId", userId) != null);
            user.addProperty("userId", userId);
            user.addProperty("mobile", mobile);
            user.addProperty("countryCode", nationCode);
            user.addProperty("nickName", "User " + mobile.substring(Math.max(0, mobile.length() - 4)));
            store.table("users").add(user);
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        JsonObject record = new JsonObject();
        record.addProperty("userSession", session);
        record.addProperty("userId", user.get("userId").getAsString());
        store.table("sessions").add(record);

        JsonObject answer = new JsonObject();
        for (String field : new String[] {"userId", "mobile", "nickName", "userName", "headImage", "gender",
                "birthday", "isPlus", "countryCode"}) {
            JsonElement value = user.get(field);
            if (value != null) {
                answer.add(field, value);
            }
        }
        answer.addProperty("userSession", session);
        answer.addProperty("newCreate", created ? "1" : "0");
        return BackendServer.ok(answer);
    }

    /** Log-out: the session that the request's Authorization header carries ends. */
    private static Object logout(Store store, BackendServer.Call call) {
        String authorization = call.header("Authorization");
        if (authorization != null && authorization.startsWith("Bearer ")) {
            JsonObject session = store.find("sessions", "userSession", authorization.substring("Bearer ".length()));
            store.table("sessions").remove(session);
        }
        return BackendServer.ok(null);
    }

    private static JsonObject refuse(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }
}
