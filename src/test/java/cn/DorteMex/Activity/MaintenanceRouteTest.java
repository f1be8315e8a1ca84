package cn.DorteMex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.dortemex.android.models.ModelsManager;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.addCar.SelectCarPYMActivity;
import cn.DorteMex.Activity.Maintenance.CarMaintenanceAddListActivity;
import cn.DorteMex.Activity.Maintenance.CarMaintenanceListActivity;
import cn.DorteMex.Activity.NewMaintenance.MaintenanceRNActivity;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.start.Backend;
import cn.DorteMex.util.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceRouteTest {

    @Test
    public void theHomePagesMaintenanceEntryOpensTheMaintenancePageForTheCar() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        PriviRaDetailModel car = new PriviRaDetailModel();
        car.setTID("TID-TEST");
        car.setVehicleID("VE-TEST");
        car.setBrand("Test brand");
        car.setVehicleName("Test car");
        car.setNian("2020");
        car.setPaiLiang("1.6L");

        MyHomeJumpUtil.getInstance().jumpToMaintenance(tabs, car, "xby");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // The route's interceptors run (add-car sets the car level, the A/B interceptor hands the
        // route to the maintenance page with the url and the prefetch location) and one page starts.
        Intent started = shadowOf(tabs).getNextStartedActivity();
        assertEquals(MaintenanceRNActivity.class.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(tabs).getNextStartedActivity());
        assertEquals("5", started.getStringExtra("carLevel"));
        assertEquals("/maintenance?baoyangType=xby&intoType=baoyang_layout", started.getStringExtra("completeRouteUrl"));
        assertNotNull(started.getStringExtra("preRequestLocationInfo"));

        // No script engine runs under test: the page sets up and offers to reload.
        Activity page = Robolectric.buildActivity(MaintenanceRNActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("maintList", page.getIntent().getStringExtra("biz"));
        assertTrue(page.findViewById(R.id.rn_error_tip) instanceof TextView);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_reload).getVisibility());
    }

    @Test
    public void aCarWithoutYearAndDisplacementIsSentToTheCarParametersPageFirst() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        PriviRaDetailModel car = new PriviRaDetailModel();
        car.setTID("TID-TEST");
        car.setVehicleID("VE-TEST");
        car.setBrand("Test brand");

        MyHomeJumpUtil.getInstance().jumpToMaintenance(tabs, car, "xby");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // The car-level step stops the route and opens the car's parameters at the missing
        // displacement, with the way back to the maintenance page.
        Intent started = shadowOf(tabs).getNextStartedActivity();
        assertEquals(SelectCarPYMActivity.class.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(tabs).getNextStartedActivity());
        assertEquals(0, started.getIntExtra("CurrentItem", -1));
        assertEquals("/maintenance", started.getStringExtra("origin_path"));
        assertEquals("/maintenance?baoyangType=xby&intoType=baoyang_layout", started.getStringExtra("origin_complete_url"));
    }

    @Test
    public void theMaintenanceRecordsListTheCarsPastServicesNewestFirst() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        ActivityController<CarMaintenanceListActivity> page = null;
        signInWithCar(tabs, "VW-LAVIDA");
        try {
            page = records(tabs);
            Activity list = page.get();
            // The stand-in's two services of the user's car, the newest first (its parts, date,
            // distance and shop shown); the empty view is hidden.
            View recycler = list.findViewById(R.id.maintenance_record_recycler_view);
            assertEquals(View.VISIBLE, recycler.getVisibility());
            assertEquals(View.GONE, list.findViewById(R.id.emptyView).getVisibility());
            assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) recycler).getAdapter().getItemCount());
            String shown = texts(layout(list));
            assertTrue(shown, shown.contains("[03-12][15200 km][路边修理厂]"));
            assertTrue(shown, shown.contains("[机油\n机油滤清器]"));
        } finally {
            close(page);
            signOut(tabs);
        }
    }

    @Test
    public void aCarWithoutRecordsShowsTheEmptyView() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        ActivityController<CarMaintenanceListActivity> page = null;
        signInWithCar(tabs, "TOYOTA-COROLLA");
        try {
            page = records(tabs);
            Activity list = page.get();
            assertEquals(View.GONE, list.findViewById(R.id.maintenance_record_recycler_view).getVisibility());
            assertEquals(View.VISIBLE, list.findViewById(R.id.emptyView).getVisibility());
        } finally {
            close(page);
            signOut(tabs);
        }
    }

    @Test
    public void theAddPagesDateRowGivesTheMonthAndTheSaveThenAsksForAnItem() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        ActivityController<CarMaintenanceListActivity> page = null;
        ActivityController<CarMaintenanceAddListActivity> add = null;
        signInWithCar(tabs, "VW-SAGITAR");
        try {
            page = records(tabs);
            page.get().findViewById(R.id.add).performClick();
            add = Robolectric.buildActivity(CarMaintenanceAddListActivity.class, shadowOf(page.get()).getNextStartedActivity()).setup();
            idle(2000);
            Activity form = add.get();
            // The date row's picker: its confirm gives the month; the distance keyboard follows.
            form.findViewById(R.id.addby_time).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_datepicker_ensure).performClick();
            assertTrue(((TextView) form.findViewById(R.id.addby_time)).getText().toString().matches("\\d{4}-\\d{2}"));
            View keys = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            for (String key : new String[] {"1", "6", "0", "0", "0"}) {
                find(layoutView(keys), key).performClick();
            }
            keys.findViewById(R.id.keyboard_ensure).performClick();
            assertEquals("16000 km", ((TextView) form.findViewById(R.id.addby_lc)).getText().toString());
            // Date and distance pass the save's checks; it asks for an item (the stand-in serves no
            // item list: the list's rows cannot be drawn, their colours are hidden strings).
            idle(1200);
            form.findViewById(R.id.addby_btn).performClick();
            idle(500);
            assertEquals("请选择保养项目", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            close(add);
            close(page);
            signOut(tabs);
        }
    }

    /** The first shown text view with that text under the view, or null. */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens /carProfile/maintenanceRecords as the app's router does and starts the page it chose. */
    private static ActivityController<CarMaintenanceListActivity> records(TuHuTabActivity tabs) {
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        navigation.ActivityNavigator.getInstance().navigate(tabs, "/carProfile/maintenanceRecords", "/carProfile/maintenanceRecords", null);
        idle(1500);
        Intent started = shadowOf(tabs).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CarMaintenanceListActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<CarMaintenanceListActivity> page = Robolectric.buildActivity(CarMaintenanceListActivity.class, started).setup();
        idle(3000);
        return page;
    }

    private static void signInWithCar(TuHuTabActivity tabs, String vehicleId) {
        // The records request sends the id without its first and last character (the braces).
        PreferenceUtil.putString(tabs, "userid", "{U-MR}", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", "S-MR", PreferenceUtil.SP_KEY.TH_TABLE);
        PriviRaDetailModel local = new PriviRaDetailModel();
        local.setPKID("CAR-MR-1");
        local.setVehicleID(vehicleId);
        local.setTID("20201501");
        local.setBrand("大众");
        local.setCarBrand("大众");
        local.setCarName("朗逸");
        local.setVehicleName("朗逸 1.5L");
        local.setPaiLiang("1.5L");
        local.setNian("2020");
        local.setIsDefaultCar(true);
        JaldaTiaUtil.cacheDefaultCar(local);
    }

    private static void signOut(TuHuTabActivity tabs) {
        ModelsManager.getInstance().deleteAllCars();
        ModelsManager.getInstance().clearCache();
        PreferenceUtil.putString(tabs, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
    }

    private static void close(ActivityController<? extends Activity> page) {
        if (page != null) {
            try {
                page.pause().stop().destroy();
            } catch (RuntimeException | AssertionError e) {
                // a page that has already finished itself
            }
        }
        idle(500);
    }

    private static View layout(Activity page) {
        return layoutView(page.getWindow().getDecorView());
    }

    private static View layoutView(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        return root;
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof android.view.ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }
}
