package cn.DorteMex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortemex.android.models.ModelsManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.DorteMex.Activity.JaldaTia.CertificationResultActivity;
import cn.DorteMex.Activity.JaldaTia.ChangeModelsActivity;
import cn.DorteMex.Activity.JaldaTia.MyGarageActivity;
import cn.DorteMex.Activity.JaldaTia.MyJaldaTiaActivity;
import cn.DorteMex.Activity.JaldaTia.SwitchModelQuicklyActivityV2;
import cn.DorteMex.Activity.JaldaTia.VehicleCertificationActivity;
import cn.DorteMex.Activity.JaldaTia.addCar.RecognitionLicenseActivity;
import cn.DorteMex.Activity.JaldaTia.switchCar.view.VehicleItemView;
import cn.DorteMex.Activity.TirChoose.TireListRNPage;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.PhotoCamera.PhotoActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;
import cn.DorteMex.util.PreferenceUtil;

/** My cars (/carProfile, its garage): the user's cars at the stand-in, the current car (and its tires), deleting one. */
@RunWith(RobolectricTestRunner.class)
public class MyCarsTest {

    private static final String SESSION = "S-MY-CARS";

    /** The pages a test opened, closed at its end so that nothing of them runs on in later tests. */
    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    @Test
    public void theGarageListsTheCarsMakesAnotherOneCurrentAndDeletesOne() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        JsonArray cars = Backend.start().store().table("userCars");
        // Two cars the user added before (as the add-car page saves them), the first the current one.
        JsonObject lavida = car("CAR-MY-1", "VW-LAVIDA", "20201501", "2020", "1.5L", "朗逸 1.5L", true);
        JsonObject corolla = car("CAR-MY-2", "TOYOTA-COROLLA", "20191201", "2019", "1.2T", "卡罗拉 1.2T", false);
        cars.add(lavida);
        cars.add(corolla);
        PreferenceUtil.putString(tabs, "userid", "U-MY-CARS", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", SESSION, PreferenceUtil.SP_KEY.TH_TABLE);
        try {
            while (shadowOf(tabs).getNextStartedActivity() != null) { }
            navigation.ActivityNavigator.getInstance().navigate(tabs, "我的爱车", "/carProfile", null);
            idle(1000);
            Activity profile = open(tabs, MyJaldaTiaActivity.class);
            tap(profile, "进入车库");

            // The garage lists both cars; the current one is marked.
            Activity garage = open(profile, MyGarageActivity.class);
            assertNotNull(find(layout(garage), "大众-朗逸"));
            assertNotNull(find(layout(garage), "丰田-卡罗拉"));
            assertNotNull(find(layout(garage), "已设为当前"));

            // The other car becomes the current one, at the stand-in and as the local default car.
            tap(garage, "设为当前");
            assertEquals(false, lavida.get("defaultCar").getAsBoolean());
            assertEquals(true, corolla.get("defaultCar").getAsBoolean());
            assertEquals("CAR-MY-2", ModelsManager.getInstance().getDefaultCar().getPKID());

            // Deleting the first car asks first, then it is gone from the stand-in and the list.
            View row = find(layout(garage), "大众-朗逸");
            while (row.getId() != cn.DorteMex.android.R.id.layout_car_info) {
                row = (View) row.getParent();
            }
            tapIn(garage, row, "删除");
            Dialog ask = ShadowDialog.getLatestDialog();
            assertNotNull(find(ask.getWindow().getDecorView(), "删除爱车"));
            tapIn(garage, ask.getWindow().getDecorView(), "确认删除");
            idle(3000);
            assertEquals(1, owned(cars).size());
            assertEquals("CAR-MY-2", owned(cars).get(0).get("carId").getAsString());
            assertNull(find(layout(garage), "大众-朗逸"));
            assertNotNull(find(layout(garage), "丰田-卡罗拉"));

            // Back on the home page, its car bar shows the current car.
            ActivityController<TuHuTabActivity> again = Robolectric.buildActivity(TuHuTabActivity.class, tabs.getIntent()).setup();
            OPENED.add(again);
            idle(1000);
            assertEquals("卡罗拉", ((TextView) again.get().findViewById(cn.DorteMex.android.R.id.tv_car_name)).getText().toString());
        } finally {
            closeOpened();
            cars.remove(lavida);
            cars.remove(corolla);
            ModelsManager.getInstance().deleteAllCars();
            ModelsManager.getInstance().clearCache();
            PreferenceUtil.putString(tabs, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
            PreferenceUtil.putString(tabs, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
        }
    }

    @Test
    public void aCarWithAnOpenOrderIsNotDeletedWithAWrongSmsCode() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        JsonArray cars = Backend.start().store().table("userCars");
        JsonObject lavida = car("CAR-MY-3", "VW-LAVIDA", "20201501", "2020", "1.5L", "朗逸 1.5L", true);
        JsonArray assets = new JsonArray();
        assets.add("有未完成的订单");
        lavida.add("assets", assets);
        cars.add(lavida);
        PreferenceUtil.putString(tabs, "userid", "U-MY-CARS", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", SESSION, PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "phone", "13900139000", PreferenceUtil.SP_KEY.TH_TABLE);
        try {
            while (shadowOf(tabs).getNextStartedActivity() != null) { }
            navigation.ActivityNavigator.getInstance().navigate(tabs, "我的爱车", "/carProfile", null);
            idle(1000);
            Activity profile = open(tabs, MyJaldaTiaActivity.class);
            tap(profile, "进入车库");
            Activity garage = open(profile, MyGarageActivity.class);

            // The car has an open order: its delete asks for the SMS code sent to the user's phone.
            tap(garage, "删除");
            View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertNotNull(find(ask, "·有未完成的订单"));
            tapIn(garage, ask, "获取验证码");
            String sent = Backend.start().store().find("verifyCodes", "mobile", "13900139000").get("code").getAsString();
            String wrong = String.format("%04d", (Integer.parseInt(sent) + 1) % 10000);
            ((android.widget.EditText) ask.findViewById(cn.DorteMex.android.R.id.et_code_input)).setText(wrong);
            tapIn(garage, ask, "删除");
            idle(2000);

            assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
            assertEquals(1, owned(cars).size());
            assertNotNull(find(layout(garage), "大众-朗逸"));
        } finally {
            closeOpened();
            cars.remove(lavida);
            ModelsManager.getInstance().deleteAllCars();
            ModelsManager.getInstance().clearCache();
            PreferenceUtil.putString(tabs, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
            PreferenceUtil.putString(tabs, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
            PreferenceUtil.putString(tabs, "phone", "", PreferenceUtil.SP_KEY.TH_TABLE);
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theCarMadeCurrentInTheGarageGoesToTheTireListWithItsSize() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        JsonArray cars = Backend.start().store().table("userCars");
        // Two cars saved as the add-car page saves them, with their model's tire size.
        JsonObject lavida = car("CAR-MY-4", "VW-LAVIDA", "20201501", "2020", "1.5L", "朗逸 1.5L", true);
        lavida.addProperty("tireSize", "205/55R16");
        JsonObject passat = car("CAR-MY-5", "VW-PASSAT", "20212001", "2021", "2.0T", "帕萨特 2.0T", false);
        passat.addProperty("tireSize", "235/45R18");
        cars.add(lavida);
        cars.add(passat);
        PreferenceUtil.putString(tabs, "userid", "U-MY-CARS", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", SESSION, PreferenceUtil.SP_KEY.TH_TABLE);
        try {
            while (shadowOf(tabs).getNextStartedActivity() != null) { }
            navigation.ActivityNavigator.getInstance().navigate(tabs, "我的爱车", "/carProfile", null);
            idle(1000);
            Activity profile = open(tabs, MyJaldaTiaActivity.class);
            tap(profile, "进入车库");
            Activity garage = open(profile, MyGarageActivity.class);

            // The Passat becomes the current car, with its single size from the garage's list.
            tap(garage, "设为当前");
            assertEquals("CAR-MY-5", ModelsManager.getInstance().getDefaultCar().getPKID());
            assertEquals("235/45R18", ModelsManager.getInstance().getDefaultCar().getPeltaVikForSingle());
            closeOpened();

            // The home page's "Tires" entrance (/tire): the size step lets the car through to the tire list.
            View entrance = null;
            for (int i = 0; i < 100 && entrance == null; i++) {
                idle(200);
                entrance = find(tabs.findViewById(cn.DorteMex.android.R.id.home_recycler), "Tires");
            }
            assertNotNull("no Tires entrance shown", entrance);
            while (shadowOf(tabs).getNextStartedActivity() != null) { }
            while (!entrance.hasOnClickListeners()) {
                entrance = (View) entrance.getParent();
            }
            entrance.performClick();
            idle(3000);
            Intent next = shadowOf(tabs).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(TireListRNPage.class.getName(), next.getComponent().getClassName());
        } finally {
            closeOpened();
            cars.remove(lavida);
            cars.remove(passat);
            ModelsManager.getInstance().deleteAllCars();
            ModelsManager.getInstance().clearCache();
            PreferenceUtil.putString(tabs, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
            PreferenceUtil.putString(tabs, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
        }
    }

    @Test
    public void theQuickCarSwitchMakesTheOtherCarCurrent() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        JsonArray cars = Backend.start().store().table("userCars");
        JsonObject lavida = car("CAR-MY-6", "VW-LAVIDA", "20201501", "2020", "1.5L", "朗逸 1.5L", true);
        JsonObject corolla = car("CAR-MY-7", "TOYOTA-COROLLA", "20191201", "2019", "1.2T", "卡罗拉 1.2T", false);
        cars.add(lavida);
        cars.add(corolla);
        PreferenceUtil.putString(tabs, "userid", "U-MY-CARS", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", SESSION, PreferenceUtil.SP_KEY.TH_TABLE);
        try {
            while (shadowOf(tabs).getNextStartedActivity() != null) { }
            navigation.ActivityNavigator.getInstance().navigate(tabs, "切换车型", "/quickSelectCar", null);
            idle(1000);
            Activity quick = open(tabs, SwitchModelQuicklyActivityV2.class);
            // The page lists the user's two cars (the stand-in's layout); the second row is the Corolla.
            List<View> rows = new ArrayList<>();
            rows(layout(quick), rows);
            assertEquals(2, rows.size());
            rows.get(1).performClick();
            idle(2000);
            assertEquals(true, corolla.get("defaultCar").getAsBoolean());
            assertEquals(false, lavida.get("defaultCar").getAsBoolean());
            assertEquals("CAR-MY-7", ModelsManager.getInstance().getDefaultCar().getPKID());
        } finally {
            closeOpened();
            cars.remove(lavida);
            cars.remove(corolla);
            ModelsManager.getInstance().deleteAllCars();
            ModelsManager.getInstance().clearCache();
            PreferenceUtil.putString(tabs, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
            PreferenceUtil.putString(tabs, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
        }
    }

    @Test
    public void theCarSwitchPageOffersToAddACarOnceTheLastCarIsDeletedInTheGarage() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        JsonArray cars = Backend.start().store().table("userCars");
        JsonObject lavida = car("CAR-MY-8", "VW-LAVIDA", "20201501", "2020", "1.5L", "朗逸 1.5L", true);
        cars.add(lavida);
        PreferenceUtil.putString(tabs, "userid", "U-MY-CARS", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", SESSION, PreferenceUtil.SP_KEY.TH_TABLE);
        try {
            ActivityController<ChangeModelsActivity> page = Robolectric.buildActivity(ChangeModelsActivity.class, new Intent(tabs, ChangeModelsActivity.class)).setup();
            OPENED.add(page);
            idle(3000);
            Activity switcher = page.get();
            assertEquals(View.GONE, switcher.findViewById(R.id.null_layout).getVisibility());
            // The garage opens from the page's manage button; there the only car is deleted.
            switcher.findViewById(R.id.tv_management_models).performClick();
            Intent garage = shadowOf(switcher).getNextStartedActivity();
            assertEquals(MyGarageActivity.class.getName(), garage.getComponent().getClassName());
            cars.remove(lavida);
            shadowOf(switcher).receiveResult(garage, Activity.RESULT_CANCELED, null);
            idle(3000);
            assertEquals(View.VISIBLE, switcher.findViewById(R.id.null_layout).getVisibility());
            assertEquals(View.GONE, switcher.findViewById(R.id.tv_management_models).getVisibility());
        } finally {
            closeOpened();
            cars.remove(lavida);
            ModelsManager.getInstance().deleteAllCars();
            ModelsManager.getInstance().clearCache();
            PreferenceUtil.putString(tabs, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
            PreferenceUtil.putString(tabs, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
        }
    }

    @Test
    public void aCarNotCertifiedReadsSoInTheGarageAndItsLabelOpensTheCertificationPage() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        JsonArray cars = Backend.start().store().table("userCars");
        JsonObject lavida = car("CAR-MY-8", "VW-LAVIDA", "20201501", "2020", "1.5L", "朗逸 1.5L", true);
        cars.add(lavida);
        PreferenceUtil.putString(tabs, "userid", "U-MY-CARS", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", SESSION, PreferenceUtil.SP_KEY.TH_TABLE);
        try {
            while (shadowOf(tabs).getNextStartedActivity() != null) { }
            navigation.ActivityNavigator.getInstance().navigate(tabs, "我的爱车", "/carProfile", null);
            idle(1000);
            Activity profile = open(tabs, MyJaldaTiaActivity.class);
            tap(profile, "进入车库");
            Activity garage = open(profile, MyGarageActivity.class);
            // The car has no certification at the stand-in: its label offers one.
            assertNull(find(layout(garage), "认证中"));
            tap(garage, "去认证");
            Activity certification = open(garage, VehicleCertificationActivity.class);
            assertEquals(false, certification.isFinishing());
        } finally {
            closeOpened();
            cars.remove(lavida);
            ModelsManager.getInstance().deleteAllCars();
            ModelsManager.getInstance().clearCache();
            PreferenceUtil.putString(tabs, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
            PreferenceUtil.putString(tabs, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
        }
    }

    @Test
    public void theCertificationResultPageShowsTheCarsCertificationState() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        JsonArray cars = Backend.start().store().table("userCars");
        JsonObject lavida = car("CAR-MY-10", "VW-LAVIDA", "20201501", "2020", "1.5L", "朗逸 1.5L", true);
        lavida.addProperty("certificationStatus", 2);
        cars.add(lavida);
        PreferenceUtil.putString(tabs, "userid", "U-MY-CARS", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", SESSION, PreferenceUtil.SP_KEY.TH_TABLE);
        try {
            while (shadowOf(tabs).getNextStartedActivity() != null) { }
            Bundle extras = new Bundle();
            extras.putString("carId", "CAR-MY-10");
            navigation.ActivityNavigator.getInstance().navigate(tabs, "我的爱车", "/carCertify/result", extras);
            idle(1000);
            Activity result = open(tabs, CertificationResultActivity.class);
            assertEquals("认证失败", ((TextView) result.findViewById(cn.DorteMex.android.R.id.tv_status)).getText().toString());
            assertEquals("在线客服", ((TextView) result.findViewById(cn.DorteMex.android.R.id.tv_right_operation)).getText().toString());
            // Under it, the stand-in's questions and answers.
            assertNotNull(find(layout(result), "Why was my car refused?"));
            assertNotNull(find(layout(result), "The licence picture was unclear or did not match the car's plate."));
        } finally {
            closeOpened();
            cars.remove(lavida);
            ModelsManager.getInstance().deleteAllCars();
            ModelsManager.getInstance().clearCache();
            PreferenceUtil.putString(tabs, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
            PreferenceUtil.putString(tabs, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
        }
    }

    /** Native graphics: the picture is read, scaled and saved by Skia, as on a device. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLicencePictureChosenInTheAlbumIsUploaded() throws Exception {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        JsonArray cars = Backend.start().store().table("userCars");
        JsonObject lavida = car("CAR-MY-9", "VW-LAVIDA", "20201501", "2020", "1.5L", "朗逸 1.5L", true);
        lavida.addProperty("vinCode", "LSVAB41Z0L2000001");
        cars.add(lavida);
        PreferenceUtil.putString(tabs, "userid", "U-MY-CARS", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", SESSION, PreferenceUtil.SP_KEY.TH_TABLE);
        try {
            while (shadowOf(tabs).getNextStartedActivity() != null) { }
            Bundle extras = new Bundle();
            extras.putString("carId", "CAR-MY-9");
            navigation.ActivityNavigator.getInstance().navigate(tabs, "我的爱车", "/carCertify", extras);
            idle(1000);
            Activity scan = open(tabs, RecognitionLicenseActivity.class);

            // The album opens the app's picker; it answers with the licence picture the user chose.
            tap(scan, "相册");
            Intent picker = shadowOf(scan).getNextStartedActivity();
            assertEquals(PhotoActivity.class.getName(), picker.getComponent().getClassName());
            BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
            File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "licence.png");
            ImageIO.write(image, "png", picture);
            ArrayList<Uri> chosen = new ArrayList<>();
            chosen.add(Uri.fromFile(picture));
            shadowOf(scan).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("pathList", chosen));
            idle(5000);

            // The page compressed the picture and uploaded it: the stand-in keeps it as a picture.
            JsonObject kept = Backend.start().store().find("licencePictures", "owner", SESSION);
            byte[] bytes = java.util.Base64.getDecoder().decode(kept.get("bytes").getAsString());
            assertNotNull(ImageIO.read(new java.io.ByteArrayInputStream(bytes)));
        } finally {
            closeOpened();
            cars.remove(lavida);
            ModelsManager.getInstance().deleteAllCars();
            ModelsManager.getInstance().clearCache();
            PreferenceUtil.putString(tabs, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
            PreferenceUtil.putString(tabs, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
        }
    }

    private static void rows(View view, List<View> rows) {
        if (view instanceof VehicleItemView && view.getVisibility() == View.VISIBLE) {
            rows.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }

    private static JsonObject car(String id, String series, String tid, String year, String displacement, String name, boolean current) {
        JsonObject car = new JsonObject();
        car.addProperty("carId", id);
        car.addProperty("owner", SESSION);
        car.addProperty("modelCode", series);
        car.addProperty("tid", tid);
        car.addProperty("productionYear", year);
        car.addProperty("displacement", displacement);
        car.addProperty("modelName", name);
        car.addProperty("plateNo", "");
        car.addProperty("defaultCar", current);
        return car;
    }

    private static List<JsonObject> owned(JsonArray cars) {
        List<JsonObject> owned = new ArrayList<>();
        for (int i = 0; i < cars.size(); i++) {
            if (SESSION.equals(cars.get(i).getAsJsonObject().get("owner").getAsString())) {
                owned.add(cars.get(i).getAsJsonObject());
            }
        }
        return owned;
    }

    static void closeOpened() {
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
    static Activity open(Activity from, Class<? extends Activity> page) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(page.getName(), started.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(page, started).setup();
        OPENED.add(controller);
        Activity opened = controller.get();
        idle(3000);
        return opened;
    }

    /** Lays the page out on a phone-sized screen. */
    static View layout(Activity page) {
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        return root;
    }

    /** Taps the visible row or button of the page showing that text. */
    static void tap(Activity page, String text) {
        tapIn(page, layout(page), text);
    }

    static void tapIn(Activity page, View within, String text) {
        View view = find(within, text);
        assertNotNull("no \"" + text + "\" on " + page.getClass().getSimpleName(), view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(2000);
    }

    static View find(View view, String text) {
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
    static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }
}
