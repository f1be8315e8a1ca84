/*
 * Wraps AilInstalment for callers that need per-period installment amounts in yuan, either as
 * strings or packed into an AilPayInstalmentData. Each method takes a period count, a percent rate
 * string and a price in cents.
 */
package cn.DorteMex.Activity.OrderSubmit.OrderPay;

import cn.DorteMex.domain.AilPayInstalmentData;

import java.math.BigDecimal;

public class AilPayUtil {

    /**
     * Created eagerly when the class loads and returned by getInstance; the class has no other
     * fields.
     */
    private static AilPayUtil instance = new AilPayUtil();

    public static AilPayUtil getInstance(){
        return instance;
    }

    /**
     * 获取花呗分期每期手续费
     * @param periods 期数
     * @param plusServiceFee 服务费率,形式%
     * @param price 总价格,单位分
     * @return 每期手续费,单位元
     */
    public String getTotalFeeText(int periods, String plusServiceFee, long price){
        // Returns only the per-period fee, truncated to whole cents and then shown in yuan: 10000
        // cents at "2.3" over 3 periods gives "0.76".
        return AilInstalment.formatYuan(AilInstalment.calcPerPeriodFee(price, AilInstalment.parseRate(plusServiceFee),periods)).toString();
    }

    public AilPayInstalmentData getInstalmentData(int periods,String plusServiceFee,long price){
        BigDecimal rate = AilInstalment.parseRate(plusServiceFee);
        BigDecimal money = new BigDecimal(price);
        BigDecimal perPeriodFee = AilInstalment.calcPerPeriodFee(price,rate,periods);
        BigDecimal perPeriodOwn = AilInstalment.calcPerPeriodPrincipal(price,periods);
        // Per-period fee plus per-period principal in cents, for example 76 + 3333 = 3409, shown
        // as 34.09; the first-period remainders are not added here.
        BigDecimal ownAndFee  = perPeriodFee.add(perPeriodOwn);
        //每期还款金额:ownAndFee
        ownAndFee = AilInstalment.formatYuan(ownAndFee);
        BigDecimal perServiceFee  = perPeriodFee;
        perServiceFee = BigDecimal.valueOf(perServiceFee.longValue(), 2);
        return new AilPayInstalmentData(ownAndFee+"",periods,perServiceFee + "",plusServiceFee);
    }

    /**
     * 获取花呗每期还款金额
     * @param periods 期数
     * @param plusServiceFee 服务费率,形式%
     * @param price 总价格,单位分
     * @return 每期还款金额,单位元
     */
    public String getTotalRepaymentText(int periods, String plusServiceFee, long price){
        // Computes the same sum as ownAndFee in getInstalmentData and returns it as a string.
        String adr = AilInstalment.formatYuan(AilInstalment.calcPerPeriodFee(price, AilInstalment.parseRate(plusServiceFee),periods).add(AilInstalment.calcPerPeriodPrincipal(price,periods))).toString();
        return adr;
    }

}
