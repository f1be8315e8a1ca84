package cn.DorteMex.Activity.OrderSubmit.OrderPay;

import java.math.BigDecimal;

/**
 * Per-period amounts of an instalment plan for display, in yuan: the total amount is given in
 * cents and the rate as a percent string ("2.3" = 2.3%), computed with {@link InstalmentCalculator}.
 */
public class StageFeeCalculator {

    private static final StageFeeCalculator INSTANCE = new StageFeeCalculator();

    public static StageFeeCalculator getInstance() {
        return INSTANCE;
    }

    /** 每期应还（本金 + 手续费），元. */
    public String getStagePrice(int month, String rate, long principalCents) {
        BigDecimal fee = InstalmentCalculator.monthlyFee(principalCents, InstalmentCalculator.parseRate(rate), month);
        BigDecimal principal = InstalmentCalculator.monthlyPrincipal(principalCents, month);
        return InstalmentCalculator.centsToYuan(InstalmentCalculator.monthlyTotal(fee, principal)).toPlainString();
    }

    /** 每期手续费，元. */
    public String getStageFee(int month, String rate, long principalCents) {
        BigDecimal fee = InstalmentCalculator.monthlyFee(principalCents, InstalmentCalculator.parseRate(rate), month);
        return InstalmentCalculator.centsToYuan(fee).toPlainString();
    }
}
