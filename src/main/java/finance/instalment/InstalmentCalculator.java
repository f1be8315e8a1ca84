/*
 * Splits an amount, handled as whole cents, into equal per-term principal and interest shares
 * using BigDecimal. parseRate turns a percent string into a fraction, the two divide helpers round
 * each share down to whole cents, and truncateToCent prints a cent count with two decimals.
 */
package finance.instalment;

import java.math.BigDecimal;
import java.util.Objects;

public class InstalmentCalculator {

  // Works out every figure of an instalment plan; the values are only turned into strings and dropped.
  public static void logInstalmentBreakdown(int term, String rate, long amount) {
    BigDecimal iRate = parseRate(rate);
    Objects.toString(iRate);
    BigDecimal amt = new BigDecimal(amount);
    amt.toString();
    BigDecimal principalBd = calcMonthlyPayment(amount, iRate, term);
    Objects.toString(principalBd);
    BigDecimal byTerm = divideByTerm(amount, term);
    Objects.toString(byTerm);
    BigDecimal amountBd = principalBd.add(byTerm);
    Objects.toString(amountBd);
    long totalInterest = BigDecimal.valueOf(amount).multiply(iRate)
        .setScale(0, BigDecimal.ROUND_HALF_EVEN).longValue();
    Objects.toString(truncateToCent(new BigDecimal(totalInterest)));
    Objects.toString(truncateToCent(byTerm));
    Objects.toString(truncateToCent(new BigDecimal(totalInterest).add(amt)));
    Objects.toString(truncateToCent(principalBd.multiply(new BigDecimal(term))));
    // Rounding each term's interest down leaves a remainder: total interest 150 against 12 terms
    // of 12 gives 150 - 144 = 6, shown as 0.06.
    BigDecimal interestReminderFixed = truncateToCent(
        new BigDecimal(totalInterest).subtract(principalBd.multiply(new BigDecimal(term))));
    Objects.toString(interestReminderFixed);
    BigDecimal principalReminderFixed =
        truncateToCent(amt.subtract(byTerm.multiply(new BigDecimal(term))));
    Objects.toString(principalReminderFixed);
    Objects.toString(truncateToCent(principalBd));
    Objects.toString(truncateToCent(principalBd).add(truncateToCent(byTerm)));
    Objects.toString(truncateToCent(amountBd).add(interestReminderFixed).add(principalReminderFixed));
    Objects.toString(truncateToCent(amountBd));
  }

  public static BigDecimal truncateToCent(BigDecimal bigDecimal) {
    // Drops any fraction and reads the integer as cents: 1234.9 becomes unscaled 1234 at scale 2,
    // that is 12.34.
    return BigDecimal.valueOf(bigDecimal.longValue(), 2);
  }

  public static BigDecimal divideByTerm(long amount, int term) {
    return BigDecimal.valueOf(amount).divide(new BigDecimal(term), BigDecimal.ROUND_DOWN);
  }

  public static BigDecimal calcMonthlyPayment(long principal, BigDecimal rate, int term) {
    // Interest for the whole plan is rounded half-even to whole cents, then split by term and
    // rounded down at the dividend's scale 0: 10000 at 0.015 gives 150, then 12 per term over 12
    // terms. A term of 0 throws ArithmeticException.
    BigDecimal interestBd = BigDecimal.valueOf(principal)
        .multiply(rate)
        .setScale(0, BigDecimal.ROUND_HALF_EVEN);
    return BigDecimal.valueOf(interestBd.longValue()).divide(new BigDecimal(term), BigDecimal.ROUND_DOWN);
  }

  public static BigDecimal sum(BigDecimal val1, BigDecimal val2) {
    return val1.add(val2);
  }

  public static BigDecimal parseRate(String rate) {
    // Six decimals, rounded half-up: "1.5" becomes 0.015000.
    return new BigDecimal(rate).divide(new BigDecimal("100"), 6,
        BigDecimal.ROUND_HALF_UP);
  }
}
