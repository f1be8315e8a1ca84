package cn.DorteMex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortemex.android.models.ModelsManager;
import com.dortemex.rn.bridge.NativeSyncBridgeInterface;
import com.dortemex.rn.bridge.RNBridgeManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.FragmentActivity;
import backend.BackendServer;

import cn.DorteMex.Activity.JaldaTia.ConfirmAddCarResultActivity;
import cn.DorteMex.Activity.JaldaTia.MyGarageActivity;
import cn.DorteMex.Activity.JaldaTia.MyJaldaTiaActivity;
import cn.DorteMex.Activity.JaldaTia.addCar.AddNewCarActivity;
import cn.DorteMex.Activity.JaldaTia.addCar.SelectCarPYMActivity;
import cn.DorteMex.Activity.JaldaTia.addCar.SelectCarSeriesActivity;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.start.Backend;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.weidget.THDesignLicensePlateView;

@RunWith(RobolectricTestRunner.class)
public class AddCarTest {

    /** The pages a test opened, closed at its end so that nothing of them runs on in later tests. */
    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    @Test
    public void aCarChosenFromTheHomeCarBarIsSavedAndShownOnTheHomeCarBar() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        // Adding a car goes through log-in (the add-car route step): the user is signed in the
        // way the app stores a session after log-in (the preferences UserUtil reads); the session
        // is sent as the Authorization header, under which the stand-in keeps the user's cars.
        PreferenceUtil.putString(tabs, "userid", "U-ADD-CAR", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", "S-ADD-CAR", PreferenceUtil.SP_KEY.TH_TABLE);
        try {
            assertEquals("添加汽车", ((TextView) tabs.findViewById(R.id.tv_car_name)).getText().toString());
            tabs.findViewById(R.id.ll_car_name).performClick();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

            // /addCar opens the add-car page; its manual choice lists the stand-in's brands.
            Activity add = open(tabs, AddNewCarActivity.class);
            tap(add, "手动选车");
            idle(1000);
            tap(add, "大众");

            Activity series = open(add, SelectCarSeriesActivity.class);
            tap(series, "朗逸");

            // The car parameters page: the displacement and car, then the year.
            Activity parameters = open(series, SelectCarPYMActivity.class);
            tap(parameters, "朗逸 1.5L");
            tap(parameters, "2020年产");

            // Saved at the stand-in for the signed-in user and locally as the default car.
            JsonArray saved = Backend.start().store().table("userCars");
            JsonObject car = null;
            for (int i = 0; i < saved.size(); i++) {
                if ("S-ADD-CAR".equals(saved.get(i).getAsJsonObject().get("owner").getAsString())) {
                    car = saved.get(i).getAsJsonObject();
                }
            }
            assertNotNull(car);
            assertEquals("VW-LAVIDA", car.get("modelCode").getAsString());
            assertEquals("20201501", car.get("tid").getAsString());
            assertEquals("2020", car.get("productionYear").getAsString());
            PriviRaDetailModel local = ModelsManager.getInstance().getDefaultCar();
            assertEquals(car.get("carId").getAsString(), local.getPKID());
            assertEquals("大众", local.getBrand());
            assertEquals("大众", local.getCarBrand());
            assertEquals("1.5L", local.getPaiLiang());
            assertEquals("2020", local.getNian());
            assertEquals("20201501", local.getTID());

            // The home page, opened again, shows the car on its car bar.
            ActivityController<TuHuTabActivity> again = Robolectric.buildActivity(TuHuTabActivity.class, tabs.getIntent()).setup();
            OPENED.add(again);
            TuHuTabActivity home = again.get();
            idle(1000);
            assertEquals("朗逸", ((TextView) home.findViewById(R.id.tv_car_name)).getText().toString());
        } finally {
            closeOpened();
            ModelsManager.getInstance().deleteAllCars();
            ModelsManager.getInstance().clearCache();
            PreferenceUtil.putString(tabs, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
            PreferenceUtil.putString(tabs, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
        }
    }

    @Test
    public void aUserWithTenCarsIsToldTheLimitAndNoCarIsSaved() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        PreferenceUtil.putString(tabs, "userid", "U-TEN-CARS", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", "S-TEN-CARS", PreferenceUtil.SP_KEY.TH_TABLE);
        // The user's ten cars at the stand-in.
        JsonArray saved = Backend.start().store().table("userCars");
        List<JsonObject> ten = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            JsonObject car = new JsonObject();
            car.addProperty("carId", "CAR-TEN-" + i);
            car.addProperty("owner", "S-TEN-CARS");
            car.addProperty("modelCode", "VW-LAVIDA");
            car.addProperty("tid", "20201501");
            car.addProperty("productionYear", "2020");
            car.addProperty("displacement", "1.5L");
            car.addProperty("modelName", "朗逸 1.5L");
            car.addProperty("defaultCar", i == 1);
            saved.add(car);
            ten.add(car);
        }
        try {
            tabs.findViewById(R.id.ll_car_name).performClick();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            Activity add = open(tabs, AddNewCarActivity.class);
            tap(add, "手动选车");

            // The page's own answer from the stand-in's limit: no brand list, no car saved.
            assertEquals("最多添加10辆车", ShadowToast.getTextOfLatestToast());
            assertEquals(null, find(add.getWindow().getDecorView(), "大众"));
            assertEquals(null, shadowOf(add).getNextStartedActivity());
            int mine = 0;
            for (int i = 0; i < saved.size(); i++) {
                if ("S-TEN-CARS".equals(saved.get(i).getAsJsonObject().get("owner").getAsString())) {
                    mine++;
                }
            }
            assertEquals(10, mine);
        } finally {
            for (JsonObject car : ten) {
                saved.remove(car);
            }
            closeOpened();
            ModelsManager.getInstance().deleteAllCars();
            ModelsManager.getInstance().clearCache();
            PreferenceUtil.putString(tabs, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
            PreferenceUtil.putString(tabs, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
        }
    }

    @Test
    public void theCarParametersPageWithoutACarAsksForOneAndCloses() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        ModelsManager.getInstance().complementCar(tabs, new Bundle(), 1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Activity parameters = open(tabs, SelectCarPYMActivity.class);
        assertEquals("请先选择车型", ShadowToast.getTextOfLatestToast());
        assertTrue(parameters.isFinishing());
        closeOpened();
    }

    @Test
    public void aSecondCarAddedFromTheGarageThroughTheBrandPageBecomesTheCurrentCar() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        JsonArray saved = Backend.start().store().table("userCars");
        JsonObject lavida = new JsonObject();
        lavida.addProperty("carId", "CAR-SECOND-1");
        lavida.addProperty("owner", "S-SECOND-CAR");
        lavida.addProperty("modelCode", "VW-LAVIDA");
        lavida.addProperty("tid", "20201501");
        lavida.addProperty("productionYear", "2020");
        lavida.addProperty("displacement", "1.5L");
        lavida.addProperty("modelName", "朗逸 1.5L");
        lavida.addProperty("defaultCar", true);
        saved.add(lavida);
        PreferenceUtil.putString(tabs, "userid", "U-SECOND-CAR", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", "S-SECOND-CAR", PreferenceUtil.SP_KEY.TH_TABLE);
        try {
            while (shadowOf(tabs).getNextStartedActivity() != null) { }
            navigation.ActivityNavigator.getInstance().navigate(tabs, "我的爱车", "/carProfile", null);
            idle(1000);
            Activity profile = open(tabs, MyJaldaTiaActivity.class);
            tap(profile, "进入车库");
            Activity garage = open(profile, MyGarageActivity.class);
            garage.findViewById(R.id.ll_add_car).performClick();
            idle(1000);

            // The brand page: a brand opens its series in the drawer, a series the car parameters page.
            Activity brands = open(garage, CarBrandActivity.class);
            tap(brands, "丰田");
            // The drawer slides open as the page is drawn.
            Bitmap screen = Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888);
            for (int i = 0; i < 20; i++) {
                brands.getWindow().getDecorView().draw(new Canvas(screen));
                idle(50);
            }
            tap(brands, "卡罗拉");
            Activity parameters = open(brands, SelectCarPYMActivity.class);
            tap(parameters, "卡罗拉 1.2T");
            tap(parameters, "2019年产");

            assertEquals(false, lavida.get("defaultCar").getAsBoolean());
            PriviRaDetailModel current = ModelsManager.getInstance().getDefaultCar();
            assertEquals("丰田", current.getBrand());
            assertEquals("20191201", current.getTID());
        } finally {
            closeOpened();
            saved.remove(lavida);
            ModelsManager.getInstance().deleteAllCars();
            ModelsManager.getInstance().clearCache();
            PreferenceUtil.putString(tabs, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
            PreferenceUtil.putString(tabs, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
        }
    }

    @Test
    public void aKnownPlateTypedOnTheAddCarPageAddsItsCar() throws Exception {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        PreferenceUtil.putString(tabs, "userid", "U-PLATE", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", "S-PLATE", PreferenceUtil.SP_KEY.TH_TABLE);
        JsonArray saved = Backend.start().store().table("userCars");
        try {
            tabs.findViewById(R.id.ll_car_name).performClick();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            Activity add = open(tabs, AddNewCarActivity.class);
            identify(add, "沪A12345");

            // The stand-in's one car of that plate is saved for the user and becomes the local default car.
            JsonObject car = null;
            for (int i = 0; i < saved.size(); i++) {
                if ("S-PLATE".equals(saved.get(i).getAsJsonObject().get("owner").getAsString())) {
                    car = saved.get(i).getAsJsonObject();
                }
            }
            assertNotNull(car);
            assertEquals("VW-LAVIDA", car.get("modelCode").getAsString());
            assertEquals("沪A12345", car.get("plateNo").getAsString());
            // Opened from the home car bar, the page goes on to the car's completion page.
            assertEquals(ConfirmAddCarResultActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
            PriviRaDetailModel local = ModelsManager.getInstance().getDefaultCar();
            assertEquals(car.get("carId").getAsString(), local.getPKID());
            assertEquals("20201501", local.getTID());
            // An RN page asks for the current car through the bridge registered as "carInfoSync":
            // its JSON holds the car under the keys the pages read.
            Object bridge = Class.forName(RNBridgeManager.getInstance().getBridge("carInfoSync")).newInstance();
            JSONObject json = new JSONObject(((NativeSyncBridgeInterface) bridge).syncCall(add, null));
            assertEquals("20201501", json.getString("TID"));
            for (String key : new String[] {"Hub", "PropertyList", "defaultPeltaVik"}) {
                assertTrue(key, json.has(key));
            }
            saved.remove(car);
        } finally {
            closeOpened();
            ModelsManager.getInstance().deleteAllCars();
            ModelsManager.getInstance().clearCache();
            PreferenceUtil.putString(tabs, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
            PreferenceUtil.putString(tabs, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
        }
    }

    @Test
    public void anUnknownPlateIsToldNoCarWasFoundAndAddsNone() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        PreferenceUtil.putString(tabs, "userid", "U-NO-PLATE", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", "S-NO-PLATE", PreferenceUtil.SP_KEY.TH_TABLE);
        try {
            tabs.findViewById(R.id.ll_car_name).performClick();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            Activity add = open(tabs, AddNewCarActivity.class);
            identify(add, "沪C00000");

            assertEquals("No car found for the plate 沪C00000", ShadowToast.getTextOfLatestToast());
            assertEquals(null, Backend.start().store().find("userCars", "owner", "S-NO-PLATE"));
            assertEquals(false, add.isFinishing());
        } finally {
            closeOpened();
            PreferenceUtil.putString(tabs, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
            PreferenceUtil.putString(tabs, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
        }
    }

    @Test
    public void aPlateRecognisedWithoutAnyCarLeadsToTheManualChoiceWithoutAnEmptyCarList() throws Exception {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        PreferenceUtil.putString(tabs, "userid", "U-EMPTY-PLATE", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", "S-EMPTY-PLATE", PreferenceUtil.SP_KEY.TH_TABLE);
        // The recognition answers with success but no vehicles.
        Backend.start().route("/cl-vehicle-aggregation/vehicle/plateNoRecognition",
                call -> BackendServer.ok(Map.of("vehicles", List.of())));
        try {
            tabs.findViewById(R.id.ll_car_name).performClick();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            Activity add = open(tabs, AddNewCarActivity.class);
            identify(add, "沪D11111");

            // The user is told and taken to the manual choice with its brands; no empty car list opens.
            assertEquals("未识别出车型，将为您跳转手动加车", ShadowToast.getTextOfLatestToast());
            idle(1000);
            assertNotNull(find(add.getWindow().getDecorView(), "大众"));
            assertEquals(null, ((FragmentActivity) add).getSupportFragmentManager().findFragmentByTag("ConfirmCarInfoDialog"));
        } finally {
            // The stand-in's own plate lookup again (CarHandlers.register is package-private).
            Method register = Class.forName("backend.CarHandlers").getDeclaredMethod("register", BackendServer.class);
            register.setAccessible(true);
            register.invoke(null, Backend.start());
            closeOpened();
            PreferenceUtil.putString(tabs, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
            PreferenceUtil.putString(tabs, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
        }
    }

    /** Types the plate on the add-car page's plate cells (as its keyboard does) and taps identify. */
    private static void identify(Activity add, String plate) {
        THDesignLicensePlateView cells = add.findViewById(R.id.activity_lpv);
        cells.clearPlateNumber();
        for (int i = 0; i < plate.length(); i++) {
            cells.appendPassword(plate.substring(i, i + 1));
        }
        idle(1100);
        add.findViewById(R.id.tv_identify_car).performClick();
        idle(3000);
    }

    private static void closeOpened() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException | AssertionError e) {
                // a page that has already finished itself
            }
        }
        OPENED.clear();
        idle(500);
    }

    /** Starts the page the screen opened last (it must be of that class) and waits for its answers. */
    private static Activity open(Activity from, Class<? extends Activity> page) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(page.getName(), started.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(page, started).setup();
        OPENED.add(controller);
        Activity opened = controller.get();
        idle(3000);
        return opened;
    }

    /** Lays the page out on a phone-sized screen and taps the visible row or button showing that text. */
    private static void tap(Activity page, String text) {
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        View view = find(root, text);
        assertNotNull("no \"" + text + "\" on " + page.getClass().getSimpleName(), view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(2000);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the background (OkHttp/RxJava) answers reach the main looper. */
    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }
}
