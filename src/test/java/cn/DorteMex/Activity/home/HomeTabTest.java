package cn.DorteMex.Activity.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void theHomeTabShowsTheModulesThatTheBackendServes() {
        // The stand-in's home page data: its entrance grid, with the first entrance renamed here.
        BackendServer backend = Backend.start();
        JsonObject entrance = backend.store().find("cmsModules", "id", "home-entrances")
                .getAsJsonArray("items").get(0).getAsJsonObject();
        String title = entrance.get("mainTitle").getAsString();
        entrance.addProperty("mainTitle", "Oil change");
        try {
            TuHuTabActivity tabs = Backend.startToMainTabs();
            View home = tabs.findViewById(R.id.home_recycler);
            // The module list comes over the network on a background thread: run the main thread
            // until the page shows it (or give up after 20 s).
            List<String> entrances = List.of("Oil change", "Tires", "Car wash", "Stores", "Coupons");
            List<String> texts = new ArrayList<>();
            long end = System.currentTimeMillis() + 20000;
            while (!texts.containsAll(entrances) && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                texts.clear();
                collectTexts(home, texts);
            }
            // The entrance grid shows the five entrances, the first under the title the data now gives.
            assertTrue(texts.toString(), texts.containsAll(entrances));
            assertFalse(texts.contains(title));
        } finally {
            entrance.addProperty("mainTitle", title);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
