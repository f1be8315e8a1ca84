package cn.DorteMex.Activity.carservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortemex.android.models.ModelsManager;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.start.Backend;
import cn.DorteMex.util.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class CarServicesTest {

    @Test
    public void probe() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        signInWithCar(tabs);
        for (String path : new String[] {"/battery", "/painting", "/beautyHome", "/glass"}) {
            while (shadowOf(tabs).getNextStartedActivity() != null) { }
            navigation.ActivityNavigator.getInstance().navigate(tabs, path, path, null);
            idle(1500);
            Intent started = shadowOf(tabs).getNextStartedActivity();
            System.out.println("PROBE " + path + " -> " + (started == null ? null : started.getComponent().getClassName() + " " + started.getExtras()));
            if (started == null) continue;
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
                ActivityController<? extends Activity> ctl = Robolectric.buildActivity(c, started).setup();
                idle(3000);
                View root = ctl.get().getWindow().getDecorView();
                root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 480, 1600);
                StringBuilder sb = new StringBuilder();
                dump(root, sb);
                System.out.println("PROBE TEXTS " + path + ": " + sb);
                ctl.pause().stop().destroy();
            } catch (Throwable t) {
                System.out.println("PROBE FAIL " + path);
                t.printStackTrace(System.out);
            }
        }
    }

    static void dump(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), sb);
    }

    static void signInWithCar(TuHuTabActivity tabs) {
        PreferenceUtil.putString(tabs, "userid", "U-CS", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", "S-CS", PreferenceUtil.SP_KEY.TH_TABLE);
        PriviRaDetailModel local = new PriviRaDetailModel();
        local.setPKID("CAR-CS-1");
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
        cn.dortemex.baseutility.util.LocationHelper.province = "上海市";
        cn.dortemex.baseutility.util.LocationHelper.city = "上海市";
        cn.dortemex.baseutility.util.LocationHelper.address = "徐汇区";
    }

    static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }
}
