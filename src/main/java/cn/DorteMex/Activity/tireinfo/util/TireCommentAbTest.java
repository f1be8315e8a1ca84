package cn.DorteMex.Activity.tireinfo.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.DorteMex.abtest.ABTestClient;
import cn.DorteMex.abtest.ABTestCode;

/**
 * The tyre comment A/B test of the tyre detail page (ABTestCode.TireCommentTestCode, the test the
 * detail adapter reads for its new style), and the remembered closing of the detail page's customer
 * service panel.
 */
public final class TireCommentAbTest {

    private static final String PREFS_NAME = "tire_comment_ab_test";
    private static final String KEY_CUSTOMER_SERVICE_CLOSED = "customer_service_closed";

    private TireCommentAbTest() {
    }

    /** Whether this user is in the test group of the tyre comment test. */
    public static boolean isEnabled() {
        return ABTestClient.getInstance().isEnabled(ABTestCode.TireCommentTestCode);
    }

    /** The detail page uses its new style for users in the test group. */
    public static boolean isNewStyle() {
        return isEnabled();
    }

    /** Whether the detail page's promotion module hides its coupon row for this user. */
    public static boolean isCouponHidden() {
        return ABTestClient.getInstance().isEnabled(ABTestCode.TireCouponHidden);
    }

    /** Records that the user closed the customer service panel. */
    public static void setCustomerServiceClosed(Context context, boolean closed) {
        prefs(context).edit().putBoolean(KEY_CUSTOMER_SERVICE_CLOSED, closed).apply();
    }

    /** The panel is shown until the user has closed it. */
    public static boolean shouldShowCustomerService(Context context) {
        return !prefs(context).getBoolean(KEY_CUSTOMER_SERVICE_CLOSED, false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
