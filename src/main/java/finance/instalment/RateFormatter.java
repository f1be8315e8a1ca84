/*
 * Builds display strings and an AilPayInstalmentData from a term, a percent rate string and an
 * amount in cents, taking every figure from InstalmentCalculator. Each call parses the rate again,
 * and the per-term total is the rounded-down interest share plus the rounded-down principal share,
 * printed with two decimals.
 */
package finance.instalment;

import cn.DorteMex.domain.AilPayInstalmentData;

import java.math.BigDecimal;

public class RateFormatter {

  public static RateFormatter instance = new RateFormatter();

  public static RateFormatter getInstance() {
    return instance;
  }

  public String formatTotalAmount(int term, String rate, long amount) {
    BigDecimal iRate = InstalmentCalculator.parseRate(rate);
    return InstalmentCalculator.truncateToCent(
        InstalmentCalculator.calcMonthlyPayment(amount, iRate, term).add(InstalmentCalculator.divideByTerm(amount, term)))
        .toString();
  }

  public String formatPrincipal(int term, String rate, long amount) {
    BigDecimal iRate = InstalmentCalculator.parseRate(rate);
    return  InstalmentCalculator.truncateToCent(InstalmentCalculator.calcMonthlyPayment(amount, iRate, term)).toString();
  }

  public AilPayInstalmentData buildInstalmentData(int term, String rate, long amount) {
    BigDecimal iRate = InstalmentCalculator.parseRate(rate);
    BigDecimal amt = new BigDecimal(amount);
    BigDecimal principal = InstalmentCalculator.calcMonthlyPayment(amount, iRate, term);
    BigDecimal instalment = principal.add(InstalmentCalculator.divideByTerm(amount, term));
    // With 10000 at "1.5" over 12 terms, total is 8.45 and principalTruncate 0.12; the rate is
    // passed on as the original string.
    String total = "" + InstalmentCalculator.truncateToCent(instalment);
    String principalTruncate = "" + InstalmentCalculator.truncateToCent(principal);

    return new AilPayInstalmentData(total, term, principalTruncate, rate);
  }
}
