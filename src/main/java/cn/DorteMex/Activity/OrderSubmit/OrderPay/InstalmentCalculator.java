/*
 * Does instalment arithmetic in whole cents. A percent rate becomes a fraction, the total fee is
 * rounded to whole cents and split evenly, and the principal is split evenly. Both shares are
 * rounded down, so leftover cents stay out of the per-period amounts. logInstalmentDetails reruns
 * the same steps, logs those leftovers and adds them to the first period's amount.
 */
package cn.DorteMex.Activity.OrderSubmit.OrderPay;

import cn.DorteMex.util.LogUtil2;

import java.math.BigDecimal;

public class InstalmentCalculator {

    /**
     * 转成以元为单位的 数值
     */
    public static BigDecimal centsToYuan(BigDecimal val){
        // longValue drops any fraction first, so 3533.9 becomes 3533 and then 35.33 yuan.
        return  BigDecimal.valueOf(val.longValue(), 2);//原始单位:分,  元=分/100
    }

    /**
     * 每期应还本金 : 金额总金额（单位分） / 期数（M）
     * M 期所有费率都一样，第一期单独处理一下 手续费 和 本金
     */
    public static BigDecimal monthlyPrincipal(long principalAmount,int month){
        // Dividing a scale-0 value keeps scale 0, so 10000 over 3 months gives 3333; a month of 0
        // throws ArithmeticException.
        return  BigDecimal.valueOf(principalAmount).divide(new BigDecimal(month), BigDecimal.ROUND_DOWN);
    }

    /**
     * 每期应还(实际每期手续费) : （ 金额总金额 * 费率 ） /M
     */
    public static BigDecimal monthlyFee(long principalAmount,BigDecimal rates,int month){
        //  总手续费取整（四舍六入五成双），再按期数向下取整
        return BigDecimal.valueOf(BigDecimal.valueOf(principalAmount).multiply(rates).setScale(0, BigDecimal.ROUND_HALF_EVEN).longValue()).divide(new BigDecimal(month), BigDecimal.ROUND_DOWN);
    }

    /**
     * 每期应还总和： 每期应还(实际每期手续费) +  每期应还本金
     */
    public static BigDecimal monthlyTotal(BigDecimal fee,BigDecimal principal){
        return  fee.add(principal);
    }

    /**
     * 转为比例单位
     */
    public static BigDecimal parseRate(String rate){
        // The result has six decimal places with half-up rounding, so "6" gives 0.060000; a
        // non-numeric string throws NumberFormatException.
        return  new BigDecimal(rate).divide(new BigDecimal("100"), 6, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 输出分期费用计算明细日志
     */
    public static void logInstalmentDetails(int month,String rate ,long principalAmount){
        BigDecimal rates = InstalmentCalculator.parseRate(rate);
        LogUtil2.debug("费率  --> "+rates);
        BigDecimal _pap= new BigDecimal(principalAmount);
        LogUtil2.debug("本金  （四舍五入取整）/分  --> "+_pap +"/分 ");
        BigDecimal  _fee= InstalmentCalculator.monthlyFee(principalAmount,rates,month);
        LogUtil2.debug("买家每期手续费  --> "+_fee +"/分 ");

        BigDecimal _pri= InstalmentCalculator.monthlyPrincipal(principalAmount,month);
        LogUtil2.debug("买家每期应还本金  --> "+_pri +"/分 ");
        BigDecimal _tot = InstalmentCalculator.monthlyTotal(_fee,_pri);
        LogUtil2.debug("买家每期应还费用和本金之和  --> "+_tot +"/分 ");

        // 总手续费
        long sumFee  = BigDecimal.valueOf(principalAmount).multiply(rates).setScale(0,BigDecimal.ROUND_HALF_EVEN).longValue();
        BigDecimal allPrincipal =  BigDecimal.valueOf(sumFee);
        LogUtil2.debug("总手续费 -->"+centsToYuan(allPrincipal)+"元）");
        BigDecimal restPrincipal = centsToYuan(_pri);
        LogUtil2.debug("买家每期应还本金:" + restPrincipal +"元）");
        BigDecimal allAmountTemp = new BigDecimal(sumFee).add(_pap);
        LogUtil2.debug("实际实际总支付金额 = 本金 + 总手续费（"+ centsToYuan(allAmountTemp) +"元）");
        BigDecimal monthlyFeeInstallTemp= _fee.multiply(new BigDecimal(month));
        LogUtil2.debug("实际总手续费 = 每期手续费*期数（"+centsToYuan(monthlyFeeInstallTemp) +"元）");
        BigDecimal monthlyFeeRemainder= centsToYuan(allPrincipal.subtract(monthlyFeeInstallTemp));
        LogUtil2.debug("余数 = 总手续费 - 实际总手续费（"+monthlyFeeRemainder +"元）");
        BigDecimal monthlyPicipalInstallTemp=_pri.multiply(new BigDecimal(month));
        BigDecimal monthlyPicipalRemainder= centsToYuan(_pap.subtract(monthlyPicipalInstallTemp));
        LogUtil2.debug("余数 = 总金额 - 每期应还本金*期数（"+monthlyPicipalRemainder+"元）");
        LogUtil2.debug("（实际每期手续费"+centsToYuan(_fee) +"元/每期），费率"+rate+"%");
        LogUtil2.debug("{（平均每期应还金额  = 实际每期手续费 + 每期应还本金）"+centsToYuan(_fee).add(centsToYuan(_pri))+  "元 }x "+month+"期");
        // With principal 10000, rate "6" and 3 months, the fee leftover is 0 and the principal
        // leftover is 1 cent, so the first period shows 35.34 against 35.33 for the rest.
        LogUtil2.debug("(第一期应还金额 = 平均每期应还金额 + 手续费余数 + 本金余数)"+centsToYuan(_tot).add(monthlyFeeRemainder).add(monthlyPicipalRemainder)+"元");
        LogUtil2.debug("(其余期数应还金额 = 平均每期应还金额)"+centsToYuan(_tot)+"元");
    }
}
