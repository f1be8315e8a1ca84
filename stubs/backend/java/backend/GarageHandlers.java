/*
 * Backend stand-in: my cars (the garage of cn.DorteMex.Activity.JaldaTia.MyGarageActivity), under the
 * paths of cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService: the add-car limit
 * (CheckAddCarLimitBean), setting the current car, changing a car's mileage (as a fuel record
 * does), the delete check (CheckDeleteUserCarBean) and the delete itself (DelUserCarResultBean), on
 * the signed-in user's cars of the "userCars" table (kept and listed by CarHandlers, under the
 * session of the request); a car with assets is deleted only with the SMS code sent for it.
 * The certification result page (CertificationResultActivity): the car by its id (the old API's
 * PriviRa shape) and its certification (CertificationInfoModel) from the car's
 * "certificationStatus" (-1 none, 0 in review, 1 certified, 2 refused; none when not set), and
 * its question-and-answer block (the "certificationQA" rows).
 * The licence picture of the scan page (RecognitionLicenseActivity): the upload kept in
 * "licencePictures" (its bytes under a new id, served back at its URL, ImageUrlBean) and its
 * recognition (OCRIdentificationData, AiRecognizeVehicleBean): the licence fields of the uploader's
 * current car.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

final class GarageHandlers {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The most cars a user may keep (the add-car limit). */
    static final int MAX_CARS = 10;

    private GarageHandlers() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        backend.route("/cl-user-info-site/myCar/checkAddCarLimitNew", call -> addLimit(store, call));
        backend.route("/cl-user-info-site/myCar/setCurrentCar", call -> setCurrent(store, call));
        backend.route("/cl-user-info-site/myCar/updateUserCarInfo", call -> update(store, call));
        backend.route("/cl-user-info-site/userVehicle/checkDeleteUserCar", call -> checkDelete(store, call));
        backend.route("/cl-user-info-site/userVehicle/deleteUserCar", call -> delete(store, call));
        backend.route("/cl-user-info-site/sms/sendVerificationCode", call -> sendCode(store, call));
        backend.route("/PriviRa/FetchCarObjectByCarId.html", call -> carObject(store, call));
        backend.route("/cl-user-info-site/myCar/getUserCarCertificationInfoByCarId", call -> certification(store, call));
        backend.route("/PriviRa/GetVehicleTypeCertificationQA", call -> certificationQA(store));
        backend.route("/cl-user-info-site/myCarUtil/uploadAndGetImageUrl", call -> upload(store, call));
        backend.route("/cl-user-info-site/myCarUtil/picture", call -> picture(store, call));
        backend.route("/cl-user-car-site/ocr/ocrVehicleInfoByImagePath", call -> recognize(store, call, false));
        backend.route("/cl-user-car-site/ocr/aiRecognizeVehicle", call -> recognize(store, call, true));
    }

    static int certificationStatus(JsonObject car) {
        return car.has("certificationStatus") ? car.get("certificationStatus").getAsInt() : -1;
    }

    /** The user's car of the form's carid (PriviRaDetailModel under "PriviRa"). */
    private static Object carObject(Store store, BackendServer.Call call) {
        String owner = CarHandlers.session(call);
        String carId = call.form().getOrDefault("carid", call.query("carid") == null ? "" : call.query("carid"));
        JsonObject car = owner == null ? null : car(store, owner, carId);
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", car == null ? "0" : "1");
        if (car != null) {
            JsonObject priviRa = new JsonObject();
            priviRa.addProperty("PKID", carId);
            priviRa.addProperty("VehicleID", StartHandlers.text(car, "modelCode", ""));
            priviRa.addProperty("TID", StartHandlers.text(car, "tid", ""));
            priviRa.addProperty("Nian", StartHandlers.text(car, "productionYear", ""));
            priviRa.addProperty("PaiLiang", StartHandlers.text(car, "displacement", ""));
            priviRa.addProperty("VehicleName", StartHandlers.text(car, "modelName", ""));
            priviRa.addProperty("CarNumber", StartHandlers.text(car, "plateNo", ""));
            priviRa.addProperty("CertificationStatus", certificationStatus(car));
            reply.add("PriviRa", priviRa);
        }
        return reply;
    }

    private static Object certification(Store store, BackendServer.Call call) {
        String owner = CarHandlers.session(call);
        String carId = StartHandlers.text(call.json(), "carId", "");
        JsonObject car = owner == null ? null : car(store, owner, carId);
        if (car == null || certificationStatus(car) < 0) {
            return BackendServer.error(400, "no certification of this car");
        }
        JsonObject info = new JsonObject();
        info.addProperty("CarId", carId);
        info.addProperty("CarNo", StartHandlers.text(car, "plateNo", ""));
        info.addProperty("VinCode", StartHandlers.text(car, "vinCode", ""));
        info.addProperty("EngineNo", StartHandlers.text(car, "engineNo", ""));
        info.addProperty("Status", certificationStatus(car));
        return BackendServer.ok(info);
    }

    /** The certification result page's questions and answers (the old API's "QA" list): the "certificationQA" rows. */
    private static Object certificationQA(Store store) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", "1");
        reply.add("QA", store.table("certificationQA").deepCopy());
        return reply;
    }

    /**
     * Keeps the multipart part "image" (its bytes, base64) under a new id with the uploader, and
     * answers the URL it is served at, as both the private and the public URL.
     */
    private static Object upload(Store store, BackendServer.Call call) {
        String owner = CarHandlers.session(call);
        if (owner == null) {
            return BackendServer.error(401, "not signed in");
        }
        // ISO-8859-1 keeps one char per byte, so the part's bytes are cut out as sent
        String body = new String(call.bytes(), StandardCharsets.ISO_8859_1);
        int part = body.indexOf("name=\"image\"");
        int start = part < 0 ? -1 : body.indexOf("\r\n\r\n", part);
        if (start < 0) {
            return BackendServer.error(400, "no picture");
        }
        start += 4;
        String boundary = body.substring(0, body.indexOf("\r\n"));
        int end = body.indexOf("\r\n" + boundary, start);
        byte[] bytes = Arrays.copyOfRange(call.bytes(), start, end);
        JsonObject picture = new JsonObject();
        picture.addProperty("id", String.valueOf(store.next("licencePictures")));
        picture.addProperty("owner", owner);
        picture.addProperty("url", "http://" + call.header("Host") + "/cl-user-info-site/myCarUtil/picture?id=" + picture.get("id").getAsString());
        picture.addProperty("bytes", Base64.getEncoder().encodeToString(bytes));
        store.table("licencePictures").add(picture);
        JsonObject reply = new JsonObject();
        reply.addProperty("privateImageUrl", picture.get("url").getAsString());
        reply.addProperty("publicImageUrl", picture.get("url").getAsString());
        return BackendServer.ok(reply);
    }

    /** The kept picture of the query's id (its bytes). */
    private static Object picture(Store store, BackendServer.Call call) {
        JsonObject picture = store.find("licencePictures", "id", String.valueOf(call.query("id")));
        if (picture == null) {
            return BackendServer.error(404, "no such picture");
        }
        call.setHeader("Content-Type", "image/jpeg");
        return Base64.getDecoder().decode(picture.get("bytes").getAsString());
    }

    /**
     * The recognition of the kept picture at imagePath: the licence front (OCRFrontInfoData) of its
     * uploader's current car (plate, VIN, engine number, model, register date); for the AI
     * recognition under "licenseVehicleInfo" with imageType "license".
     */
    private static Object recognize(Store store, BackendServer.Call call, boolean ai) {
        JsonObject picture = store.find("licencePictures", "url", StartHandlers.text(call.json(), "imagePath", ""));
        JsonObject car = null;
        for (JsonElement row : store.table("userCars")) {
            JsonObject other = row.getAsJsonObject();
            if (picture != null && StartHandlers.text(picture, "owner", "").equals(StartHandlers.text(other, "owner", ""))
                    && other.has("defaultCar") && other.get("defaultCar").getAsBoolean()) {
                car = other;
            }
        }
        if (car == null) {
            return BackendServer.error(400, "识别失败，请拍摄清晰、有效的证件照片");
        }
        JsonObject front = new JsonObject();
        front.addProperty("plateNo", StartHandlers.text(car, "plateNo", ""));
        front.addProperty("vin", StartHandlers.text(car, "vinCode", ""));
        front.addProperty("engineNo", StartHandlers.text(car, "engineNo", ""));
        front.addProperty("model", StartHandlers.text(car, "modelName", ""));
        front.addProperty("registerDate", StartHandlers.text(car, "registerDate", ""));
        JsonObject reply = new JsonObject();
        reply.addProperty("imageType", "license");
        reply.add(ai ? "licenseVehicleInfo" : "frontInfo", front);
        return BackendServer.ok(reply);
    }

    /** Whether the user may add another car: limited at MAX_CARS cars. */
    private static Object addLimit(Store store, BackendServer.Call call) {
        String owner = CarHandlers.session(call);
        if (owner == null) {
            return BackendServer.error(401, "not signed in");
        }
        int count = 0;
        for (JsonElement row : store.table("userCars")) {
            if (owner.equals(StartHandlers.text(row.getAsJsonObject(), "owner", ""))) {
                count++;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("addCarLimit", count >= MAX_CARS);
        reply.addProperty("addCarLimitReason", count >= MAX_CARS ? "最多添加" + MAX_CARS + "辆车" : "");
        return BackendServer.ok(reply);
    }

    /** Makes the user's car carId the current (default) car; the others lose the flag. */
    private static Object setCurrent(Store store, BackendServer.Call call) {
        String owner = CarHandlers.session(call);
        if (owner == null) {
            return BackendServer.error(401, "not signed in");
        }
        JsonObject car = car(store, owner, StartHandlers.text(call.json(), "carId", ""));
        if (car == null) {
            return BackendServer.error(400, "no such car");
        }
        for (JsonElement row : store.table("userCars")) {
            JsonObject other = row.getAsJsonObject();
            if (owner.equals(StartHandlers.text(other, "owner", ""))) {
                other.addProperty("defaultCar", other == car);
            }
        }
        return BackendServer.ok(true);
    }

    /** Changes the user's car carId: its mileage, when sent (the fuel record's current mileage). */
    private static Object update(Store store, BackendServer.Call call) {
        String owner = CarHandlers.session(call);
        if (owner == null) {
            return BackendServer.error(401, "not signed in");
        }
        JsonObject request = call.json();
        JsonObject car = car(store, owner, StartHandlers.text(request, "carId", ""));
        if (car == null) {
            return BackendServer.error(400, "no such car");
        }
        if (request.has("mileage")) {
            car.addProperty("mileage", request.get("mileage").getAsInt());
        }
        return BackendServer.ok(true);
    }

    /**
     * Whether the car may go at once (status 2) or has assets that ask for the SMS code first
     * (status 1, carAssetList: the car's "assets" in the table).
     */
    private static Object checkDelete(Store store, BackendServer.Call call) {
        String owner = CarHandlers.session(call);
        if (owner == null) {
            return BackendServer.error(401, "not signed in");
        }
        JsonObject car = car(store, owner, StartHandlers.text(call.json(), "carId", ""));
        if (car == null) {
            return BackendServer.error(400, "no such car");
        }
        JsonArray assets = car.has("assets") ? car.getAsJsonArray("assets") : new JsonArray();
        JsonObject reply = new JsonObject();
        reply.addProperty("status", assets.size() > 0 ? 1 : 2);
        reply.add("carAssetList", assets);
        return BackendServer.ok(reply);
    }

    /**
     * Deletes the user's car carId (status 1). A car with assets needs the code issued for the
     * user's phone (LoginHandlers' "verifyCodes"); a wrong one gives status 0 and the reason. When
     * the current car goes, the first car left becomes current.
     */
    private static Object delete(Store store, BackendServer.Call call) {
        String owner = CarHandlers.session(call);
        if (owner == null) {
            return BackendServer.error(401, "not signed in");
        }
        JsonObject request = call.json();
        JsonObject car = car(store, owner, StartHandlers.text(request, "carId", ""));
        JsonObject reply = new JsonObject();
        if (car == null) {
            reply.addProperty("status", 0);
            reply.addProperty("desc", "车辆不存在");
            return BackendServer.ok(reply);
        }
        if (car.has("assets") && car.getAsJsonArray("assets").size() > 0) {
            JsonObject issued = store.find("verifyCodes", "mobile", StartHandlers.text(request, "mobile", ""));
            if (issued == null || !StartHandlers.text(request, "code", "").equals(StartHandlers.text(issued, "code", null))) {
                reply.addProperty("status", 0);
                reply.addProperty("desc", "验证码错误");
                return BackendServer.ok(reply);
            }
            store.table("verifyCodes").remove(issued);
        }
        JsonArray cars = store.table("userCars");
        cars.remove(car);
        boolean current = car.has("defaultCar") && car.get("defaultCar").getAsBoolean();
        for (JsonElement row : cars) {
            if (current && owner.equals(StartHandlers.text(row.getAsJsonObject(), "owner", ""))) {
                row.getAsJsonObject().addProperty("defaultCar", true);
                break;
            }
        }
        reply.addProperty("status", 1);
        reply.addProperty("desc", "");
        return BackendServer.ok(reply);
    }

    /**
     * Issues a four-digit code for the phone number (mobile) that a car's delete asks for, kept in
     * "verifyCodes" as LoginHandlers keeps its codes (standing for the SMS).
     */
    private static Object sendCode(Store store, BackendServer.Call call) {
        String mobile = StartHandlers.text(call.json(), "mobile", "");
        if (mobile.isEmpty()) {
            return BackendServer.error(400, "no phone number");
        }
        JsonObject record = store.find("verifyCodes", "phone", "86-" + mobile);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("phone", "86-" + mobile);
            record.addProperty("mobile", mobile);
            store.table("verifyCodes").add(record);
        }
        record.addProperty("code", String.format("%04d", RANDOM.nextInt(10000)));
        return BackendServer.ok(true);
    }

    /** The user's car of that id, or null. */
    private static JsonObject car(Store store, String owner, String carId) {
        for (JsonElement row : store.table("userCars")) {
            JsonObject car = row.getAsJsonObject();
            if (owner.equals(StartHandlers.text(car, "owner", "")) && carId.equals(StartHandlers.text(car, "carId", ""))) {
                return car;
            }
        }
        return null;
    }
}
