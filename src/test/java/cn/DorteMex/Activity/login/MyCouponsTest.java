package cn.DorteMex.Activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.core.support.AppContextHolder;
import backend.BackendServer;
import cn.DorteMex.Activity.Coupon.MyCenterCouponsActivity;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;
import cn.DorteMex.util.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class MyCouponsTest {

    private static final String PHONE = "13800138000";

    @After
    public void logOut() {
        PreferenceUtil.clearPreference(AppContextHolder.getContext(), PreferenceUtil.SP_KEY.TH_TABLE);
        for (String proofId : new String[] {"9101", "9102", "9103"}) {
            backend().store().table("couponProofs").remove(backend().store().find("couponProofs", "proofId", proofId));
        }
    }

    private static BackendServer backend() {
        return Backend.start();
    }

    @Test
    public void theMyTabsCouponsEntryListsTheUsersCouponsOfEachStateAndAnExchangeWithoutACodeIsPrompted() {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = AccountSteps.startToMyTab();
        TuHuTabActivity tabs = controller.get();
        AccountSteps.logIn(controller, backend, PHONE);

        // The user's coupons at the stand-in: one usable, one used by an order, one past its end day.
        String userId = backend.store().find("users", "mobile", PHONE).get("userId").getAsString();
        String session = null;
        for (JsonElement row : backend.store().table("sessions")) {
            if (userId.equals(row.getAsJsonObject().get("userId").getAsString())) {
                session = row.getAsJsonObject().get("userSession").getAsString();
            }
        }
        putProof(backend, session, "9101", "C-OIL-50", false, null);
        putProof(backend, session, "9102", "C-TIRE-100", true, null);
        putProof(backend, session, "9103", "C-CAR-20", false, "2020-01-01");

        // The assets row's Coupons cell opens the coupons page (route /coupons, behind log-in).
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        View entry = AccountSteps.lastShown(tabs, v -> v instanceof TextView && "Coupons".equals(((TextView) v).getText().toString()));
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        AccountSteps.pause();
        entry.performClick();
        assertTrue(AccountSteps.waitFor(() -> shadowOf(tabs).peekNextStartedActivity() != null));
        controller.pause();
        MyCenterCouponsActivity page = AccountSteps.open(tabs, MyCenterCouponsActivity.class).get();

        // Usable first; the title's drop-down switches to the used, then the expired coupons.
        assertListed(backend, page, "可使用优惠券", "C-OIL-50", "C-TIRE-100", "C-CAR-20");
        switchTo(page, R.id.layoutChoose2);
        assertListed(backend, page, "已使用优惠券", "C-TIRE-100", "C-OIL-50", "C-CAR-20");
        switchTo(page, R.id.layoutChoose3);
        assertListed(backend, page, "已过期优惠券", "C-CAR-20", "C-OIL-50", "C-TIRE-100");

        // The exchange entry opens its popup (the field's hint, the confirm's word); confirming with
        // no code typed gets the page's own prompt, and no coupon is added at the stand-in.
        int proofs = backend.store().table("couponProofs").size();
        AccountSteps.pause();
        page.findViewById(R.id.tv_coupon_exchange).performClick();
        ShadowLooper.idleMainLooper();
        View popup = null;
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window.isShown() && window.findViewById(R.id.tv_confirm_coupon) != null) {
                popup = window;
            }
        }
        assertTrue("the exchange popup did not open", popup != null);
        assertEquals("请输入兑换码", String.valueOf(((EditText) popup.findViewById(R.id.ed_exchange)).getHint()));
        TextView confirm = popup.findViewById(R.id.tv_confirm_coupon);
        assertEquals(page.getString(R.string.my_coupons_exchange), confirm.getText().toString());
        AccountSteps.pause();
        confirm.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        assertEquals(proofs, backend.store().table("couponProofs").size());
    }

    /** The page shows the state's title and lists that coupon (name, amount, threshold), not the others. */
    private static void assertListed(BackendServer backend, MyCenterCouponsActivity page, String title, String shown, String... hidden) {
        JsonObject coupon = backend.store().find("coupons", "couponId", shown);
        String name = coupon.get("name").getAsString();
        String discount = coupon.get("discount").getAsBigDecimal().stripTrailingZeros().toPlainString();
        String threshold = "满" + coupon.get("threshold").getAsBigDecimal().stripTrailingZeros().toPlainString() + "可用";
        // The row's texts are bound as the list lays it out, and the tab's count is set apart from the
        // rows: wait for the whole row and the count together.
        assertTrue(title + " lists no " + name, AccountSteps.waitFor(() -> AccountSteps.shownTexts(page).containsAll(List.of(name, discount, threshold, "全部(1)"))));
        List<String> texts = AccountSteps.shownTexts(page);
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_coupon_title)).getText().toString());
        for (String other : hidden) {
            assertFalse(texts.contains(backend.store().find("coupons", "couponId", other).get("name").getAsString()));
        }
    }

    /** Opens the title's drop-down and taps the state's row. */
    private static void switchTo(MyCenterCouponsActivity page, int row) {
        AccountSteps.pause();
        page.findViewById(R.id.tv_coupon_title).performClick();
        ShadowLooper.idleMainLooper();
        // The drop-down is a popup window: its view is the last window the window manager holds.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View popup = windows.get(windows.size() - 1);
        popup.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void putProof(BackendServer backend, String session, String proofId, String couponId, boolean used, String validUntil) {
        JsonObject old = backend.store().find("couponProofs", "proofId", proofId);
        if (old != null) {
            backend.store().table("couponProofs").remove(old);
        }
        JsonObject proof = new JsonObject();
        proof.addProperty("proofId", proofId);
        proof.addProperty("couponId", couponId);
        proof.addProperty("session", session);
        proof.addProperty("used", used);
        if (validUntil != null) {
            proof.addProperty("validUntil", validUntil);
        }
        backend.store().table("couponProofs").add(proof);
    }
}
