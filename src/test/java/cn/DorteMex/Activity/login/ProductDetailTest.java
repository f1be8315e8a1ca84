package cn.DorteMex.Activity.login;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.core.support.AppContextHolder;
import backend.BackendServer;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.MyPersonCenter.collect.MyCollectionUI;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;
import cn.DorteMex.util.PreferenceUtil;

/**
 * The native car-product detail (issue 33), as the app opens it: from a favourite product's row
 * (the favourites list starts AutomotiveProductsDetialUI for ids other than tires and hubs; the
 * /accessory/item route goes to the React Native page). Here with the my tab's log-in and the
 * stand-in's favourite; the cases sit beside the account steps they use.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    private static final String OIL = "Full synthetic oil 5W-30 4L";

    private final List<String> tables = List.of("favourites", "browseHistory", "searchHistory");
    private final List<JsonArray> saved = new ArrayList<>();

    @Before
    public void keepTables() {
        for (String table : tables) {
            saved.add(Backend.start().store().table(table).deepCopy());
        }
    }

    @After
    public void logOutAndRestore() {
        PreferenceUtil.clearPreference(AppContextHolder.getContext(), PreferenceUtil.SP_KEY.TH_TABLE);
        for (int i = 0; i < tables.size(); i++) {
            JsonArray table = Backend.start().store().table(tables.get(i));
            while (table.size() > 0) {
                table.remove(0);
            }
            table.addAll(saved.get(i));
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theProductPageShowsTheStandInsProductAndItsBottomBar() {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = FavouritesAndHistoryTest.signedInOnTheHomeTab(backend);
        AutomotiveProductsDetialUI detail = openProductFromFavourites(controller, backend);
        // The stand-in's product and the bottom bar of the stand-in's button configuration. The
        // sheet that add to cart opens is not run here: its OK button has no listener set
        // (BottomBtnLayout.actionListener), see the README.
        assertTrue(AccountSteps.waitFor(() -> AccountSteps.shownTexts(detail).containsAll(List.of(OIL, "加入购物车", "立即购买"))));
    }

    /** Puts the product among the user's favourites, opens them from the my tab and taps its row. */
    static AutomotiveProductsDetialUI openProductFromFavourites(ActivityController<TuHuTabActivity> controller, BackendServer backend) {
        JsonObject record = new JsonObject();
        record.addProperty("id", backend.store().next("favourites"));
        record.addProperty("userId", "u1001");
        record.addProperty("productId", "OIL-5W30-4L|");
        backend.store().table("favourites").add(record);
        MyCollectionUI list = FavouritesAndHistoryTest.openFromMyTab(controller, "Favourites", MyCollectionUI.class).get();
        assertTrue(AccountSteps.waitFor(() -> AccountSteps.shownTexts(list).contains(OIL)));
        View row = AccountSteps.lastShown(list, v -> v.getId() == R.id.ll_swipe_child);
        AccountSteps.pause();
        row.performClick();
        return AccountSteps.open(list, AutomotiveProductsDetialUI.class).get();
    }
}
