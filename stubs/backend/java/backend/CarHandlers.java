/*
 * Backend stand-in (see BackendServer): the endpoints of adding a car - the car chooser's lists
 * (brands, series, displacements, production years and the cars of a year) computed from the
 * "carBrands" table and the choices made so far, under the paths of
 * cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService - answering in the shapes of
 * cn.DorteMex.domain.ResponseBrand / ResponseVehicle (Brand, Vehicle, CarModelBean) - and the
 * signed-in user's cars: saving one (AddOrUpdateCarBean; it becomes the current car) and listing them
 * (UserVehicleModel, with the brand and series names of "carBrands", the car's tire size as its size list
 * and, when it is one size, as its single size, the current-car flag, the certification state and
 * what the violation form and fuel records saved), kept in
 * the "userCars" table under the session the request carries (Authorization: Bearer SESSION); and
 * the quick car switch's layout of those cars. A plate typed on the add-car page is looked up in
 * the models' "plateNos" (each model that has it is a vehicle of ConfirmCarModelBean; none: code
 * 23005, no car found); the car it gives, and the car chosen before log-in, are merged into the
 * user's cars (mergeUserCarInfo: the model of the series with that year and displacement, status
 * 1 with its carId and the car as the list gives it).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CarHandlers {

    private CarHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/cl-vehicle-aggregation/vehicle/selectBrands", call -> brands(store));
        backend.route("/cl-vehicle-aggregation/vehicle/selectModels", call -> series(store, call));
        backend.route("/cl-vehicle-aggregation/vehicle/selectDisplacements", call -> displacements(store, call));
        backend.route("/cl-vehicle-aggregation/vehicle/selectProductYears", call -> years(store, call));
        backend.route("/cl-vehicle-aggregation/vehicle/selectVehicles", call -> vehicles(store, call));
        backend.route("/cl-vehicle-aggregation/vehicle/selectDisplacementVehicles", call -> displacementVehicles(store, call));
        backend.route("/cl-vehicle-aggregation/vehicle/v2/selectProductYears", call -> yearsOfCar(store, call));
        backend.route("/cl-user-info-site/myCar/addCar", call -> addCar(store, call));
        backend.route("/cl-user-info-site/myCar/getCarListByUserId", call -> userCars(store, call));
        backend.route("/cl-user-info-site/myCar/getVehicleListByUserId",
                call -> session(call) == null ? BackendServer.error(401, "not signed in") : userCars(store, call));
        backend.route("/cl-user-info-site/myCar/getUserVehicleData", call -> switchLayout(store, call));
        backend.route("/cl-vehicle-aggregation/vehicle/plateNoRecognition", call -> plateVehicles(store, call));
        backend.route("/cl-user-info-site/myCar/mergeUserCarInfo", call -> mergeCar(store, call));
    }

    /** The cars whose models carry the plate sent (plateNo) as ConfirmCarModelBean.vehicles; none: code 23005. */
    private static Object plateVehicles(Store store, BackendServer.Call call) {
        String plateNo = StartHandlers.text(call.json(), "plateNo", "");
        JsonArray vehicles = new JsonArray();
        for (JsonElement row : store.table("carBrands")) {
            JsonObject brand = row.getAsJsonObject();
            for (JsonElement s : brand.getAsJsonArray("series")) {
                JsonObject series = s.getAsJsonObject();
                for (JsonElement m : series.getAsJsonArray("models")) {
                    JsonObject model = m.getAsJsonObject();
                    if (model.has("plateNos") && model.getAsJsonArray("plateNos").contains(new com.google.gson.JsonPrimitive(plateNo))) {
                        JsonObject vehicle = new JsonObject();
                        vehicle.addProperty("brandName", StartHandlers.text(brand, "brand", ""));
                        vehicle.addProperty("brandFullName", StartHandlers.text(brand, "brand", ""));
                        vehicle.addProperty("brandLogo", StartHandlers.text(brand, "logo", ""));
                        vehicle.addProperty("modelName", StartHandlers.text(series, "series", ""));
                        vehicle.addProperty("modelFullName", StartHandlers.text(series, "series", ""));
                        vehicle.addProperty("modelCode", StartHandlers.text(series, "seriesId", ""));
                        vehicle.addProperty("displacement", StartHandlers.text(model, "displacement", ""));
                        vehicle.addProperty("vinProductYear", StartHandlers.text(model, "year", ""));
                        vehicle.addProperty("tid", StartHandlers.text(model, "tid", ""));
                        vehicle.addProperty("vehicleDisplayName", StartHandlers.text(model, "vehicleName", ""));
                        vehicle.addProperty("salesName", StartHandlers.text(model, "vehicleName", ""));
                        vehicle.addProperty("defaultPeltaVik", StartHandlers.text(model, "tireSize", ""));
                        vehicle.addProperty("carNumber", plateNo);
                        vehicles.add(vehicle);
                    }
                }
            }
        }
        if (vehicles.size() == 0) {
            return BackendServer.error(23005, "No car found for the plate " + plateNo);
        }
        JsonObject reply = new JsonObject();
        reply.add("vehicles", vehicles);
        return BackendServer.ok(reply);
    }

    /**
     * Merges a car into the signed-in user's cars (MergeCarDetailInfo): the model of the series
     * (modelCode) with that production year and displacement is saved, status 1.
     */
    private static Object mergeCar(Store store, BackendServer.Call call) {
        String owner = session(call);
        if (owner == null) {
            return BackendServer.error(401, "not signed in");
        }
        JsonObject request = call.json();
        String seriesId = StartHandlers.text(request, "modelCode", "");
        for (JsonObject model : models(store, seriesId)) {
            if (StartHandlers.text(request, "productionYear", "").equals(StartHandlers.text(model, "year", ""))
                    && StartHandlers.text(request, "displacement", "").equals(StartHandlers.text(model, "displacement", ""))) {
                String carId = save(store, owner, seriesId, model, StartHandlers.text(request, "plateNo", ""));
                JsonObject reply = new JsonObject();
                reply.addProperty("status", 1);
                reply.addProperty("carId", carId);
                for (JsonElement car : carsOf(store, owner)) {
                    if (carId.equals(car.getAsJsonObject().get("carId").getAsString())) {
                        reply.add("userCarInfo", car);
                    }
                }
                return BackendServer.ok(reply);
            }
        }
        return BackendServer.error(400, "no such car: " + seriesId);
    }

    /** Brands (ResponseBrand): every brand of the "carBrands" table, as Brand (fullName, logo). */
    private static Object brands(Store store) {
        JsonArray brands = new JsonArray();
        int id = 0;
        for (JsonElement row : store.table("carBrands")) {
            JsonObject brand = row.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", ++id);
            item.addProperty("fullName", StartHandlers.text(brand, "brand", ""));
            item.addProperty("logo", StartHandlers.text(brand, "logo", ""));
            item.addProperty("initLetter", StartHandlers.text(brand, "initLetter", "#"));
            brands.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("brands", brands);
        reply.add("hotBrands", new JsonArray());
        return BackendServer.ok(reply);
    }

    /**
     * Series of the brand named by brandName (ResponseVehicle.models, as Vehicle: code, fullName, the
     * brand as its factory). The series code is the car's vehicle id that the car services look up.
     */
    private static Object series(Store store, BackendServer.Call call) {
        String brandName = StartHandlers.text(call.json(), "brandName", "");
        JsonArray models = new JsonArray();
        for (JsonElement row : store.table("carBrands")) {
            JsonObject brand = row.getAsJsonObject();
            if (!brandName.equals(StartHandlers.text(brand, "brand", ""))) {
                continue;
            }
            for (JsonElement s : brand.getAsJsonArray("series")) {
                JsonObject series = s.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("code", StartHandlers.text(series, "seriesId", ""));
                item.addProperty("fullName", StartHandlers.text(series, "series", ""));
                item.addProperty("name", StartHandlers.text(series, "series", ""));
                item.addProperty("brandFullName", StartHandlers.text(brand, "brand", ""));
                item.addProperty("factory", StartHandlers.text(brand, "brand", ""));
                item.addProperty("brandLogo", StartHandlers.text(brand, "logo", ""));
                models.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("models", models);
        return BackendServer.ok(reply);
    }

    /** Displacements of the series named by modelCode (ResponseVehicle.displacements), in order. */
    private static Object displacements(Store store, BackendServer.Call call) {
        List<String> displacements = new ArrayList<>();
        for (JsonObject model : models(store, StartHandlers.text(call.json(), "modelCode", ""))) {
            String displacement = StartHandlers.text(model, "displacement", "");
            if (!displacements.contains(displacement)) {
                displacements.add(displacement);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("displacements", BackendServer.GSON.toJsonTree(displacements));
        return BackendServer.ok(reply);
    }

    /** Production years of the series (modelCode) at the displacement chosen (ResponseVehicle.productYears). */
    private static Object years(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        String displacement = StartHandlers.text(request, "displacement", "");
        List<String> years = new ArrayList<>();
        for (JsonObject model : models(store, StartHandlers.text(request, "modelCode", ""))) {
            String year = StartHandlers.text(model, "year", "");
            if (displacement.equals(StartHandlers.text(model, "displacement", "")) && !years.contains(year)) {
                years.add(year);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("productYears", BackendServer.GSON.toJsonTree(years));
        return BackendServer.ok(reply);
    }

    /** Cars of the series (modelCode) at the displacement and year chosen (ResponseVehicle.vehicles, as CarModelBean). */
    private static Object vehicles(Store store, BackendServer.Call call) {
        JsonObject request = call.json();
        String displacement = StartHandlers.text(request, "displacement", "");
        String year = StartHandlers.text(request, "productYear", "");
        JsonArray vehicles = new JsonArray();
        for (JsonObject model : models(store, StartHandlers.text(request, "modelCode", ""))) {
            if (displacement.equals(StartHandlers.text(model, "displacement", ""))
                    && year.equals(StartHandlers.text(model, "year", ""))) {
                JsonObject item = new JsonObject();
                item.addProperty("displayName", StartHandlers.text(model, "vehicleName", ""));
                item.addProperty("tid", StartHandlers.text(model, "tid", ""));
                vehicles.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("vehicles", vehicles);
        return BackendServer.ok(reply);
    }

    /**
     * The car parameters page's list (ResponseVehicle.groupDisVehicles): the cars of the series
     * (modelCode) grouped by displacement, then by year (GroupDisPlacementVehicles, FifthCarModelInfo).
     */
    private static Object displacementVehicles(Store store, BackendServer.Call call) {
        JsonArray groups = new JsonArray();
        for (JsonObject model : models(store, StartHandlers.text(call.json(), "modelCode", ""))) {
            String displacement = StartHandlers.text(model, "displacement", "");
            String year = StartHandlers.text(model, "year", "");
            JsonObject group = null;
            for (JsonElement g : groups) {
                if (displacement.equals(StartHandlers.text(g.getAsJsonObject(), "displacement", ""))) {
                    group = g.getAsJsonObject();
                }
            }
            if (group == null) {
                group = new JsonObject();
                group.addProperty("displacement", displacement);
                group.add("yearStyles", new JsonArray());
                groups.add(group);
            }
            JsonObject style = null;
            for (JsonElement y : group.getAsJsonArray("yearStyles")) {
                if (year.equals(StartHandlers.text(y.getAsJsonObject(), "yearStyle", ""))) {
                    style = y.getAsJsonObject();
                }
            }
            if (style == null) {
                style = new JsonObject();
                style.addProperty("yearStyle", year);
                style.add("vehicles", new JsonArray());
                group.getAsJsonArray("yearStyles").add(style);
            }
            JsonObject item = new JsonObject();
            item.addProperty("displayName", StartHandlers.text(model, "vehicleName", ""));
            item.addProperty("displacement", displacement);
            item.addProperty("tid", Long.parseLong(StartHandlers.text(model, "tid", "0")));
            item.addProperty("year", Integer.parseInt(year));
            style.getAsJsonArray("vehicles").add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", groups.size() > 0 ? 0 : -1);
        reply.addProperty("message", groups.size() > 0 ? "" : "no cars of this series");
        reply.add("groupDisVehicles", groups);
        return BackendServer.ok(reply);
    }

    /**
     * Production years of the car chosen (tid) (ResponseVehicle.productYears): the years of the
     * cars of its series with its displacement and name.
     */
    private static Object yearsOfCar(Store store, BackendServer.Call call) {
        String tid = StartHandlers.text(call.json(), "tid", "");
        List<String> years = new ArrayList<>();
        for (JsonElement row : store.table("carBrands")) {
            for (JsonElement s : row.getAsJsonObject().getAsJsonArray("series")) {
                List<JsonObject> models = models(store, StartHandlers.text(s.getAsJsonObject(), "seriesId", ""));
                for (JsonObject chosen : models) {
                    if (!tid.equals(StartHandlers.text(chosen, "tid", ""))) {
                        continue;
                    }
                    for (JsonObject model : models) {
                        String year = StartHandlers.text(model, "year", "");
                        if (StartHandlers.text(chosen, "displacement", "").equals(StartHandlers.text(model, "displacement", ""))
                                && StartHandlers.text(chosen, "vehicleName", "").equals(StartHandlers.text(model, "vehicleName", ""))
                                && !years.contains(year)) {
                            years.add(year);
                        }
                    }
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", years.isEmpty() ? -1 : 0);
        reply.add("productYears", BackendServer.GSON.toJsonTree(years));
        return BackendServer.ok(reply);
    }

    /**
     * Saves a car for the signed-in user (AddOrUpdateCarBean: carId, isUpdate): the model of the
     * series (modelCode) with that tid and production year must be in the "carBrands" table.
     */
    private static Object addCar(Store store, BackendServer.Call call) {
        String owner = session(call);
        if (owner == null) {
            return BackendServer.error(401, "not signed in");
        }
        JsonObject request = call.json();
        String seriesId = StartHandlers.text(request, "modelCode", "");
        String tid = StartHandlers.text(request, "tid", "");
        String year = StartHandlers.text(request, "productionYear", "");
        for (JsonObject model : models(store, seriesId)) {
            if (tid.equals(StartHandlers.text(model, "tid", "")) && year.equals(StartHandlers.text(model, "year", ""))) {
                JsonObject reply = new JsonObject();
                reply.addProperty("carId", save(store, owner, seriesId, model, StartHandlers.text(request, "plateNo", "")));
                reply.addProperty("isUpdate", false);
                return BackendServer.ok(reply);
            }
        }
        return BackendServer.error(400, "no such car: " + seriesId + " " + tid + " " + year);
    }

    /** Saves the model of the series as the owner's car, which becomes the current car; its carId. */
    private static String save(Store store, String owner, String seriesId, JsonObject model, String plateNo) {
        JsonObject car = new JsonObject();
        car.addProperty("carId", "CAR-" + store.next("userCar"));
        car.addProperty("owner", owner);
        car.addProperty("modelCode", seriesId);
        car.addProperty("tid", StartHandlers.text(model, "tid", ""));
        car.addProperty("productionYear", StartHandlers.text(model, "year", ""));
        car.addProperty("displacement", StartHandlers.text(model, "displacement", ""));
        car.addProperty("modelName", StartHandlers.text(model, "vehicleName", ""));
        car.addProperty("plateNo", plateNo);
        car.addProperty("tireSize", StartHandlers.text(model, "tireSize", ""));
        // The car added becomes the user's current car, as the app makes it its local default.
        for (JsonElement other : store.table("userCars")) {
            if (owner.equals(StartHandlers.text(other.getAsJsonObject(), "owner", ""))) {
                other.getAsJsonObject().addProperty("defaultCar", false);
            }
        }
        car.addProperty("defaultCar", true);
        store.table("userCars").add(car);
        return StartHandlers.text(car, "carId", "");
    }

    /** The signed-in user's cars, in the order saved (List&lt;UserVehicleModel&gt;). */
    private static Object userCars(Store store, BackendServer.Call call) {
        return BackendServer.ok(carsOf(store, session(call)));
    }

    /**
     * The quick car switch's layout (ModuleConfigGroup, read by SwitchVehicleModelLuBanPage): a title
     * module, the signed-in user's cars as the car list gives them, and the add-car button, each
     * module's content a VehicleListLuBanBean.
     */
    private static Object switchLayout(Store store, BackendServer.Call call) {
        JsonObject title = new JsonObject();
        title.addProperty("Title", "切换车型");
        title.add("ButtonInfos", new JsonArray());
        JsonObject list = new JsonObject();
        list.add("VehicleInfos", carsOf(store, session(call)));
        JsonObject add = new JsonObject();
        add.addProperty("ButtonTitle", "添加爱车");
        add.addProperty("Router", "/addCar");
        JsonObject buttons = new JsonObject();
        buttons.add("ButtonInfoTypes", new JsonArray());
        buttons.getAsJsonArray("ButtonInfoTypes").add(add);
        JsonArray modules = new JsonArray();
        String[][] codes = {{"vehicle_topBarModule", "TopBarInfo"}, {"vehicle_vehicleListModule", "VehicleListInfo"},
                {"vehicle_bottomButtonModule", "BottomButtonInfo"}};
        JsonObject[] contents = {title, list, buttons};
        for (int i = 0; i < codes.length; i++) {
            JsonObject content = new JsonObject();
            content.add(codes[i][1], contents[i]);
            JsonObject module = new JsonObject();
            module.addProperty("moduleCode", codes[i][0]);
            module.add("content", content);
            modules.add(module);
        }
        JsonObject group = new JsonObject();
        group.add("moduleInfos", modules);
        return BackendServer.ok(group);
    }

    /** The cars of the owner (a session), in the order saved, as UserVehicleModel; none without one. */
    static JsonArray carsOf(Store store, String owner) {
        JsonArray cars = new JsonArray();
        for (JsonElement row : store.table("userCars")) {
            JsonObject car = row.getAsJsonObject();
            if (owner != null && owner.equals(StartHandlers.text(car, "owner", ""))) {
                JsonObject item = new JsonObject();
                item.addProperty("carId", StartHandlers.text(car, "carId", ""));
                item.addProperty("modelCode", StartHandlers.text(car, "modelCode", ""));
                item.addProperty("tid", StartHandlers.text(car, "tid", ""));
                item.addProperty("productionYear", StartHandlers.text(car, "productionYear", ""));
                item.addProperty("displacement", StartHandlers.text(car, "displacement", ""));
                item.addProperty("modelName", StartHandlers.text(car, "modelName", ""));
                item.addProperty("plateNo", StartHandlers.text(car, "plateNo", ""));
                item.addProperty("vehicleTireSizes", StartHandlers.text(car, "tireSize", ""));
                // The car's single size (its model's one size; with several, ";"-joined, none: the app offers the choice).
                String sizes = StartHandlers.text(car, "tireSize", "");
                item.addProperty("normalPeltaVik", sizes.contains(";") ? "" : sizes);
                item.addProperty("defaultCar", car.has("defaultCar") && car.get("defaultCar").getAsBoolean());
                item.addProperty("mileage", car.has("mileage") ? car.get("mileage").getAsInt() : 0);
                item.addProperty("vinCode", StartHandlers.text(car, "vinCode", ""));
                item.addProperty("engineNo", StartHandlers.text(car, "engineNo", ""));
                item.addProperty("certificateStatus", GarageHandlers.certificationStatus(car));
                for (JsonElement brand : store.table("carBrands")) {
                    for (JsonElement series : brand.getAsJsonObject().getAsJsonArray("series")) {
                        if (StartHandlers.text(car, "modelCode", "").equals(StartHandlers.text(series.getAsJsonObject(), "seriesId", ""))) {
                            item.addProperty("brandFullName", StartHandlers.text(brand.getAsJsonObject(), "brand", ""));
                            item.addProperty("brandType", StartHandlers.text(brand.getAsJsonObject(), "brand", ""));
                            item.addProperty("carName", StartHandlers.text(series.getAsJsonObject(), "series", ""));
                        }
                    }
                }
                cars.add(item);
            }
        }
        return cars;
    }

    /** The session of the request (Authorization: Bearer SESSION), or null when none is sent. */
    static String session(BackendServer.Call call) {
        String authorization = call.header("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ") || authorization.length() <= 7) {
            return null;
        }
        return authorization.substring(7).trim();
    }

    /** The models (cars of one displacement and year) of the series with that id. */
    static List<JsonObject> models(Store store, String seriesId) {
        List<JsonObject> models = new ArrayList<>();
        for (JsonElement row : store.table("carBrands")) {
            for (JsonElement s : row.getAsJsonObject().getAsJsonArray("series")) {
                JsonObject series = s.getAsJsonObject();
                if (seriesId.equals(StartHandlers.text(series, "seriesId", ""))) {
                    for (JsonElement m : series.getAsJsonArray("models")) {
                        models.add(m.getAsJsonObject());
                    }
                }
            }
        }
        return models;
    }
}
