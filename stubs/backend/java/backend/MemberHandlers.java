/*
 * Backend stand-in (see BackendServer): the member centre (HuiYuanCenter, net.tsz.afinal.common.
 * service.MemberCenterService): the signed-in user's grade and its rights (member/
 * getCenterGradeInfo). The grade is the highest of "memberGrades" whose growth threshold the
 * user's growth value (the "users" record's "growth") reaches; the answer names the next grade and
 * the growth still missing. Answers in the shape of MemberCenterGradeInfoRights.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MemberHandlers {

    private MemberHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/cl-common-api/api/member/getCenterGradeInfo", call -> gradeInfo(store, call));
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
