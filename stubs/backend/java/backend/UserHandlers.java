/*
 * Backend stand-in (see BackendServer): the signed-in user's account on the my tab and the
 * personal-info page (net.tsz.afinal.common.service.MyCenterService, host 9): the assets row's
 * values (getMyAssets: the points, the sum of the user's "pointRecords", and the growth value of
 * the "users" record) and the change of the account fields (updateUserAccountInfo: nick name,
 * real name, gender, birthday, saved on the user's record; the gender as the word that the
 * profile answers and the page shows, 男 or 女), and the account safety page's question whether the
 * user may change the phone number (verifyUserIsCanChangeMobile). The user is the one whose session the
 * request's "Authorization: Bearer" names (LoginHandlers.sessionUser). Answers in the shapes of
 * IntegraInfoBean (values under the keys the my tab's CMS entries name) and Response<Boolean>.
 * The screenshot feedback (ScreenshotFeedbackEditActivity, /Tousu/AddFeedbackInfo): the feedback
 * is kept in "feedbacks" with the user, if one is signed in; one without a type or text is refused.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class UserHandlers {

    private UserHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/cl-common-api/api/personalCenter/getMyAssets", call -> assets(store, call));
        backend.route("/cl-user-info-site/userAccount/updateUserAccountInfo", call -> updateAccount(store, call));
        backend.route("/cl-user-info-site/userAccount/verifyUserIsCanChangeMobile", call -> canChangeMobile(store, call));
        backend.route("/Tousu/AddFeedbackInfo", call -> feedback(store, call));
    }

    private static Object feedback(Store store, BackendServer.Call call) {
        JsonObject feedback = call.json();
        if (StartHandlers.text(feedback, "typeId", "").isEmpty() || StartHandlers.text(feedback, "feedbackContent", "").isEmpty()) {
            return BackendServer.error(400, "Please choose a type and describe the problem");
        }
        JsonObject user = LoginHandlers.sessionUser(store, call);
        feedback.addProperty("feedbackId", store.next("feedbacks"));
        feedback.addProperty("userId", user == null ? "" : user.get("userId").getAsString());
        store.table("feedbacks").add(feedback);
        return BackendServer.ok(null);
    }

    /** The user's points (the sum of the user's point records), as a text like the app shows it. */
    static long points(Store store, String userId) {
        long points = 0;
        for (JsonElement row : store.table("pointRecords")) {
            JsonObject record = row.getAsJsonObject();
            if (userId.equals(StartHandlers.text(record, "userId", ""))) {
                points += record.get("points").getAsLong();
            }
        }
        return points;
    }

    /**
     * The my tab's assets (IntegraInfoBean): "integral" (points), "growth" (growth value) and
     * "coupon" (usable coupons), "collect" and "footprint" (favourites and products viewed) of the signed-in user; nothing for a caller who is not signed in
     * (the row then shows "--").
     */
    private static Object assets(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        JsonObject answer = new JsonObject();
        if (user != null) {
            String userId = user.get("userId").getAsString();
            answer.addProperty("integral", String.valueOf(points(store, userId)));
            answer.addProperty("growth", StartHandlers.text(user, "growth", "0"));
            answer.addProperty("coupon", String.valueOf(CouponHandlers.proofsIn(store, CartHandlers.session(call), "availableCoupon").size()));
            answer.addProperty("collect", String.valueOf(FavouriteHandlers.count(store, "favourites", userId)));
            answer.addProperty("footprint", String.valueOf(FavouriteHandlers.count(store, "browseHistory", userId)));
        }
        return BackendServer.ok(answer);
    }

    /**
     * Saves the account fields sent (userName, nickName, birthday, gender 1/2) on the signed-in
     * user's record; a blank nick name or real name is refused, as is a caller not signed in.
     */
    private static Object updateAccount(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        if (user == null) {
            return BackendServer.error(401, "Not logged in");
        }
        JsonObject request = call.json();
        for (String field : new String[] {"nickName", "userName"}) {
            if (request.has(field) && StartHandlers.text(request, field, "").trim().isEmpty()) {
                return BackendServer.error(422, "The name must not be empty");
            }
        }
        for (String field : new String[] {"nickName", "userName", "birthday"}) {
            if (request.has(field)) {
                user.addProperty(field, StartHandlers.text(request, field, "").trim());
            }
        }
        if (request.has("gender")) {
            String gender = StartHandlers.text(request, "gender", "");
            if (!"1".equals(gender) && !"2".equals(gender)) {
                return BackendServer.error(422, "Unknown gender");
            }
            // Kept as the word the profile answers and the app shows (its "sex" setting).
            user.addProperty("gender", "1".equals(gender) ? "男" : "女");
        }
        return BackendServer.ok(true);
    }

    /**
     * Whether the signed-in user may change the phone number (Response&lt;Boolean&gt;): only a
     * number that the account has can be changed, so an account without one gets false and the
     * reason; a caller not signed in is refused.
     */
    private static Object canChangeMobile(Store store, BackendServer.Call call) {
        JsonObject user = LoginHandlers.sessionUser(store, call);
        if (user == null) {
            return BackendServer.error(401, "Not logged in");
        }
        if (StartHandlers.text(user, "mobile", "").isEmpty()) {
            JsonObject reply = BackendServer.ok(false);
            reply.addProperty("message", "No phone number is bound to the account");
            return reply;
        }
        return BackendServer.ok(true);
    }
}
