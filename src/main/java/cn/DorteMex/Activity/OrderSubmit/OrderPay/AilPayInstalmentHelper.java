/*
 * Turns an instalment count, a percent rate string and a principal in cents into display values in
 * yuan by chaining the InstalmentCalculator steps: parse the rate, compute the per-period fee and
 * principal in cents, add them, then convert to yuan. Each method recomputes everything from its
 * arguments, so nothing is kept between calls.
 */
package cn.DorteMex.Activity.OrderSubmit.OrderPay;

import cn.DorteMex.domain.AilPayInstalmentData;

import java.math.BigDecimal;

public class AilPayInstalmentHelper {

    private static AilPayInstalmentHelper instance = new AilPayInstalmentHelper() ;

    public static AilPayInstalmentHelper getInstance(){
        return instance;
    }


    /**
     * 每期应还总额（每期手续费+每期本金），单位元
     */
    public  String monthlyTotalText(int month, String rate , long principalAmount){
        // Example with month 3, rate "6" and principal 10000: a fee of 200 and a principal of 3333
        // cents add up to 3533, which is returned as "35.33".
        BigDecimal rates = InstalmentCalculator.parseRate(rate);
        BigDecimal  fee= InstalmentCalculator.monthlyFee(principalAmount,rates,month);
        BigDecimal pri = InstalmentCalculator.monthlyPrincipal(principalAmount, month);
        return InstalmentCalculator.centsToYuan(InstalmentCalculator.monthlyTotal(fee,pri)).toString();
    }

    /**
     * 每期费用 支付宝分期手续费）
     */
    public  String monthlyFeeText(int month, String rate , long principalAmount){
        BigDecimal rates = InstalmentCalculator.parseRate(rate);
        BigDecimal  fee= InstalmentCalculator.monthlyFee(principalAmount,rates,month);
        return InstalmentCalculator.centsToYuan(fee).toString();
    }

    /**
     * 构建指定期数的分期展示数据
     */
    public  AilPayInstalmentData buildInstalmentData(int month, String rate , long principalAmount){
        BigDecimal rates = InstalmentCalculator.parseRate(rate);
        BigDecimal _pap= new BigDecimal(principalAmount);
        BigDecimal  _fee= InstalmentCalculator.monthlyFee(principalAmount,rates,month);
        BigDecimal _pri= InstalmentCalculator.monthlyPrincipal(principalAmount,month);
        BigDecimal _tot = InstalmentCalculator.monthlyTotal(_fee,_pri);
        _tot=InstalmentCalculator.centsToYuan(_tot);
        BigDecimal fee = InstalmentCalculator.centsToYuan(_fee);
        // The rate is passed on as the original percent string, not the parsed fraction.
        return new AilPayInstalmentData("" + _tot, month, "" + fee, rate);
    }
}
