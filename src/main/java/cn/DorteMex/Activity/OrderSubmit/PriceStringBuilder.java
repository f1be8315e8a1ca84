package cn.DorteMex.Activity.OrderSubmit;

/**
 * Writes the sum of two prices into the caller's builder, followed by a suffix; the order
 * fragments read the result back as a number (BigDecimal).
 */
public final class PriceStringBuilder {

    private PriceStringBuilder() {
    }

    public static String concat(double first, double second, StringBuilder builder, String suffix) {
        return builder.append(first + second).append(suffix == null ? "" : suffix).toString();
    }
}
