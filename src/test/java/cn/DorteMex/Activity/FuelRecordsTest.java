package cn.DorteMex.Activity;

import static cn.DorteMex.Activity.MyCarsTest.closeOpened;
import static cn.DorteMex.Activity.MyCarsTest.find;
import static cn.DorteMex.Activity.MyCarsTest.idle;
import static cn.DorteMex.Activity.MyCarsTest.layout;
import static cn.DorteMex.Activity.MyCarsTest.open;
import static cn.DorteMex.Activity.MyCarsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortemex.android.models.ModelsManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.oilconsumption.OilAddRecord;
import cn.DorteMex.Activity.oilconsumption.OilConsumption;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.start.Backend;
import cn.DorteMex.util.PreferenceUtil;

/** Fuel records (/carProfile/refuel): the car's refuel records and the consumption computed from them. */
@RunWith(RobolectricTestRunner.class)
public class FuelRecordsTest {

    private static final String SESSION = "S-FUEL";

    @Test
    public void aRefuelRecordAddedFromTheListChangesTheConsumptionShown() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        JsonArray records = Backend.start().store().table("fuelRecords");
        signInWithCar(tabs);
        // Two refuels of the car before: 35 L over the 400 km between them.
        JsonObject first = record(1001, 10000, "2026-11-01", 40.0);
        JsonObject second = record(1002, 10400, "2026-11-15", 35.0);
        records.add(first);
        records.add(second);
        try {
            navigation.ActivityNavigator.getInstance().navigate(tabs, "油耗计算", "/carProfile/refuel", null);
            idle(1000);
            Activity list = open(tabs, OilConsumption.class);
            layout(list);
            assertEquals("8.75", ((TextView) list.findViewById(R.id.Averagefuelconsumption)).getText().toString());

            // A new refuel at 10900 km: 40 L of 92# at 8.00, 320.00 in all.
            tap(list, "添加");
            Activity add = open(list, OilAddRecord.class);
            add.findViewById(R.id.Currentmileage).performClick();
            idle(500);
            for (String key : new String[] {"1", "0", "9", "0", "0"}) {
                tap(add, key);
            }
            add.findViewById(R.id.keyboard_ensure).performClick();
            idle(500);
            ((EditText) add.findViewById(R.id.Price)).setText("8.00");
            ((EditText) add.findViewById(R.id.Number)).setText("40.00");
            ((EditText) add.findViewById(R.id.TotalPrice)).setText("320.00");
            tap(add, "保存");
            idle(2000);

            assertEquals(3, records.size());
            assertTrue(add.isFinishing());
            Intent done = shadowOf(add).getResultIntent();
            shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, shadowOf(add).getResultCode(), done);
            idle(2000);
            layout(list);
            // (35 + 40) L over 900 km; the last 40 L over its 500 km.
            assertEquals("8.33", ((TextView) list.findViewById(R.id.Averagefuelconsumption)).getText().toString());
            assertEquals("8.00", ((TextView) list.findViewById(R.id.LastOil)).getText().toString());
            assertEquals("10900", ((TextView) list.findViewById(R.id.CurrentKM)).getText().toString());
        } finally {
            closeOpened();
            records.remove(first);
            records.remove(second);
            for (int i = records.size() - 1; i >= 0; i--) {
                if ("CAR-F-1".equals(records.get(i).getAsJsonObject().get("carID").getAsString())) {
                    records.remove(i);
                }
            }
            Backend.start().store().table("userCars").remove(Backend.start().store().find("userCars", "carId", "CAR-F-1"));
            ModelsManager.getInstance().deleteAllCars();
            ModelsManager.getInstance().clearCache();
            PreferenceUtil.putString(tabs, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
            PreferenceUtil.putString(tabs, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
        }
    }

    @Test
    public void aRefuelRecordWithoutMileageIsNotSaved() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        JsonArray records = Backend.start().store().table("fuelRecords");
        signInWithCar(tabs);
        JsonObject first = record(1001, 10000, "2026-11-01", 40.0);
        records.add(first);
        try {
            navigation.ActivityNavigator.getInstance().navigate(tabs, "油耗计算", "/carProfile/refuel", null);
            idle(1000);
            Activity list = open(tabs, OilConsumption.class);
            tap(list, "添加");
            Activity add = open(list, OilAddRecord.class);
            ((EditText) add.findViewById(R.id.Price)).setText("8.00");
            ((EditText) add.findViewById(R.id.Number)).setText("40.00");
            ((EditText) add.findViewById(R.id.TotalPrice)).setText("320.00");
            tap(add, "保存");

            assertEquals("请填写当前里程", ShadowToast.getTextOfLatestToast());
            assertEquals(1, records.size());
        } finally {
            closeOpened();
            records.remove(first);
            Backend.start().store().table("userCars").remove(Backend.start().store().find("userCars", "carId", "CAR-F-1"));
            ModelsManager.getInstance().deleteAllCars();
            ModelsManager.getInstance().clearCache();
            PreferenceUtil.putString(tabs, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
            PreferenceUtil.putString(tabs, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
        }
    }

    @Test
    public void aRecordWhoseDeleteIsRefusedLeavesTheRecordsListed() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        JsonArray records = Backend.start().store().table("fuelRecords");
        signInWithCar(tabs);
        JsonObject first = record(1001, 10000, "2026-11-01", 40.0);
        JsonObject second = record(1002, 10400, "2026-11-15", 35.0);
        records.add(first);
        records.add(second);
        try {
            navigation.ActivityNavigator.getInstance().navigate(tabs, "油耗计算", "/carProfile/refuel", null);
            idle(1000);
            Activity list = open(tabs, OilConsumption.class);
            // The 10400 km record is deleted elsewhere (another phone) while this list still shows it.
            records.remove(second);

            View row = find(layout(list), "10400km");
            while (!row.isLongClickable()) {
                row = (View) row.getParent();
            }
            row.performLongClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
            idle(2000);

            // The stand-in refuses the delete (no such record); scrolled down, the list still shows the other record.
            RecyclerView rows = list.findViewById(R.id.cs_rv);
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            assertNotNull("the 10000 km record is not listed", find(layout(list), "10000km"));
        } finally {
            closeOpened();
            records.remove(first);
            Backend.start().store().table("userCars").remove(Backend.start().store().find("userCars", "carId", "CAR-F-1"));
            ModelsManager.getInstance().deleteAllCars();
            ModelsManager.getInstance().clearCache();
            PreferenceUtil.putString(tabs, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
            PreferenceUtil.putString(tabs, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
        }
    }

    private static JsonObject record(int id, int mileage, String date, double litres) {
        JsonObject record = new JsonObject();
        record.addProperty("pkId", id);
        record.addProperty("userID", "U-FUEL");
        record.addProperty("carID", "CAR-F-1");
        record.addProperty("currentMileage", String.valueOf(mileage));
        record.addProperty("carFuelTime", date);
        record.addProperty("fuelLabel", "92#");
        record.addProperty("price", 8.0);
        record.addProperty("fuelAmount", litres);
        record.addProperty("totalPrice", litres * 8);
        return record;
    }

    /** Signs the user in, with one car at the stand-in that the app holds as its current car. */
    private static void signInWithCar(TuHuTabActivity tabs) {
        PreferenceUtil.putString(tabs, "userid", "U-FUEL", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", SESSION, PreferenceUtil.SP_KEY.TH_TABLE);
        JsonObject car = new JsonObject();
        car.addProperty("carId", "CAR-F-1");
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
        local.setPKID("CAR-F-1");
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
    }
}
