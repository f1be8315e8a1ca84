/*
 * Backend stand-in (see BackendServer): the coupons of the order confirm page. A user's coupons
 * are proofs in the "couponProofs" table (proofId, the coupon of the "coupons" table, the session
 * of its owner, used, orderId); a proof fits an order when the order's goods reach the coupon's
 * threshold and the coupon's category is empty or that of one of its items. The confirm page's
 * price detail shows the proof chosen in its coupon dialog (else the best fitting one) and takes
 * its discount off; the dialog lists the proofs that fit and those that do not; placing the order
 * uses the proof up.
 * The member exclusive coupons (MemberOnlyCouponsActivity, /member/exclusiveCoupons): the rules of
 * "memberExclusiveCoupons" of the type asked, each with its coupon's name, discount, threshold and
 * end day, claimed (Status -2) when the caller holds a proof of that rule; claiming one by its
 * RuleId gives the caller a proof of its coupon.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

final class CouponHandlers {

    private CouponHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/cl-ordering-aggregator/ordering/getCouponList", call -> couponList(store, call));
        backend.route("/mkt-activity-service/v1/getCouponEnumData", call -> couponEnums());
        backend.route("/mkt-activity-service/v1/countCouponProof", call -> countProofs(store, call));
        backend.route("/mkt-activity-service/v1/pageCouponProof", call -> pageProofs(store, call));
        backend.route("/cl-common-api/api/member/newExclusive/getUserExclusiveCoupon", call -> exclusiveCoupons(store, call));
        backend.route("/cl-common-api/api/member/exclusive/receive", call -> receiveExclusive(store, call));
    }

    /** The caller's proof of that exclusive rule, or null. */
    private static JsonObject exclusiveProof(Store store, String session, String ruleId) {
        for (JsonElement row : store.table("couponProofs")) {
            JsonObject proof = row.getAsJsonObject();
            if (session != null && session.equals(StartHandlers.text(proof, "session", null)) && ruleId.equals(StartHandlers.text(proof, "ruleId", ""))) {
                return proof;
            }
        }
        return null;
    }

    /** The exclusive coupons of the type asked (MemberOnlyCouponBean.couponList, as MembersOnlyCoupon). */
    private static Object exclusiveCoupons(Store store, BackendServer.Call call) {
        String session = CartHandlers.session(call);
        String type = StartHandlers.text(call.json(), "type", "");
        JsonArray list = new JsonArray();
        for (JsonElement row : store.table("memberExclusiveCoupons")) {
            JsonObject rule = row.getAsJsonObject();
            JsonObject coupon = store.find("coupons", "couponId", StartHandlers.text(rule, "couponId", ""));
            if (coupon == null || !type.equals(StartHandlers.text(rule, "type", ""))) {
                continue;
            }
            JsonObject item = rule.deepCopy();
            item.addProperty("PromotionName", coupon.get("name").getAsString());
            item.addProperty("Discount", coupon.get("discount").getAsBigDecimal());
            item.addProperty("MinMoney", coupon.get("threshold").getAsBigDecimal());
            item.addProperty("StartDate", java.time.LocalDate.now().toString());
            item.addProperty("EndDate", StartHandlers.text(coupon, "validUntil", ""));
            item.addProperty("Status", exclusiveProof(store, session, rule.get("RuleId").getAsString()) == null ? 0 : -2);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("couponList", list);
        return BackendServer.ok(data);
    }

    /**
     * Claims the exclusive coupon of the rule (ruleId) for the caller (ReceiveUserExclusiveBean):
     * a proof of its coupon, Status 0; one already claimed is not claimed again.
     */
    private static Object receiveExclusive(Store store, BackendServer.Call call) {
        String session = CartHandlers.session(call);
        String ruleId = StartHandlers.text(call.json(), "ruleId", "");
        JsonObject rule = store.find("memberExclusiveCoupons", "RuleId", ruleId);
        JsonObject answer = new JsonObject();
        if (session == null || rule == null || exclusiveProof(store, session, ruleId) != null) {
            answer.addProperty("Code", "0");
            answer.addProperty("Status", 1);
            answer.addProperty("Message", session == null ? "Not logged in" : rule == null ? "No such coupon" : "You have this coupon already");
            return answer;
        }
        JsonObject proof = new JsonObject();
        proof.addProperty("proofId", "P-" + store.next("couponProofs"));
        proof.addProperty("couponId", rule.get("couponId").getAsString());
        proof.addProperty("session", session);
        proof.addProperty("ruleId", ruleId);
        store.table("couponProofs").add(proof);
        answer.addProperty("Code", "1");
        answer.addProperty("Status", 0);
        answer.addProperty("Message", "Coupon claimed");
        return answer;
    }

    /**
     * The confirm page's coupon dialog (OrderCouponInfoData): for the order posted under "data"
     * (CouponModulePostData), the caller's fitting proofs (its couponExtraInfo.couponAvailable) or
     * the unused ones that do not fit, as CouponResults rows; the chosen one is marked selected.
     */
    private static Object couponList(Store store, BackendServer.Call call) {
        String session = CartHandlers.session(call);
        JsonObject request = call.json();
        JsonObject order = request.has("data") && request.get("data").isJsonObject() ? request.getAsJsonObject("data") : new JsonObject();
        JsonArray items = OrderHandlers.items(store, order);
        BigDecimal goods = OrderHandlers.sum(items);
        JsonArray fitting = fitting(store, session, items, goods);
        JsonObject chosen = chosen(store, session, order, items, goods);
        JsonObject extra = order.has("couponExtraInfo") && order.get("couponExtraInfo").isJsonObject() ? order.getAsJsonObject("couponExtraInfo") : new JsonObject();
        boolean available = !extra.has("couponAvailable") || extra.get("couponAvailable").getAsBoolean();
        JsonArray results = new JsonArray();
        int unavailable = 0;
        for (JsonElement row : store.table("couponProofs")) {
            JsonObject proof = row.getAsJsonObject();
            if (session == null || !session.equals(StartHandlers.text(proof, "session", null))
                    || (proof.has("used") && proof.get("used").getAsBoolean())) {
                continue;
            }
            JsonObject coupon = store.find("coupons", "couponId", StartHandlers.text(proof, "couponId", ""));
            boolean fits = false;
            for (JsonElement entry : fitting) {
                fits |= entry.getAsJsonObject().get("proofId").getAsString().equals(proof.get("proofId").getAsString());
            }
            unavailable += fits || coupon == null ? 0 : 1;
            if (coupon == null || fits != available) {
                continue;
            }
            JsonObject result = new JsonObject();
            result.addProperty("proofId", proof.get("proofId").getAsString());
            result.addProperty("name", coupon.get("name").getAsString());
            result.addProperty("amountAreaDisplay", OrderHandlers.money(coupon.get("discount").getAsBigDecimal()));
            result.addProperty("thresholdAmountAreaDisplay", "满" + coupon.get("threshold").getAsBigDecimal().stripTrailingZeros().toPlainString() + "可用");
            result.addProperty("timeAreaDisplay", "有效期至" + StartHandlers.text(coupon, "validUntil", ""));
            result.addProperty("endTime", StartHandlers.text(coupon, "validUntil", ""));
            result.addProperty("status", 1);
            result.addProperty("isSelected", chosen != null && chosen.get("proofId").getAsString().equals(proof.get("proofId").getAsString()));
            if (!fits) {
                result.addProperty("unavailableMessage", "未满足使用条件");
            }
            results.add(result);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(results.size()));
        data.addProperty("currentPage", "1");
        data.addProperty("pageCount", "1");
        data.addProperty("currentIndex", "1");
        data.addProperty("hasNext", false);
        data.addProperty("availableNum", String.valueOf(fitting.size()));
        data.addProperty("unavailableNum", String.valueOf(unavailable));
        data.addProperty("reduceAmount", chosen == null ? "0" : OrderHandlers.money(chosen.get("discount").getAsBigDecimal()));
        data.add("results", results);
        data.addProperty("isDefaultSelected", chosen != null);
        return BackendServer.ok(data);
    }

    /** The caller's unused proofs (each with its coupon's fields) that fit these items of that amount. */
    static JsonArray fitting(Store store, String session, JsonArray items, BigDecimal goods) {
        JsonArray fitting = new JsonArray();
        for (JsonElement row : store.table("couponProofs")) {
            JsonObject proof = row.getAsJsonObject();
            if (session == null || !session.equals(StartHandlers.text(proof, "session", null))
                    || (proof.has("used") && proof.get("used").getAsBoolean())) {
                continue;
            }
            JsonObject coupon = store.find("coupons", "couponId", StartHandlers.text(proof, "couponId", ""));
            if (coupon == null || goods.compareTo(coupon.get("threshold").getAsBigDecimal()) < 0
                    || !forItems(store, StartHandlers.text(coupon, "category", ""), items)) {
                continue;
            }
            JsonObject entry = coupon.deepCopy();
            entry.addProperty("proofId", proof.get("proofId").getAsString());
            fitting.add(entry);
        }
        return fitting;
    }

    /** Whether the category is empty or that of one of the items (a tire's category is "tire"). */
    private static boolean forItems(Store store, String category, JsonArray items) {
        if (category.isEmpty()) {
            return true;
        }
        for (JsonElement row : items) {
            String pid = row.getAsJsonObject().get("pid").getAsString().split("\\|")[0];
            JsonObject product = store.find("products", "pid", pid);
            String own = product != null ? StartHandlers.text(product, "category", "") : store.find("tires", "pid", pid) != null ? "tire" : "";
            if (category.equals(own)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The proof the order uses: the one chosen on the page (orderConfirmInfoParam.discountInfoParam:
     * chosenProofId, with isUseCoupon false for none) when it fits, else the fitting proof of the
     * largest discount (the server's default choice).
     */
    static JsonObject chosen(Store store, String session, JsonObject request, JsonArray items, BigDecimal goods) {
        JsonObject param = request.getAsJsonObject("orderConfirmInfoParam");
        JsonObject discount = param == null ? null : param.getAsJsonObject("discountInfoParam");
        if (discount != null && discount.has("isUseCoupon") && !discount.get("isUseCoupon").isJsonNull()
                && !discount.get("isUseCoupon").getAsBoolean()) {
            return null;
        }
        String chosenId = discount == null ? null : StartHandlers.text(discount, "chosenProofId", null);
        JsonObject best = null;
        for (JsonElement row : fitting(store, session, items, goods)) {
            JsonObject entry = row.getAsJsonObject();
            if (entry.get("proofId").getAsString().equals(chosenId)) {
                return entry;
            }
            if (best == null || entry.get("discount").getAsBigDecimal().compareTo(best.get("discount").getAsBigDecimal()) > 0) {
                best = entry;
            }
        }
        return best;
    }

    /** The price detail's coupon row (FloatLayerItemsBean, priceDetailType 2). */
    static JsonObject couponRow(Store store, String session, BigDecimal goods, JsonObject coupon) {
        JsonObject row = new JsonObject();
        row.addProperty("priceDetailType", 2);
        row.addProperty("title", "优惠券");
        row.addProperty("itemTotalPrice", coupon == null ? "0.00" : "-" + OrderHandlers.money(coupon.get("discount").getAsBigDecimal()));
        JsonArray infos = new JsonArray();
        if (coupon != null) {
            JsonObject info = new JsonObject();
            info.addProperty("couponName", coupon.get("name").getAsString());
            info.addProperty("discountPrice", OrderHandlers.money(coupon.get("discount").getAsBigDecimal()));
            info.addProperty("proofId", coupon.get("proofId").getAsString());
            infos.add(info);
        }
        row.add("couponInfo", infos);
        return row;
    }

    /** Marks the proof used by that order. */
    static void use(Store store, String session, JsonObject coupon, String orderId) {
        JsonObject proof = store.find("couponProofs", "proofId", coupon.get("proofId").getAsString());
        if (proof != null && session.equals(StartHandlers.text(proof, "session", null))) {
            proof.addProperty("used", true);
            proof.addProperty("orderId", orderId);
        }
    }

    /** The states of the coupons page (availableCoupon, usedCoupon, expiredCoupon) and its one tag. */
    private static Object couponEnums() {
        JsonObject data = new JsonObject();
        JsonArray states = new JsonArray();
        String[][] names = {{"availableCoupon", "可使用优惠券"}, {"usedCoupon", "已使用优惠券"}, {"expiredCoupon", "已过期优惠券"}};
        for (String[] name : names) {
            JsonObject state = new JsonObject();
            state.addProperty("key", name[0]);
            state.addProperty("value", name[1]);
            states.add(state);
        }
        data.add("selectCouponTypeEnum", states);
        JsonArray tags = new JsonArray();
        JsonObject tag = new JsonObject();
        tag.addProperty("key", "all");
        tag.addProperty("value", "全部");
        tag.add("children", new JsonObject());
        tags.add(tag);
        data.add("bizTagEnum", tags);
        return BackendServer.ok(data);
    }

    /** The coupons page's tab count (CouponCountBean): the caller's proofs in the asked state. */
    private static Object countProofs(Store store, BackendServer.Call call) {
        String state = StartHandlers.text(call.json(), "selectCouponTypeEnumKey", "availableCoupon");
        JsonObject count = new JsonObject();
        count.addProperty("key", "all");
        count.addProperty("count", proofsIn(store, CartHandlers.session(call), state).size());
        JsonArray counts = new JsonArray();
        counts.add(count);
        JsonObject data = new JsonObject();
        data.add("data", counts);
        return BackendServer.ok(data);
    }

    /** A page (CouponListDataBean) of the caller's proofs in the asked state, as CouponResults rows. */
    private static Object pageProofs(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        String state = StartHandlers.text(request, "selectCouponTypeEnumKey", "availableCoupon");
        int page = request.has("page") ? request.get("page").getAsInt() : 1;
        int size = request.has("pageSize") ? request.get("pageSize").getAsInt() : 10;
        JsonArray all = proofsIn(store, CartHandlers.session(call), state);
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject proof = all.get(i).getAsJsonObject();
            JsonObject coupon = store.find("coupons", "couponId", proof.get("couponId").getAsString());
            String until = StartHandlers.text(proof, "validUntil", StartHandlers.text(coupon, "validUntil", ""));
            JsonObject result = new JsonObject();
            result.addProperty("proofId", proof.get("proofId").getAsString());
            result.addProperty("name", coupon.get("name").getAsString());
            result.addProperty("amountAreaDisplay", OrderHandlers.money(coupon.get("discount").getAsBigDecimal()));
            result.addProperty("thresholdAmountAreaDisplay", "满" + coupon.get("threshold").getAsBigDecimal().stripTrailingZeros().toPlainString() + "可用");
            result.addProperty("timeAreaDisplay", "有效期至" + until);
            result.addProperty("endTime", until);
            result.addProperty("status", "usedCoupon".equals(state) ? 2 : "expiredCoupon".equals(state) ? 3 : 1);
            results.add(result);
        }
        JsonObject data = new JsonObject();
        data.addProperty("currentIndex", page);
        data.addProperty("pageCount", Math.max(1, (all.size() + size - 1) / size));
        data.addProperty("total", all.size());
        data.addProperty("hasNext", page * size < all.size());
        data.add("results", results);
        return BackendServer.ok(data);
    }

    /**
     * The caller's proofs in a state of the coupons page: used (used up by an order), expired (not
     * used, its end day - the proof's own validUntil, else its coupon's - before today) or available.
     */
    static JsonArray proofsIn(Store store, String session, String state) {
        JsonArray proofs = new JsonArray();
        String today = java.time.LocalDate.now().toString();
        for (JsonElement row : store.table("couponProofs")) {
            JsonObject proof = row.getAsJsonObject();
            JsonObject coupon = store.find("coupons", "couponId", StartHandlers.text(proof, "couponId", ""));
            if (session == null || coupon == null || !session.equals(StartHandlers.text(proof, "session", null))) {
                continue;
            }
            boolean used = proof.has("used") && proof.get("used").getAsBoolean();
            String until = StartHandlers.text(proof, "validUntil", StartHandlers.text(coupon, "validUntil", ""));
            String own = used ? "usedCoupon" : !until.isEmpty() && until.compareTo(today) < 0 ? "expiredCoupon" : "availableCoupon";
            if (own.equals(state)) {
                proofs.add(proof);
            }
        }
        return proofs;
    }
}
