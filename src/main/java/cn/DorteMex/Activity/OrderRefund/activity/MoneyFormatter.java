package cn.DorteMex.Activity.OrderRefund.activity;

/**
 * Formats amounts with a pattern and appends them to a builder the caller has started (for
 * example with the currency sign).
 */
public final class MoneyFormatter {

    private MoneyFormatter() {
    }

    public static String format(String pattern, Object[] args, StringBuilder builder) {
        return builder.append(String.format(pattern, args)).toString();
    }
}
