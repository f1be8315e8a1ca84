/*
 * Computes installment figures for a principal in cents and a fee rate given as a percent string.
 * The helpers parse the rate, split the rounded total fee and the principal into whole-cent shares
 * per period, and turn cents into yuan. logInstalmentDetails chains these helpers, logs each step
 * through LogUtil, and puts the remainders that truncation leaves onto the first period.
 */
package cn.DorteMex.Activity.OrderSubmit.OrderPay;

import cn.DorteMex.util.LogUtil;

import java.math.BigDecimal;

/**
 * 花呗分期
 */
public class AilInstalment {

    /**
     * 计算花呗分期总费用和每期费用
     *
     * @param periods        分期
     * @param plusServiceFee 服务费率
     * @param principal      本金 ， 单位分
     */
    public static void logInstalmentDetails(int periods,
                                            String plusServiceFee,
                                            long principal) {
        // 1、计算费率
        BigDecimal rate = parseRate(plusServiceFee);
        LogUtil.b("费率  --> " + rate);
        // 2、本金（分）
        BigDecimal money = new BigDecimal(principal);
        LogUtil.b("本金  （四舍五入取整）/分  --> " + money + "/分 ");
        // 3、计算买家每期手续费 (分)
        BigDecimal perPeriodFee = calcPerPeriodFee(principal, rate, periods);
        LogUtil.b("买家每期手续费  --> " + perPeriodFee + "/分 ");
        // 4、计算买家每期应还本金
        BigDecimal perPeriodOwn = calcPerPeriodPrincipal(principal, periods);
        LogUtil.b("买家每期应还本金  --> " + perPeriodOwn + "/分 ");
        // 5、计算买家每期应还费用和本金之和
        BigDecimal sumOfOwnAndFee = sumAmounts(perPeriodFee, perPeriodOwn);
        LogUtil.b("买家每期应还费用和本金之和  --> " + sumOfOwnAndFee + "/分 ");


        // 6、计算总手续费
        BigDecimal totalPoundage = BigDecimal.valueOf(principal)
                .multiply(rate)
                .setScale(0, BigDecimal.ROUND_HALF_EVEN);
        LogUtil.b("总手续费 -->" + formatYuan(totalPoundage) + "元）");

        // 7、计算买家每期应还本金:
        LogUtil.b("买家每期应还本金:" + formatYuan(perPeriodOwn) + "元）");
        // 8、计算实际实际总支付金额
        LogUtil.b("实际实际总支付金额 = 本金 + 总手续费（" +
                formatYuan(sumAmounts(totalPoundage, money)) + "元）");

        LogUtil.b("实际总手续费 = 每期手续费*期数（" + formatYuan(perPeriodFee.multiply(new BigDecimal(periods))) + "元）");

        // 11、计算手续费余数
        BigDecimal balanceOfFee = formatYuan(totalPoundage.subtract(perPeriodFee.multiply(new BigDecimal(periods))));
        // In the example of 10000 cents, rate 0.023 and 3 periods, the fee remainder just computed
        // is 230 - 76 * 3 = 2 cents, printed as 0.02.
        LogUtil.b("余数 = 总手续费 - 实际总手续费（" + balanceOfFee + "元）");
        // 12、计算本金余数
        BigDecimal balanceOfOwnPrice = formatYuan(money.subtract(perPeriodOwn.multiply(new BigDecimal(periods))));
        // In the same example the principal remainder is 10000 - 3333 * 3 = 1 cent, printed as
        // 0.01.
        LogUtil.b("余数 = 总金额 - 每期应还本金*期数（" + balanceOfOwnPrice + "元）");

        // 13、账单
        LogUtil.b("（实际每期手续费" + BigDecimal.valueOf(perPeriodFee.longValue(), 2) + "元/每期），费率" + plusServiceFee + "%");

        LogUtil.b("{（平均每期应还金额  = 实际每期手续费 + 每期应还本金）" +
                BigDecimal.valueOf(perPeriodFee.longValue(), 2).add(BigDecimal.valueOf(perPeriodOwn.longValue(), 2))
                + "元 }x " + periods + "期");

        // The first period carries both remainders, so all periods together equal principal plus
        // total fee: 34.09 + 0.02 + 0.01 = 34.12, and 34.12 + 2 * 34.09 = 102.30.
        LogUtil.b("(第一期应还金额 = 平均每期应还金额 + 手续费余数 + 本金余数)" + formatYuan(sumOfOwnAndFee).add(balanceOfFee).add(balanceOfOwnPrice) + "元");
        LogUtil.b("(其余期数应还金额 = 平均每期应还金额)" + BigDecimal.valueOf(sumOfOwnAndFee.longValue(), 2) + "元");

    }

    /**
     * @param plusServiceFee -- 服务费率,形式%
     * @return 服务费率
     */
    public static BigDecimal parseRate(String plusServiceFee) {
        String rate = plusServiceFee;
        // Divides the percent by 100 at scale 6, rounding half up, so "2.3" gives 0.023000. A
        // string that is not a number makes the BigDecimal constructor throw
        // NumberFormatException.
        return new BigDecimal(rate).divide(new BigDecimal("100"), 6, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 计算买家每期手续费
     */
    public static BigDecimal calcPerPeriodFee(long principal, BigDecimal rate, int periods) {
        // Rounds principal times rate to whole cents half-even, then divides by periods at scale
        // 0, rounding down: 10000 cents at 0.023 gives 230, and 230 / 3 gives 76. Zero periods
        // throws ArithmeticException.
        return BigDecimal.valueOf(BigDecimal.valueOf(principal)
                .multiply(rate)
                .setScale(0, BigDecimal.ROUND_HALF_EVEN).longValue())
                .divide(new BigDecimal(periods), BigDecimal.ROUND_DOWN);
    }

    /**
     * 计算买家每期应还本金
     */
    public static BigDecimal calcPerPeriodPrincipal(long principal, int periods) {
        // Keeps scale 0 and rounds down, so 10000 cents over 3 periods gives 3333, and the lost
        // cent becomes the principal remainder.
        return BigDecimal.valueOf(principal)
                .divide(new BigDecimal(periods), BigDecimal.ROUND_DOWN);
    }

    /**
     * 计算金额和
     */
    public static BigDecimal sumAmounts(BigDecimal fee, BigDecimal ownPrice) {
        return fee.add(ownPrice);
    }

    /**
     * 格式化为元为单位
     */
    public static BigDecimal formatYuan(BigDecimal price) {
        // Drops any fraction through longValue and reads the value as cents at scale 2, so 3333
        // becomes 33.33.
        return BigDecimal.valueOf(price.longValue(), 2);
    }

}
