package payplugin;

import android.content.Context;

/**
 * Stand-in for UnionPay's unified-pay plugin, under the minified name the project uses: no payment
 * here. launch opens nothing and no payment result ever arrives, so the order stays unpaid.
 */
public class DateFormatHelper {

    private static final DateFormatHelper INSTANCE = new DateFormatHelper();

    public static DateFormatHelper getInstance(Context context) {
        return INSTANCE;
    }

    public void launch(CarHistoryHelper request) {
    }
}
