package cn.DorteMex.Activity.AutomotiveProducts.helper;

import java.math.BigDecimal;

public class DecimalCalculator {

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @param scale 精确度--四舍五入、保留的小数点位数
     * @return 两个参数的和
     */
    public  static  BigDecimal    add2(String    v1    ,    String    v2,    int    scale)    throws  IllegalAccessException {
        if    (scale    <    0)    {
            throw    new    IllegalAccessException("精确度不能小于0");
        }
        // Each value is parsed straight into a BigDecimal, so no binary error of a double comes
        // along. A null or non-numeric string throws from the BigDecimal constructor.
        BigDecimal    b1    =    new    BigDecimal(v1);
        BigDecimal    b2    =    new    BigDecimal(v2);
        // The sum is rounded to scale after adding, so with scale 0, "0.5" +
        // "0.5" gives 1.
        return    b1.add(b2).setScale(scale,        BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param v 需要四舍五入的数字
     * @param scale 精确度--四舍五入、保留的小数点位数
     */
    public    static    BigDecimal    setScale2(double    v,    int    scale) throws IllegalAccessException {
        if    (scale    <    0)    {
            throw    new    IllegalAccessException("精确度不能小于0");
        }
        // new BigDecimal(double) keeps the exact binary value. 2.675 is stored slightly below
        // 2.675, so with scale 2 the result is 2.67, not 2.68.
        BigDecimal    b    =    new    BigDecimal(v);
        return b.setScale(scale,    BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public    static    double    subtract2(double    v1,    double    v2,    int    scale) throws IllegalAccessException {
        if    (scale    <    0)    {
            throw    new    IllegalAccessException("精确度不能小于0");
        }
        BigDecimal    b1    =    new    BigDecimal(v1);
        BigDecimal    b2    =    new    BigDecimal(v2);
        // Rounding happens after subtracting, and the result is turned back into a double, so
        // trailing digits beyond scale can reappear.
        return    b1.subtract(b2).setScale(scale,BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public    static    double    multiply2(double    v1,    double    v2)    {
        BigDecimal    b1    =    new    BigDecimal(v1);
        BigDecimal    b2    =    new    BigDecimal(v2);
        // No scale or rounding is applied here, and the exact product is converted back to double.
        return    b1.multiply(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     *
     * @param v1 被除数
     * @param v2 除数
     * @param scale 表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public    static    double    divide2(double    v1,    double    v2,    int    scale)    throws  IllegalAccessException {
        if    (scale    <    0)    {
            throw    new    IllegalAccessException("精确度不能小于0");
        }
        BigDecimal    b1    =    new    BigDecimal(v1);
        BigDecimal    b2    =    new    BigDecimal(v2);
        // A zero divisor throws ArithmeticException. The quotient is rounded half-up to scale
        // digits, so 1 / 3 with scale 2 gives 0.33.
        return    b1.divide(b2,    scale,    BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
