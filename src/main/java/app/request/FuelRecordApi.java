/*
 * Provides static request helpers for invoices, traffic-violation orders, fuel history, gas
 * stations, product comments and vehicle properties. Every method that goes through RequestSender
 * uses a fresh HttpRequestHelper, so no helper settings are shared between calls. Most methods
 * build their own AjaxParams, while a few send params built by the caller or none at all. The
 * sender is chosen per endpoint from sendPostWithCallback, sendFuelWithCallback,
 * sendGetWithCallback and sendPostWithCallbackAlt. getScreenData2 instead returns an RxJava
 * Observable from a HomeService, and saveCurrentVehicleHistory hands the current car to
 * PriviRaDao.
 */
package app.request;

import android.content.Context;

import api.base.RequestCallback;

import app.common.util.StringUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.dao.PriviRaDao;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.HttpRequestHelper;

import com.dortemex.android.models.ModelsManager;

import io.reactivex.Observable;

import java.util.HashMap;

import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.AjaxParams;

public class FuelRecordApi {

    public static void selectHistoryInvoice(Context con, RequestCallback requestCallback, boolean dialog) {
        AjaxParams params = new AjaxParams();
        // The caller's dialog flag goes in the third argument, and the second is fixed to true.
        RequestSender.sendPostWithCallback("/Order/SelecttHistoryInvoice", true, dialog, requestCallback, new HttpRequestHelper(con), params);
    }


    public static void getSignInHtml(Context con, RequestCallback requestCallback) {
        AjaxParams params = new AjaxParams();
        // Sends an empty AjaxParams rather than null.
        RequestSender.sendPostWithCallback("/User/GetSignInHtml", false, false, requestCallback, new HttpRequestHelper(con), params);
    }


    public static void selectCheXingYiOrderCondition(Context con, String billList, RequestCallback requestCallback) {
        AjaxParams params = new AjaxParams();
        // The billList argument is sent under the key billList2.
        params.put("billList2", billList);
        RequestSender.sendPostWithCallback("/Peccancy/SelectCheXingYiOrderCondition", true, false, requestCallback, new HttpRequestHelper(con), params);
    }

    public static void selectPeccancyOrderDetail(Context con, String orderId, RequestCallback requestCallback) {
        AjaxParams params = new AjaxParams();
        // UserID and OrderID are capitalised, unlike the camel-case keys used by most other calls
        // here.
        params.put("UserID", UserUtil.getInstance().getUserId(con));
        params.put("OrderID", orderId);
        RequestSender.sendPostWithCallback("/Order/SelectPeccancyOrderDetail", false, false, requestCallback, new HttpRequestHelper(con), params);
    }


    public static void getOrderFee(Context con, AjaxParams orderFeeSp, RequestCallback requestCallback) {
        // orderFeeSp is sent as given, so the caller must build every parameter.
        RequestSender.sendPostWithCallback("/Peccancy/GetOrderFee", false, true, requestCallback, new HttpRequestHelper(con), orderFeeSp);
    }

    public static void selectQueryConfigCityList(Context con, RequestCallback requestCallback) {
        // Passes null in place of an AjaxParams, unlike getSignInHtml, which passes an empty one.
        RequestSender.sendPostWithCallback("/Peccancy/SelectQueryConfigCityList",
                true, false, requestCallback, new HttpRequestHelper(con), null);
    }

    public static void selectCarViolateInfo(Context con, AjaxParams params, RequestCallback requestCallback) {
        HttpRequestHelper httpRequestHelper = new HttpRequestHelper(con);
        // checkMessage is switched off on a helper created for this call only, so it does not
        // affect any other request.
        httpRequestHelper.setCheckMessage(false);
        RequestSender.sendPostWithCallback("/Peccancy/SelectCarViolateInfo", true, false, requestCallback, httpRequestHelper, params);
    }

    public static void deleteCarFuelHistory(Context con, String carid, String historyId, RequestCallback requestCallback) {
        AjaxParams params = new AjaxParams();
        params.put("UserID", UserUtil.getInstance().getUserId(con));
        params.put("carid", carid);
        params.put("HistoryID", historyId);
        // The fuel-history endpoints end in .html and go through sendFuelWithCallback. The
        // gas-station calls under the same /PriviRa path use sendPostWithCallback instead.
        RequestSender.sendFuelWithCallback("/PriviRa/DeleteCarFuelHistory.html", true,
                false, requestCallback, new HttpRequestHelper(con), params);
    }

    public static void selectGasstationAddressByUserId(Context con, RequestCallback requestCallback) {
        AjaxParams params = new AjaxParams();
        params.put("UserID", UserUtil.getInstance().getUserId(con));
        // The user id is the only parameter sent.
        RequestSender.sendPostWithCallback("/PriviRa/SelectGasstationAddressByUserID", true, false, requestCallback, new HttpRequestHelper(con), params);

    }

    public static void getLocaleByLicensePlate(Context con, String characters, RequestCallback requestCallback) {
        AjaxParams params = new AjaxParams();
        params.put("licensePlate", characters);
        // Also uses the fuel sender, even though the path is under /Car.
        RequestSender.sendFuelWithCallback("/Car/GetLocaleByLicensePlate", false, false, requestCallback, new HttpRequestHelper(con), params);
    }

    public static void selectCarFuelHistoryByCarId(Context con, String carId, RequestCallback requestCallback) {
        AjaxParams params = new AjaxParams();
        params.put("UserID", UserUtil.getInstance().getUserId(con));
        params.put("carid", carId);
        RequestSender.sendFuelWithCallback("/PriviRa/SelectCarFuelHistoryByCarID.html",
                true, false, requestCallback, new HttpRequestHelper(con), params);
    }




    public static void getArrivedBookDateTime(Context con, int ShopId, String pids, String province, String city, String district, RequestCallback requestCallback) {
        HttpRequestHelper httpRequestHelper = new HttpRequestHelper(con);
        AjaxParams params = new AjaxParams();
        // ShopId+"" turns the int into text, so 1024 is sent as "1024".
        params.put("shopId", ShopId+"");
        params.put("pids", pids);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        RequestSender.sendPostWithCallback("/Order/GetArrivedBookDateTimeByPids", true, false, requestCallback, httpRequestHelper, params);
    }


    public static void selectProductTopNComments(Context con, String productId, RequestCallback requestCallback) {
        HttpRequestHelper httpRequestHelper = new HttpRequestHelper(con);
        AjaxParams params = new AjaxParams();
        params.put("productId", productId);
        // The path carries its own /cl-carproduct-api prefix and is the only one sent through
        // sendPostWithCallbackAlt.
        RequestSender.sendPostWithCallbackAlt("/cl-carproduct-api/Comment/SelectProductTopNComments", true, false, requestCallback, httpRequestHelper, params);
    }


    public static void getAllPropertyValues(Context con, String vehicle, String property, RequestCallback requestCallback) {
        AjaxParams params = new AjaxParams();
        params.put("vehicle", vehicle);
        params.put("property", property);
        // This is the only call here that goes through sendGetWithCallback.
        RequestSender.sendGetWithCallback("/apinew/GetAllPropertyValues", false, true, requestCallback, new HttpRequestHelper(con), params);
    }

    public static void updateCarFuelHistory(Context con, String carid, String historyId, String mileage,
                                            final String carFuelTime, final String price, final String number
            , final String fuelCost, final String oilLabel, final String gasstationName, RequestCallback requestCallback) {
        AjaxParams params = new AjaxParams();
        params.put("UserID", UserUtil.getInstance().getUserId(con));
        params.put("carid", carid);
        // Sends the same keys as insertCarFuelHistory plus HistoryID, which names the entry to
        // change. Mixed key casing such as Currentmileage, oillabel and TotalPrice is sent exactly
        // as written.
        params.put("HistoryID", historyId);
        params.put("Currentmileage", mileage);
        params.put("CarFuelTime", carFuelTime);
        params.put("Price", price);
        params.put("number", number);
        params.put("TotalPrice", fuelCost);
        params.put("oillabel", oilLabel);
        params.put("Gasstation", gasstationName);
        RequestSender.sendFuelWithCallback("/PriviRa/UpdateCarFuelHistory.html", true,
                false, requestCallback, new HttpRequestHelper(con), params);

    }

    public static void createPayOrder(Context con, AjaxParams payRequestSp, RequestCallback requestCallback) {
        // payRequestSp is passed through untouched, like the params of getOrderFee.
        RequestSender.sendPostWithCallback("/peccancy/CreatePayOrder", true, true,
                requestCallback, new HttpRequestHelper(con), payRequestSp);
    }

    public static void insertCarFuelHistory(Context con, String carid, String mileage
            , final String carFuelTime, final String price, final String number
            , final String fuelCost, final String oilLabel, final String gasstationName, RequestCallback requestCallback) {
        AjaxParams params = new AjaxParams();
        params.put("UserID", UserUtil.getInstance().getUserId(con));
        params.put("carid", carid);
        params.put("Currentmileage", mileage);
        params.put("CarFuelTime", carFuelTime);
        params.put("Price", price);
        params.put("number", number);
        params.put("TotalPrice", fuelCost);
        params.put("oillabel", oilLabel);
        params.put("Gasstation", gasstationName);
        RequestSender.sendFuelWithCallback("/PriviRa/InsertCarFuelHistory.html"
                , true, false, requestCallback, new HttpRequestHelper(con), params);
    }

    public static void insertGasstationAddress(Context con, String name, String address, RequestCallback requestCallback) {
        AjaxParams params = new AjaxParams();
        params.put("UserID", UserUtil.getInstance().getUserId(con));
        params.put("GasstationName", name);
        params.put("Address", address);
        RequestSender.sendPostWithCallback("/PriviRa/InsertGasstationAddress"
                , true, false, requestCallback, new HttpRequestHelper(con), params);

    }


    public static Observable getScreenData2(String param) {
        // args starts with two fixed pairs. putAndCreateService receives the caller's param next
        // to the appChannel key and returns the HomeService, whose getScreenData then gets the
        // same map. Raw types leave the Observable's element type open.
        HashMap args = StringUtils.newPairMap("version", "6.13.5", "appType", "1");
        return ((HomeService) StringUtils.putAndCreateService(args, "appChannel", param, 1, HomeService.class)).getScreenData(args);
    }


    public static void saveCurrentVehicleHistory(Context con, RequestCallback requestCallback) {
        PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
        // With no current car, the callback's error() runs at once and no request is made.
        if (priviRaDetailModel == null) {
            requestCallback.error();
            return;
        }
        // A new PriviRaDao is created for each call, and the callback goes to mergeUserVehicle
        // unchanged.
        new PriviRaDao(con).mergeUserVehicle(priviRaDetailModel, requestCallback);
    }
}
