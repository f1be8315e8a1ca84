package cn.DorteMex.Activity;

import static cn.DorteMex.Activity.MyCarsTest.closeOpened;
import static cn.DorteMex.Activity.MyCarsTest.find;
import static cn.DorteMex.Activity.MyCarsTest.idle;
import static cn.DorteMex.Activity.MyCarsTest.layout;
import static cn.DorteMex.Activity.MyCarsTest.open;
import static cn.DorteMex.Activity.MyCarsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dortemex.android.models.ModelsManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.WeiZhang.WeiZhangActivity;
import cn.DorteMex.Activity.WeiZhang.WeiZhangListActivity;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.start.Backend;
import cn.DorteMex.util.PreferenceUtil;

/** Violations (/carProfile/trafficViolation/*): the query for the current car's plate. */
@RunWith(RobolectricTestRunner.class)
public class ViolationsTest {

    private static final String SESSION = "S-VIOLATIONS";

    @Test
    public void theQueryOfACarWithoutPlateAsksForItThenListsTheViolationsOfThePlateTyped() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        JsonObject saved = signInWithCar(tabs);
        try {
            // The car has no plate yet: the route's check opens the violation form instead of the list.
            Activity form = openForm(tabs);
            ((EditText) form.findViewById(R.id.car_haoma_edit)).setText("A12345");
            ((EditText) form.findViewById(R.id.chejiahao_edt)).setText("1HGCM82633A004352");
            ((EditText) form.findViewById(R.id.fadongji_edt)).setText("EA211X9");
            tap(form, "我已同意《违章查缴服务协议》");
            tap(form, "查询");

            // The plate, VIN and engine number are saved with the car at the stand-in, and the list
            // shows the stand-in's violations of that plate: their number, fines and points.
            assertEquals("沪A12345", saved.get("plateNo").getAsString());
            assertEquals("1HGCM82633A004352", saved.get("vinCode").getAsString());
            Activity list = open(form, WeiZhangListActivity.class);
            layout(list);
            assertEquals("2", ((TextView) list.findViewById(R.id.tv_violation_number)).getText().toString());
            assertEquals("300.00", ((TextView) list.findViewById(R.id.tv_violation_fine)).getText().toString());
            assertEquals("9", ((TextView) list.findViewById(R.id.tv_violation_deduct_points)).getText().toString());
            assertNotNull(find(layout(list), "闯红灯"));
        } finally {
            cleanUp(tabs, saved);
        }
    }

    @Test
    public void aQueryWithoutPlateGetsTheFormsPrompt() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        JsonObject saved = signInWithCar(tabs);
        try {
            Activity form = openForm(tabs);
            tap(form, "我已同意《违章查缴服务协议》");
            tap(form, "查询");

            assertEquals("请填写车牌号", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(form).getNextStartedActivity());
            assertEquals("", saved.get("plateNo").getAsString());
        } finally {
            cleanUp(tabs, saved);
        }
    }

    @Test
    public void thePayPageOrdersTheFinesOfTheBillsAndOpensTheCashierUnpaid() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        JsonObject saved = signInWithCar(tabs);
        try {
            PriviRaDetailModel car = new PriviRaDetailModel();
            car.setCarNumber("沪A12345");
            car.setClassno("1HGCM82633A004352");
            car.setEngineno("EA211X9");
            android.os.Bundle extras = new android.os.Bundle();
            extras.putDouble("violationPrice", 30000);
            extras.putStringArrayList("billList", new java.util.ArrayList<>(java.util.Arrays.asList("V-1001", "V-1002")));
            extras.putSerializable("car", car);
            while (shadowOf(tabs).getNextStartedActivity() != null) { }
            navigation.ActivityNavigator.getInstance().navigate(tabs, "违章缴费", "/carProfile/trafficViolation/placeOrder", extras);
            Activity pay = open(tabs, cn.DorteMex.Activity.WeiZhang.ViolationPayCostActivity.class);
            assertNotNull(find(layout(pay), "300.00元"));
            assertTrue(pay.findViewById(R.id.tv_submit_order).isClickable());
            tap(pay, "提交订单");

            // The stand-in's order sums the fines of the two bills; the cashier opens it unpaid.
            Intent cashier = shadowOf(pay).getNextStartedActivity();
            assertEquals(cn.DorteMex.Activity.OrderSubmit.PayOrderConfirm.class.getName(), cashier.getComponent().getClassName());
            JsonObject order = Backend.start().store().find("orders", "orderId", cashier.getStringExtra("OrderID"));
            assertEquals(300.0, order.get("sumMoney").getAsDouble(), 0.001);
            assertEquals("待付款", order.get("statusName").getAsString());
        } finally {
            cleanUp(tabs, saved);
        }
    }

    /** Signs the user in, with one car at the stand-in that the app holds as its current car. */
    private static JsonObject signInWithCar(TuHuTabActivity tabs) {
        PreferenceUtil.putString(tabs, "userid", "U-VIOLATIONS", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", SESSION, PreferenceUtil.SP_KEY.TH_TABLE);
        JsonObject car = new JsonObject();
        car.addProperty("carId", "CAR-V-1");
        car.addProperty("owner", SESSION);
        car.addProperty("modelCode", "VW-LAVIDA");
        car.addProperty("tid", "20201501");
        car.addProperty("productionYear", "2020");
        car.addProperty("displacement", "1.5L");
        car.addProperty("modelName", "朗逸 1.5L");
        car.addProperty("plateNo", "");
        car.addProperty("defaultCar", true);
        Backend.start().store().table("userCars").add(car);
        PriviRaDetailModel local = new PriviRaDetailModel();
        local.setPKID("CAR-V-1");
        local.setVehicleID("VW-LAVIDA");
        local.setTID("20201501");
        local.setBrand("大众");
        local.setCarName("朗逸");
        local.setVehicleName("朗逸 1.5L");
        local.setPaiLiang("1.5L");
        local.setNian("2020");
        local.setVehicleClass("CAR");
        local.setIsDefaultCar(true);
        JaldaTiaUtil.cacheDefaultCar(local);
        return car;
    }

    private static Activity openForm(TuHuTabActivity tabs) {
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        navigation.ActivityNavigator.getInstance().navigate(tabs, "查违章", "/carProfile/trafficViolation/result", null);
        idle(1000);
        return open(tabs, WeiZhangActivity.class);
    }

    private static void cleanUp(TuHuTabActivity tabs, JsonObject saved) {
        closeOpened();
        JsonArray cars = Backend.start().store().table("userCars");
        cars.remove(saved);
        ModelsManager.getInstance().deleteAllCars();
        ModelsManager.getInstance().clearCache();
        PreferenceUtil.putString(tabs, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
    }
}
