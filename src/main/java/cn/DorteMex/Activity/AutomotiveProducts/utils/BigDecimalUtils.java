package cn.DorteMex.Activity.AutomotiveProducts.utils;

import java.math.BigDecimal;

/**
 * Decimal helpers that round half up at a chosen scale; every scaled method throws when the scale
 * is negative.
 */
public class BigDecimalUtils {

    /**
     * @param value
     * @param num   精度
     * @return
     */
    public static BigDecimal toScaledDecimal(double value, int num) throws IllegalAccessException {
        // 精度不小于0
        if (num < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        // BigDecimal.valueOf takes the double's decimal form, so 2.675 rounds to 2.68 at scale 2.
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        return bigDecimal.setScale(num, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 减法
     *
     * @param num1
     * @param num2
     * @param num  精度
     * @return
     */
    public static double subtractScaled(double num1, double num2, int num) throws IllegalAccessException {
        // 精度不小于0
        if (num < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        BigDecimal decimal1 = BigDecimal.valueOf(num1);
        // Both operands are rounded before subtracting, so the result can differ from rounding the
        // raw difference: 1.005 - 0.004 at scale 2 gives 1.01 - 0.00 = 1.01.
        decimal1 = decimal1.setScale(num, BigDecimal.ROUND_HALF_UP);
        BigDecimal decimal2 = BigDecimal.valueOf(num2);
        decimal2 = decimal2.setScale(num, BigDecimal.ROUND_HALF_UP);
        double result = decimal1.subtract(decimal2).doubleValue();
        return result;
    }

    /**
     * 加法
     *
     * @param num1
     * @param num2
     * @param num  精度
     * @return
     */
    public static BigDecimal addScaledStrings(String num1, String num2, int num) throws IllegalAccessException {
        // 精度不小于0
        if (num < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        // new BigDecimal(String) throws NumberFormatException on text that is not a number and
        // NullPointerException on null.
        BigDecimal decimal1 = new BigDecimal(num1.trim());
        decimal1 = decimal1.setScale(num, BigDecimal.ROUND_HALF_UP);
        BigDecimal decimal2 = new BigDecimal(num2.trim());
        decimal2 = decimal2.setScale(num, BigDecimal.ROUND_HALF_UP);
        BigDecimal bigDecimal = decimal1.add(decimal2);
        return bigDecimal;
    }

    /**
     * 乘法
     *
     * @param num1
     * @param num2
     * @return
     */
    public static double multiply2(double num1, double num2) {
        BigDecimal bd1 = new BigDecimal(num1);
        BigDecimal bd2 = new BigDecimal(num2);
        // No rounding is applied; the exact product is converted back to double.
        return bd1.multiply(bd2).doubleValue();
    }

    /**
     * 除法
     *
     * @param num1
     * @param num2
     * @param num  精度
     * @return
     */
    public static double divideScaled(double num1, double num2, int num) throws IllegalAccessException {
        // 精度不小于0
        if (num < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        BigDecimal bd1 = BigDecimal.valueOf(num1);
        BigDecimal bd2 = BigDecimal.valueOf(num2);
        // Dividing by zero throws ArithmeticException; the quotient is rounded to num places, e.g.
        // 10 / 3 at scale 2 gives 3.33.
        return bd1.divide(bd2, num, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
