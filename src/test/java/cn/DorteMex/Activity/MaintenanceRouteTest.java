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
import org.robolectric.shadows.ShadowLooper;

import cn.DorteMex.Activity.JaldaTia.addCar.SelectCarPYMActivity;
import cn.DorteMex.Activity.NewMaintenance.MaintenanceRNActivity;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.start.Backend;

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
}
