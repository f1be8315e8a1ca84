/*
 * Backend stand-in (see BackendServer): the tire detail (TireInfoUI's info page) under the paths of
 * net.tsz.afinal.common.service.TireInfoService: the detail of a tire of the "tires" table (its
 * name, brand, pattern, price, market price and stock; answered in the shape of TireDetailData's
 * "product", TireProductDetailBean) and its comment statistics (CommentStatisticData), counted
 * from the "tireComments" of the data file and the order reviews of "productComments". The cart
 * itself is CartHandlers'. Also the detail of a wheel (hub) of the "hubs" table under
 * HubDetailService's /Product/GetProductDetail (HubDetailData, not wrapped: its "Product" is a
 * HubProductBean).
 * The detail's comment block (AllCommentNewHolder.loadTopComments, /Comment/SelectProductTopNComments
 * read by the old Response: "Comments" of ProductComments keys) lists the same comments the
 * statistic counts; its install store (SelectedHolder, TireInfoService.getDefaultShop,
 * TireDefaultShopData) is the store the request names, else the nearest store of the request's
 * city that fits tires, by distance from the request's location (from the city's centre when it
 * gives none), as StoreHandlers measures it. The comment tab (TireCommentFragment's list,
 * /Comment/GetProductComments) pages the same comments, ten to a page; its show-order and pictures
 * sub-tabs (commentType 2, and 1 on /cl-car-product-api/Comment/getProductComment) only those that
 * show pictures (the row's "images"). The specs sheet
 * (TireSpecificationFragment, getTireSpecification, TireSpecificationData) lists the tire's "specs".
 * The new-style page's install store cell asks getInstallEstimatedTime: its arrival time and tags
 * follow the chosen store's "tireStock" of the tire.
 * The tire compare (TirePkActivity, /cl-tire-site/tireList/getTirePkInfo, TirePkData) lists the
 * request's tires side by side: one section per property, one value per tire in the request's order.
 * The price-drop notice (TireReducePriceUI, ReducePriceService): its rules text ("priceNoticeRules")
 * and the user's notice of a tire (setNotification: kept in "priceNotices" per session and pid,
 * with the price and quantity; result 5 when set, 2 when the user already has one for the tire).
 * The wheel (rim) pages: the rim sizes of the "hubs" (/Product/SelectProperty, "Rims", read by the
 * old Response), the wheel list of a size and car (/Product/GetHubList, "Products" of HubProductBean
 * keys; the car's model among the models of the wheel's "vehicleIds") and the wheel's fit to the car
 * (/Product/GetProductTagForHub, HubDetailTag: IsAdapter when the wheel's "vehicleIds" hold the
 * request's vehicleId; StockOut from its stock).
 * The wheel detail's sections: the cars that buy the wheel (/Product/GetVehiclesByPid, HubVehiclesData:
 * the models of its "vehicleIds"), the product's coupons (/Action/GetProductPromotionGetRules,
 * CouponListResponseBean: the "coupons" of its kind) and gifts (/Product/GetProductGifts,
 * TireGiftsData: its "gifts") and ad line (/Product/GetProductAdWordInfoByPid, ProductAdWordData: its
 * "advertisement"). The web page's wheel detail (/Product/FetchTiresDetail.html, read by
 * the old Response: "HubDetail" of HubDetail keys) for its share and browse history.
 */
package backend;

import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class TireHandlers {

    private TireHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        String site = "/cl-tire-site/tireDetail/";
        backend.route(site + "getTireDetail", call -> detail(store, call.json()));
        backend.route(site + "getTireSpecification", call -> specification(store, call.json()));
        backend.route("/cl-tire-site/tireAdapter/getTireAdapterStatus", call -> tireFits(store, call.json()));
        backend.route("/cl-car-product-api/Comment/getCommentStatisticForApi", call -> commentStatistic(store, call.json()));
        backend.route("/Product/GetProductDetail", call -> hubDetail(store, call.query("pid")));
        backend.route("/Comment/SelectProductTopNComments", call -> topComments(store, call.query("productId")));
        backend.route("/Comment/GetProductComments", call -> productComments(store, call.query("productId"), call.query("pageNumber"), call.query("commentType")));
        backend.route("/cl-car-product-api/Comment/getProductComment", call -> pictureComments(store, call.json()));
        backend.route("/cl-tire-site/tireOrder/getDefaultShop", call -> defaultShop(store, call.json()));
        backend.route(site + "getInstallEstimatedTime", call -> installEstimatedTime(store, call.json()));
        backend.route("/cl-tire-site/tireList/getTirePkInfo", call -> tirePk(store, call.json()));
        backend.route(site + "getPriceNotificationContent", call -> BackendServer.ok(store.record("priceNoticeRules")));
        backend.route(site + "setNotification", call -> setNotice(store, CartHandlers.session(call), call.json()));
        backend.route("/Product/SelectProperty", call -> rimSizes(store));
        backend.route("/Product/GetHubList", call -> hubList(store, call.json()));
        backend.route("/Product/GetProductTagForHub", call -> hubFit(store, call.query("pid"), call.query("vehicleId")));
        backend.route("/Product/GetVehiclesByPid", call -> hubVehicles(store, call.query("pid")));
        backend.route("/Action/GetProductPromotionGetRules", call -> promotionCoupons(store, call.json()));
        backend.route("/Product/GetProductGifts", call -> gifts(store, call.query("pid")));
        backend.route("/Product/GetProductAdWordInfoByPid", call -> adWord(store, call.query("pid")));
        backend.route("/Product/FetchTiresDetail.html", call -> fetchHubDetail(store, call.query("productId"), call.query("variantId")));
    }

    private static Object hubDetail(Store store, String pidKey) {
        // The page sends the product as "pid|variant" when it has a variant (its productKey).
        String pid = pidKey == null ? "" : pidKey.split("\\|")[0];
        JsonObject hub = store.find("hubs", "pid", pid);
        if (hub == null) {
            return OrderListHandlers.bean(BackendServer.error(404, "no such wheel: " + pid));
        }
        JsonObject image = new JsonObject();
        JsonArray urls = new JsonArray();
        urls.add(hub.get("picture").getAsString());
        image.add("ImageUrls", urls);
        JsonObject product = new JsonObject();
        product.addProperty("ProductID", pid);
        product.addProperty("DisplayName", hub.get("name").getAsString());
        product.addProperty("Brand", hub.get("brand").getAsString());
        product.addProperty("Rim", hub.get("size").getAsString());
        product.addProperty("Price", hub.get("price").getAsDouble());
        product.addProperty("MarketingPrice", hub.get("marketPrice").getAsDouble());
        product.addProperty("DisplayCount", 4);
        product.add("Image", image);
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.addProperty("Message", "");
        reply.add("Product", product);
        reply.addProperty("NowTime", System.currentTimeMillis());
        return reply;
    }

    private static Object detail(Store store, JsonObject request) {
        // The page sends the product as "pid|variant" (its pidKey).
        String pid = StartHandlers.text(request, "pid", "").split("\\|")[0];
        JsonObject tire = store.find("tires", "pid", pid);
        if (tire == null) {
            return BackendServer.error(404, "no such tire: " + pid);
        }
        String price = money(tire.get("price").getAsDouble());
        JsonObject priceInfo = new JsonObject();
        priceInfo.addProperty("price", price);
        priceInfo.addProperty("takePrice", price);
        priceInfo.addProperty("referencePrice", money(tire.get("marketPrice").getAsDouble()));
        priceInfo.addProperty("marketingPrice", money(tire.get("marketPrice").getAsDouble()));

        JsonObject product = new JsonObject();
        product.addProperty("pid", pid);
        product.addProperty("productId", pid);
        product.addProperty("displayName", tire.get("name").getAsString());
        product.addProperty("brand", tire.get("brand").getAsString());
        product.addProperty("pattern", tire.getAsJsonObject("specs").get("pattern").getAsString());
        product.add("priceInfo", priceInfo);
        product.addProperty("Price", tire.get("price").getAsDouble());
        product.addProperty("MarketingPrice", tire.get("marketPrice").getAsDouble());
        int stock = tire.get("stock").getAsInt();
        product.addProperty("stockQuantity", stock);
        product.addProperty("Stockout", stock == 0);
        product.addProperty("onSale", true);
        product.addProperty("displayCount", 4);
        product.addProperty("limitCount", -1);
        product.add("images", new JsonArray());

        JsonObject data = new JsonObject();
        data.add("product", product);
        return BackendServer.ok(data);
    }

    private static Object specification(Store store, JsonObject request) {
        // The specs sheet's rows: the tire's "specs", each as a key and its value.
        String pid = StartHandlers.text(request, "pid", "").split("\\|")[0];
        JsonObject tire = store.find("tires", "pid", pid);
        if (tire == null) {
            return BackendServer.error(404, "no such tire: " + pid);
        }
        JsonArray properties = new JsonArray();
        for (Map.Entry<String, JsonElement> spec : tire.getAsJsonObject("specs").entrySet()) {
            JsonObject property = new JsonObject();
            property.addProperty("key", spec.getKey());
            property.addProperty("value", spec.getValue().getAsString());
            properties.add(property);
        }
        JsonObject data = new JsonObject();
        data.add("properties", properties);
        return BackendServer.ok(data);
    }

    private static Object commentStatistic(Store store, JsonObject request) {
        JsonObject post = request.has("postData") ? request.getAsJsonObject("postData") : request;
        String pid = StartHandlers.text(post, "productId", "").split("\\|")[0];
        int count = 0;
        int good = 0;
        JsonArray rows = new JsonArray();
        rows.addAll(store.table("tireComments"));
        rows.addAll(store.table("productComments")); // the reviews of finished orders (ReviewHandlers)
        for (JsonElement row : rows) {
            JsonObject comment = row.getAsJsonObject();
            if (pid.equals(comment.get("pid").getAsString())) {
                count++;
                if (comment.get("score").getAsInt() >= 4) {
                    good++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("commentTimes", String.valueOf(count));
        data.addProperty("favourableRate", count == 0 ? "0" : String.valueOf(100 * good / count));
        data.addProperty("isNoneComment", count == 0);
        // The counts beside the comment tab's show-order and pictures titles: the rows those
        // sub-tabs list (commentsOfType 2 and 1).
        data.addProperty("shareOrderCount", String.valueOf(commentsOfType(store, pid, "2").size()));
        data.addProperty("imagesCount", String.valueOf(commentsOfType(store, pid, "1").size()));
        return BackendServer.ok(data);
    }

    private static Object topComments(Store store, String productId) {
        JsonArray comments = commentsOfType(store, productId, "");
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.add("Comments", comments);
        return reply;
    }

    /**
     * The comment tab's lists (TireCommentAllFragment, TireShowOrderCommentFragment,
     * CommentVoteHelper.getProductComments): the product's comments of the request's commentType
     * (commentsOfType), ten to a page, as "Data" with the page count "MaxPageCount".
     */
    private static Object productComments(Store store, String productId, String pageNumber, String commentType) {
        JsonArray all = commentsOfType(store, productId, commentType);
        int page = Math.max(1, Integer.parseInt(pageNumber == null ? "1" : pageNumber));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
            data.add(all.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.addProperty("MaxPageCount", (all.size() + 9) / 10);
        reply.add("Data", data);
        return reply;
    }

    /**
     * The comments of a sub-tab of the comment tab, by the request's commentType (the sub-tab's
     * "keyPosition"): 2 the show-order (用户晒单) and 1 the pictures (晒图), both the comments that
     * show pictures ("images"); any other type all of the product's comments. The rows of
     * topComments, with the comment's pictures as "CommentImages".
     */
    private static JsonArray commentsOfType(Store store, String productId, String commentType) {
        String pid = productId == null ? "" : productId.split("\\|")[0];
        boolean withPictures = "1".equals(commentType) || "2".equals(commentType);
        JsonArray rows = new JsonArray();
        rows.addAll(store.table("tireComments"));
        rows.addAll(store.table("productComments"));
        JsonArray comments = new JsonArray();
        for (JsonElement row : rows) {
            JsonObject comment = row.getAsJsonObject();
            JsonArray images = comment.has("images") && comment.get("images").isJsonArray() ? comment.getAsJsonArray("images") : new JsonArray();
            if (pid.equals(comment.get("pid").getAsString()) && (!withPictures || images.size() > 0)) {
                JsonObject item = new JsonObject();
                item.addProperty("CommentId", Integer.parseInt(StartHandlers.text(comment, "commentId", "0")));
                item.addProperty("UserName", StartHandlers.text(comment, "user", StartHandlers.text(comment, "nickName", "")));
                item.addProperty("CommentRate", comment.get("score").getAsInt());
                item.addProperty("CommentContent", comment.get("content").getAsString());
                item.addProperty("CreateTime", StartHandlers.text(comment, "time", ""));
                item.add("CommentImages", images);
                comments.add(item);
            }
        }
        return comments;
    }

    /**
     * The comment tab's pictures (CommentPictureFragment, CarGoodsInfoFMService.getProductComment,
     * posted with "skuId" pid|variant, "commentType" 1 and "pageNumber"): the comments of that
     * type (commentsOfType), ten to a page, as ProductCommentResponse ("list", "pageCount").
     */
    private static Object pictureComments(Store store, JsonObject request) {
        JsonArray all = commentsOfType(store, StartHandlers.text(request, "skuId", ""), StartHandlers.text(request, "commentType", ""));
        int page = Math.max(1, Integer.parseInt(StartHandlers.text(request, "pageNumber", "1")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
            list.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", all.size());
        data.addProperty("pageCount", (all.size() + 9) / 10);
        data.addProperty("hasNext", page * 10 < all.size());
        return BackendServer.ok(data);
    }

    /**
     * Whether the tire (pid) fits the car (vehicleInfo: its series and tid): the tire's size is one of
     * the ";"-joined tire sizes of the car's model in "carBrands" (getTireAdapterStatus, a Boolean).
     */
    private static Object tireFits(Store store, JsonObject request) {
        JsonObject tire = store.find("tires", "pid", StartHandlers.text(request, "pid", "").split("\\|")[0]);
        JsonObject car = request.get("vehicleInfo") instanceof JsonObject ? request.getAsJsonObject("vehicleInfo") : new JsonObject();
        boolean fits = false;
        for (JsonObject model : CarHandlers.models(store, StartHandlers.text(car, "vehicleId", ""))) {
            if (tire != null && StartHandlers.text(car, "tid", "").equals(StartHandlers.text(model, "tid", ""))) {
                fits = java.util.Arrays.asList(StartHandlers.text(model, "tireSize", "").split(";")).contains(tire.get("size").getAsString());
            }
        }
        return BackendServer.ok(fits);
    }

    private static Object defaultShop(Store store, JsonObject request) {
        JsonObject area = request.has("areaInfo") ? request.getAsJsonObject("areaInfo") : new JsonObject();
        JsonObject city = store.find("cities", "cityId", StartHandlers.text(area, "cityId", ""));
        if (city == null) {
            city = StoreHandlers.city(store, StartHandlers.text(area, "city", ""));
        }
        if (city == null) {
            return BackendServer.ok(null);
        }
        JsonObject location = request.get("location") instanceof JsonObject ? request.getAsJsonObject("location") : null;
        double lat = location == null ? city.get("latitude").getAsDouble() : location.get("latBegin").getAsDouble();
        double lng = location == null ? city.get("longitude").getAsDouble() : location.get("lngBegin").getAsDouble();
        // The new-style page (DetailShopModule) sends shop 0 while no store is chosen.
        String shopId = StartHandlers.text(request, "shopId", "0").replaceFirst("^0$", "");
        JsonObject chosen = null;
        double nearest = Double.MAX_VALUE;
        for (JsonElement row : store.table("stores")) {
            JsonObject shop = row.getAsJsonObject();
            double km = StoreHandlers.distance(lat, lng, shop.get("latitude").getAsDouble(), shop.get("longitude").getAsDouble());
            boolean named = shop.get("shopId").getAsString().equals(shopId);
            boolean fits = shop.get("cityId").getAsInt() == city.get("cityId").getAsInt()
                    && shop.getAsJsonArray("services").contains(new JsonPrimitive("tires"));
            if (named || (shopId.isEmpty() && fits && km < nearest)) {
                chosen = shop;
                nearest = km;
            }
        }
        if (chosen == null) {
            return BackendServer.ok(null);
        }
        JsonObject info = new JsonObject();
        info.addProperty("shopId", chosen.get("shopId").getAsInt());
        info.addProperty("shopName", chosen.get("shopName").getAsString());
        info.addProperty("address", chosen.get("address").getAsString());
        info.addProperty("imageUrl", chosen.get("picture").getAsString());
        JsonObject data = new JsonObject();
        data.add("shopInfo", info);
        data.addProperty("distance", String.valueOf(Math.round(nearest * 100) / 100.0));
        data.addProperty("deliveryFee", 0.0);
        data.addProperty("designated", !shopId.isEmpty());
        return BackendServer.ok(data);
    }

    /**
     * The install store cell's arrival row and tags (DetailShopModule, TireArrivedTagReg "pid"
     * pid|variant and "shopId"; InstallEstimatedTimeData): from the store's "tireStock" of the
     * tire. In stock: type 0 (install now), the count, installable today before the store closes;
     * else type 1 (arrives tomorrow), installable from the store's opening tomorrow.
     */
    private static Object installEstimatedTime(Store store, JsonObject request) {
        String pid = StartHandlers.text(request, "pid", "").split("\\|")[0];
        JsonObject shop = store.find("stores", "shopId", StartHandlers.text(request, "shopId", ""));
        if (store.find("tires", "pid", pid) == null || shop == null) {
            return BackendServer.error(404, "no such tire or store: " + pid);
        }
        JsonObject stock = shop.has("tireStock") ? shop.getAsJsonObject("tireStock") : new JsonObject();
        int count = stock.has(pid) ? stock.get(pid).getAsInt() : 0;
        JsonObject tag = new JsonObject();
        tag.addProperty("content", count > 0 ? "门店现货" + count + "条" : "总仓调货");
        JsonArray tags = new JsonArray();
        tags.add(tag);
        JsonObject data = new JsonObject();
        data.addProperty("availableQuantity", count);
        data.addProperty("showArrivedType", count > 0 ? 0 : 1);
        data.addProperty("showArrivedDesc", count > 0
                ? "门店有货，今天" + shop.get("closeTime").getAsString() + "前可安装"
                : "明日到店，明天" + shop.get("openTime").getAsString() + "后可安装");
        data.add("tireDetailArrivedTags", tags);
        return BackendServer.ok(data);
    }

    private static String money(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /**
     * The compare table of the request's "tires" (PkProduct): name, pattern, brand, size, price, load,
     * speed and treadwear; a row none of the tires has a value for comes without its values list.
     */
    private static Object tirePk(Store store, JsonObject request) {
        String[][] rows = {{"商品", "name"}, {"花纹(中文)", "pattern"}, {"品牌", "brand"}, {"规格", "size"},
                {"价格", "price"}, {"载重指数", "loadIndex"}, {"速度级别", "speedRating"}, {"耐磨指数", "treadwear"}};
        JsonArray sections = new JsonArray();
        for (String[] row : rows) {
            JsonArray values = new JsonArray();
            if (request.has("tires") && request.get("tires").isJsonArray()) {
                for (JsonElement asked : request.getAsJsonArray("tires")) {
                    String pid = StartHandlers.text(asked.getAsJsonObject(), "pid", "");
                    JsonObject tire = store.find("tires", "pid", pid.split("\\|")[0]);
                    if (tire == null) {
                        continue;
                    }
                    JsonObject specs = tire.has("specs") ? tire.getAsJsonObject("specs") : new JsonObject();
                    JsonObject value = new JsonObject();
                    value.addProperty("pid", pid);
                    value.addProperty("activityId", StartHandlers.text(asked.getAsJsonObject(), "activityId", ""));
                    value.addProperty("value", row[1].equals("price") ? String.format("¥%.2f", tire.get("price").getAsDouble())
                            : StartHandlers.text(tire.has(row[1]) ? tire : specs, row[1], ""));
                    values.add(value);
                }
            }
            JsonObject section = new JsonObject();
            section.addProperty("sectionName", row[0]);
            boolean valued = false;
            for (JsonElement value : values) {
                valued |= !value.getAsJsonObject().get("value").getAsString().isEmpty();
            }
            if (valued) {
                section.add("sectionValues", values);
            }
            sections.add(section);
        }
        JsonObject answer = new JsonObject();
        answer.add("sections", sections);
        return BackendServer.ok(answer);
    }

    /** Keeps the user's price-drop notice of a tire (SetNotificationReq: pid, price, number). */
    private static Object setNotice(Store store, String session, JsonObject request) {
        if (session == null) {
            return BackendServer.error(401, "not logged in");
        }
        String pid = StartHandlers.text(request, "pid", "");
        JsonObject status = new JsonObject();
        for (JsonElement row : store.table("priceNotices")) {
            JsonObject kept = row.getAsJsonObject();
            if (session.equals(kept.get("session").getAsString()) && pid.equals(kept.get("pid").getAsString())) {
                status.addProperty("notificationId", kept.get("notificationId").getAsString());
                status.addProperty("resultCode", 2);
                status.addProperty("resultMessage", "已订阅");
                return BackendServer.ok(status);
            }
        }
        if (store.find("tires", "pid", pid.split("\\|")[0]) == null) {
            return BackendServer.error(404, "no such tire: " + pid);
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("notificationId", store.next("priceNotice"));
        notice.addProperty("session", session);
        notice.addProperty("pid", pid);
        notice.addProperty("price", StartHandlers.text(request, "price", ""));
        notice.addProperty("number", request.has("number") ? request.get("number").getAsInt() : 1);
        store.table("priceNotices").add(notice);
        status.addProperty("notificationId", notice.get("notificationId").getAsString());
        status.addProperty("resultCode", 5);
        status.addProperty("resultMessage", "订阅成功");
        return BackendServer.ok(status);
    }

    /** The rim sizes of the wheels, each once, in the data's order. */
    private static Object rimSizes(Store store) {
        JsonArray sizes = new JsonArray();
        for (JsonElement hub : store.table("hubs")) {
            JsonPrimitive size = new JsonPrimitive(hub.getAsJsonObject().get("size").getAsString());
            if (!sizes.contains(size)) {
                sizes.add(size);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.add("Rims", sizes);
        return reply;
    }

    /**
     * The wheels of the request's rim size ("filter"."IxveRia") that fit its car ("filter"."Tid": a
     * model of one of the wheel's "vehicleIds" series); no size or no car filters nothing.
     */
    private static Object hubList(Store store, JsonObject request) {
        JsonObject filter = request.has("filter") ? request.getAsJsonObject("filter") : new JsonObject();
        String size = StartHandlers.text(filter, "IxveRia", "");
        String tid = StartHandlers.text(filter, "Tid", "");
        JsonArray products = new JsonArray();
        for (JsonElement element : store.table("hubs")) {
            JsonObject hub = element.getAsJsonObject();
            boolean fits = tid.isEmpty();
            for (JsonElement series : hub.has("vehicleIds") ? hub.getAsJsonArray("vehicleIds") : new JsonArray()) {
                for (JsonObject model : CarHandlers.models(store, series.getAsString())) {
                    fits |= tid.equals(StartHandlers.text(model, "tid", ""));
                }
            }
            if (fits && (size.isEmpty() || size.equals(hub.get("size").getAsString()))) {
                JsonObject product = new JsonObject();
                product.addProperty("Pid", hub.get("pid").getAsString());
                product.addProperty("ProductID", hub.get("pid").getAsString());
                product.addProperty("VariantID", "");
                product.addProperty("DisplayName", hub.get("name").getAsString());
                product.addProperty("Rim", hub.get("size").getAsString());
                product.addProperty("Price", hub.get("price").getAsDouble());
                product.addProperty("MarketingPrice", hub.get("marketPrice").getAsDouble());
                products.add(product);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.add("Products", products);
        reply.addProperty("TotalPage", 1);
        return reply;
    }

    /** Whether the wheel fits the request's car (its "vehicleIds"), and whether it is out of stock. */
    private static Object hubFit(Store store, String pidKey, String vehicleId) {
        JsonObject hub = store.find("hubs", "pid", pidKey == null ? "" : pidKey.split("\\|")[0]);
        if (hub == null) {
            return OrderListHandlers.bean(BackendServer.error(404, "no such wheel: " + pidKey));
        }
        JsonArray fits = hub.has("vehicleIds") ? hub.getAsJsonArray("vehicleIds") : new JsonArray();
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.addProperty("IsAdapter", vehicleId != null && fits.contains(new JsonPrimitive(vehicleId)));
        reply.addProperty("StockOut", hub.get("stock").getAsInt() <= 0);
        return reply;
    }

    /** The car models of the wheel's "vehicleIds" series, each an equal share of its buyers. */
    private static Object hubVehicles(Store store, String pidKey) {
        JsonObject hub = store.find("hubs", "pid", pidKey == null ? "" : pidKey.split("\\|")[0]);
        if (hub == null) {
            return OrderListHandlers.bean(BackendServer.error(404, "no such wheel: " + pidKey));
        }
        JsonArray vehicles = new JsonArray();
        for (JsonElement series : hub.has("vehicleIds") ? hub.getAsJsonArray("vehicleIds") : new JsonArray()) {
            for (JsonObject model : CarHandlers.models(store, series.getAsString())) {
                JsonObject vehicle = new JsonObject();
                vehicle.addProperty("Vehicle", StartHandlers.text(model, "vehicleName", ""));
                vehicles.add(vehicle);
            }
        }
        for (JsonElement vehicle : vehicles) {
            vehicle.getAsJsonObject().addProperty("Percent", 100 / vehicles.size() + "%");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.add("VehiclesData", vehicles);
        return reply;
    }

    /**
     * The coupons of the "coupons" table for the request's products ("pids", "pid|variant"): those
     * of category "tire" for a tire of "tires", "hub" for a wheel of "hubs".
     */
    private static Object promotionCoupons(Store store, JsonObject request) {
        JsonArray coupons = new JsonArray();
        for (JsonElement key : request.has("pids") ? request.getAsJsonArray("pids") : new JsonArray()) {
            String pid = key.getAsString().split("\\|")[0];
            String category = store.find("tires", "pid", pid) != null ? "tire" : store.find("hubs", "pid", pid) != null ? "hub" : null;
            for (JsonElement element : store.table("coupons")) {
                JsonObject coupon = element.getAsJsonObject();
                if (StartHandlers.text(coupon, "category", "").equals(category)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("GetRuleGUID", coupon.get("couponId").getAsString());
                    row.addProperty("PromtionName", coupon.get("name").getAsString());
                    row.addProperty("Discount", coupon.get("discount").getAsDouble());
                    row.addProperty("Minmoney", money(coupon.get("threshold").getAsDouble()));
                    row.addProperty("ValiEndDate", coupon.get("validUntil").getAsString());
                    coupons.add(row);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.add("Coupons", coupons);
        return reply;
    }

    /** The gifts of the product (its "gifts"; none when it has none). */
    private static Object gifts(Store store, String pidKey) {
        JsonObject product = tireOrHub(store, pidKey);
        if (product == null) {
            return OrderListHandlers.bean(BackendServer.error(404, "no such product: " + pidKey));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.add("Gifts", product.has("gifts") ? product.getAsJsonArray("gifts") : new JsonArray());
        return reply;
    }

    /** The product's ad line (its "advertisement"; empty when it has none). */
    private static Object adWord(Store store, String pidKey) {
        JsonObject product = tireOrHub(store, pidKey);
        if (product == null) {
            return OrderListHandlers.bean(BackendServer.error(404, "no such product: " + pidKey));
        }
        JsonObject adWord = new JsonObject();
        adWord.addProperty("PId", product.get("pid").getAsString());
        adWord.addProperty("Advertisement", StartHandlers.text(product, "advertisement", ""));
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.add("adWordInfo", adWord);
        return reply;
    }

    /** The tire or wheel of the product key ("pid|variant"), or null. */
    private static JsonObject tireOrHub(Store store, String pidKey) {
        String pid = pidKey == null ? "" : pidKey.split("\\|")[0];
        JsonObject product = store.find("tires", "pid", pid);
        return product != null ? product : store.find("hubs", "pid", pid);
    }

    /**
     * The wheel's detail as the web page's share and browse history read it ("HubDetail", the
     * fields of cn.DorteMex.Activity.Hub.DoMain.HubDetail).
     */
    private static Object fetchHubDetail(Store store, String pid, String variantId) {
        JsonObject hub = store.find("hubs", "pid", pid == null ? "" : pid);
        if (hub == null) {
            return OrderListHandlers.bean(BackendServer.error(404, "no such wheel: " + pid));
        }
        JsonArray images = new JsonArray();
        images.add(hub.get("picture").getAsString());
        JsonObject detail = new JsonObject();
        detail.addProperty("ProductID", pid);
        detail.addProperty("VariantID", variantId == null ? "" : variantId);
        detail.addProperty("DisplayName", hub.get("name").getAsString());
        detail.addProperty("OnSale", true);
        detail.addProperty("Stockout", hub.get("stock").getAsInt() <= 0);
        detail.addProperty("Price", hub.get("price").getAsDouble());
        detail.addProperty("Rim", hub.get("size").getAsString());
        detail.addProperty("DisplayCount", 4);
        detail.add("ImageUrls", images);
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.addProperty("Message", "");
        reply.add("HubDetail", detail);
        return reply;
    }
}
